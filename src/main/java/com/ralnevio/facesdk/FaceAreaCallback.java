/*
 * Animation listener that clears the owning CaptureActivity's shared ovalBusy flag once the
 * animation it is attached to ends.
 */
package com.ralnevio.facesdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the fit animation's hold on the capture screen: face messages are handled again.
 */
final class FaceAreaCallback extends AnimatorListenerAdapter {
    private final CaptureActivity activity;

    FaceAreaCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so the flag is cleared either way.
        activity.ovalBusy = false;
    }
}
