/*
 * Plain field holder filled by CoreResponseParser.parseFaceResult; optional parts such as images,
 * facePosition and debugOutput stay null when the reply lacks them.
 */
package app.calbevo;

import android.graphics.RectF;

/**
 * The core's reply to a frame, an abort or a package, as read by CoreResponseParser.
 */
public final class DetectionResult {

    public ItemsHolder debugOutput;
    public String[] images;
    public int status;
    public String publicKey;
    public FeedbackMessage message;
    public ProcessingStage processingStage;
    public int targetSector;
    public int currentSector;
    public float readiness;
    public RectF facePosition;

}
