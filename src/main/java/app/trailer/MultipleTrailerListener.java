/*
 * Takes the trailer extractor's streams for the multi-episode screen and starts playback. Each
 * muxed and then each adaptive stream URL is appended to the list from
 * MultipleDetailActivity.getSagaNames. If either list is empty it stops. Otherwise it opens
 * PlayerActivity on the last muxed stream, with a ContentInfoDto built from contentDetail's names
 * and posters. Extraction errors show a long "Trailer Error" toast.
 */
package app.trailer;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

public class MultipleTrailerListener implements Extractor.ExtractorListner {
    public final MultipleDetailActivity activity;

    public MultipleTrailerListener(MultipleDetailActivity contentDetailActivity) {
        this.activity = contentDetailActivity;
    }

    @Override
    public void onExtractionDone(List<YTMedia> adativeStream, List<YTMedia> muxedStream,
                                 List<YTSubtitles> subList, YoutubeMeta meta) {

        for (YTMedia media:muxedStream){
            // The label built here stays in a local variable; the loop's lasting effect is adding
            // each URL to the shared list.
            StringBuilder b = new StringBuilder();
            b.append("--> ");
            b.append(media.getQualityLabel());
            b.append(" --> ");
            b.append(media.getQuality());
            String text = b.toString();
            MultipleDetailActivity.getSagaNames(activity).add(media.getUrl());
        }
        for(YTMedia media:adativeStream){
            MultipleDetailActivity.getSagaNames(activity).add(media.getUrl());
        }
        // Both stream lists must be non-empty to play, but their URLs were already added to the
        // shared list before these early returns.
        if(adativeStream.isEmpty()){

            return;
        }
        if(muxedStream.isEmpty()){

            return;
        }

        if(muxedStream.size()>0){
            // Example: with four muxed streams, the URL at index 3, the last one, is played.
            String s = muxedStream.get(muxedStream.size() - 1).getUrl();
            ContentInfoDto current = new ContentInfoDto();
            current.setName_en(activity.contentDetail.getName_en());
            current.setName_es(activity.contentDetail.getName_es());
            current.setQuality("Trailer");
            current.setPoster_es(activity.contentDetail.getPoster_es());
            current.setPoster_en(activity.contentDetail.getPoster_en());
            // The player gets a new item holding only the names, posters, quality "Trailer" and
            // type 99, not the whole contentDetail record.
            current.setType(99);

            // The "extension" extra is Integer.toBinaryString(3), which is the string "11".
            Intent intent = new Intent(activity, PlayerActivity.class)
                    .setData(Uri.parse(s)).putExtra("extension", Integer.toBinaryString(3))
                    .putExtra(ContentInfoDto.class.getSimpleName(),
                            current).
                            setAction("com.google.android.exoplayer.demo.action.VIEW");

            activity.startActivity(intent);
        }
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        Toast.makeText(activity,
                "Trailer Error",
                Toast.LENGTH_LONG).show();
    }


}
