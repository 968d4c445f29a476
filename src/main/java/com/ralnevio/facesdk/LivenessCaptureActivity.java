/*
 * Liveness capture screen built on CaptureActivity. The camera opening triggers a service session
 * request unless the detector already holds a liveness model; the reply supplies both the model
 * and the transaction id. Each start resets the stage to Normal and stops any running video
 * segment. The core's stage and sector callbacks drive the face area, and each finished segment's
 * bytes are kept for the package. The finished package is sent to the service with the transaction
 * id while a processing fragment shows, and the service's verdict becomes the result.
 */
package com.ralnevio.facesdk;

import app.calbevo.ClientFactory;
import app.calbevo.FaceCheckResult;
import app.calbevo.LivenessCallback;
import app.calbevo.Payload;
import app.calbevo.ProcessingFragment;
import app.calbevo.ProcessingStage;
import app.calbevo.LivenessCaptureListener;
import app.calbevo.SessionCallback;
import app.calbevo.SessionClient;
import app.calbevo.SessionConfig;
import app.calbevo.SessionParams;
import app.calbevo.StateListener;

import android.os.Bundle;

import codes.CoreErrorCode;

import config.SessionOptions;

import constants.CameraError;
import constants.ErrorCode;
import constants.GuidanceType;

import enums.RequestType;

import errors.ErrorInfo;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import resources.FragmentIds;

import results.ResultBuilder;

import utils.FileUtils;
import utils.MetadataBuilder;

import video.VideoEncoder;

/**
 * The liveness capture screen. It starts a liveness session on the service, runs the core session
 * with it through the Normal and Near stages and their target sectors, uploads the video of each
 * segment for the session's transaction, sends the core's package and returns the verdict.
 * Closing it while capture runs aborts the core session first.
 */
public class LivenessCaptureActivity extends CaptureActivity implements LivenessCaptureListener, SessionCallback, LivenessCallback {
    /**
     * Created in onCreate against serviceUrl; used for both the session request and the package
     * upload.
     */
    private SessionClient sessionClient;
    /**
     * Read from the session reply. It stays null if the reply lacks the key or cannot be parsed,
     * and that null is then sent with the package.
     */
    private String transactionId;
    /**
     * Reset to Normal on every new core session and flipped between Normal and Near by
     * onStageChanged.
     */
    private ProcessingStage stage = ProcessingStage.eFL_ProcessingStage_Normal;
    /**
     * Set once an abort has been requested, so a later finishCapture call goes straight to the
     * superclass instead of aborting a second time.
     */
    private boolean aborting;
    /**
     * Bytes of the last finished segment, read in onEncodingFinished and handed to the package in
     * onFinish.
     */
    private byte[] video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client receives the activity only through weak references, both as session callback
        // and as result callback.
        sessionClient = ClientFactory.createSessionClient(serviceUrl, null, new WeakReference<>(this));
        sessionClient.setCallbackReference(new WeakReference<>(this));
    }

    @Override
    public void onCameraOpened(boolean success) {
        super.onCameraOpened(success);
        if (!success) {
            return;
        }
        // A detector that already holds a model from an earlier reply starts capture again without
        // requesting a new service session.
        if (faceDetector.getLivenessModel() == null) {
            sessionClient.startSession(this, new SessionConfig(null, MetadataBuilder.getDisplayWidth(this),
                    MetadataBuilder.getDisplayHeight(this), new SessionOptions(RequestType.ACTIVE, null, null)));
        } else {
            startCapture();
        }
    }

    /**
     * The service's liveness session: its reply is the core session's base and names the
     * transaction the videos and the package belong to.
     */
    @Override
    public void onSession(SessionParams sessionParams) {
        if (sessionParams.error != null) {
            FaceSdk.getInstance().logger.warn("Liveness session not started: " + sessionParams.error.getMessage());
            finishWithResult(new ResultBuilder().withError(new ErrorInfo(ErrorCode.API_CALL_FAILED)).build());
            return;
        }
        try {
            // With optString and a null fallback, a missing key yields null, not an exception.
            // Malformed JSON is logged, and capture still starts.
            transactionId = new JSONObject(sessionParams.json).optString("transactionId", null);
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.error(e);
        }
        // The model is set before the encoder flag and the start, so the new core session runs
        // with this reply's data.
        faceDetector.setLivenessModel(sessionParams);
        encoderReady = true;
        startCapture();
    }

    private void startCapture() {
        // A new core session is a new video segment: the running one ends and is uploaded.
        if (videoEncoder != null) {
            // Stopping the running encoder ends the previous segment, whose upload is handled
            // through onEncodingFinished.
            videoEncoder.stop(0);
        }
        stage = ProcessingStage.eFL_ProcessingStage_Normal;
        faceDetector.reset();
        // Frames go to the worker once the core has started a session with its two ovals.
        framesPaused = !startNewSession();
    }

    public void onTargetSectorChanged(int sector) {
        // The sector is stored in the shared field and shown on the face area.
        currentSector = sector;
        viewBinding.faceAreaView.setTargetSector(sector);
    }

    /**
     * The core moved between the Normal and Near stages; the worker waits until the face area
     * shows the new stage.
     */
    public void onStageChanged(byte[] frame, int targetSector) {
        // The stage toggles on each call. For example, Normal becomes Near, and the next call
        // returns it to Normal.
        stage = stage == ProcessingStage.eFL_ProcessingStage_Normal
                ? ProcessingStage.eFL_ProcessingStage_Near : ProcessingStage.eFL_ProcessingStage_Normal;
        viewBinding.faceAreaView.setStage(stage);
        onTargetSectorChanged(targetSector);
        // The detector resumes only after the face area has been given the new stage and target
        // sector.
        faceDetector.resume();
    }

    /**
     * The segment's video goes into the core's package too; the upload deletes the file.
     */
    @Override
    protected void onEncodingFinished(VideoEncoder encoder, String videoPath, int sector, String transactionId, boolean onStop) {
        // Reading must come before the super call, because the upload that super starts deletes
        // the file at videoPath.
        video = FileUtils.readBytes(new File(videoPath));
        super.onEncodingFinished(encoder, videoPath, sector, transactionId, onStop);
    }

    /**
     * Capture is done; stopping its video (in super) hands the video over, then the package is
     * finalized with it.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Without a segment video, the package is finished at once with the liveness model; with
        // one, the bytes are added instead.
        if (video != null) {
            faceDetector.addPackageData(video);
        } else {
            faceDetector.finishPackage(faceDetector.getLivenessModel());
        }
    }

    /**
     * The core's package is ready; it goes to the service while the processing screen shows.
     */
    public void onPackageReady(Payload payload, SessionParams livenessModel) {
        // The processing fragment is added to the uiContainerId container under the tag
        // "processingTag" while the upload runs.
        getSupportFragmentManager().beginTransaction()
                .add(FragmentIds.uiContainerId, new ProcessingFragment(), "processingTag").commit();
        // The payload is stamped with the session's transaction id, which may be null, before the
        // client sends it.
        payload.transactionId = transactionId;
        sessionClient.sendImage(this, payload);
    }

    @Override
    public void onResult(FaceCheckResult result) {
        finishWithResult(new ResultBuilder().withLiveness(result).build());
    }

    @Override
    protected void finishCapture() {
        // Aborts only when an exit was requested, frames are flowing (a core session is running),
        // and no abort is pending. For example, closing during capture triggers the abort, and
        // onSessionAborted then finishes. If frames are paused because no session started, the
        // screen finishes directly.
        if (exitReason != 0 && !framesPaused && !aborting) {
            aborting = true;
            faceDetector.abort();
        } else {
            super.finishCapture();
        }
    }

    /**
     * The core session is aborted: capture ends as the user asked.
     */
    public void onSessionAborted(SessionParams livenessModel) {
        // Calls the superclass directly to bypass the abort check in the override above.
        super.finishCapture();
    }

    @Override
    public void onSessionRestart() {
        startCapture();
    }

    @Override
    public void onError() {
        // The core session is reset before the error result ends the screen.
        resetSession();
        finishWithResult(new ResultBuilder().withError(new ErrorInfo(CoreErrorCode.INTERNAL_CORE_ERROR)).build());
    }

    @Override
    protected void onCameraError(CameraError error) {
        // Enum valueOf throws IllegalArgumentException if ErrorCode has no constant with this
        // CameraError's name.
        finishWithResult(new ResultBuilder().withError(new ErrorInfo(ErrorCode.valueOf(error.name()))).build());
    }

    @Override
    protected StateListener createFrameListener() {
        return this;
    }

    @Override
    protected int getSessionIndex() {
        return 1;
    }

    @Override
    protected String getDeviceOrientationJson() {
        return null;
    }

    @Override
    protected String getLivenessSessionId() {
        // The liveness session id and the transaction id are the same value from the service
        // reply, null until it arrives.
        return transactionId;
    }

    @Override
    protected String getTransactionId() {
        return transactionId;
    }

    @Override
    protected boolean isFrontPreviewHidden() {
        return false;
    }

    @Override
    protected void recreateActivity() {
        recreate();
    }

    @Override
    protected void showGuidance(GuidanceType guidance) {
        FaceSdk.getInstance().logger.debug("Guidance: " + guidance);
    }

    @Override
    protected Float getHoldStillNormalTimeout() {
        return null;
    }

    @Override
    protected Float getMinHoldStillFraction() {
        return null;
    }

    @Override
    protected Integer getMinBrightness() {
        return null;
    }

    @Override
    protected Integer getMessageQueueSize() {
        return null;
    }

    @Override
    protected Float getNormalTimeout() {
        return null;
    }

    @Override
    protected boolean isVideoRequired() {
        // Video is required here, unlike on the photo screen; each core session records a segment.
        return true;
    }

    @Override
    protected boolean isDebugOverlayEnabled() {
        return false;
    }
}
