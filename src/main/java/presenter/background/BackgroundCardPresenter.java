/*
 * Leanback presenter pairing BackgroundCardView cards with BackgroundDto items. Creation wires a
 * focus listener that drives the viewSelect overlay, and binding leaves all field population to
 * bindBackground.
 */
package presenter.background;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.presenter.BackgroundPresenter.BackgroundCardView;

/**
 * Creates background card views and binds BackgroundDto items to them on demand.
 */
public class BackgroundCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final BackgroundCardView backgroundVi = new BackgroundCardView(parent.getContext());
        // The highlight follows focus, VISIBLE when focus is gained and GONE when it is lost, so
        // it moves from card to card as the D-pad moves focus.
        backgroundVi.setOnFocusChangeListener((v, hasFocus) -> {
            backgroundVi.viewSelect.setVisibility((hasFocus) ? View.VISIBLE : View.GONE);
        });
        return new ViewHolder(backgroundVi);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object genere) {
        // The item must be a BackgroundDto, because other types throw ClassCastException.
        BackgroundDto backgroundDto = (BackgroundDto) genere;
        BackgroundCardView backgroundVi = (BackgroundCardView) viewHolder.view;
        backgroundVi.bindBackground(backgroundDto);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // nothing to do here.
    }
}
