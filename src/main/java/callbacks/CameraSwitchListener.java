/*
 * A single callback that receives the newly selected camera id after a swap.
 */
package callbacks;

/**
 * Told the new camera id when the user swaps cameras on a capture screen.
 */
public interface CameraSwitchListener {
    void onCameraSwitched(int cameraId);
}
