package app.trailer;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import app.ui.adapter.CastAdapter;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Fills the cast row and shows its section only when there is cast. Failures show nothing.
 */
public class BasicCastCallback implements d_2<MovieDbResultDto> {
    public final BasicDetailActivity activity;
    public BasicCastCallback(BasicDetailActivity contentDetailActivity){
        this.activity = contentDetailActivity;
    }
    @Override
    public void a(b_2<MovieDbResultDto> call, E<MovieDbResultDto> response) {
        if(response.a()){
            if(response.b!=null){
                activity.castList = response.b.Cast;

                // One span and a horizontal orientation give a single scrolling row.
                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.k(GridLayoutManager.HORIZONTAL);
                layout.E();

                activity.cast.setLayoutManager(layout);
                activity.castAdapter = new CastAdapter(activity, activity.castList, activity);
                activity.cast.setAdapter(activity.castAdapter);

                // castList must be non-null here. An empty list leaves PersistentCast in its
                // current visibility.
                if(activity.castList.size()>0){
                    activity.PersistentCast.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void a(b_2<MovieDbResultDto> call, Throwable throwable) {

    }
}
