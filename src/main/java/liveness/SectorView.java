package liveness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.calbevo.BaseSectorView;

/**
 * One sector of the ring around the oval. The sector being worked (state 0) is drawn solid and the
 * others faint; when it is also the target, only its progress part is filled.
 */
public final class SectorView extends BaseSectorView {
    private Paint paint;
    private int state;
    private boolean focused;
    private float progress;

    public SectorView(Context context) {
        super(context);
    }

    @Override
    protected final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        state = 1;
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * @param state 0 for the sector being worked, 1 for any other
     * @param isFocused the worked sector is the target
     */
    public final void setState(int state, boolean isFocused) {
        this.state = state;
        this.focused = isFocused;
        setAlpha(1f);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final void resetState() {
        state = 1;
        focused = false;
        progress = 0f;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ovalRect == null || outerRect == null) return;
        float sweep = state == 0 && focused ? sectorAngle * Math.min(progress, 1f) : sectorAngle;
        if (sweep <= 0) return;
        float start = sectorSpacing - sectorNumber * sectorAngle;
        paint.setAlpha(state == 0 ? 255 : 96);
        path.reset();
        path.arcTo(ovalRect, start, sweep);
        path.arcTo(outerRect, start + sweep, -sweep);
        canvas.drawPath(path, paint);
    }
}
