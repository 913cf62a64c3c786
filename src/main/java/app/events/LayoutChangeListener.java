/*
 * Routes Android layout-change callbacks to a static handler on one of three component types,
 * picked by the kind code fixed at construction. The stored target is passed back as the handler's
 * first argument, so each handler works on the instance that registered this listener.
 */
package app.events;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

import io.github.rosemoe.sora.widget.base.EditorPopupWindow;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Kinds other than 0 or 1 go to the navigation item handler, so the target's type must
        // match kind or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                EditorPopupWindow.ゖΎっΓŚ((EditorPopupWindow) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 1:
                CarouselLayoutManager.ȇΒƶえȽ((CarouselLayoutManager) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            default:
                NavigationBarItemView.ゖΎっΓŚ((NavigationBarItemView) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
