package app.calbevo;

import android.graphics.RectF;

/**
 * Plain mutable holder with public fields. There are no defaults beyond Java's zero and null, and
 * no validation.
 */
public final class FaceDetectionOptions {

    public ItemsHolder mode;
    public String[] labels;
    public int width;
    public String tag;
    public FeedbackMessage source;
    public ProcessingStage config;
    public int maxFaceSize;
    public int minFaceSize;
    public float scale;
    public RectF cropRect;

}
