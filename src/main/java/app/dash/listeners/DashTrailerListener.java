/*
 * Receives the YouTube extractor's result for a dashboard background trailer and starts
 * PlayerActivity on it. Every muxed and then every adaptive URL is appended to the stream-URL list
 * of the fragment held by the DashFragment.ItemClickListener. Only if both lists are non-empty
 * does the last muxed URL become the intent's data, with a ContentInfoDto built from the
 * BackgroundDto passed as an extra. Extraction errors show the exception message in a long toast
 * on the fragment's activity.
 */
package app.dash.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.util.AppLog;

import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.dash.DashFragment;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

/**
 * Handles callbacks from the YouTube stream extractor for a DashFragment background trailer.
 * Launches the PlayerActivity with the last muxed stream URL.
 */
public class DashTrailerListener implements Extractor.ExtractorListner {

    private final DashFragment.ItemClickListener fragmentRef;
    private final BackgroundDto                  background;

    public DashTrailerListener(DashFragment.ItemClickListener fragment, BackgroundDto background) {
        this.fragmentRef = fragment;
        this.background  = background;
    }

    @Override
    public void onExtractionDone(List<YTMedia> adativeStream,
                                 List<YTMedia> muxedStream,
                                 List<YTSubtitles> subList,
                                 YoutubeMeta videoMeta) {
        // Every muxed URL, then every adaptive URL, is added to the fragment's getStreamUrls list before
        // any check.
        for (YTMedia file : muxedStream) {
            AppLog.newBuilder("--> ")
                    .append(file.getQualityLabel())
                    .append(" --> ")
                    .append(file.getQuality())
                    .toString();
            DashFragment.getStreamUrls(fragmentRef.fragment).add(file.getUrl());
        }

        for (YTMedia file : adativeStream) {
            DashFragment.getStreamUrls(fragmentRef.fragment).add(file.getUrl());
        }
        // An empty adaptive list ends the method here even when muxed streams exist, so a video
        // with only muxed streams never starts playback.
        if (adativeStream.isEmpty()) {
            return;
        }

        if (muxedStream.isEmpty()) {
            return;
        }
        if (muxedStream.size() > 0) {
            // The last muxed entry is chosen; with three muxed streams at indices 0 to 2, index 2
            // is played.
            String url = muxedStream.get(muxedStream.size() - 1).getUrl();

            // Both language names get background.subtitulo and both posters get
            // background.getUrl(), so the player sees the same text and image in either language.
            ContentInfoDto info = new ContentInfoDto();
            info.setName_en(background.subtitulo);
            info.setName_es(background.subtitulo);
            info.setQuality("Trailer");
            info.setPoster_es(background.getUrl());
            info.setPoster_en(background.getUrl());
            info.setType(99);
            // The "extension" extra is Integer.toBinaryString(3), the String "11" rather than the
            // number 3, and the action string is set last on the same chained intent.
            Intent intent =
                    new Intent(fragmentRef.fragment.getActivity(), PlayerActivity.class)
                            .setData(Uri.parse(url))
                            .putExtra(
                                    "extension", Integer.toBinaryString(3))
                            .putExtra(
                                    ContentInfoDto.class.getSimpleName(), info)
                            .setAction("com.google.android.exoplayer.demo.action.VIEW");
            fragmentRef.fragment.startActivity(intent);

        }
    }

    @Override
    public void onExtractionGoesWrong(ExtractorException e) {
        Toast.makeText(fragmentRef.fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
