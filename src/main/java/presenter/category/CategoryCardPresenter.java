/*
 * Leanback presenter that creates CategoryCardView cards and binds GeneresDto genres to them
 * through bindCategory. Besides toggling the viewSelect overlay, focus changes recolor the Title
 * text, white on the focused card and gray otherwise, so the focused genre stands out.
 */
package presenter.category;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.GeneresDto;
import com.prinolix.golbaltv.presenter.CategoryPresenter.CategoryCardView;

/**
 * Creates category card views and binds GeneresDto items to them on demand.
 */
public class CategoryCardPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final CategoryCardView category = new CategoryCardView(parent.getContext());
        // Both branches set both the overlay and the color, so a card that loses focus returns
        // fully to its unfocused look.
        category.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                category.viewSelect.setVisibility(View.VISIBLE);
                category.Title.setTextColor(Color.WHITE);
            } else {
                category.viewSelect.setVisibility(View.GONE);
                category.Title.setTextColor(Color.GRAY);
            }
        });
        return new ViewHolder(category);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object genereRow) {
        // Adapter items must be GeneresDto, because anything else throws ClassCastException.
        GeneresDto genere = (GeneresDto) genereRow;
        CategoryCardView category = (CategoryCardView) viewHolder.view;
        category.bindCategory(genere);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // nothing to do here.
    }
}
