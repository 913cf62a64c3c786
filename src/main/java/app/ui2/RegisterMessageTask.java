/*
 * Shows a given message on the register screen, chosen by kind: 0 ends the loading state first,
 * any other kind re-enables the send-code button first, so the user can request a code again.
 */
package app.ui2;

import io.elmelix.mio.RegisterActivity;

public final class RegisterMessageTask implements Runnable {
    public final int kind;
    public final RegisterActivity activity;
    public final String message;

    public RegisterMessageTask(RegisterActivity registerActivity, String string, int n) {
        this.kind = n;
        this.activity = registerActivity;
        this.message = string;
    }

    @Override
    public final void run() {
        int n = this.kind;
        RegisterActivity registerActivity = this.activity;
        String string = this.message;
        switch (n) {
            case 0: {
                registerActivity.setLoading(false);
                registerActivity.showError(string);
                return;
            }
        }
        registerActivity.binding.btnSendCode.setEnabled(true);
        registerActivity.showError(string);
    }
}
