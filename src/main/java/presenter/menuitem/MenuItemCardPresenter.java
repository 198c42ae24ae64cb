/*
 * Leanback presenter that creates MenuItenCardView cards and binds MenuItem objects to them. As in
 * the category presenter, focus both toggles the viewSelect overlay and switches the Title color,
 * white when focused and gray otherwise. Binding passes the item to the card's bind method.
 */
package presenter.menuitem;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.MenuItem;
import com.prinolix.golbaltv.presenter.MenuItenPresenter.MenuItenCardView;

public class MenuItemCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final MenuItenCardView view = new MenuItenCardView(parent.getContext());
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                view.viewSelect.setVisibility(View.VISIBLE);
                view.Title.setTextColor(Color.WHITE);
            } else {
                view.viewSelect.setVisibility(View.GONE);
                view.Title.setTextColor(Color.GRAY);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Row items must be MenuItem instances, because other types throw ClassCastException.
        MenuItem menuItem = (MenuItem) item;
        MenuItenCardView cardView = (MenuItenCardView) viewHolder.view;
        cardView.bind(menuItem);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
