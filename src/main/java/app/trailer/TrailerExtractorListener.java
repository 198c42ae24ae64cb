/*
 * Receives the YouTube extractor's result for the trailer of the content shown in
 * BasicDetailActivity and opens PlayerActivity on it. All muxed URLs and then all adaptive URLs
 * are appended to the list that getSelectedSagas returns for the activity. Playback starts only
 * when both lists are non-empty, using the last muxed URL and a ContentInfoDto copied from the
 * activity's contentInfo. Extraction errors show their message in a long toast.
 */
package app.trailer;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.util.AppLog;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

/**
 * Handles callbacks from the YouTube extractor during trailer extraction.
 * Takes the last muxed stream URL and launches the PlayerActivity with it.
 */
public class TrailerExtractorListener implements Extractor.ExtractorListner {

    private final BasicDetailActivity activity;

    public TrailerExtractorListener(BasicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtractionDone(List<YTMedia> adativeStream,
                                 List<YTMedia> muxedStream,
                                 List<YTSubtitles> subList,
                                 YoutubeMeta videoMeta) {
        for (YTMedia file : muxedStream) {
            AppLog.newBuilder("--> ")
                    .append(file.getQualityLabel())
                    .append(" --> ")
                    .append(file.getQuality())
                    .toString();
            BasicDetailActivity.getSelectedSagas(activity).add(file.getUrl());
        }

        for (YTMedia file : adativeStream) {
            BasicDetailActivity.getSelectedSagas(activity).add(file.getUrl());
        }
        // With no adaptive streams the method returns after filling the list, even if muxed
        // streams could have been played.
        if (adativeStream.isEmpty()) {
            return;
        }

        if (muxedStream.isEmpty()) {
            return;
        }
        if (muxedStream.size() > 0) {
            // muxedStream.size() - 1 selects the final entry, so a single muxed stream gives index
            // 0.
            String url = muxedStream.get(muxedStream.size() - 1).getUrl();
            // Only the names and posters are copied from contentInfo; quality is fixed to
            // "Trailer" and type to 99 instead of the content's own values.
            ContentInfoDto info = new ContentInfoDto();
            info.setName_en(activity.contentInfo.getName_en());
            info.setName_es(activity.contentInfo.getName_es());
            info.setQuality("Trailer");
            info.setPoster_es(activity.contentInfo.getPoster_es());
            info.setPoster_en(activity.contentInfo.getPoster_en());
            info.setType(99);
            // The "extension" extra is the String "11" produced by Integer.toBinaryString(3).
            Intent intent =
                    new Intent(activity, PlayerActivity.class)
                            .setData(Uri.parse(url))
                            .putExtra(
                                    "extension", Integer.toBinaryString(3))
                            .putExtra(
                                    ContentInfoDto.class.getSimpleName(), info)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW");
            activity.startActivity(intent);
        }
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
