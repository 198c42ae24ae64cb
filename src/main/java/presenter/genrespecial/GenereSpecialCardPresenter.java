/*
 * Leanback presenter for GenereSpecialCardView cards bound to GenereSpecialDto items. Focus drives
 * two views at once: the viewSelect overlay and the GifImage view both become VISIBLE on focus and
 * GONE on blur, so the animated image shows on the focused card.
 */
package presenter.genrespecial;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.GenereSpecialDto;
import com.prinolix.golbaltv.presenter.GenereSpecialPresenter.GenereSpecialCardView;

/**
 * Creates special genre card views and binds GenereSpecialDto items to them on demand.
 */
public class GenereSpecialCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final GenereSpecialCardView genere = new GenereSpecialCardView(parent.getContext());
        genere.setOnFocusChangeListener((v, hasFocus) -> {
            genere.viewSelect.setVisibility((hasFocus) ? View.VISIBLE : View.GONE);
            // GifImage is hidden as soon as the card loses focus.
            genere.GifImage.setVisibility((hasFocus) ? View.VISIBLE: View.GONE);
        });
        return new ViewHolder(genere);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object genere) {
        // Items must be GenereSpecialDto, otherwise a ClassCastException is thrown.
        GenereSpecialDto genereSpecialDto = (GenereSpecialDto) genere;
        GenereSpecialCardView genereSpecial = (GenereSpecialCardView) viewHolder.view;
        genereSpecial.bind(genereSpecialDto);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // nothing to do here.
    }
}
