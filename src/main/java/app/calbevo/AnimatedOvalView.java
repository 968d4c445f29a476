/*
 * Draws a face-area indicator in one of three ways: the animated vector drawable stretched over
 * faceRect while animating, an overlay drawable over faceRect once drawing has failed, or a static
 * fallback drawable over the inherited paddedRect. The constructor creates all three drawables
 * through the subclass factories. setAnimating then starts or stops the animated drawable,
 * registering an end callback so the subclass hears each finished run. Any exception while
 * creating, starting or stopping sets the sticky failure flag, which steers onDraw away from the
 * animated drawable from then on.
 */
package app.calbevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Base of the face area's animated indicators: the animated drawable plays in the rect given to
 * setAnimating; otherwise, or after a drawable failure, a static drawable is drawn.
 */
public abstract class AnimatedOvalView extends BaseSectorView {
    /**
     * Once set it is never cleared, so after any drawable failure the view stays on the overlay or
     * fallback drawing.
     */
    private boolean drawingFailed = false;
    /**
     * Non-null only between setAnimating(true, rect) and the next stop; onDraw uses it to choose
     * animated or overlay drawing.
     */
    protected RectF faceRect;

    protected AnimatedVectorDrawableCompat animatedDrawable;
    private Drawable fallbackDrawable;
    private Drawable overlayDrawable;

    public AnimatedOvalView(Context context) {
        super(context);
        // This runs the abstract factory methods from the constructor, before subclass fields are
        // initialised, so implementations must not rely on those fields.
        initDrawables(context);
    }

    /** Called each time the animated drawable's animation ends. */
    protected abstract void onDrawableAnimationEnd();

    /** Creates the animated drawable. */
    protected abstract AnimatedVectorDrawableCompat createAnimatedDrawable(Context context);

    /** Creates the fallback drawable. */
    protected abstract Drawable createFallbackDrawable();

    /** Creates the overlay drawable. */
    protected abstract Drawable createOverlayDrawable();

    /** Starts the animation. */
    protected abstract void startAnimation();

    /**
     * Kept empty and final because BaseSectorView calls init() from its constructor; drawable
     * setup happens in initDrawables instead.
     */
    @Override
    protected final void init() {}

    /**
     * Starts or stops drawing the animation.
     *
     * @param faceRect area the animation is drawn in
     */
    public void setAnimating(boolean animate, RectF faceRect) {
        // Clearing faceRect on stop makes onDraw fall back to the fallback drawable on paddedRect.
        this.faceRect = animate ? faceRect : null;
        // Read once into a local so the null check and the start or stop calls below use the same
        // reference.
        AnimatedVectorDrawableCompat drawable = animatedDrawable;

        // faceRect is already updated above, so even when the animated drawable is missing or
        // drawing has failed, the new rect still reaches onDraw.
        if (drawable == null || drawingFailed) {
            return;
        }

        try {
            if (animate) {
                // A new callback is registered on every start, and the stop branch is the only
                // place callbacks are cleared.
                drawable.registerAnimationCallback(new AnimationEndCallback(this));
                startAnimation();
            } else {
                drawable.stop();
                animatedDrawable.clearAnimationCallbacks();
            }
        } catch (Exception e) {
            // The exception is logged, not rethrown, so callers of setAnimating never see a
            // drawable error.
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            drawingFailed = true;
        }
    }

    /**
     * An exception from any of the three factories marks drawing as failed. Drawables created
     * before the exception are kept.
     */
    protected final void initDrawables(Context ctx) {
        try {
            fallbackDrawable = createFallbackDrawable();
            animatedDrawable = createAnimatedDrawable(ctx);
            overlayDrawable = createOverlayDrawable();
        } catch (Exception e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            drawingFailed = true;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // After a failure, the overlay is drawn on the face rect when both exist. Otherwise
            // the fallback is drawn on paddedRect, and the animated drawable is never used.
            if (drawingFailed && faceRect != null) {
                if (overlayDrawable != null) {
                    overlayDrawable.setBounds((int)faceRect.left, (int)faceRect.top, (int)faceRect.right, (int)faceRect.bottom);
                    overlayDrawable.draw(canvas);
                    return;
                }
            }

            // Reached after a failure when faceRect is null or no overlay exists.
            if (drawingFailed) {
                if (paddedRect != null && fallbackDrawable != null) {
                    fallbackDrawable.setBounds((int) paddedRect.left, (int) paddedRect.top, (int) paddedRect.right, (int) paddedRect.bottom);
                    fallbackDrawable.draw(canvas);
                }
                return;
            }
        } catch (Exception e) {
            // An error in this block is logged and control falls through to the second block
            // below.
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
        }

        try {
            if (faceRect != null && animatedDrawable != null) {
                animatedDrawable.setBounds((int) faceRect.left, (int) faceRect.top, (int) faceRect.right, (int) faceRect.bottom);
                animatedDrawable.draw(canvas);
                // Requests another frame so the animation keeps advancing while faceRect is set.
                invalidate();
                return;
            }

            // Reached when not animating or when no animated drawable was created.
            if (paddedRect != null && fallbackDrawable != null) {
                fallbackDrawable.setBounds((int) paddedRect.left, (int) paddedRect.top, (int) paddedRect.right, (int) paddedRect.bottom);
                fallbackDrawable.draw(canvas);
            }
        } catch (Exception e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
        }
    }
}
