/*
 * Retrofit callback delivering AdultInfo to AdultDetailActivity. For a successful response with a
 * body, the Ddi field is passed through Constants.NDecode and compared with
 * Constants.getModel2(activity), and a mismatch triggers logout. The body's Data then goes to the
 * activity's fragment through setAdults. Other outcomes end in a short toast.
 */
package ui.adult.detail;

import android.widget.Toast;

import com.prinolix.golbaltv.model.AdultInfo;
import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdultDetailCallback implements Callback<AdultInfo> {
    public final AdultDetailActivity activity;

    public AdultDetailCallback(AdultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdultInfo> call, Response<AdultInfo> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (!Constants.NDecode(response.body().Ddi).equals(Constants.getModel2(activity))) {
                activity.logout();
            }
            AdultDetailActivity.getFragment(activity).setAdults(response.body().Data);
        } else {
            String error;
            // Error text depends on the status: 404 gives "not found" and 500 gives "server broken
            // 1". Anything else, such as a 204 with no body, gives "unknown error".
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
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<AdultInfo> call, Throwable t) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
