/*
 * Fades a pulse icon in and out over the face oval by animating a paint alpha that onDraw copies
 * to the icon. startFadeIn and startFadeOut each cancel whichever animation is running first, so
 * only one of them drives the alpha at a time. The icon's bounds follow setOvalRectF, and nothing
 * is drawn while the alpha is 0 or the drawable is missing.
 */
package com.ralnevio.facesdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import res.FaceAreaDrawables;

public final class PulseView extends BaseOvalView {
    private Paint pulsePaint;
    private Drawable pulseIcon;
    /**
     * At most one of the two animators is live. Each start method cancels and clears both before
     * creating its own.
     */
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    public PulseView(Context context) {
        super(context);
        setup();
    }

    /**
     * Values 1 to 30 map to an integer alpha from 6 up to 200. Example: value 15 gives 100.
     */
    private void onFadeInUpdate(ValueAnimator animator) {
        pulsePaint.setAlpha(((Integer)animator.getAnimatedValue()).intValue() * 200 / 30);
        invalidate();
    }

    /**
     * Mirrors the fade-in. Values 1 to 30 give an alpha from 194 down to 0, so the icon disappears
     * when the fade ends.
     */
    private void onFadeOutUpdate(ValueAnimator animator) {
        pulsePaint.setAlpha(200 - ((Integer)animator.getAnimatedValue()).intValue() * 200 / 30);
        invalidate();
    }

    @Override
    protected final void setup() {
        pulsePaint = new Paint();
        pulsePaint.setColor(Color.BLACK);
        // Alpha 0 keeps the icon hidden until the first fade-in.
        pulsePaint.setAlpha(0);
        pulseIcon = ContextCompat.getDrawable(this.getContext(), FaceAreaDrawables.PULSE_ICON);
    }

    public final void startFadeIn() {
        ValueAnimator previous = fadeInAnimator;
        if (previous != null) {
            previous.cancel();
            fadeInAnimator = null;
        }

        previous = fadeOutAnimator;
        if (previous != null) {
            previous.cancel();
            fadeOutAnimator = null;
        }

        fadeInAnimator = ValueAnimator.ofInt(new int[]{1, 30});
        // Fade-in takes 250 ms, while fade-out takes 100 ms.
        fadeInAnimator.setDuration(250L);
        fadeInAnimator.setInterpolator(new DecelerateInterpolator());

        fadeInAnimator.addUpdateListener((animator) -> {
            onFadeInUpdate(animator);
        });

        fadeInAnimator.start();
    }

    public final void startFadeOut() {
        ValueAnimator previous = fadeInAnimator;
        if (previous != null) {
            previous.cancel();
            fadeInAnimator = null;
        }

        previous = fadeOutAnimator;
        if (previous != null) {
            previous.cancel();
            fadeOutAnimator = null;
        }

        fadeOutAnimator = ValueAnimator.ofInt(new int[]{1, 30});
        fadeOutAnimator.setDuration(100L);
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator());

        fadeOutAnimator.addUpdateListener((animator) -> {
            onFadeOutUpdate(animator);
        });

        fadeOutAnimator.start();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint carries no drawing of its own; it only holds the current alpha applied to the
        // icon.
        if (pulsePaint.getAlpha() > 0 && pulseIcon != null) {
            pulseIcon.setAlpha(pulsePaint.getAlpha());
            pulseIcon.draw(canvas);
        }
    }

    /**
     * A null rect clears the stored oval but keeps the icon's previous bounds.
     */
    @Override
    public void setOvalRectF(RectF rect) {
        super.setOvalRectF(rect);
        Drawable icon = pulseIcon;
        if (icon != null && rect != null) {
            icon.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        }

    }
}
