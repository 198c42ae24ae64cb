/*
 * A RecyclerView subclass that adds no behaviour of its own; its two constructors pass straight to
 * RecyclerView's, so code and XML layouts can both create it.
 */
package app.com.tvrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The detail screens' horizontal rows: a plain RecyclerView (only its own API is called).
 */
public class TvRecyclerView extends RecyclerView {
    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
