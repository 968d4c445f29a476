/*
 * Marks the current one of numSectors equal sectors with a translucent white pie wedge on a
 * transparent surface. Callers call startRendering, then drawSectorProgress for each update.
 * stopRendering clears the surface once and blocks further drawing until the next start. Every
 * render locks the canvas, clears it fully and posts it in a finally block, so a lock is never
 * left held.
 */
package com.ralnevio.facesdk.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the current sector as a wedge over the oval. Drawing happens only while rendering is on;
 * a vibrating sector shakes a few degrees from one frame to the next.
 */
public class AnimationSurfaceView extends SurfaceView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean rendering;
    private int numSectors = 1;
    /**
     * Counts vibrating frames; its parity flips the shake direction from one frame to the next.
     */
    private int frame;

    public AnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        paint.setColor(Color.argb(128, 255, 255, 255));
    }

    public void startRendering() {
        rendering = true;
    }

    public void stopRendering() {
        rendering = false;
        // Runs even though rendering is now off; sector -1 leaves the cleared surface with no
        // wedge.
        render(-1, false);
    }

    public void setNumSectors(int numSectors) {
        this.numSectors = numSectors;
    }

    public void drawSectorProgress(int sector, boolean vibrate) {
        if (rendering) render(sector, vibrate);
    }

    private void render(int sector, boolean vibrate) {
        SurfaceHolder holder = getHolder();
        // Skips the frame while the surface does not exist, for example before it is created or
        // after it is destroyed.
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // A negative sector or a count of zero or less leaves the surface empty.
            if (sector >= 0 && numSectors > 0) {
                float sweep = 360f / numSectors;
                float shake = vibrate ? (++frame % 2 == 0 ? 4f : -4f) : 0f;
                // Measured from the top: with 4 sectors, sector 1 spans 0 to 90 degrees, and
                // vibrating shifts it by ±4 degrees on alternate frames.
                canvas.drawArc(0, 0, getWidth(), getHeight(), sector * sweep - 90f + shake, sweep, true, paint);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
