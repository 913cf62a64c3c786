/*
 * Applies each animation frame to a target chosen by outerType, and target must be of the type
 * that case casts to. Case 0 pushes the animated float array into a clippable layout's corner
 * radii. Case 1 forwards the frame to the drawer's scrim-close listener. Case 2 just invalidates a
 * determinate drawable. Any other value sets an int color on a card.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class MotionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final int outerType;
  public final Object target;

  public MotionUpdateListener(int outerType, Object target) {
    this.outerType = outerType;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
      switch (outerType) {
          default:
              // Unboxing requires the animator to produce Integer values, such as those from an
              // ARGB animator, or the cast fails.
              int color = (int) valueAnimator.getAnimatedValue();
              ((MaterialCardView) target).setCardBackgroundColor(color);
              return;
          case 2:
              DeterminateDrawable ddTarget = (DeterminateDrawable) target;
              // The amplitude fraction the library sets here is the drawable's own state: redraw it.
              ddTarget.invalidateSelf();
              return;
          case 0:
              ClippableRoundedCornerLayout clippableRoundedCornerLayoutTarget =
                      (ClippableRoundedCornerLayout) target;
              clippableRoundedCornerLayoutTarget.updateCornerRadii(
                      (float[]) valueAnimator.getAnimatedValue());
              return;
          case 1:
              DrawerLayout drawerLayoutTarget = (DrawerLayout) target;
              // The scrim listener is fetched anew on every frame and fed the same animator.
              DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(drawerLayoutTarget)
                      .onAnimationUpdate(valueAnimator);
              return;
      }
  }
}
