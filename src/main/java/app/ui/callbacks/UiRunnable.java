package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;
import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.noties.markwon.Markwon;

/**
 * Shows a markdown page the server sent on the screen that asked for it. kind fixes the binding:
 * 11 help, 12 open-source licences, 15 permission guide, anything else the user agreement.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final String text;
    public final Object binding;
    public final Markwon markwon;

    public UiRunnable(int kind, String text, Object binding, Markwon markwon) {
        this.kind = kind;
        this.text = text;
        this.binding = binding;
        this.markwon = markwon;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                ActivityHelpBinding b = (ActivityHelpBinding) binding;
                show(b.content, b.scrollView);
                return;
            }
            case 12: {
                ActivityOpenSourceLicenseBinding b = (ActivityOpenSourceLicenseBinding) binding;
                show(b.content, b.scrollView);
                return;
            }
            case 15: {
                ActivityPermissionGuideBinding b = (ActivityPermissionGuideBinding) binding;
                show(b.content, b.scrollView);
                return;
            }
            default: {
                ActivityUserAgreementBinding b = (ActivityUserAgreementBinding) binding;
                markwon.setMarkdown(b.markdownContent, text);
                b.progressBar.setVisibility(View.GONE);
                b.scrollView.setVisibility(View.VISIBLE);
                // The agreement can be accepted only once it has been loaded.
                b.btnAgree.setEnabled(true);
            }
        }
    }

    /** The page goes into a text view at the top of the content, which then becomes visible. */
    private void show(LinearLayout content, NestedScrollView scrollView) {
        TextView textView = new MaterialTextView(content.getContext());
        markwon.setMarkdown(textView, text);
        content.addView(textView, 0);
        scrollView.setVisibility(View.VISIBLE);
    }
}
