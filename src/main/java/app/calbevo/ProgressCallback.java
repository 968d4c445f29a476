package app.calbevo;

/**
 * Delivers each MessageResult as progress.
 */
public interface ProgressCallback {
    void onProgress(MessageResult messageResult);
}
