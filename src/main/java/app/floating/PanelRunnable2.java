/*
 * Runnable posted for a FloatingMcidPanel. Kind 0 detaches the panel. Any other kind plays the
 * panel's entry animation: the root fades in over 300 ms while the command card slides in.
 */
package app.floating;

import com.google.android.material.card.MaterialCardView;

import io.elmelix.mio.databinding.FloatingWindowMcidPanelBinding;

public final class PanelRunnable2 implements Runnable {

    public final int kind;
    public final FloatingMcidPanel owner;

    public PanelRunnable2(FloatingMcidPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                owner.detach();
                break;
            }
            default: {
                FloatingMcidPanel panel = owner;
                FloatingWindowMcidPanelBinding binding = panel.binding;
                AnimationHelper.fadeIn(binding.getRoot(), 300L);
                MaterialCardView view = binding.commandPanelCard;
                int width = panel.binding.commandPanelCard.getWidth();
                // getWidth returns 0 before the card is laid out, so the display width is used
                // instead. A 400-pixel card starts at -400, and an unmeasured card starts at minus
                // the screen width.
                AnimationHelper.slideIn(view, -(width > 0 ? width : panel.context.getResources().getDisplayMetrics().widthPixels));
            }
        }
    }
}
