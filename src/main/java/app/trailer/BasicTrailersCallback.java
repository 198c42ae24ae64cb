/*
 * Retrofit callback that loads the detail screen's trailer row. On a successful reply with a body,
 * it stores the Trailers list on the activity and binds it to a horizontal one-row grid through a
 * new TrailerAdapter. Unsuccessful replies change nothing, while network failures show an "Error"
 * toast.
 */
package app.trailer;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinolix.golbaltv.model.MovieDbResultDto;
import com.prinolix.golbaltv.ui.contentdetail.new_ui.BasicDetailActivity;

import app.ui.adapter.TrailerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class BasicTrailersCallback implements Callback<MovieDbResultDto> {
    public final BasicDetailActivity activity;
    public BasicTrailersCallback(BasicDetailActivity contentDetailActivity){
        activity = contentDetailActivity;
    }
    @Override
    public void onResponse(Call<MovieDbResultDto> call, Response<MovieDbResultDto> response) {
        if(response.isSuccessful()){

            if(response.body()!=null){
                new ArrayList<>();

                activity.trailerList = response.body().Trailers ;


                final GridLayoutManager layout = new GridLayoutManager(activity, 1);
                layout.setOrientation(GridLayoutManager.HORIZONTAL);
                layout.requestLayout();

                // Each reply builds a new adapter that replaces any earlier one on the row, and
                // the activity keeps it in trailerAdapter.
                activity.trailer.setLayoutManager(layout);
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
