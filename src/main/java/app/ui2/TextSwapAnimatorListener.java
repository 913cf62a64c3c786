/*
 * Finishes a text swap on a ConditionBox. When the previous animation ends, the text view gets the
 * new text and colour, is made fully transparent, and then fades back in over 150 ms.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.textview.MaterialTextView;

import widget.ConditionBox;

public final class TextSwapAnimatorListener extends AnimatorListenerAdapter {
  public final ConditionBox holder;
  public final String text;
  public final int textColor;

  public TextSwapAnimatorListener(ConditionBox holder, String text, int textColor) {
    super();
    this.holder = holder;
    this.text = text;
    this.textColor = textColor;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    Object target = this.holder.text;
    MaterialTextView textView = (MaterialTextView) target;
    OvershootInterpolator interpolator = ViewAnimations.overshootInterpolator;
    String newText = this.text;
    textView.setText(newText);
    int newColor = this.textColor;
    textView.setTextColor(newColor);
    float alpha = 0.0f;
    // An ObjectAnimator given one value animates from the current alpha to it, so this reset makes
    // the fade start from invisible.
    textView.setAlpha(alpha);
    ObjectAnimator.ofFloat(textView, View.ALPHA, new float[] {1.0f}).setDuration(150L).start();
  }
}
