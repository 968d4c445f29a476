package core;

/**
 * The activity hosting a CameraFragment: it gets the preview frames and the camera's state.
 */
public interface CameraListener {
    /**
     * One preview frame, NV21. The array goes back to the camera when this returns.
     */
    void onFrame(byte[] frame);

    /**
     * false when the camera could not be opened: no permission, no camera with the id, or the
     * camera refused.
     */
    void onCameraOpened(boolean success);

    /**
     * The camera failed while frames were running, so no more frames come.
     */
    void onDetectionInterrupted();
}
