package app.ui.callbacks;

import android.view.View;

import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.noties.markwon.Markwon;

/**
 * UI-thread step that shows a text page the server sent, rendered as markdown; kind tells the
 * screens apart: 16 is the user agreement.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final String text;
    public final Object binding;
    public final Markwon renderer;

    public UiRunnable(int kind, String text, Object binding, Markwon renderer) {
        this.kind = kind;
        this.text = text;
        this.binding = binding;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                // The agreement is shown and can be accepted only once it has been loaded.
                ActivityUserAgreementBinding agreement = (ActivityUserAgreementBinding) binding;
                renderer.setMarkdown(agreement.markdownContent, text);
                agreement.progressBar.setVisibility(View.GONE);
                agreement.scrollView.setVisibility(View.VISIBLE);
                agreement.btnAgree.setEnabled(true);
                return;
            }
        }
    }
}
