/*
 * Retrofit callback that fills the multi-episode screen's trailer row. A successful reply with a
 * body stores its Trailers list on the activity and shows it in a horizontal one-row grid through
 * a new TrailerAdapter. An unsuccessful reply leaves the row as it was, and a network failure
 * shows an "Error" toast.
 */
package app.trailer;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.MultipleDetailActivity;

import app.ui.adapter.TrailerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleTrailersCallback implements Callback<MovieDbResultDto> {
    public final MultipleDetailActivity activity;
    public MultipleTrailersCallback(MultipleDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
    }
    @Override
    public void onResponse(Call<MovieDbResultDto> call, Response<MovieDbResultDto> response) {
        if(response.isSuccessful()){
            if(response.body()!=null){
                // The activity's trailerList is replaced by the body's list, and the adapter below
                // is built from it, so a later reply swaps both again.
                activity.trailerList = response.body().Trailers;

                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.setOrientation(GridLayoutManager.HORIZONTAL);
                layout.requestLayout();

                activity.trailer.setLayoutManager(layout);
                // The trailer adapter is stored in the activity's trailerAdapter field, which
                // any later update has to use.
                activity.trailerAdapter = new TrailerAdapter(activity, activity.trailerList, activity);
                activity.trailer.setAdapter(activity.trailerAdapter);


            }
        }
    }

    @Override
    public void onFailure(Call<MovieDbResultDto> call, Throwable throwable) {

        Toast.makeText(activity,"Error",Toast.LENGTH_SHORT).show();
    }
}
