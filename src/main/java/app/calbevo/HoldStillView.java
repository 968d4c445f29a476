/*
 * Pulses the hold-still hint. The base class plays the animated drawable over the face rect, and
 * each time a run ends this view starts a short ValueAnimator that fades the whole view's alpha
 * up. The three drawables come from the fixed Drawables resources and are loaded from the base
 * constructor through the factory methods.
 */
package app.calbevo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import resources.Drawables;

/**
 * The hold-still hint shown over the oval, drawn from the hold-still drawables.
 */
public final class HoldStillView extends AnimatedOvalView {
	/**
	 * Holds the current pulse so that a new run can cancel it.
	 */
	private ValueAnimator animator;

	@Override
	protected final void onDrawableAnimationEnd() {
		this.startPulseAnimation();
	}

	public HoldStillView(Context context) {
		super(context);
	}

	private void updateAlpha(ValueAnimator animation) {
		// Multiply before dividing, or the int math gives 0 for most values. Values 1..30 map to
		// alpha 6..200; for example, 15 gives 200 * 15 / 30 = 100.
		setAlpha(200 * (Integer) animation.getAnimatedValue() / 30);
		invalidate();
	}

	public final void setAnimating(boolean shouldAnimate, RectF rect) {
		super.setAnimating(shouldAnimate, rect);
	}

	private void startPulseAnimation() {
		// Cancels any running pulse first so two animators never set alpha at once.
		if(animator != null) {
			animator.cancel();
			animator = null;
		}
		// Runs 1 to 30 over 250 ms, slowing near full alpha.
		animator = ValueAnimator.ofInt(new int[]{1, 30});
		animator.setDuration(250);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(
				this::updateAlpha
		);
		animator.addListener(new AnimatorEndListener());
		animator.start();
	}

	protected final Drawable createFallbackDrawable() {
		return ContextCompat.getDrawable(this.getContext(), Drawables.fallback);
	}

	protected final Drawable createOverlayDrawable() {
		return ContextCompat.getDrawable(this.getContext(), Drawables.overlay);
	}

	protected final AnimatedVectorDrawableCompat createAnimatedDrawable(Context context) {
		// A null result leaves the base class without an animated drawable, so it draws the
		// fallback instead.
		return AnimatedVectorDrawableCompat.create(context, Drawables.animated);
	}

	protected final void startAnimation() {
		// animatedDrawable is non-null here because the base setAnimating returns before calling
		// this when it is null.
		animatedDrawable.start();
	}
}
