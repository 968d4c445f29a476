/*
 * Animator listener whose end callback only defers to the adapter's default, so it reacts to
 * nothing.
 */
package app.calbevo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndListener extends AnimatorListenerAdapter {
	AnimatorEndListener() {
	}

	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
	}
}
