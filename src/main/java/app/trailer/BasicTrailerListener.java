/*
 * Receives the trailer extractor's streams and starts playback. Each muxed and then each adaptive
 * stream URL is appended to the list returned by BasicDetailActivity.getSelectedSagas. If either
 * list is empty it stops there. Otherwise it builds a ContentInfoDto from the activity's content
 * names and posters and opens PlayerActivity on the last muxed stream. Extraction errors show a
 * long "Trailer Error" toast.
 */
package app.trailer;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

public class BasicTrailerListener implements Extractor.ExtractorListner {
    public final BasicDetailActivity activity;

    public BasicTrailerListener(BasicDetailActivity contentDetailActivity) {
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
            BasicDetailActivity.getSelectedSagas(activity).add(media.getUrl());
        }
        for(YTMedia media:adativeStream){
            BasicDetailActivity.getSelectedSagas(activity).add(media.getUrl());
        }
        // Both stream lists must be non-empty to play, but their URLs have already been added to
        // the shared list before these early returns.
        if(adativeStream.isEmpty()){

            return;
        }
        if(muxedStream.isEmpty()){

            return;
        }

        if(muxedStream.size()>0){
            // Example: with three muxed streams, the URL at index 2, the last one, is played.
            String s = muxedStream.get(muxedStream.size() - 1).getUrl();
            ContentInfoDto current = new ContentInfoDto();
            current.setName_en(activity.contentInfo.getName_en());
            current.setName_es(activity.contentInfo.getName_es());
            current.setQuality("Trailer");
            current.setPoster_es(activity.contentInfo.getPoster_es());
            current.setPoster_en(activity.contentInfo.getPoster_en());
            // The player receives a new item carrying only the names, posters, quality "Trailer"
            // and type 99, not the activity's full content record.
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
