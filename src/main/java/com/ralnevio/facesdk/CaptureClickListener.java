/*
 * Routes clicks on the capture screen's side views to the owning CaptureActivity by matching each
 * view's tag against fixed strings.
 */
package com.ralnevio.facesdk;

import android.view.View;

/**
 * Clicks on the customized side layouts, told apart by the views' tags: "close", "swap" (camera)
 * and "light". Other tags do nothing.
 */
final class CaptureClickListener implements View.OnClickListener {
    private final CaptureActivity activity;

    CaptureClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if ("close".equals(tag)) {
            activity.onCloseButtonClicked();
        } else if ("swap".equals(tag)) {
            activity.onSwapCamera();
        } else if ("light".equals(tag)) {
            // The light click reads the current state from the activity and asks for its opposite,
            // so repeated clicks alternate between on and off.
            activity.onLightChanged(!activity.isLightOn());
        }
    }
}
