/*
 * Draws an oval outline and one filled sector band around it, and turns the band to a new position
 * when the sector number changes. setOvalRectF must supply the rectangles before anything is
 * drawn. setSectorNumber places the first sector at once and animates later changes by sweeping
 * startAngle over 500 ms with a decelerating curve.
 */
package app.calbevo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

public final class SectorProgressView extends BaseSectorView {
	private Paint ovalPaint;
	private Paint sectorPaint;
	private float startAngle;

	protected final void init() {
		sectorPaint = new Paint();
		sectorPaint.setStrokeWidth(ringOffset);
		sectorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		sectorPaint.setAntiAlias(true);
		ovalPaint = new Paint();
		ovalPaint.setStrokeWidth(ringOffset);
		ovalPaint.setStyle(Paint.Style.STROKE);
		ovalPaint.setAntiAlias(true);
	}

	public SectorProgressView(Context context) {
		super(context);
		init();
	}

	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setOvalRectF has set paddedRect.
		if(paddedRect == null) {
			return;
		}
		path.reset();
		// The band runs forward along ovalRect, then back along outerRect, so the filled path is
		// the ring segment between them.
		path.arcTo(
				ovalRect, startAngle, sectorAngle
		);
		path.arcTo(
				outerRect, startAngle + sectorAngle, -sectorAngle
		);
		canvas.drawPath(
				path, sectorPaint
		);
		canvas.drawOval(paddedRect, ovalPaint);
	}

	private void updateStartAngle(float from, float delta, ValueAnimator animator) {
		int time = (Integer) animator.getAnimatedValue();
		// time runs 1..60, moving the start angle from about `from` to from + delta. For example,
		// from = 10, delta = -30 and time 30 give 10 - 15 = -5.
		startAngle = from + delta * time / 60.0f;
		invalidate();
	}

	public void setTargetSectorColor(int color) {
		sectorPaint.setColor(color);
	}

	public void setOvalRectF(RectF rect) {
		super.setOvalRectF(rect);
		if(paddedRect == null) {
			return;
		}
		// ovalRect is paddedRect grown by strokeWidth on every side.
		ovalRect = new RectF(paddedRect.left - strokeWidth, paddedRect.top - strokeWidth, paddedRect.right + strokeWidth, paddedRect.bottom + strokeWidth);
	}

	public void setSectorNumber(int number) {
		int prev = sectorNumber;
		super.setSectorNumber(number);
		// First sector is shown without animation
		if(prev == -1) {
			startAngle = sectorSpacing + -number * sectorAngle;
			return;
		}

		float from = sectorSpacing + -prev * sectorAngle;
		// delta is target minus start, so at the last animated value, 60, startAngle lands exactly
		// on the target angle.
		float delta = sectorSpacing + -number * sectorAngle - from;
		ValueAnimator animator = ValueAnimator.ofInt(1, 60);
		animator.setDuration(500);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(animation -> updateStartAngle(
				from, delta, animation
		));
		animator.start();
	}

	public void setOvalColor(int ovalColor) {
		ovalPaint.setColor(ovalColor);
	}
}
