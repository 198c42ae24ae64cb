/*
 * Looks up one genre item's name label and selection marker in the given item view by id and
 * stores them on the AlbumViewHolder. Unbind does nothing, so the holder keeps both references.
 */
package com.prinolix.golbaltv.ui.categorydetailhorizontal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolix.golbaltv.R;

public class GenereDetailHorizontalActivity$GeneresAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  public GenereDetailHorizontalActivity$GeneresAdapter$AlbumViewHolder_ViewBinding(
      GenereDetailHorizontalActivity.GeneresAdapter.AlbumViewHolder target, View source) {
    // Required lookups fail with an error naming the field if the id is absent or the view has
    // another type.
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.NameGenere, "field 'txt_nombre'", TextView.class);
    target.viewSelect = Utils.findRequiredView(source, R.id.ViewSelect, "field 'viewSelect'");
  }

  @Override
  public void unbind() {
    // Bound views are left in place.
  }

}
