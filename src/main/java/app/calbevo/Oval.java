/*
 * Plain holder for one oval's center and axes, filled by CoreResponseParser.parseOvals.
 */
package app.calbevo;

import android.graphics.Point;

/**
 * One oval from the core: its center and its half axes, in frame pixels.
 */
public final class Oval {
	public Point center;
	public Point axes;

	public Oval() {
	}
}
