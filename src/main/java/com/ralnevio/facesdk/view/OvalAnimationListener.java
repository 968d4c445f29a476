/*
 * Chains onto another animator listener. When an oval transition ends, it writes either the target
 * rect or the source rect into the owner's ovalRect, chosen by incomeToCurrent. Only then does it
 * forward the end event to next, so next already sees the final oval.
 */
package com.ralnevio.facesdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

/**
 * Ends an oval transition: the owner's oval becomes the incoming one (or stays the current one),
 * then the next listener runs.
 */
final class OvalAnimationListener extends AnimatorListenerAdapter {
    final Animator.AnimatorListener next;
    final RectF to;
    final RectF from;
    final FaceAreaView owner;
    final boolean incomeToCurrent;

    OvalAnimationListener(Animator.AnimatorListener next, RectF to, RectF from, FaceAreaView owner, boolean incomeToCurrent) {
        this.next = next;
        this.to = to;
        this.from = from;
        this.owner = owner;
        this.incomeToCurrent = incomeToCurrent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // true commits the incoming oval (to); false leaves the starting oval (from) in place.
        owner.ovalRect = incomeToCurrent ? to : from;
        next.onAnimationEnd(animator);
    }
}
