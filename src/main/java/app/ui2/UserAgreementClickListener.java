/*
 * Serves the user agreement screen's buttons by mode. Mode 1 sets RESULT_OK before finishing, so
 * the launching screen receives an accepted result. Mode 0 and any other value finish without
 * setting a result.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import io.elmelix.mio.UserAgreementActivity;

public final class UserAgreementClickListener
    implements android.view.View.OnClickListener {
  public final UserAgreementActivity activity;

  public final int mode;

  public UserAgreementClickListener(UserAgreementActivity activity, int mode) {
    super();
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          int flags = UserAgreementActivity.NO_FLAGS;
          this.activity.finish();
          break;
        }
      case 1:
        {
          int flags = UserAgreementActivity.NO_FLAGS;
          UserAgreementActivity agreementActivity = this.activity;
          // The result must be set before finish for the launching activity to receive it.
          agreementActivity.setResult(Activity.RESULT_OK);
          this.activity.finish();
          break;
        }
      default:
        {
          int flags = UserAgreementActivity.NO_FLAGS;
          this.activity.finish();
        }
    }
  }
}
