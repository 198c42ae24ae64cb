/*
 * Exercises the cast-member screen from start to finish. A movie detail screen's cast row launches
 * CastDetailActivity with "castId" and "nameActor" extras. That screen then fills its title,
 * description and biography from the server and lists the person's titles in CastDetailFragment's
 * adapter. The tests also check that clicking a listed title opens BasicDetailActivity. They check
 * that the seen badge on series cards follows the ContentDatabase seen entries, and that an
 * unknown person produces a "not found" toast with an empty header.
 */
package com.prinolix.golbaltv.ui.castdetail;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.ui.BrowseSupport;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import app.database.ContentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CastDetailActivityTest {

    /**
     * Runs TestSupport.loadCatalogue before every test, so each one starts from the same catalogue
     * data.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.loadCatalogue();
    }

    private static CastDetailActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the fragment and its
        // views exist when this returns.
        return Robolectric.buildActivity(CastDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aCastCardOpensThePersonWithTheirTitlesAndATitleClickOpensIt() throws Exception {
        Intent movie = new Intent(RuntimeEnvironment.getApplication(), BasicDetailActivity.class);
        ContentInfoDto card = new ContentInfoDto();
        card.setMedia_id("mov-101");
        card.setType(1);
        BasicDetailActivity detail = Robolectric.buildActivity(BasicDetailActivity.class,
                movie.putExtra(ContentInfoDto.class.getSimpleName(), card)).setup().get();
        // The cast adapter is set only after the credits arrive, so there is nothing to lay out
        // before this wait passes.
        waitUntil(() -> detail.cast.getAdapter() != null, 20000);
        // The RecyclerView creates no child views until it is measured and laid out. Here it gets
        // an exact width of 1920 and a height of at most 400, which gives position 0 a holder to
        // click.
        detail.cast.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        detail.cast.layout(0, 0, 1920, detail.cast.getMeasuredHeight());
        detail.cast.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CastDetailActivity.class.getName(), intent.getComponent().getClassName());
        // These two extras are the whole hand-off between screens. CastDetailActivity is built
        // from this same intent below.
        assertEquals(9001, intent.getIntExtra("castId", 0));
        assertEquals("Ana Torres", intent.getStringExtra("nameActor"));

        CastDetailActivity activity = open(intent);
        waitUntil(() -> activity.title.getText().length() > 0, 20000);
        assertEquals("Ana Torres", activity.title.getText().toString());
        // The description joins department, birthplace and popularity with " - ", with labels only
        // on the last two.
        assertEquals("Acting - Place of Birth: Valencia, Spain - Popularity: 14.2", activity.Description.getText().toString());
        assertEquals("Stage and screen actor.", activity.Biography.getText().toString());

        // The fragment is found by its layout id through the platform getFragmentManager, not a
        // support fragment manager.
        CastDetailFragment grid = (CastDetailFragment) activity.getFragmentManager().findFragmentById(R.id.cast_grid_fragment);
        ArrayObjectAdapter titles = grid.adapter;
        assertEquals(Arrays.asList("mov-101", "mov-102", "ser-201"), BrowseSupport.ids(titles));
        // The grid is never laid out here. A fresh holder is created from the item's presenter and
        // the listener is called directly with null row arguments, so the click handling must work
        // from the item alone.
        Presenter.ViewHolder holder = titles.getPresenter(titles.get(0)).onCreateViewHolder(new FrameLayout(activity));
        grid.getOnItemViewClickedListener().onItemClicked(holder, titles.get(0), null, null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((ContentInfoDto) titles.get(0)).getMedia_id(),
                ((ContentInfoDto) opened.getParcelableExtra("ContentInfoDto")).getMedia_id());
    }

    @Test
    public void aSeriesCardShowsTheSeenBadgeFromTheSeriesProgressKey() throws Exception {
        // Records a seen position of 60000 for ser-201 under type "22". The loop below expects the
        // badge on that series only, and GONE on ser-202.
        new ContentDatabase(RuntimeEnvironment.getApplication()).addSeen("ser-201", "22", "60000");
        CastDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CastDetailActivity.class)
                .putExtra("castId", 9004).putExtra("nameActor", "Dan Wu"));
        ArrayObjectAdapter titles = ((CastDetailFragment) activity.getFragmentManager().findFragmentById(R.id.cast_grid_fragment)).adapter;
        assertEquals(Arrays.asList("ser-201", "ser-202"), BrowseSupport.ids(titles));
        for (int i = 0; i < titles.size(); i++) {
            ContentInfoDto title = (ContentInfoDto) titles.get(i);
            Presenter presenter = titles.getPresenter(title);
            Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
            // Each card is bound explicitly, so seenMovie's visibility reflects that title's
            // database state. The media id is used as the assertion message to show which card
            // failed.
            presenter.onBindViewHolder(holder, title);
            assertEquals(title.getMedia_id(), title.getMedia_id().equals("ser-201") ? View.VISIBLE : View.GONE,
                    ((ContentCategoryCardView) holder.view).seenMovie.getVisibility());
        }
    }

    @Test
    public void aPersonTmdbDoesNotHoldShowsNotFound() throws Exception {
        CastDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CastDetailActivity.class)
                .putExtra("castId", 1).putExtra("nameActor", "Nobody"));
        // castId 1 gets an answer with no person. The screen reports this only through a toast and
        // leaves the title text empty.
        waitUntil(() -> "not found".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("", activity.title.getText().toString());
    }
}
