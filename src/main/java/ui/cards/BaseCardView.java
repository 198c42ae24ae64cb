package ui.cards;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseCardView<T> extends androidx.leanback.widget.BaseCardView {
    public BaseCardView(Context context) {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The abstract getLayoutResource runs inside the superclass constructor, so subclass
        // fields are not yet initialised when it is called.
        LayoutInflater.from(this.getContext()).inflate(this.getLayoutResource(), this);
    }

    /**
     * Get the layout resource that should be inflated
     *
     * @return The layout resource ID that should be inflated
     */
    public abstract int getLayoutResource();
}
