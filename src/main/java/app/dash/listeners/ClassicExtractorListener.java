package app.dash.listeners;

import android.widget.Toast;

import app.util.AppLog;

import com.prinolix.golbaltv.ui.dash.ClassicDashbordActivity;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

/**
 * Handles callbacks from the YouTube stream extractor used in the dashboard's
 * video player. Plays the last muxed stream URL.
 */
public class ClassicExtractorListener implements Extractor.ExtractorListner {

    private final ClassicDashbordActivity activity;

    public ClassicExtractorListener(ClassicDashbordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtractionDone(List<YTMedia> adativeStream,
                                 List<YTMedia> muxedStream,
                                 List<YTSubtitles> subList,
                                 YoutubeMeta videoMeta) {
        // All muxed URLs, then all adaptive ones, go into getStreamUrls before any check, so the list
        // fills even when nothing plays.
        for (YTMedia file : muxedStream) {
            AppLog.newBuilder("--> ")
                    .append(file.getQualityLabel())
                    .append(" --> ")
                    .append(file.getQuality())
                    .toString();
            ClassicDashbordActivity.getStreamUrls(activity).add(file.getUrl());
        }

        for (YTMedia file : adativeStream) {
            ClassicDashbordActivity.getStreamUrls(activity).add(file.getUrl());
        }
        // Playback needs both lists non-empty; no adaptive streams means no playback even with
        // muxed ones.
        if (adativeStream.isEmpty()) {
            return;
        }

        if (muxedStream.isEmpty()) {
            return;
        }
        if (muxedStream.size() > 0) {
            // Plays the last muxed URL, e.g. index 1 when there are two.
            String url = muxedStream.get(muxedStream.size() - 1).getUrl();
            activity.playVideo(url);
        }
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
