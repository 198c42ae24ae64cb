/*
 * Shows the content of one special genre as a six-column leanback grid and routes selections and
 * clicks on it. onCreate reads the genre from the launching intent's DashCategory extra and the
 * order, language and adult-content settings from preferences, loads the matching items without
 * shuffling, and fills the adapter from them in reverse. A selected item goes to the host
 * activity's showContentInfo, which needs setActivity to have run first; a clicked item opens a
 * detail screen chosen by its type.
 */
package com.prinolix.golbaltv.ui.generespecialdetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.widget.VerticalGridView;

import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;

import app.database.ContentDatabase;
import presenter.contentcategory.ContentCategoryCardPresenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;
import com.prinolix.golbaltv.ui.generedetail.GenereDetailFragment;
import com.prinolix.golbaltv.utils.TinyDB;

import java.util.ArrayList;

public class GenereSpecialDetailFragment extends VerticalGridFragment {
    public static final String TAG = GenereDetailFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this fragment; loadContents replaces the
     * reference instead of refilling the list.
     */
    public static ArrayList<ContentInfoDto> contents = new ArrayList<>();
    public GenereSpecialDetailActivity activity;
    public ContentDatabase repository;
    public TinyDB prefs;
    public String category;
    public androidx.leanback.widget.ArrayObjectAdapter adapter;
    public int order = 0;
    public int language;
    public int adultContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        prefs = new TinyDB(getActivity());
        repository = new ContentDatabase(getActivity());
        category = getActivity().getIntent().getStringExtra("DashCategory");
        // These settings are read before loadContents, which passes them to the repository query.
        order = prefs.getInt("OrderM");
        language = prefs.getInt("LanguageApp");
        adultContent = prefs.getInt("AdultContentApp");
        loadContents();
        VerticalGridPresenter mPresenter = new PaddedGridPresenter();
        // Six columns fix how many cards each grid row holds; PaddedGridPresenter changes only the
        // top padding.
        mPresenter.setNumberOfColumns(6);
        setGridPresenter(mPresenter);
        adapter = new androidx.leanback.widget.ArrayObjectAdapter(new ContentCategoryCardPresenter());
        if (contents.size() > 0) {
            // Items are added in reverse order
            for (int i = contents.size(); --i >= 0;) {
                // Example: if the repository returns A, B, C, then i takes 2, 1, 0 and the grid
                // shows C, B, A; with no shuffle here, the grid order is always the query order
                // reversed.
                adapter.add(contents.get(i));
            }
        }
        setAdapter(adapter);
        setOnItemViewClickedListener(new ClickListener());
        setOnItemViewSelectedListener(new SelectionListener());
    }

    public void setActivity(GenereSpecialDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Clears the current list, then replaces it with the repository's special-genre result,
     * passing 0 as the second argument and the specialContent preference last, and logs the genre
     * and the resulting count.
     */
    public void loadContents(){
        contents.clear();
        Log.i("GENERESPECIAL", category);
        contents = repository.getContentBySpecialGenre(category, 0, adultContent, order, language, prefs.getInt("specialContent"));
        Log.i("GENERESPECIAL", "Size-> " + contents.size());
    }

    private final class SelectionListener implements OnItemViewSelectedListener {

        @Override
        public void onItemSelected(Presenter.ViewHolder presenterViewHolder, Object o, RowPresenter.ViewHolder viewHolder, Row row) {
            // Only content items are forwarded; any other selected object is ignored.
            if(o instanceof ContentInfoDto){
                activity.showContentInfo((ContentInfoDto)o);
            }
        }
    }

    /**
     * Keeps the grid's left, right and bottom padding and sets only the top padding, to 20 pixels.
     */
    public class PaddedGridPresenter extends VerticalGridPresenter
    {
        public VerticalGridView gridView;

        public PaddedGridPresenter()
        {

        }

        @Override
        public void initializeGridViewHolder(VerticalGridPresenter.ViewHolder gridPresenterViewholder)
        {
            // The base call runs first so the grid view exists and holds its default padding
            // before it is read.
            super.initializeGridViewHolder(gridPresenterViewholder);

            gridView = gridPresenterViewholder.getGridView();

            int bottom = gridView.getPaddingBottom();
            int right = gridView.getPaddingRight();
            int left = gridView.getPaddingLeft();
            int top = 20;

            gridView.setPadding(left, top, right, bottom);
        }
    }

    private final class ClickListener implements OnItemViewClickedListener {
        public ClickListener() {
        }

        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Items of type 2 open MultipleDetailActivity and all others open BasicDetailActivity;
            // in both cases the item travels as an extra keyed by the simple class name.
            if(item instanceof ContentInfoDto){
                Intent intent;
                ContentInfoDto content = (ContentInfoDto)item;
                if(content.getType() != 2){
                    intent = new Intent(getActivity(), BasicDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(), content);
                    // Only category cards expose a poster view, which is shared with the next
                    // screen under CategoryDetailFragment's transition name; other card views
                    // start the screen with no shared element.
                    if (viewHolder.view instanceof ContentCategoryCardView) {
                        Bundle bundle = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ((ContentCategoryCardView) viewHolder.view).getPosterIV(), CategoryDetailFragment.transitionName).toBundle();
                        getActivity().startActivity(intent, bundle);
                    } else {
                        GenereSpecialDetailFragment.this.startActivity(intent);
                    }
                }else{
                    intent = new Intent(getActivity(), MultipleDetailActivity.class);
                    intent.putExtra(ContentInfoDto.class.getSimpleName(), content);
                    if (viewHolder.view instanceof ContentCategoryCardView) {
                        Bundle bundle = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ((ContentCategoryCardView) viewHolder.view).getPosterIV(), CategoryDetailFragment.transitionName).toBundle();
                        getActivity().startActivity(intent, bundle);
                    } else {
                        GenereSpecialDetailFragment.this.startActivity(intent);
                    }
                }
            }
        }
    }
}
