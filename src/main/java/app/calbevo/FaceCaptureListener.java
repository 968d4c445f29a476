package app.calbevo;

/**
 * The face capture screen as a detector listener; it also takes the captured image.
 */
public interface FaceCaptureListener extends StateListener {
}
