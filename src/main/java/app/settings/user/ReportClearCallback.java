package app.settings.user;

import com.prinolix.golbaltv.model.UserInfoDto;
import com.prinolix.golbaltv.ui.settings.MainSettings;

import j.E;

public class ReportClearCallback implements j.d_2<UserInfoDto> {

    public ReportClearCallback(ReportSendListener listener) {

    }

    @Override
    public void a(j.b_2<UserInfoDto> call, E<UserInfoDto> response) {
        if (response.a()) {
            UserInfoDto body=response.b;
        }
        MainSettings.requestInput.setProblem("");
    }

    @Override
    public void a(j.b_2<UserInfoDto> call, Throwable t) {}
}
