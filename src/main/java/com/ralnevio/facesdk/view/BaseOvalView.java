/*
 * Abstract view base that keeps one oval rectangle for subclasses to draw against, and calls the
 * subclass setup hook from its constructor.
 */
package com.ralnevio.facesdk.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

abstract class BaseOvalView extends View {
    /**
     * Starts null, and subclasses treat null as no oval. setOvalRectF stores the caller's
     * reference without copying it.
     */
    private RectF oval;

    public BaseOvalView(Context context) {
        super(context);
        setup();
    }

    /**
     * Runs from the constructor, so subclasses create their paints and drawables here before any
     * draw.
     */
    protected abstract void setup();

    public RectF getOvalRectF() {
        return oval;
    }

    public void setOvalRectF(RectF rect) {
        oval = rect;
    }
}
