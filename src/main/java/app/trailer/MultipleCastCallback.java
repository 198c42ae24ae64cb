/*
 * Retrofit callback that fills the multi-episode screen's cast row. A successful reply with a body
 * stores its Cast list on the activity and shows it in a horizontal one-row grid through a new
 * CastAdapter. Unlike BasicCastCallback, it changes no section visibility, and it ignores
 * failures.
 */
package app.trailer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import app.ui.adapter.CastAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleCastCallback implements Callback<MovieDbResultDto> {
    public final MultipleDetailActivity activity;
    public MultipleCastCallback(MultipleDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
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


            }
        }
    }

    @Override
    public void onFailure(Call<MovieDbResultDto> call, Throwable throwable) {

    }
}
