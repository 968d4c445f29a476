package app.calbevo;

import android.os.Handler;
import android.os.Looper;

import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Face detector internal implementation helper
 */
public final class FaceDetectionWorker extends DetectionModule {

    /**
     * Main thread handler
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Current face detection mode
     */
    private final int mode;

    /**
     * Current face detection application callback, can be a face capture or a liveness capture listener
     */
    private final StateListener callback;

    /**
     * Current face detection processing stage
     */
    private ProcessingStage processingStage = ProcessingStage.eFL_ProcessingStage_Normal;

    /**
     * Current face detection target sector
     */
    private int targetSector = 0;

    /**
     * The liveness start reply: startSession sends its json to the core as the base of the session
     * parameters, and the abort and package notices hand it to the screen; abort copies the value
     * at call time.
     */
    private SessionParams livenessModel;

    /**
     * Created by abortOperation before it checks for a frame in flight; resume() counts it down so
     * the abort can continue.
     */
    private volatile CountDownLatch frameLatch;

    public void setLivenessModel(SessionParams livenessModel) {
        this.livenessModel = livenessModel;
    }

    /**
     * Passes the first image, or null when there are no images.
     */
    private static void showFaceResult(final FaceCaptureListener callback, final DetectionResult result) {
        String base64 = (result.images != null) ? result.images[0] : null;
        ((FaceCaptureActivity) callback).onImageCaptured(base64);
    }

    private void applyTargetSector(final LivenessCaptureListener callback) {
        ((LivenessCaptureActivity) callback).onTargetSectorChanged(targetSector);
    }

    private static void notifyStageChanged(final LivenessCaptureListener listener, final ByteBuffer buffer, final DetectionResult detectionResult) {
        ((LivenessCaptureActivity) listener).onStageChanged(buffer.array(), detectionResult.targetSector);
    }

    private void notifySessionAborted(final SessionParams livenessModel) {
        ((LivenessCaptureActivity) callback).onSessionAborted(livenessModel);
    }

    private void notifyFaceFrame(final DetectionResult detectionResult, final ItemValue face) {
        ((com.ralnevio.facesdk.CaptureActivity) callback).onFaceMessage(detectionResult.message, detectionResult.readiness,
                detectionResult.currentSector, detectionResult.facePosition, detectionResult.processingStage);
    }

    public FaceDetectionWorker(final int mode, final StateListener callback) {
        super(ObjectFactory.createFaceSession());
        this.callback = callback;
        this.mode = mode;
    }

    /**
     * Does nothing once the core has aborted the session. Runs on a new thread because
     * abortOperation may block until the current frame finishes.
     */
    public void abort() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Called abort process");

        if (((FaceSession) core).isAborted()) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Detector already aborted, skip operation");
            return;
        }

        // Copied before the hand-off, so a later setLivenessModel does not change what this abort
        // uses.
        final SessionParams livenessModel = this.livenessModel;
        Executors.newSingleThreadExecutor().execute(() -> abortOperation(livenessModel));
    }

    public SessionParams getLivenessModel() {
        return livenessModel;
    }

    /**
     * Reports the session's closed flag, not the module pause flag that detectFrame also checks.
     */
    public boolean isClosed() {
        return ((FaceSession) core).isClosed();
    }

    public void closeSession() {
        ((FaceSession) core).markClosed();
    }

    /**
     * The next session's first frame is then compared against the Normal stage and sector 0.
     */
    @Override
    public void reset() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Reset face detection module");
        super.reset();
        processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
        targetSector = 0;
    }

    /**
     * Releases an abortOperation that is waiting for the current frame.
     */
    @Override
    public void resume() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Resume face detection module");
        super.resume();

        if (frameLatch != null) {
            frameLatch.countDown();
        }
    }

    /**
     * Normalises rotation before the core sees it: -270 becomes 90, 270 becomes -90, -180 becomes
     * 180, and other values are unchanged. Returns null if the response or its body is missing, or
     * if the mapped status is not 1.
     */
    public SessionOvals startSession(final int sessionIndex, final FaceCaptureState state) {
        int orient = state.getRotation();
        if (orient == -270)
            orient = 90;
        else if (orient == 270)
            orient = -90;
        else if (orient == -180)
            orient = 180;

        state.setRotationAngle(orient);

        DetectorResponse response = ((FaceSession) core).startSession(livenessModel, sessionIndex, state);
        if (response == null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Empty response object after start new session");
            return null;
        }

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Start new session core response: " + response);
        if (response.response == null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Empty response body after start new session");
            return null;
        }

        if (CoreStatusMapper.toStatus(response.code) != 1) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Got failed result to start new session, code: " + response.code
                    + ", response: " + response.response);
            return null;
        }

        return CoreResponseParser.parseOvals(response.response);
    }

    public void detectFrame(final ByteBuffer dataBuffer, final String frameParams) {
        // Drops the frame while paused, with no core, or once the session is closed or aborted.
        if (super.isPaused() || core == null || ((FaceSession) core).isClosed() || ((FaceSession) core).isAborted()) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Face detector skipped frame");
            return;
        }

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Set detector on pause before detection");
        // Pausing before the hand-off keeps at most one frame in flight; runDetection later
        // resumes or stops the module.
        super.pause();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runDetection(dataBuffer, frameParams));
        executor.shutdown();
    }

    /**
     * Works only after the core has aborted or finished the session; otherwise it only logs.
     */
    public void finishPackage(final SessionParams livenessModel) {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Finalize package with liveness start model");

        if (((FaceSession) core).isAborted() || ((FaceSession) core).isFinished()) {
            Executors.newSingleThreadExecutor().execute(() -> finalizeWithLiveness(livenessModel));
        } else {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Cannot finish package until detector is not aborted("
                    + ((FaceSession) core).isAborted() + ") or finished("
                    + ((FaceSession) core).isFinished() + ")");
        }
    }

    /**
     * Adds data to the package on the calling thread, then finalizes the package
     */
    public void addPackageData(final byte[] data) {
        // Runs on the calling thread. A mapped status of 4 is a failure; any other status goes on
        // to finalize with the current livenessModel.
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Run finalize package operation");
        if (!((FaceSession) core).isAborted() && !((FaceSession) core).isFinished()) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Cannot add data to package until detector is not aborted or finished");
            return;
        }

        DetectorResponse result = ((FaceSession) core).addDataToPackage(data);
        if (result == null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Core response is null, detector failed");
            mainHandler.post(() -> callback.onError());
            return;
        }

        if (CoreStatusMapper.toStatus(result.code) == 4) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Core request failed, detector failed");
            mainHandler.post(() -> callback.onError());
            return;
        }

        finalizePackage(livenessModel);
    }

    /**
     * Outer status 0 finishes, 3 errors and 2 restarts, and each of these stops the module. Any
     * other status parses the response and switches on its status field.
     */
    private void runDetection(ByteBuffer buffer, String frameParams) {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Run face detection");

        DetectorResponse result = ((FaceSession) core).processFrame(buffer, frameParams);
        if (result == null) {
            resume();
            return;
        }

        final int status = NumberSequence.previous(CoreStatusMapper.toStatus(result.code));
        switch (status) {
            case 0: {
                super.stop();
                mainHandler.post(() -> callback.onFinish());
                break;
            }

            case 3: {
                super.stop();
                mainHandler.post(() -> callback.onError());
                break;
            }

            case 2: {
                super.stop();
                mainHandler.post(() -> callback.onSessionRestart());
                break;
            }

            default: {
                // Only status 1 lets the fallback branch handle the frame; other statuses just
                // resume.
                boolean success = status == 1;
                DetectionResult detectionResult = CoreResponseParser.parseFaceResult(result.response);
                if (detectionResult == null) {
                    super.stop();
                    mainHandler.post(() -> callback.onError());
                } else {
                    switch (NumberSequence.previous(detectionResult.status)) {
                        case 1: {
                            if (handleFrame(detectionResult, buffer))
                                resume();
                            break;
                        }

                        // Posts onSessionRestart without resuming or stopping, so detectFrame skips frames
                        // until resume is called.
                        case 2: {
                            mainHandler.post(() -> callback.onSessionRestart());
                            break;
                        }

                        case 0: {
                            super.stop();
                            mainHandler.post(() -> callback.onFinish());
                            break;
                        }

                        default: {
                            if (success) {
                                if (handleFrame(detectionResult, buffer)) resume();
                            } else
                                resume();
                        }
                    }
                }
            }
        }
    }

    /**
     * The return value tells the caller whether to resume. Stage and sector changes need a
     * callback that implements LivenessCaptureListener.
     */
    private boolean handleFrame(final DetectionResult result, final ByteBuffer buffer) {
        // A stage change sends the frame bytes and returns false, which leaves the module paused.
        if (result.processingStage != processingStage) {
            processingStage = result.processingStage;
            targetSector = result.targetSector;
            LivenessCaptureListener listener = (LivenessCaptureListener) callback;
            mainHandler.post(() -> notifyStageChanged(listener, buffer, result));
            return false;
        }

        // A sector change notifies the callback, and this frame is not reported as a face frame.
        if (result.targetSector != targetSector) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Module, set new target sector to: " + targetSector);
            targetSector = result.targetSector;
            LivenessCaptureListener listener = (LivenessCaptureListener) callback;
            mainHandler.post(() -> applyTargetSector(listener));
            return true;
        }

        // The first item, or null when debugOutput, items or the array is absent or empty.
        ItemValue face = result.debugOutput != null && result.debugOutput.items != null && result.debugOutput.items.length > 0 ? result.debugOutput.items[0].item : null;
        mainHandler.post(() -> notifyFaceFrame(result, face));
        return true;
    }

    private void abortOperation(final SessionParams livenessModel) {
        // Paused means a frame is in flight, so wait until resume counts the latch down. The latch
        // exists before the check, so a resume that comes after the check always finds it.
        frameLatch = new CountDownLatch(1);
        if (super.isPaused()) {
            try {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Waiting when frame detection complete...");
                frameLatch.await();
            } catch (InterruptedException e) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            }
        }

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Set detector on pause before abort operation");
        // Keeps detectFrame rejecting new frames during the abort.
        super.pause();

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Run abourt operation");
        DetectorResponse result = ((FaceSession) core).abortSession();
        // A null core response ends the abort without any callback.
        if (result == null) return;

        DetectionResult detectionResult = CoreResponseParser.parseFaceResult(result.response);
        if (detectionResult != null) {
            // Only liveness capture callbacks hear of the abort; other callbacks get nothing when
            // parsing succeeds.
            if (callback instanceof LivenessCaptureListener) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Abort, Liveness start model is null: " + (livenessModel == null));
                mainHandler.post(() -> notifySessionAborted(livenessModel));
            }
        } else {
            mainHandler.post(() -> callback.onError());
        }
    }

    private void finalizeWithLiveness(final SessionParams livenessModel) {
        finalizePackage(livenessModel);
    }

    /**
     * A null response, status 4 or an unparsable response posts onError. Modes 1 and 3 need
     * result.data for the liveness path; other modes need images.
     */
    private void finalizePackage(final SessionParams livenessModel) {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Run finalize package operation");
        DetectorResponse result = ((FaceSession) core).finalizePackage();
        if (result == null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Core response is null, detector failed");
            mainHandler.post(() -> callback.onError());
            return;
        }

        if (CoreStatusMapper.toStatus(result.code) == 4) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Core request failed, detector failed");
            mainHandler.post(() -> callback.onError());
            return;
        }

        DetectionResult detectionResult = CoreResponseParser.parseFaceResult(result.response);
        if (detectionResult != null) {
            if (mode == 1 || mode == 3) {
                if (result.data != null) {
                    com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Base64 image is not null");

                    // The portrait is null once aborted or when there are no images.
                    String base64 = (!((FaceSession) core).isAborted() && detectionResult.images != null) ? detectionResult.images[0] : null;
                    LivenessCaptureListener listener = (LivenessCaptureListener) callback;
                    Payload payload = new Payload();
                    payload.clientKey = detectionResult.publicKey;
                    payload.portrait = base64;
                    payload.data = result.data;
                    com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Liveness start model is null: " + (livenessModel == null));
                    mainHandler.post(() -> notifyPackageReady(listener, payload, livenessModel));
                } else {
                    com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("base64 image is null: " + (detectionResult.images == null)
                            + " request body is null, detector failed");
                    mainHandler.post(() -> callback.onError());
                }
            } else if (detectionResult.images != null) {
                FaceCaptureListener listener = (FaceCaptureListener) callback;
                mainHandler.post(() -> showFaceResult(listener, detectionResult));
            } else {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("base64 image is null, detector failed");
                mainHandler.post(() -> callback.onError());
            }
        } else {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Cannot parse core response, detector failed");
            mainHandler.post(() -> callback.onError());
        }
    }

    private static void notifyPackageReady(LivenessCaptureListener listener, Payload payload, SessionParams livenessModel) {
        ((LivenessCaptureActivity) listener).onPackageReady(payload, livenessModel);
    }
}
