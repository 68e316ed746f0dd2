package com.zenbedex.art.painting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageButton;

/**
 * Resets the rotation of an {@link android.widget.ImageButton} to 0 degrees
 * when an animation ends.
 */
public final class RotationResetListener extends AnimatorListenerAdapter {

  // Button whose rotation is reset
  public final ImageButton button;

  /**
   * Initializes a new instance of the RotationResetListener class.
   * @param button the button whose rotation after the animation needs to
   * be set to 0 degrees
   */
  public RotationResetListener(ImageButton button) {
    this.button = button;
  }

  /**
   * Notifies when the animation has ended by setting the button rotation
   * to 0 degrees.
   * @param animator the animator involved in the animation
   */
  @Override
  public final void onAnimationEnd(Animator animator) {
    // Resetting to 0 lets the next rotation animation start from the same baseline, whatever angle
    // the previous one ended at.
    button.setRotation(0);
  }
}
