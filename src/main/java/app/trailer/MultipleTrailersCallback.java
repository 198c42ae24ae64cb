package app.trailer;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import app.ui.adapter.TrailerAdapter;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Fills the trailer row from the response's Trailers list.
 */
public class MultipleTrailersCallback implements d_2<MovieDbResultDto> {
    public final MultipleDetailActivity activity;
    public MultipleTrailersCallback(MultipleDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
    }
    @Override
    public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
        if(response.a()){
            if(response.b!=null){
                activity.trailerList = response.b.Trailers;

                // A grid with one span and a horizontal orientation lays the trailers out in a
                // single row.
                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.k(GridLayoutManager.HORIZONTAL);
                layout.E();

                activity.trailer.setLayoutManager(layout);
                // The trailer adapter is stored in the activity's favoritesListener field, which
                // any later update has to use.
                activity.favoritesListener = new TrailerAdapter(activity, activity.trailerList, activity);
                activity.trailer.setAdapter(activity.favoritesListener);


            }
        }
    }

    @Override
    public void a(b_2<MovieDbResultDto> call, Throwable throwable) {

        // A transport failure shows a toast. A response without a body is silently ignored.
        Toast.makeText(activity,"Error",Toast.LENGTH_SHORT).show();
    }
}
