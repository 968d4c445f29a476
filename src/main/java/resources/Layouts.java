/*
 * Exposes the face_scan layout's resource id as a constant.
 */
package resources;

public final class Layouts {
    public static final int face_scan = R.layout.face_scan;

    private Layouts() {
    }
}
