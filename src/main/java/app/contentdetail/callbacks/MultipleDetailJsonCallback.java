/*
 * Handles the JSON season detail for the multi-part screen. It keeps the episodes array as still
 * data, loads the season poster into poster_iv, and builds the horizontal chapter list from the
 * static seasonMedia. The success path, the JSONException path and the request-error path each
 * attach the chapter adapter, so the list appears even without stills or a poster.
 */
package app.contentdetail.callbacks;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinolix.golbaltv.ui.contentdetail.ContentDetailMultiple;

import android.graphics.drawable.Drawable;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipleDetailJsonCallback implements JSONObjectRequestListener {
  public final ContentDetailMultiple detail;

  public MultipleDetailJsonCallback(ContentDetailMultiple detail) {
    this.detail = detail;
  }

  @Override
  @SuppressLint("Range")
  public void onResponse(JSONObject result) {
    try {

      // If "episodes" is missing, the JSONException jumps to the catch block before the poster
      // load, and stillsJson keeps its previous value.
      detail.stillsJson = result.getJSONArray("episodes");
      // The poster_path value is appended to a fixed image URL prefix.
      RequestBuilder<Drawable> posterRequest = Glide.with(detail).load(
          "https://image.tmdb.org/t/p/w500" + result.getString("poster_path"));
      // Disk caching is off, and the current poster stays as the placeholder until the new image
      // cross-fades in over 500 ms.
      posterRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
      posterRequest.placeholder(detail.poster_iv.getDrawable());
      posterRequest.transition(DrawableTransitionOptions.withCrossFade(500));
      posterRequest.into(detail.poster_iv);
      LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
      detail.rcaps.setLayoutManager(layoutManager);
      detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getBackground(), detail.stillsJson);
      detail.rcaps.setAdapter(detail.chapterAdapter);

      // The last-watched chapter is read under the media id plus "C" and is 1-based. A value above
      // the season's episode count resets to 0, and 0 means no scroll. Example: a stored 4 with 10
      // episodes scrolls to position 3.
      int lastChapter = detail.preferences.getInt(detail.contentDetail.getMedia_id() + "C");
      if (lastChapter > ContentDetailMultiple.seasonMedia.size())
        lastChapter = 0;
      if (lastChapter != 0) {
        detail.rcaps.scrollToPosition(lastChapter - 1);
      }
    } catch (JSONException e) {
      // This fallback builds the same list and scroll position as the success path, without the
      // poster load.
      e.printStackTrace();
      LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
      detail.rcaps.setLayoutManager(layoutManager);
      detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getBackground(), detail.stillsJson);
      detail.rcaps.setAdapter(detail.chapterAdapter);

      int lastChapter = detail.preferences.getInt(detail.contentDetail.getMedia_id() + "C");
      if (lastChapter > ContentDetailMultiple.seasonMedia.size())
        lastChapter = 0;
      if (lastChapter != 0) {
        detail.rcaps.scrollToPosition(lastChapter - 1);
      }
    }
  }

  @Override
  public void onError(ANError e) {
    // On a request error, no chapter scroll position is restored, and stillsJson keeps whatever it
    // held before.
    LinearLayoutManager layoutManager = new LinearLayoutManager(detail, LinearLayoutManager.HORIZONTAL, false);
    detail.rcaps.setLayoutManager(layoutManager);
    detail.chapterAdapter = detail.new ChapterAdapter(ContentDetailMultiple.seasonMedia, detail, detail.contentDetail.getBackground(), detail.stillsJson);
    detail.rcaps.setAdapter(detail.chapterAdapter);
  }
}
