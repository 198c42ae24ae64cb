package app.trailer;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import app.ui.adapter.TrailerAdapter;

import j.E;
import j.b_2;
import j.d_2;

import java.util.ArrayList;

/**
 * Fills the trailer row from the response's Trailers list.
 */
public class BasicTrailersCallback implements d_2<MovieDbResultDto> {
    public final BasicDetailActivity activity;
    public BasicTrailersCallback(BasicDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
    }
    @Override
    public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
        if(response.a()){

            if(response.b!=null){
                new ArrayList<>();

                // The list is used as returned and is not copied.
                activity.trailerList = response.b.Trailers ;


                // A grid with one span and a horizontal orientation keeps the trailers in a single
                // row.
                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.k(GridLayoutManager.HORIZONTAL);
                layout.E();

                activity.trailer.setLayoutManager(layout);
                // The adapter is kept in trailerAdapter so later code can reach it.
                activity.trailerAdapter = new TrailerAdapter(activity, activity.trailerList, activity);
                activity.trailer.setAdapter(activity.trailerAdapter);


            }
        }
    }

    @Override
    public void a(b_2<MovieDbResultDto> call, Throwable throwable) {

        // A transport failure shows a toast. A response without a body is ignored.
        Toast.makeText(activity,"Error",Toast.LENGTH_SHORT).show();
    }
}
