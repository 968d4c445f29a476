/*
 * Gives AnimatedOvalView the fit-frame's animated, fallback and overlay drawables and turns the
 * animation into a loop. Each time the drawable's animation ends, it restarts as long as faceRect
 * is set. Once faceRect is cleared, the current run finishes and no restart follows, so clearing
 * it is how the loop stops.
 */
package com.ralnevio.facesdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.calbevo.AnimatedOvalView;

import resources.R;

/**
 * The frame that guides the face into the oval. Its animation repeats while the frame is shown.
 */
final class FitFrameView extends AnimatedOvalView {
    public FitFrameView(Context context) {
        super(context);
    }

    @Override
    protected final void onDrawableAnimationEnd() {
        if (faceRect != null) startAnimation();
    }

    @Override
    protected final AnimatedVectorDrawableCompat createAnimatedDrawable(Context context) {
        return AnimatedVectorDrawableCompat.create(context, R.drawable.fit_frame_animated);
    }

    @Override
    protected final Drawable createFallbackDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.fit_frame_fallback);
    }

    @Override
    protected final Drawable createOverlayDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.fit_frame_overlay);
    }

    @Override
    protected final void startAnimation() {
        // Together with onDrawableAnimationEnd this forms the loop: start, end, check faceRect,
        // start again.
        animatedDrawable.start();
    }
}
