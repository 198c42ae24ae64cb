package app.trailer;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import j.E;
import j.b_2;
import j.d_2;

public class BasicReportCallback implements d_2<UserInfoDto> {
    public final BasicReportClickListener reportClick;

    public BasicReportCallback(BasicReportClickListener contentDetailBasic) {
        reportClick = contentDetailBasic;
    }

    @Override
    public void a(b_2<UserInfoDto> call, E<UserInfoDto> response) {
        // "Send" is shown only when response.a() is true and a body is present.
        if(response.a() && response.b != null){
            Toast.makeText(reportClick.activity, "Send", Toast.LENGTH_SHORT).show();
        }
        // The stored problem text is cleared after every response. It is not cleared on the
        // failure path below.
        reportClick.activity.requestInput.setProblem("");
    }

    @Override
    public void a(b_2<UserInfoDto> call, Throwable throwable) {

    }
}
