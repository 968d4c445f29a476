/*
 * Re-exports three drawable resource ids under short names, so callers need not reach into R for
 * them.
 */
package resources;

/**
 * The hold-still indicator's drawables.
 */
public final class Drawables {
    public static final int fallback = R.drawable.hold_still_fallback;
    public static final int overlay = R.drawable.hold_still_overlay;
    public static final int animated = R.drawable.hold_still_animated;

    private Drawables() {
    }
}
