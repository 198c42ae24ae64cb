package app.trailer;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import j.E;
import j.b_2;
import j.d_2;

public class MultipleReportCallback implements d_2<UserInfoDto> {
    public final MultipleReportClickListener reportClick;

    public MultipleReportCallback(MultipleReportClickListener contentDetailBasic) {
        reportClick = contentDetailBasic;
    }

    @Override
    public void a(b_2<UserInfoDto> call, E<UserInfoDto> response) {
        // "Send" appears only when response.a() is true and a body exists.
        if(response.a() && response.b != null){
            Toast.makeText(reportClick.activity, "Send", Toast.LENGTH_SHORT).show();
        }
        // The problem text is cleared after any response, but it is kept when the call fails.
        reportClick.activity.requestInput.setProblem("");
    }

    @Override
    public void a(b_2<UserInfoDto> call, Throwable throwable) {

    }
}
