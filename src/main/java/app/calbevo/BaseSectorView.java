/*
 * Holds the geometry shared by sector-ring views: resource-sized stroke, padding and offset, the
 * sector angle from setNumSectors, and two rectangles grown around the oval that setOvalRectF
 * receives. Subclasses draw with the shared Path and these rects, and track the active sector
 * through sectorNumber.
 */
package app.calbevo;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import resources.R;

/**
 * Base for views that draw a ring of sectors around an oval. Subclasses prepare their drawing
 * state in init().
 */
public abstract class BaseSectorView extends View {
    protected final float strokeWidth;
    protected final Path path;

    /**
     * Space between the given oval and {@link #paddedRect}.
     */
    protected final float ringPadding;
    /**
     * Half of it pads {@link #paddedRect}; 90% of it pads {@link #outerRect}.
     */
    protected final float ringOffset;

    /**
     * The default gap is one sixteenth of the circle, 22.5 degrees.
     */
    protected float sectorSpacing = 1 * (360f / 16);
    /**
     * -1 means no active sector; setOvalRectF(null) resets it to that value.
     */
    protected int sectorNumber = -1;

    /**
     * Only setNumSectors writes this; it stays 0 until then.
     */
    protected float sectorAngle;
    protected RectF ovalRect;
    protected RectF paddedRect;
    protected RectF outerRect;

    protected abstract void init();

    public BaseSectorView(@NonNull Context context) {
        super(context);

        path = new Path();
        // Resources.getDimension returns pixels, so all three sizes are already scaled for the
        // screen density.
        strokeWidth = context.getResources().getDimension(R.dimen.sector_stroke_width);
        ringPadding = context.getResources().getDimension(R.dimen.sector_ring_padding);
        ringOffset = context.getResources().getDimension(R.dimen.sector_ring_offset);
        // init() runs inside this constructor, before subclass field initializers. Those fields
        // are still unset when it runs.
        init();
    }

    public int getSectorNumber() {
        return sectorNumber;
    }

    public void setNumSectors(int num) {
        // 7 sectors give 51.43 degrees each. Zero gives an infinite angle.
        this.sectorAngle = 360f / num;
    }

    public void setOvalRectF(RectF rectF) {

        // Null clears the oval and resets the sector to -1, but outerRect keeps its old value.
        if (rectF == null) {
            paddedRect = null;
            ovalRect = null;
            sectorNumber = -1;
            return;
        }

        // Example: with ringPadding 10 and ringOffset 20, paddedRect grows 20 on each side, and
        // outerRect grows a further 18.
        paddedRect = new RectF(
                rectF.left - ringPadding - ringOffset / 2,
                rectF.top - ringPadding - ringOffset / 2,
                rectF.right + ringPadding + ringOffset / 2,
                rectF.bottom + ringPadding + ringOffset / 2);
        outerRect = new RectF(
                paddedRect.left - ringOffset * 0.9f,
                paddedRect.top - ringOffset * 0.9f,
                paddedRect.right + ringOffset * 0.9f,
                paddedRect.bottom + ringOffset * 0.9f);
        // ovalRect and paddedRect then refer to the same RectF object, so a change made through
        // one shows in the other.
        ovalRect = paddedRect;
    }

    /**
     * Any value is stored as given, including -1 or a number past the sector count.
     */
    public void setSectorNumber(int num) {
        this.sectorNumber = num;
    }
}
