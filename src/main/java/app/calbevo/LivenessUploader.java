/*
 * Uploads a recorded liveness video as an MP4 POST on a background thread, then deletes the file.
 * startVideoUpload hands the work to a new single-thread executor. uploadVideo then turns the stop
 * state into a tag, picks the older or the transaction-based endpoint and sends the bytes through
 * the inherited sendHttpRequest. On the transaction endpoint it also reports success to the
 * optional SecondaryProcessListener. The error and body parsers are overridden to return null.
 */
package app.calbevo;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.SecondaryProcessListener;
import utils.FileUtils;

/**
 * Uploads a liveness video.
 */
public final class LivenessUploader extends BaseRequest {
    /**
     * Null when the builder had no secondary listener; in that case no completion is reported.
     */
    private final SecondaryProcessListener videoCallback;

    private LivenessUploader(LivenessUploaderBuilder builder) {
        super(builder.url, builder.processListener, builder.sender);
        this.videoCallback = builder.secondaryProcessListener;
    }

    /**
     * The int argument is ignored; this constructor only delegates to the private one.
     */
    LivenessUploader(LivenessUploaderBuilder builder, int unused) {
        this(builder);
    }

    /**
     * An upload reply is not read for a service error: always null.
     */
    @Override
    protected final Exception parseError(org.json.JSONObject response) {
        return null;
    }

    /**
     * An upload reply body is not checked: always null.
     */
    @Override
    protected final CoreException parseBody(org.json.JSONObject response) {
        return null;
    }

    /**
     * This runs on a worker thread. A missing file returns at once, without logging and without
     * calling videoCallback.
     */
    private void uploadVideo(File videoFile, int state, boolean isOldApi, String transactionId, String id, int tryId) {
        if (!videoFile.exists()) {
            return;
        }

        // Example: state 3 with isOldApi false gives the tag liveness_inactive.
        String status;
        // State codes 0 to 3 map to a tag, and anything else becomes "unknown". For the newer API
        // the tag gets a "liveness_" prefix, so state 2 gives "liveness_timeout".
        switch (state) {
            case 0:
                status = "default";
                break;
            case 1:
                status = "aborted";
                break;
            case 2:
                status = "timeout";
                break;
            case 3:
                status = "inactive";
                break;
            default:
                status = "unknown";
                break;
        }
        // With isOldApi true the bare tag is sent; for example, state 1 gives aborted.
        if (!isOldApi) status = "liveness_" + status;

        // Without a transaction id the older endpoint is used, with id and tryId in the query.
        // With one, only transactionId and the tag are sent.
        String url = transactionId == null
                ? String.format("%s%s?tag=%s&id=%s&try_id=%s", serviceUrl, "/api/liveness", status, id, tryId)
                : String.format("%s%s?transactionId=%s&tag=%s", serviceUrl, "/api/v2/liveness/video", transactionId, status);

        // The whole file is read into memory before sending, and the Content-Type header marks the
        // body as video/mp4.
        final ResponseResult response = sendHttpRequest("POST", url, Collections.singletonMap("Content-Type", "video/mp4"), FileUtils.readBytes(videoFile), true);

        // The file is deleted after the request whatever the response, so a failed upload cannot
        // be resent from it.
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info(String.format("Liveness video has been uploaded, response: %s | error: %s", response.body, (response.error != null) ? response.error.getMessage() : "null"));

        // delete uploaded video
        videoFile.delete();

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("videoEncoderCompletion is null: " + (videoCallback == null));

        // The callback fires only on the transaction-id endpoint. Success means a 2xx status, so
        // 204 counts but 304 does not.
        if (videoCallback != null && transactionId != null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("send IVideoEncoderCompletion callback");
            // The callback is called whatever the status; a status outside 200 to 299 only turns
            // success false.
            boolean success = response.statusCode >= 200 && response.statusCode < 300;
            // The callback gets the same transactionId that was used in the upload url.
            videoCallback.onCompleted(transactionId, success);
        }
    }

    /**
     * Starts uploading the video.
     *
     * @param videoFile    the video file
     * @param state        how the recording stopped (0 default, 1 aborted, 2 timeout, 3 inactive)
     * @param isOldApi     whether to use the older API
     * @param transactionId the transaction id
     * @param id           the identifier
     * @param tryId        the try id
     */
    public final void startVideoUpload(File videoFile, int state, boolean isOldApi, String transactionId, String id,
                                 int tryId) {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Start uploading liveness video with flag state: " + state);
        // Each call creates its own single-thread executor, so the caller returns before the
        // upload finishes and concurrent calls upload in parallel.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> uploadVideo(videoFile, state, isOldApi, transactionId, id, tryId));
        // shutdown lets the queued upload run to its end and then frees the thread; it does not
        // wait for the upload.
        executor.shutdown();
    }
}
