/*
 * Photo capture screen built on CaptureActivity. Once the camera opens, it resets the face
 * detector and starts a core session, acting as its own frame listener for the core's callbacks. A
 * restart request starts a fresh session. A finished capture finalizes the package without a
 * liveness model, and the captured image becomes the result. Core and camera errors end the screen
 * with an error result. It asks for no video, passes no liveness or transaction id, and returns
 * null for every tuning value.
 */
package com.ralnevio.facesdk;

import app.calbevo.FaceCaptureListener;
import app.calbevo.StateListener;

import codes.CoreErrorCode;

import constants.CameraError;
import constants.ErrorCode;
import constants.GuidanceType;

import errors.ErrorInfo;

import results.ResultBuilder;

/**
 * The photo capture screen: guides the face into the oval and returns the core's portrait.
 */
public class FaceCaptureActivity extends CaptureActivity implements FaceCaptureListener {

    @Override
    public void onCameraOpened(boolean success) {
        super.onCameraOpened(success);
        if (success) {
            // After layout, so the ovals are placed on the measured face area.
            viewBinding.faceAreaView.post(this::startCapture);
        }
    }

    private void startCapture() {
        faceDetector.reset();
        // Frames go to the worker once the core has started a session with its two ovals.
        framesPaused = !startNewSession();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Null is passed where the liveness screen passes the model from its service session; this
        // screen never obtains one.
        faceDetector.finishPackage(null);
    }

    /**
     * The package is final: its first image, base64, is the result.
     */
    public void onImageCaptured(String image) {
        finishWithResult(new ResultBuilder().withImage(image).build());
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
        // Maps camera errors to ErrorCode by constant name. Enum valueOf throws
        // IllegalArgumentException for a CameraError whose name has no ErrorCode counterpart.
        finishWithResult(new ResultBuilder().withError(new ErrorInfo(ErrorCode.valueOf(error.name()))).build());
    }

    @Override
    protected StateListener createFrameListener() {
        return this;
    }

    @Override
    protected int getSessionIndex() {
        return 2;
    }

    @Override
    protected String getDeviceOrientationJson() {
        // This screen has no service session, so it reports no orientation, liveness session id or
        // transaction id.
        return null;
    }

    @Override
    protected String getLivenessSessionId() {
        return null;
    }

    @Override
    protected String getTransactionId() {
        return null;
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
        // Guidance is only logged here; nothing is shown on screen for it.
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
        // No video segments are recorded or uploaded for a photo capture.
        return false;
    }

    @Override
    protected boolean isDebugOverlayEnabled() {
        return false;
    }
}
