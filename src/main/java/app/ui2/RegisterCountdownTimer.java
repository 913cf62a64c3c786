/*
 * Countdown of 60 s in 1 s ticks for the register screen's send-code button: each tick writes the
 * seconds left into the resend label, and when it ends the button is re-enabled with its original
 * send label. RegisterTask kind 5 disables the button before starting it.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.widget.TextView;

import io.elmelix.mio.R;
import io.elmelix.mio.RegisterActivity;

public final class RegisterCountdownTimer extends CountDownTimer {
    public final RegisterActivity activity;

    public RegisterCountdownTimer(RegisterActivity registerActivity) {
        super(60000L, 1000L);
        this.activity = registerActivity;
    }

    @Override
    public final void onFinish() {
        RegisterActivity registerActivity = this.activity;
        // Re-enabling here is what lets the user send another code after the wait.
        registerActivity.binding.btnSendCode.setEnabled(true);
        TextView textView = registerActivity.binding.btnSendCode;
        int n = R.string.register_send_code;
        String string = registerActivity.getString(n);
        textView.setText((CharSequence)string);
    }

    @Override
    public final void onTick(long l) {
        long l2 = 1000L;
        // Integer division floors the remaining time, so 59,400 ms left shows 59; the value fills
        // the single argument of the resend string.
        l /= l2;
        Object[] arrobject = new Object[1];
        int n = (int)l;
        Integer n2 = n;
        arrobject[0] = n2;
        RegisterActivity registerActivity = this.activity;
        TextView textView = registerActivity.binding.btnSendCode;
        int n3 = R.string.register_resend_code;
        String string = registerActivity.getString(n3, arrobject);
        textView.setText((CharSequence)string);
    }
}
