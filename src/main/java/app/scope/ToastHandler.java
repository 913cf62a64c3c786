package app.scope;

import android.content.Context;
import android.widget.Toast;

import java.util.function.Consumer;

/**
 * Toast function handed to the toolbox tools (BaseFragment.setShowToast). Kind 13 shows the text
 * as a short toast from the target context.
 */
public final class ToastHandler implements Consumer<String> {
    public final int kind;
    public final Object target;

    public ToastHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(String message) {
        Toast.makeText((Context) this.target, message, Toast.LENGTH_SHORT).show();
    }
}
