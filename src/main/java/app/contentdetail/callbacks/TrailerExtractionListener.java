/*
 * Receives the stream lists that Extractor produces for a trailer on the single-item detail
 * screen. Every stream URL, progressive ones first and then adaptive ones, is appended to the
 * screen's name list. When both lists are non-empty, the last progressive stream opens in
 * PlayerActivity with a ContentInfoDto copied from the screen's content. Extraction errors show
 * the exception message as a long toast.
 */
package app.contentdetail.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.player_new.PlayerActivity;
import com.prinolix.golbaltv.ui.contentdetail.ContentDetailBasic;
import com.prinolix.golbaltv.utils.Extractor;
import com.prinolix.golbaltv.utils.ExtractorException;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import java.util.List;

public class TrailerExtractionListener implements Extractor.ExtractorListner {
  public final ContentDetailBasic detail;

  public TrailerExtractionListener(ContentDetailBasic detail) {
    this.detail = detail;
  }

  @Override
  public void onExtractionDone(List<YTMedia> adaptiveStream, List<YTMedia> progressiveStream, List<YTSubtitles> subs, YoutubeMeta meta) {
    for (YTMedia i : progressiveStream) {
      ContentDetailBasic.getNames(detail).add(i.getUrl());
    }
    for (YTMedia i : adaptiveStream
        ) {
      ContentDetailBasic.getNames(detail).add(i.getUrl());
    }
    // Playback needs both lists to be non-empty; if either is empty, the URLs are still recorded
    // but nothing plays.
    if (adaptiveStream.isEmpty())
      return;
    if (progressiveStream.isEmpty())
      return;
    if (progressiveStream.size() > 0) {
      // The last progressive entry is chosen; with three entries that is index 2.
      String url = progressiveStream.get(progressiveStream.size() - 1).getUrl();
      ContentInfoDto info = new ContentInfoDto();
      info.setName_en(detail.content.getName_en());
      info.setName_es(detail.content.getName_es());
      info.setQuality("Trailer");
      info.setPoster_es(detail.content.getPoster_es());
      info.setPoster_en(detail.content.getPoster_en());
      info.setType(99);
      // The "extension" extra is Integer.toBinaryString(3), which is the string "11", and the DTO
      // is stored under its simple class name, "ContentInfoDto".
      Intent playback = new Intent(detail, PlayerActivity.class).setData(Uri.parse(url))
          .putExtra("extension", Integer.toBinaryString(3))
          .putExtra(ContentInfoDto.class.getSimpleName(), info)
          .setAction("com.google.android.exoplayer.demo.action.VIEW");
      detail.startActivity(playback);
    }
  }

  @Override
  public void onExtractionGoesWrong(ExtractorException e) {
    Toast.makeText(detail, e.getMessage(), Toast.LENGTH_LONG).show();
  }
}
