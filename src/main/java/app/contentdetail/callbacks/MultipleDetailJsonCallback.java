package app.contentdetail.callbacks;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;

import e.b.c.a_2;
import e.b.e.b_2;
import e.c.a.e_2;
import e.c.a.i_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every path here gives the chapter list a horizontal adapter, so the season's episodes still show
 * without artwork.
 */
public class MultipleDetailJsonCallback implements b_2 {
  public final ContentDetailMultiple detail;

  public MultipleDetailJsonCallback(ContentDetailMultiple detail) {
    this.detail = detail;
  }

  @Override
  @SuppressLint("Range")
  public void a(JSONObject result) {
    try {

      // Assigned before the poster lookup, so a missing "poster_path" still leaves the episodes
      // for the adapter built in the catch block.
      detail.stillsJson = result.getJSONArray("episodes");
      e_2 l = i_2.a(detail).a(
          "https://image.tmdb.org/t/p/w500" + result.getString("poster_path"));
      l.v = e.c.a.d.b.b_2.NONE;
      l.o = detail.poster_iv.getDrawable();
      l.a(500);
      l.a(detail.poster_iv);
      LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
      detail.rcaps.setLayoutManager(layoutManager);
      detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getBackground(), detail.stillsJson);
      detail.rcaps.setAdapter(detail.chapterAdapter);

      // The saved chapter is 1-based and stored under the media id plus "C". 0 means none, and a
      // value above this season's count is reset to 0. For example, 3 maps to position 2.
      int lastChapter = detail.preferences.getInt(detail.contentDetail.getMedia_id() + "C");
      if (lastChapter > ContentDetailMultiple.seasonMedia.size())
        lastChapter = 0;
      if (lastChapter != 0) {
        detail.rcaps.j(lastChapter - 1);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
      detail.rcaps.setLayoutManager(layoutManager);
      detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getBackground(), detail.stillsJson);
      detail.rcaps.setAdapter(detail.chapterAdapter);

      int lastChapter = detail.preferences.getInt(detail.contentDetail.getMedia_id() + "C");
      if (lastChapter > ContentDetailMultiple.seasonMedia.size())
        lastChapter = 0;
      if (lastChapter != 0) {
        detail.rcaps.j(lastChapter - 1);
      }
    }
  }

  @Override
  public void a(a_2 e) {
    // Uses whatever stillsJson already holds, and no saved chapter position is restored on this
    // path.
    LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
    detail.rcaps.setLayoutManager(layoutManager);
    detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getMedia_id(), detail.stillsJson);
    detail.rcaps.setAdapter(detail.chapterAdapter);
  }
}
