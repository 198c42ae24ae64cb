/*
 * Leanback presenter that creates ContentCategoryCardView cards for ContentInfoDto items, the same
 * item type ContentCardPresenter takes but shown with a different card. A focus listener added at
 * creation shows the viewSelect overlay only while the card is focused. Binding hands the item to
 * the card's bind method.
 */
package presenter.contentcategory;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentCategoryPresenter.ContentCategoryCardView;

public class ContentCategoryCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final ContentCategoryCardView view = new ContentCategoryCardView(parent.getContext());
        view.setOnFocusChangeListener((v, hasFocus) -> {
            view.viewSelect.setVisibility((hasFocus) ? View.VISIBLE : View.GONE);
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ContentInfoDto content = (ContentInfoDto) item;
        ContentCategoryCardView cardView = (ContentCategoryCardView) viewHolder.view;
        cardView.bind(content);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
