/*
 * Draws a white oval outline and, over it, a progress arc that starts at twelve o'clock and runs
 * clockwise. While a hold-still animation runs, the outline's alpha pulses. setup() creates both
 * paints. updateStroke supplies the oval and the widths that onDraw relies on, so nothing is drawn
 * until an oval rect is set. Colour changes always go to both paints together.
 */
package com.ralnevio.facesdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The oval's stroke. Progress is drawn as an arc over it from the top, clockwise; while the face
 * holds still the stroke pulses.
 */
final class BorderView extends BaseOvalView {
    private Paint borderPaint;
    private Paint progressPaint;
    private float progress;
    private ValueAnimator holdStillAnimator;

    public BorderView(Context context) {
        super(context);
    }

    @Override
    protected final void setup() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(getResources().getDimension(res.FaceAreaDimens.strokeNormalWidth));
        // Copied from the border paint so it starts with the same style, colour and width.
        progressPaint = new Paint(borderPaint);
    }

    public final void setBorderColor(int color) {
        borderPaint.setColor(color);
        progressPaint.setColor(color);
        invalidate();
    }

    public final void updateStroke(RectF oval, float strokePx) {
        borderPaint.setStrokeWidth(strokePx);
        // The arc is twice the border width so it fully covers the outline beneath it; for
        // example, a 4px border gets an 8px arc.
        progressPaint.setStrokeWidth(strokePx * 2);
        setOvalRectF(oval);
        invalidate();
    }

    /** 0..1 of the arc. */
    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final void startHoldStillAnimation() {
        // Cancels any running pulse first so that two animators never write the border alpha at
        // once.
        stopHoldStillAnimation();
        // Alpha swings from 255 down to 96 over 500 ms and back again, repeating until
        // stopHoldStillAnimation.
        holdStillAnimator = ValueAnimator.ofInt(255, 96);
        holdStillAnimator.setDuration(500L);
        holdStillAnimator.setRepeatMode(ValueAnimator.REVERSE);
        holdStillAnimator.setRepeatCount(ValueAnimator.INFINITE);
        holdStillAnimator.addUpdateListener(animator -> {
            borderPaint.setAlpha((Integer) animator.getAnimatedValue());
            invalidate();
        });
        holdStillAnimator.start();
    }

    public final void stopHoldStillAnimation() {
        if (holdStillAnimator != null) {
            holdStillAnimator.cancel();
            holdStillAnimator = null;
        }
        // Restores full opacity, because a cancelled pulse can leave the alpha anywhere between 96
        // and 255.
        borderPaint.setAlpha(255);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF oval = getOvalRectF();
        if (oval == null) return;
        canvas.drawOval(oval, borderPaint);
        if (progress > 0) {
            // -90 degrees is the top of the oval, and progress above 1 is clamped; for example,
            // 0.25 sweeps 90 degrees, ending at three o'clock.
            canvas.drawArc(oval, -90f, 360f * Math.min(progress, 1f), false, progressPaint);
        }
    }
}
