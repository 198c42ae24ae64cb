package app.contentdetail.callbacks;

import android.widget.Toast;

import com.prinolix.golbaltv.model.UserInfoDto;

import j.E;
import j.b_2;
import j.d_2;

/**
 * Shows a toast when a report is accepted. Any response clears the shared problem text, while the
 * Throwable callback leaves it as it is.
 */
public class ReportCallbackBasic implements d_2<UserInfoDto> {
  public final ContentDetailReportListener parent;

  public ReportCallbackBasic(ContentDetailReportListener parent) {
    this.parent = parent;
  }

  @Override
  public void a(b_2<UserInfoDto> call, E<UserInfoDto> response) {
    if (response.a() && response.b != null) {
      Toast.makeText(parent.contentDetail, "Send", Toast.LENGTH_SHORT).show();
    }
    parent.contentDetail.requestInput.setProblem("");
  }

  @Override
  public void a(b_2<UserInfoDto> call, Throwable t) {

  }
}
