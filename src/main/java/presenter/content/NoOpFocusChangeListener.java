/*
 * Stateless focus listener that ignores every focus change. Its private constructor confines use
 * to the single shared INSTANCE.
 */
package presenter.content;

import android.view.View;

public final class NoOpFocusChangeListener implements View.OnFocusChangeListener {
    public static final NoOpFocusChangeListener INSTANCE = new NoOpFocusChangeListener();

    private NoOpFocusChangeListener() { }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // do nothing
    }
}
