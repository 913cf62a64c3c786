/*
 * Animator evaluator that blends two float arrays linearly, returning a fresh array each frame and
 * leaving both inputs untouched.
 */
package com.google.android.material.motion;

import android.animation.TypeEvaluator;

public final class MotionEvaluator implements TypeEvaluator {
  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Corner radii arrays, interpolated element by element.
    float[] start = (float[]) startValue;
    float[] end = (float[]) endValue;
    float[] radii = new float[start.length];
    for (int i = 0; i < radii.length; i++) {
      // With start 0, end 10 and fraction 0.25, the element becomes 2.5.
      radii[i] = start[i] + fraction * (end[i] - start[i]);
    }
    return radii;
  }
}
