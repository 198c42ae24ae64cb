package app.player.listener;

import com.prinolix.golbaltv.model.UserInfoDto;

import j.E;
import j.b_2;
import j.d_2;

public class UserInfoCallback implements d_2<UserInfoDto> {
    public final ProblemReportListener owner;

    public UserInfoCallback(ProblemReportListener problemReportListener) {
        this.owner = problemReportListener;
    }

    /**
     * The stored problem text is cleared whenever a reply arrives, whatever its result. The
     * Throwable overload leaves it in place.
     */
    @Override
    public void a(b_2<UserInfoDto> call, E<UserInfoDto> response) {
        if (response.a()) {
            Object body = response.b;
        }
        this.owner.activity.requestInput.setProblem("");
    }

    @Override
    public void a(b_2<UserInfoDto> call, Throwable th) {
    }
}
