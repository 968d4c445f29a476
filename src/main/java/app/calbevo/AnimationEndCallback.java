package app.calbevo;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * For every animation end, runs the superclass handling first and then tells the owner.
 */
final class AnimationEndCallback extends Animatable2Compat.AnimationCallback {

    final AnimatedOvalView owner;

    AnimationEndCallback(AnimatedOvalView ownerView) {
        super();
        this.owner = ownerView;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        owner.onDrawableAnimationEnd();
    }
}
