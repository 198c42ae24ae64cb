/*
 * Retrofit callback that fills the detail screen's cast row. On a successful reply with a body, it
 * stores the Cast list on the activity and binds it to a horizontal one-row grid through a new
 * CastAdapter. It then shows the cast section if the list has entries. Unsuccessful replies and
 * network failures leave the screen unchanged.
 */
package app.trailer;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import app.ui.adapter.CastAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicCastCallback implements Callback<MovieDbResultDto> {
    public final BasicDetailActivity activity;
    public BasicCastCallback(BasicDetailActivity contentDetailActivity){
        this.activity = contentDetailActivity;
    }
    @Override
    public void onResponse(Call<MovieDbResultDto> call, Response<MovieDbResultDto> response) {
        if(response.isSuccessful()){
            if(response.body()!=null){
                activity.castList = response.body().Cast;

                // Span count 1 with horizontal orientation gives a single scrolling row.
                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.setOrientation(GridLayoutManager.HORIZONTAL);
                layout.requestLayout();

                activity.cast.setLayoutManager(layout);
                activity.castAdapter = new CastAdapter(activity, activity.castList, activity);
                activity.cast.setAdapter(activity.castAdapter);

                // An empty list leaves PersistentCast in whatever visibility it already had; only
                // a non-empty list turns it on.
                if(activity.castList.size()>0){
                    activity.PersistentCast.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<MovieDbResultDto> call, Throwable throwable) {

    }
}
