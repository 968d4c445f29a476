/*
 * Re-exports the two container view ids from R.id as constants, one for each fragment.
 */
package resources;

/**
 * Containers in face_scan that the camera and UI fragments are added to.
 */
public final class FragmentIds {
    public static final int cameraContainerId = R.id.camera_container;
    public static final int uiContainerId = R.id.ui_container;

    private FragmentIds() {
    }
}
