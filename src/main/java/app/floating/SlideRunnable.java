/*
 * A posted action on a ToolboxPanel: kind 0 detaches the panel. Every other kind fades the panel
 * root in over 300 ms and slides the toolbox card in from the left by its own width.
 */
package app.floating;

import com.google.android.material.card.MaterialCardView;

import io.elmelix.mio.databinding.FloatingWindowToolboxPanelBinding;

public final class SlideRunnable implements Runnable {

    public final int kind;
    public final ToolboxPanel panel;

    public SlideRunnable(ToolboxPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                panel.detach();
                break;
            }
            case 1:
            default: {
                ToolboxPanel panel = this.panel;
                FloatingWindowToolboxPanelBinding pb = panel.binding;
                AnimationHelper.fadeIn(pb.getRoot(), 300L);
                MaterialCardView slideView = pb.toolboxCard;
                int targetWidth = panel.binding.toolboxCard.getWidth();
                // Before the first layout pass the card width is 0, so the screen width is used
                // instead and the card still starts fully off the left edge; for example, on a
                // 1080 px screen fromX becomes -1080.
                if (targetWidth <= 0) {
                    targetWidth = panel.context.getResources().getDisplayMetrics().widthPixels;
                }
                int fromX = -targetWidth;
                AnimationHelper.slideIn(slideView, fromX);
                break;
            }
        }
    }
}
