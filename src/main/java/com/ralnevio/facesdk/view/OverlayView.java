package com.ralnevio.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

final class OverlayView extends BaseOvalView {
    private Paint borderPaint;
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

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0F);
    }

    /**
     * Unless the background is transparent, the alpha is forced to 255. For example, #A6000000
     * becomes opaque black.
     */
    final void setOverlayColor(int color, boolean backgroundTransparent) {
        borderPaint.setColor(color);

        if (!backgroundTransparent) {
            borderPaint.setAlpha(255);
        }

        invalidate();
    }

    public final int getOverlayColor() {
        return borderPaint.getColor();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The inverse even-odd path clips to everything outside the oval. The fill below then
        // leaves a hole, and clearPaint's alpha 0 draws nothing. With no oval, the whole view is
        // filled.
        if (getOvalRectF() != null) {
            holePath.reset();
            holePath.addOval(getOvalRectF(), Path.Direction.CW);
            holePath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            canvas.drawOval(getOvalRectF(), borderPaint);
            canvas.drawPath(holePath, clearPaint);
            canvas.clipPath(holePath);
        }

        canvas.drawColor(borderPaint.getColor());
    }
}
