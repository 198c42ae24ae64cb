package ui.adult.detail;

import android.widget.Toast;

import com.prinolix.golbaltv.model.AdultInfo;
import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.utils.Constants;

import j.Call;
import j.Callback;
import j.Response;

public class AdultDetailCallback implements Callback<AdultInfo> {
    public final AdultDetailActivity activity;

    public AdultDetailCallback(AdultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdultInfo> call, Response<AdultInfo> response) {
        if (response.a() && response.b != null) {
            // On a Ddi mismatch logout is called, yet the fragment below is still handed the data.
            if (!Constants.NDecode(response.b.Ddi).equals(Constants.getModel2(activity))) {
                activity.logout();
            }
            AdultDetailActivity.getFragment(activity).a(response.b.Data);
        } else {
            String error;
            // Only 404 and 500 get their own messages; every other value shows "unknown error".
            switch (response.a.c) {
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
