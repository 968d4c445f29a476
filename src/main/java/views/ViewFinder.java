/*
 * Wraps findViewById so T is inferred from the assignment target, and a wrong type fails on
 * assignment.
 */
package views;

import android.view.View;

/**
 * Looks a view up by id under a root; null when it is missing.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }
}
