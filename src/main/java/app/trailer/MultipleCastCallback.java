package app.trailer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import app.ui.adapter.CastAdapter;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Fills the cast row from the response's Cast list. Failures show nothing.
 */
public class MultipleCastCallback implements d_2<MovieDbResultDto> {
    public final MultipleDetailActivity activity;
    public MultipleCastCallback(MultipleDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
    }
    @Override
    public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
        if(response.a()){
            if(response.b!=null){
                activity.castList = response.b.Cast;

                // A grid with one span and a horizontal orientation keeps the cast in a single
                // row.
                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.k(GridLayoutManager.HORIZONTAL);
                layout.E();

                activity.cast.setLayoutManager(layout);
                // The cast adapter is stored in the episodeFavoritesHelper field.
                activity.episodeFavoritesHelper = new CastAdapter(activity, activity.castList, activity);
                activity.cast.setAdapter(activity.episodeFavoritesHelper);


            }
        }
    }

    @Override
    public void a(b_2<MovieDbResultDto> call, Throwable throwable) {

    }
}
