/*
 * Opens the search screen when the clicked view is tapped, by building an Intent for
 * SearchActivity from the fragment's host activity and starting it through the fragment.
 */
package app.category.ui;

import android.content.Intent;
import android.view.View;

import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailFragment;
import com.prinolix.golbaltv.ui.search.SearchActivity;

public class SearchClickListener implements View.OnClickListener {
  public final CategoryDetailFragment fragment;

  public SearchClickListener(CategoryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The fragment must be attached so that getActivity returns the host used as the Intent's
    // context.
    Intent i = new Intent(fragment.getActivity(), SearchActivity.class);
    fragment.startActivity(i);
  }
}
