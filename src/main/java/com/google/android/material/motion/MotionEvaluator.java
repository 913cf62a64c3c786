package com.google.android.material.motion;

import android.animation.TypeEvaluator;

/**
 * Passes every interpolation straight to MaterialMainContainerBackHelper with the fraction and
 * both end values unchanged.
 */
public final class MotionEvaluator implements TypeEvaluator {
  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    return MaterialMainContainerBackHelper.ゖΎっΓŚ(fraction, startValue, endValue);
  }
}
