/*
 * Retrofit callback that fills CastDetailActivity's title, Description and Biography views from a
 * CastInfoDto response. The description joins the department, birthplace and popularity into one
 * dash-separated line. Unsuccessful responses show a toast chosen by status code.
 */
package ui.castdetail;

import android.widget.Toast;

import com.prinolix.golbaltv.model.CastInfoDto;
import com.prinolix.golbaltv.ui.castdetail.CastDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CastDetailCallback implements Callback<CastInfoDto> {
    public final CastDetailActivity activity;

    public CastDetailCallback(CastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CastInfoDto> call, Response<CastInfoDto> response) {
        if (response.isSuccessful() && response.body() != null) {
            CastInfoDto castInfoDto = response.body();
            this.activity.title.setText(castInfoDto.getName());
            // String concatenation prints "null" for any missing part, so a null Place yields
            // "Place of Birth: null".
            this.activity.Description.setText(castInfoDto.getDepartament() + " - Place of Birth: " + castInfoDto.Place + " - Popularity: " + castInfoDto.Popularity);
            this.activity.Biography.setText(castInfoDto.getBiography());
        } else {
            String error;
            // 404 maps to "not found" and 500 to "server broken 1". Any other code, including a
            // successful reply without a body, maps to "unknown error".
            switch (response.code()) {
                case 404:
                    error = "not found";
                    break;
                case 500:
                    error = "server broken 1";
                    break;
                default:
                    error = "unknown error";
                    break;
            }
            Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CastInfoDto> call, Throwable t) {
    }
}
