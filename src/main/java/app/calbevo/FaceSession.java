/*
 * Drives one face capture session on the native core held by CoreHolder. startSession builds the
 * session JSON and sends StartNewSession, processFrame sends each frame with Process, and
 * abortSession sends a Process call that carries only the abort flag. addDataToPackage and
 * finalizePackage feed and close the output package. Each call is skipped and returns null when
 * LicenseHelper reports the core missing. The start, frame and abort calls pass their response to
 * updateStatus, which keeps the aborted and finished flags; the package calls leave those flags
 * alone, and closed changes only through markClosed.
 */
package app.calbevo;

import com.ralnevio.facesdk.FaceSdk;

import java.nio.ByteBuffer;

import utils.MetadataBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaceSession implements SessionInterface {
    /**
     * Set by updateStatus and cleared again at the end of startSession.
     */
    private boolean finished;
    /**
     * Set by updateStatus from the start, frame and abort responses.
     */
    private boolean aborted;
    private boolean closed;
    /**
     * A null response leaves both flags at their previous values. Otherwise aborted is set only
     * for mapped code 5, and finished only for mapped codes 1 and 3.
     */
    private void updateStatus(DetectorResponse result) {
        if (result == null) return;
        int code = CoreStatusMapper.toStatus(result.code);
        // Both flags are overwritten on each non-null response, so a later response with another
        // mapped code clears an earlier aborted or finished.
        aborted = code == 5;
        finished = code == 1 || code == 3;
    }

    /**
     * Sends no frame, only the abortSession flag; when the core is missing, the null result leaves
     * the flags unchanged.
     */
    public final DetectorResponse abortSession() {
        FaceSdk.getInstance().logger.info("abort session");
        DetectorResponse result = null;
        if (!LicenseHelper.isCoreMissing()) {
            String params = "{\"abortSession\": true}";
            FaceSdk.getInstance().logger.info(String.format("params: %s", params));
            // Only the core call itself falls inside the measured span; building and writing the
            // log lines happen outside it.
            long processingStart = System.currentTimeMillis();
            result = CoreHolder.getInstance().execute(null, CoreAction.Process, null, params);
            long processingEnd = System.currentTimeMillis();
            FaceSdk.getInstance().logger.info(String.format("Core process time %s ms",  (processingEnd - processingStart)));
            // long results are cut to 3000 characters in the log
            String logResult = result != null && result.toString().length() > 3000 ? result.toString().substring(0, 3000) : String.valueOf(result);
            FaceSdk.getInstance().logger.info(String.format("Result abort session: %s", logResult));
        }
        updateStatus(result);
        return result;
    }

    public final DetectorResponse processFrame(ByteBuffer buffer, String params) {
        // ByteBuffer.array exposes the whole backing array, ignoring position and limit, and
        // throws for buffers without an accessible array, such as direct or read-only ones.
        byte[] frameBuffer = buffer.array();
        DetectorResponse result = null;
        if (!LicenseHelper.isCoreMissing()) {
            if (frameBuffer != null && frameBuffer.length % 4 != 0) {
                FaceSdk.getInstance().logger.info("Frame buffer length is not a multiple of 4");
                // pad the frame with zeros up to the next multiple of 4 bytes
                ByteBuffer newByteBuffer = ByteBuffer.wrap(new byte[frameBuffer.length + (4 - frameBuffer.length % 4)]);
                // put copies from index 0, so the added tail stays zero: a 10-byte frame has
                // remainder 2 and becomes 12 bytes with two trailing zeros.
                newByteBuffer.put(frameBuffer);
                frameBuffer = newByteBuffer.array();
            }
            FaceSdk.getInstance().logger.info(String.format("Frame params: %s", params));

            long processingStart = System.currentTimeMillis();
            // When padding took place, the core receives the new array rather than the caller's
            // backing array.
            result = CoreHolder.getInstance().execute(null, CoreAction.Process, frameBuffer, params);
            long processingEnd = System.currentTimeMillis();
            FaceSdk.getInstance().logger.info(String.format("Performance: Core process time %s ms", processingEnd - processingStart));
            String logResult = result != null && result.toString().length() > 3000 ? result.toString().substring(0, 3000) : String.valueOf(result);
            FaceSdk.getInstance().logger.info(String.format("Result: %s", logResult));
        }
        updateStatus(result);
        return result;
    }

    /**
     * The json of sessionParams is the base. config and metadata are created when missing, and the
     * keys set below overwrite any given values. frameParams must not be null, and a sessionIndex
     * of 0 throws a NullPointerException.
     */
    public final DetectorResponse startSession(SessionParams sessionParams, int sessionIndex, FaceCaptureState frameParams) {
        DetectorResponse result = null;
        if (!LicenseHelper.isCoreMissing()) {
            // Starts empty when sessionParams is null, so only the keys set below are sent.
            JSONObject params = new JSONObject();
            try {
                if (sessionParams != null) {
                    // If sessionParams.json is not valid JSON, the constructor throws before the
                    // assignment, the catch below logs it, and the session starts from the empty
                    // object.
                    params = new JSONObject(sessionParams.json);
                }
                JSONObject config = params.optJSONObject("config");
                if (config == null) {
                    config = new JSONObject();
                    // config is attached before its keys are filled; the later puts still reach
                    // params because the same object is stored in it.
                    params.put("config", config);
                }
                if (sessionIndex == 0) {
                    // This NullPointerException is not a JSONException, so it leaves the method
                    // before any core call and before updateStatus.
                    throw null;
                }
                // The scenario is zero-based, so sessionIndex 1 is sent as 0.
                config.put("scenario", sessionIndex - 1);
                config.put("frameWidth", frameParams.getFrameWidth());
                config.put("frameHeight", frameParams.getFrameHeight());
                config.put("fov", frameParams.getFov());
                config.put("focalLength", frameParams.getFocalLength());
                config.put("numChannels", 3);
                config.put("rotationAngle", frameParams.getRotationAngle());
                config.put("debugOutput", true);
                if (frameParams.getMinBrightness() != null) {
                    config.put("minBrightness", frameParams.getMinBrightness());
                }
                if (frameParams.getMinHoldStillFraction() != null) {
                    config.put("minHoldStillFraction", frameParams.getMinHoldStillFraction());
                }
                if (frameParams.getMessageQueueSize() != null) {
                    config.put("messageQueueSize", frameParams.getMessageQueueSize());
                }
                if (frameParams.getHoldStillNormalTimeout() != null) {
                    // Seconds become whole milliseconds, truncated by the cast: 2.5 gives 2500,
                    // and 0.0004 gives 0.
                    config.put("holdStillNormalTimeoutMs", (int) (frameParams.getHoldStillNormalTimeout() * 1000));
                }
                if (frameParams.getNormalTimeout() != null) {
                    config.put("normalTimeoutMs", (int) (frameParams.getNormalTimeout() * 1000));
                }
                if (frameParams.getDetectOcclusion() != null) {
                    config.put("detectOcclusion", frameParams.getDetectOcclusion());
                }
                JSONObject metadata = params.optJSONObject("metadata");
                if (metadata == null) {
                    metadata = new JSONObject();
                    // Like config, the object is attached first, so anything added to it
                    // afterwards lands in params.
                    params.put("metadata", metadata);
                }
                // The attached metadata object is handed to MetadataBuilder along with the display
                // size, app info and extra metadata, so whatever it adds is sent to the core.
                MetadataBuilder.addMetadata(frameParams.getDisplayWidth(), frameParams.getDisplayHeight(), metadata, FaceSdk.getInstance().getAppInfo(), frameParams.getMetadataExtra());
            } catch (JSONException e) {
                // A JSON failure is only logged; the session still starts with whatever params
                // held at that point.
                FaceSdk.getInstance().logger.error(e);
            }
            String paramsString = params.toString();
            FaceSdk.getInstance().logger.info("Start new session with: " + paramsString);
            // StartNewSession receives no frame bytes and no context, only the params string.
            result = CoreHolder.getInstance().execute(null, CoreAction.StartNewSession, null, paramsString);
            FaceSdk.getInstance().logger.info("Start new session result: " + result);
        }
        updateStatus(result);
        // Cleared after updateStatus, so a new session never starts flagged as finished.
        // aborted keeps the value from the start response.
        finished = false;
        return result;
    }

    /**
     * Unlike the frame calls, the result does not go through updateStatus, so the session flags
     * stay as they were.
     */
    public final DetectorResponse addDataToPackage(byte[] source) {
        FaceSdk.getInstance().logger.info("core add data to package");
        DetectorResponse result = null;
        if (!LicenseHelper.isCoreMissing()) {
            JSONObject params = new JSONObject();
            try {
                params.put("dataName", "processingVideo");
                // A null source is reported as 0 bytes and is passed to the core as null.
                params.put("sizeBytes", source != null ? source.length : 0);
            } catch (JSONException e) {
                FaceSdk.getInstance().logger.error(e);
            }
            long start = System.currentTimeMillis();
            result = CoreHolder.getInstance().execute(null, CoreAction.AddDataToPackage, source, params.toString());
            long end = System.currentTimeMillis();
            FaceSdk.getInstance().logger.info(String.format("Core process time %s ms",  (end - start)));
            String logResult = result != null && result.toString().length() > 3000 ? result.toString().substring(0, 3000) : String.valueOf(result);
            FaceSdk.getInstance().logger.info(String.format("Result add data to package: %s", logResult));
        }
        return result;
    }

    /**
     * Sends neither data nor params; like addDataToPackage, it leaves the session flags untouched.
     */
    public final DetectorResponse finalizePackage() {
        FaceSdk.getInstance().logger.info("core finalize package");
        DetectorResponse result = null;
        if (!LicenseHelper.isCoreMissing()) {

            long start = System.currentTimeMillis();
            result = CoreHolder.getInstance().execute(null, CoreAction.FinalizePackage, null, null);
            long end = System.currentTimeMillis();
            FaceSdk.getInstance().logger.info(String.format("Core process time %s ms",  (end - start)));
            String logResult = result != null && result.toString().length() > 3000 ? result.toString().substring(0, 3000) : String.valueOf(result);
            FaceSdk.getInstance().logger.info(String.format("Result finalize package: %s", logResult));
        }
        return result;
    }

    public final boolean isAborted() {
        return this.aborted;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    /**
     * This is the only place that sets closed. Nothing in this class clears it.
     */
    public final void markClosed() {
        this.closed = true;
    }
}
