/*
 * Leanback presenter that creates ContentCardView cards and binds ContentInfoDto items through
 * bind. Unlike the sibling presenters, it attaches the shared NoOpFocusChangeListener, so this
 * presenter adds no focus highlight.
 */
package presenter.content;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.prinolix.golbaltv.model.ContentInfoDto;
import com.prinolix.golbaltv.presenter.ContentPresenter.ContentCardView;

public class ContentCardPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final ContentCardView view = new ContentCardView(parent.getContext());
        view.setOnFocusChangeListener(NoOpFocusChangeListener.INSTANCE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items must be ContentInfoDto, because other types throw ClassCastException.
        ContentInfoDto content = (ContentInfoDto) item;
        ContentCardView cardView = (ContentCardView) viewHolder.view;
        cardView.bind(content);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
