/*
 * Turns a JSON customization into views inside two ConstraintLayouts. apply hands each side's
 * array to fill, which clears that layout and rebuilds it, chaining every new view below the
 * previous one. All created views share the one click listener passed in.
 */
package com.ralnevio.common.customization;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the capture screen's side layouts from a customization object:
 * {"right": [view, ...], "left": [view, ...]}, where each view is
 * {"type": "button" | "text", "text": "...", "tag": "..."}. The views are stacked from the top;
 * each view's click goes to the given listener, which tells them apart by tag.
 */
public final class CustomizationApplier {
    private CustomizationApplier() {
    }

    public static void apply(ConstraintLayout right, ConstraintLayout left, JSONObject customization, View.OnClickListener clickListener) {
        fill(right, customization.optJSONArray("right"), clickListener);
        fill(left, customization.optJSONArray("left"), clickListener);
    }

    private static void fill(ConstraintLayout layout, JSONArray views, View.OnClickListener clickListener) {
        // Clearing first makes each call replace the side's views rather than add to them, and a
        // missing array leaves that side empty.
        layout.removeAllViews();
        if (views == null) return;
        int above = ConstraintLayout.LayoutParams.PARENT_ID;
        for (int i = 0; i < views.length(); i++) {
            JSONObject item = views.optJSONObject(i);
            // An entry that is not an object is skipped without breaking the chain, so the next
            // view goes below the last one actually added.
            if (item == null) continue;
            // Any type other than "text", including a missing one, makes a Button.
            TextView view = "text".equals(item.optString("type")) ? new TextView(layout.getContext()) : new Button(layout.getContext());
            // A generated id is needed because the next view's topToBottom constraint refers to
            // it.
            view.setId(View.generateViewId());
            view.setText(item.optString("text"));
            // A missing tag stays null, so the listener sees no tag for that view.
            view.setTag(item.optString("tag", null));
            view.setOnClickListener(clickListener);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // The first view is pinned to the parent's top, and each later one to the bottom of
            // the view before it.
            if (above == ConstraintLayout.LayoutParams.PARENT_ID) params.topToTop = above;
            else params.topToBottom = above;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.addView(view, params);
            above = view.getId();
        }
    }
}
