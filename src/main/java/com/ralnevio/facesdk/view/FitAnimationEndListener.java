/*
 * Ends a fit animation by releasing the transition guard (which fades the pulse out), hiding the
 * fit frame and then passing the end to the caller's listener. That listener must not be null.
 */
package com.ralnevio.facesdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FitAnimationEndListener extends AnimatorListenerAdapter {
    final FaceAreaView view;
    final Animator.AnimatorListener listener;

    FitAnimationEndListener(FaceAreaView view, Animator.AnimatorListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.endTransition();
        view.fitFrameView.setVisibility(View.GONE);
        listener.onAnimationEnd(animator);
    }
}
