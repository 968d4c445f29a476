package com.ralnevio.facesdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import res.FaceAreaAttrs;

public final class NotificationTextView extends AppCompatTextView {

    private String hintText = "";

    public NotificationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, FaceAreaAttrs.NOTIFICATION_STYLEABLE, 0, 0);
        try {
            setShowBlinkingAnimation(attributes.getBoolean(FaceAreaAttrs.SHOW_BLINKING_ANIMATION, false));

        } finally {
            attributes.recycle();
        }
    }

    private void showText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * Repeated text is skipped. Non-empty text fades alpha to 1 over 250 ms and only then sets the
     * text and becomes visible. Null or empty text cancels a pending fade and hides at once.
     */
    public void setHintText(final String text) {
        if (hintText != null && hintText.equals(text)) return;
        hintText = text;
        if (hintText != null && !hintText.isEmpty()) {
            animate().withEndAction(() -> showText(text))
                    .alpha(1f)
                    .setDuration(250L)
                    .start();
        } else {
            animate().cancel();
            setAlpha(0f);
            setVisibility(GONE);
        }
    }

    /**
     * Blinking is not supported: the attribute is accepted and ignored.
     */
    public void setShowBlinkingAnimation(boolean showBlinkingAnimation) {
    }
}
