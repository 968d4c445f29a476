/*
 * Shares the camera fragment, the SDK session and a video encoder across the capture screens. Raw
 * frames flow from handleRawFrame into the encoder whenever one exists. prepareEncoder must run
 * after the encoder is created and the camera has opened, because it reads the camera's preview
 * size. finishCapture stops the encoder with exitReason, and for any non-zero reason it reports a
 * single CANCELLED result and closes the screen.
 */
package core;

import androidx.fragment.app.FragmentActivity;

import callbacks.ResultCallback;

import com.ralnevio.facesdk.FaceSdk;

import constants.ErrorCode;

import errors.ErrorInfo;

import results.ResultBuilder;

import video.VideoEncoder;

/**
 * Base of the capture screens: the camera, the SDK session, the screen orientation and the video
 * of the running segment.
 */
public abstract class BaseFaceActivity extends FragmentActivity {
    protected CameraFragment cameraFragment;
    protected SdkSession sdkSession;
    /**
     * 0 portrait, 1 reverse landscape, 2 landscape.
     */
    protected int orientationMode;
    /**
     * Why capture ends, the video's stop state too: 0 done, 1 closed by the user, 2 timeout,
     * 3 inactive.
     */
    protected int exitReason;
    /**
     * Set to have the next session record video; clearing it stops new encoders.
     */
    protected boolean encoderReady;
    protected VideoEncoder videoEncoder;

    /**
     * Ends capture. The video segment stops with exitReason as its stop state. A capture that is
     * done stays for its result; any other ending closes the screen.
     */
    protected void finishCapture() {
        if (videoEncoder != null) {
            // exitReason doubles as the segment's stop state, so the video ends with the same
            // reason that drives the result.
            videoEncoder.stop(exitReason);
        }
        if (exitReason != 0) {
            // The result callback is told of the cancel before the screen closes.
            FaceSdk sdk = FaceSdk.getInstance();
            ResultCallback callback = sdk.resultCallback;
            // Cleared before the call so the callback fires at most once, even if finishCapture
            // runs again.
            sdk.resultCallback = null;
            if (callback != null) {
                callback.onResult(new ResultBuilder().withError(new ErrorInfo(ErrorCode.CANCELLED)).build());
            }
            finish();
        }
    }

    /**
     * Sizes the new encoder for the camera's frames.
     */
    protected void prepareEncoder() {
        // Reads the camera's chosen preview size, which is 0x0 until the camera has opened.
        videoEncoder.setFrameSize(cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
    }

    /**
     * Every camera frame, paused or not, goes to the video of the running segment.
     */
    protected void handleRawFrame(byte[] frame) {
        if (videoEncoder != null) {
            videoEncoder.encodeFrame(frame);
        }
    }
}
