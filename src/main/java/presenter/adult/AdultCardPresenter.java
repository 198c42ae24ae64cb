/*
 * Leanback presenter that builds AdultCardView cards and fills them with Adult items. The focus
 * listener attached at creation shows each card's viewSelect highlight only while that card has
 * focus. Binding casts the row item and passes it to bindAdult.
 */
package presenter.adult;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.Adult;
import com.prinolix.golbaltv.presenter.AdultPresenter.AdultCardView;

public class AdultCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final AdultCardView view = new AdultCardView(parent.getContext());
        view.setOnFocusChangeListener((v, hasFocus) -> {
            view.viewSelect.setVisibility((hasFocus) ? View.VISIBLE : View.GONE);
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,
                                 Object item) {
        // Rows must hold only Adult objects, because any other type throws ClassCastException
        // here.
        Adult adult = (Adult) item;
        AdultCardView cardView = (AdultCardView) viewHolder.view;
        cardView.bindAdult(adult);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
