/*
 * Wraps the legacy android.hardware.Camera for one capture screen. The camera opens in onResume
 * and is released in onPause. The preview starts only when both the camera is open and the surface
 * exists, started by whichever comes second. openCamera picks the supported preview size nearest
 * the requested one and queues frameBuffers reusable byte buffers. Each filled buffer goes to the
 * activity's onFrame and is then given back to the camera. Getters that read camera parameters
 * return null, 0 or false while no camera is open.
 */
package core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import camera.CameraFacing;

import com.ralnevio.facesdk.FaceSdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The capture screen's camera, on android.hardware.Camera. It opens the camera with the id of the
 * "cameraID" argument while resumed, shows the preview and hands every preview frame (NV21) to
 * the activity, a CameraListener.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {
    private Camera camera;
    /**
     * Filled when a camera opens; until then it holds a fresh CameraInfo's zeros, so getFacing
     * reports BACK and the orientation is 0.
     */
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private SurfaceHolder surfaceHolder;
    /**
     * -1 means no camera chosen; openCamera reports failure for it, as it does for any id outside
     * 0 to count-1.
     */
    private int cameraId = -1;
    private boolean autoFocus;
    /**
     * Both stay 0 unless set, and then the smallest supported size, by width plus height, is
     * chosen.
     */
    private int requestedWidth, requestedHeight;
    private int previewWidth, previewHeight;
    private int screenWidth, screenHeight;
    /**
     * The camera only fills queued buffers, so if the listener still holds all of them, frames are
     * dropped until one is returned.
     */
    private int frameBuffers = 3;

    public CameraFragment() {
    }

    public int getCameraCount(Context context) {
        return Camera.getNumberOfCameras();
    }

    /**
     * Reads the facing of any camera id without opening that camera.
     */
    public CameraFacing getFacingOf(Context context, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
    }

    /**
     * Moves to another camera, reopening it at once when one is open. The id is kept in the
     * arguments, so a fragment recreated with the activity opens the same camera.
     */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
        if (getArguments() != null) {
            getArguments().putInt("cameraID", cameraId);
        }
        // Only an open camera is reopened; otherwise the new id takes effect at the next onResume.
        if (camera != null) {
            closeCamera();
            openCamera();
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * Continuous focus, where the camera has it, from the next opening on.
     */
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * The wanted preview size; the camera's nearest size is used.
     */
    public void setPreviewSize(int width, int height) {
        requestedWidth = width;
        requestedHeight = height;
    }

    /**
     * How many frame buffers the camera fills in turn, from the next opening on.
     */
    public void setFrameBufferCount(int buffers) {
        frameBuffers = buffers;
    }

    /**
     * Wraps the frame without copying, so array() gives it back.
     */
    public ByteBuffer convertToBuffer(byte[] frame) {
        return frame == null ? null : ByteBuffer.wrap(frame);
    }

    /**
     * Exposure time, ISO and aperture are vendor parameters of this camera API: null where the
     * camera does not give them.
     */
    public Float getExposureTime() {
        return number("exposure-time");
    }

    public Integer getIso() {
        Float iso = number("iso");
        // A fractional ISO is truncated; for example, "100.0" gives 100.
        return iso == null ? null : iso.intValue();
    }

    public Float getAperture() {
        return number("aperture");
    }

    /**
     * The horizontal view angle in degrees, 0 when unknown.
     */
    public float getHorizontalViewAngle() {
        Float angle = number("horizontal-view-angle");
        return angle == null ? 0 : angle;
    }

    /**
     * The focal length in millimetres, 0 when unknown.
     */
    public float getFocalLength() {
        Float focalLength = number("focal-length");
        return focalLength == null ? 0 : focalLength;
    }

    private Float number(String key) {
        // Parameters are fetched fresh on every call as strings, so a missing key or non-numeric
        // text gives null.
        String value = camera == null ? null : camera.getParameters().get(key);
        try {
            return value == null ? null : Float.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isTorchOn() {
        // Compares against the current flash mode; returns false while no camera is open.
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public boolean hasFlash() {
        List<String> modes = camera == null ? null : camera.getParameters().getSupportedFlashModes();
        // Only torch support counts, because setFlash switches between torch and off.
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * Applies only to the open camera; a camera opened later starts with its default flash mode.
     */
    public void setFlash(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * The front camera's preview is shown mirrored.
     */
    public boolean isMirrored() {
        return getFacing() == CameraFacing.FRONT;
    }

    public CameraFacing getFacing() {
        // Reads the info from the last opening, so the answer tracks the camera now in use.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getSensorOrientation() {
        // In degrees, taken from the last opening.
        return info.orientation;
    }

    /**
     * Focuses on a point of the sensor's frame, where the camera takes focus areas.
     */
    public void setFocusArea(Point point) {
        // Without a camera or a preview size there is no scale for mapping the point, so nothing
        // happens.
        if (camera == null || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Areas are given in -1000..1000 over the frame; this one is 200 wide.
            int x = Math.max(-900, Math.min(900, point.x * 2000 / previewWidth - 1000));
            int y = Math.max(-900, Math.min(900, point.y * 2000 / previewHeight - 1000));
            // Weight 1000 is the highest Camera.Area allows.
            parameters.setFocusAreas(Collections.singletonList(
                    new Camera.Area(new Rect(x - 100, y - 100, x + 100, y + 100), 1000)));
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keeps the field's current value when the argument is absent, so the id stays -1 when
            // none was given.
            cameraId = getArguments().getInt("cameraID", cameraId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's whole view is one SurfaceView, and its holder callbacks decide when the
        // preview can start.
        SurfaceView view = new SurfaceView(inflater.getContext());
        view.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the camera, so each resume opens it again and rebuilds the preview size
        // and buffers.
        openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Starts the preview when the camera opened before the surface existed.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) {
            // The camera stays open without a surface, and the next surfaceCreated starts the
            // preview again.
            camera.stopPreview();
        }
    }

    private void openCamera() {
        // Throws ClassCastException unless the host activity implements CameraListener.
        CameraListener listener = (CameraListener) requireActivity();
        // Missing permission, or an id outside the device's cameras, is reported as a failed open
        // without trying to open.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            listener.onCameraOpened(false);
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            FaceSdk.getInstance().logger.error(e);
            listener.onCameraOpened(false);
            return;
        }
        // Info is read for the opened id, so facing, mirroring and orientation follow the camera
        // now in use.
        Camera.getCameraInfo(cameraId, info);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Camera.Parameters parameters = camera.getParameters();
        // Chooses the smallest sum of width and height differences, keeping the earlier size on a
        // tie; for example, for 1280x720 requested, 1280x960 (distance 240) beats 1920x1080
        // (distance 1000).
        Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
        for (Camera.Size candidate : parameters.getSupportedPreviewSizes()) {
            if (Math.abs(candidate.width - requestedWidth) + Math.abs(candidate.height - requestedHeight)
                    < Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight)) {
                size = candidate;
            }
        }
        parameters.setPreviewSize(size.width, size.height);
        previewWidth = size.width;
        previewHeight = size.height;
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when requested and supported; otherwise the camera's
        // default focus mode stays.
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation());
        // Any camera error is passed on as an interrupted detection, and the error code is not
        // used.
        camera.setErrorCallback((error, failed) -> listener.onDetectionInterrupted());

        // Sized from the preview format's bits per pixel; for example, NV21 uses 12 bits, so
        // 640x480 needs 640*480*12/8 = 460800 bytes.
        int frameSize = size.width * size.height * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
        for (int i = 0; i < frameBuffers; i++) {
            camera.addCallbackBuffer(new byte[frameSize]);
        }
        camera.setPreviewCallbackWithBuffer((frame, source) -> {
            // The bytes belong to the listener only during onFrame; once the buffer is handed
            // back, the camera may overwrite them.
            listener.onFrame(frame);
            source.addCallbackBuffer(frame);
        });
        // Starts at once if the surface already exists; otherwise surfaceCreated starts it later.
        startPreview();
        listener.onCameraOpened(true);
    }

    /**
     * The preview's turn for the display: the sensor orientation less the display rotation, the
     * other way round and mirrored for a front camera.
     */
    private int displayOrientation() {
        int rotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        // For example, a back camera with sensor 90 on a display at 90 gives (90-90+360)%360 = 0,
        // and a front camera with sensor 270 on a display at 0 gives (360-270)%360 = 90.
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            // If the surface can't be used, the IOException is only logged and the preview stays
            // off.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            FaceSdk.getInstance().logger.error(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Callbacks are removed before release, so no frame or error arrives for a released
            // camera.
            camera.setPreviewCallbackWithBuffer(null);
            camera.setErrorCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so the getters, setFlash and setCameraId treat the camera as closed.
            camera = null;
        }
    }
}
