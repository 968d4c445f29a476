/*
 * Pure static helpers with no state: a brightness value computed from camera exposure settings,
 * and a point rotation from the preview frame to the sensor frame.
 */
package utils;

import android.graphics.Point;

/**
 * Small image and camera computations of the capture screen.
 */
public final class ImageMath {

    private ImageMath() {
    }

    /**
     * The APEX brightness value Bv = Av + Tv - Sv, that is log2(N^2 / (t * 0.3 * ISO)), from the
     * exposure time t in seconds, the ISO and the aperture f-number N. null when one is missing; a
     * zero input gives an infinite value.
     */
    public static Double computeBrightness(Float exposure, Integer iso, Float aperture) {
        if (exposure == null || iso == null || aperture == null) {
            return null;
        }
        // Dividing by the natural log of 2 turns the result into log2. Example: N 2, t 0.01 s and
        // ISO 100 give 4 / 0.3 = 13.33, so about 3.74.
        return Math.log(aperture * aperture / (exposure * 0.3 * iso)) / Math.log(2);
    }

    /**
     * Maps a point of the upright preview back into the sensor's frame of previewWidth x
     * previewHeight, undoing the sensor orientation (0, 90, 180 or 270 degrees clockwise).
     */
    public static Point rotatePoint(Point point, int sensorDegrees, int previewWidth, int previewHeight) {
        switch (sensorDegrees) {
            case 90:
                // Example: at 90 degrees with a 640x480 preview, the point (100, 50) maps to (50,
                // 380).
                return new Point(point.y, previewHeight - point.x);
            case 180:
                return new Point(previewWidth - point.x, previewHeight - point.y);
            case 270:
                return new Point(previewWidth - point.y, point.x);
            default:
                // Any other value, 0 included, returns an unrotated copy.
                return new Point(point.x, point.y);
        }
    }
}
