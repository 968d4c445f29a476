/*
 * Checks that CustomizationApplier.apply fills two ConstraintLayouts from a JSON object with
 * "right" and "left" arrays and sends every click to one listener, and that ColorScheme falls back
 * for keys it was not given. The applier test also shows that each call replaces whatever the
 * layouts held before, including views the applier did not create.
 */
package com.ralnevio.common.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import customization.ColorKey;
import theme.ColorScheme;

@RunWith(RobolectricTestRunner.class)
public class CustomizationApplierTest {
    @Test
    public void buildsDescribedViewsIntoBothSidesWithClicksToTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout right = new ConstraintLayout(context);
        ConstraintLayout left = new ConstraintLayout(context);
        // This pre-existing TextView must disappear, because after apply the left layout holds
        // exactly the two described views.
        left.addView(new TextView(context));
        List<Object> clicked = new ArrayList<>();
        // The second left entry has no "type", and the asserts below expect it to become a Button.
        JSONObject json = new JSONObject("{\"right\":[{\"type\":\"button\",\"text\":\"Close\",\"tag\":\"close\"}],"
                + "\"left\":[{\"type\":\"text\",\"text\":\"Light\",\"tag\":\"light\"},{\"text\":\"Swap\",\"tag\":\"swap\"}]}");

        CustomizationApplier.apply(right, left, json, v -> clicked.add(v.getTag()));

        assertEquals(1, right.getChildCount());
        assertEquals(2, left.getChildCount());
        Button close = (Button) right.getChildAt(0);
        assertEquals("Close", close.getText().toString());
        assertTrue(!(left.getChildAt(0) instanceof Button) && left.getChildAt(1) instanceof Button);
        // The second left view is constrained below the first through topToBottom set to the first
        // view's id, so the views stack vertically in array order.
        assertEquals(left.getChildAt(0).getId(),
                ((ConstraintLayout.LayoutParams) left.getChildAt(1).getLayoutParams()).topToBottom);
        close.performClick();
        left.getChildAt(1).performClick();
        left.getChildAt(0).performClick();
        // The text entry is clickable too and reports its own tag, as the order close, swap, light
        // shows.
        assertEquals(List.of("close", "swap", "light"), clicked);

        // A JSON object with no "right" key and an empty "left" array clears both layouts, so a
        // missing side counts as empty.
        CustomizationApplier.apply(right, left, new JSONObject("{\"left\":[]}"), v -> { });
        assertEquals(0, right.getChildCount() + left.getChildCount());
    }

    @Test
    public void colorSchemeFallsBackToTheKeysDefaultColour() {
        ColorScheme scheme = new ColorScheme(Collections.singletonMap(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, 0xFF123456));
        assertEquals(0xFF123456, scheme.getColor(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, RuntimeEnvironment.getApplication().getResources()));
        // CAMERA_SCREEN_STROKE_NORMAL is not in the map, so getColor returns that key's default,
        // which is opaque white here.
        assertEquals(0xFFFFFFFF, scheme.getColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, RuntimeEnvironment.getApplication().getResources()));
    }
}
