package app.calbevo;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.b_2;

/**
 * For every b callback, runs the superclass handling first and then has the owner rebuild its
 * views.
 */
final class AnimationEndCallback extends b_2 {

    final OverlayView owner;

    AnimationEndCallback(OverlayView ownerView) {
        super();
        this.owner = ownerView;
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
        owner.setupViews();
    }
}
