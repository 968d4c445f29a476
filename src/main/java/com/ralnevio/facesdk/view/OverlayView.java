/*
 * Dims everything outside the stored oval with the overlay color and outlines the oval with a thin
 * stroke in the same color. With no oval set, the whole view is filled.
 */
package com.ralnevio.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

final class OverlayView extends BaseOvalView {
    private Paint overlayPaint;
    /**
     * Black with alpha 0, so drawing the hole path with it leaves no visible paint.
     */
    private Paint clearPaint;
    private final Path holePath = new Path();

    public OverlayView(Context context) {
        super(context);
        setup();
    }

    @Override
    protected final void setup() {
        clearPaint = new Paint();
        clearPaint.setColor(Color.BLACK);
        clearPaint.setAlpha(0);

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.BLACK);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeWidth(1.0F);
    }

    /**
     * Unless the background is transparent, alpha is forced to 255. Example: a color with partial
     * alpha still draws as fully opaque.
     */
    final void setOverlayColor(int color, boolean backgroundTransparent) {
        overlayPaint.setColor(color);

        if (!backgroundTransparent) {
            overlayPaint.setAlpha(255);
        }

        invalidate();
    }

    public final int getOverlayColor() {
        return overlayPaint.getColor();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getOvalRectF() != null) {
            holePath.reset();
            holePath.addOval(getOvalRectF(), Path.Direction.CW);
            // The inverse fill makes the clip keep only the area outside the oval, so the final
            // drawColor leaves the oval as a hole.
            holePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawOval(getOvalRectF(), overlayPaint);
            canvas.drawPath(holePath, clearPaint);
            canvas.clipPath(holePath);
        }

        canvas.drawColor(overlayPaint.getColor());
    }
}
