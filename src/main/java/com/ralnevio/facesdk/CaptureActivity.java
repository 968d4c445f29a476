/*
 * Runs one face capture screen. onCreate fixes the orientation, picks a camera, adds the camera
 * and UI fragments, and builds the detector and the liveness uploader. onFrame passes each
 * unpaused camera frame to the detector, together with camera-state JSON. onFaceMessage turns the
 * detector's messages into hints, guidance, oval fit animations, sector progress and a camera
 * focus point. startNewSession asks the detector for ovals, lays out the sector surface and starts
 * video encoding, whose output is uploaded or queued by transaction id. framesPaused, ovalBusy,
 * lastMessage and encoderReady are shared between these paths and gate one another, and exits go
 * through finishCapture or finishWithResult.
 */
package com.ralnevio.facesdk;

import constants.CameraError;
import constants.ErrorCode;
import constants.GuidanceType;
import constants.ScreenOrientation;

import ui.DefaultUiFragment;
import ui.UiFragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import callbacks.CameraSwitchListener;
import callbacks.ResultCallback;

import com.ralnevio.common.customization.CustomizationApplier;
import com.ralnevio.facesdk.view.FaceAreaView;

import errors.ErrorInfo;

import listeners.ProcessListener;
import listeners.SecondaryProcessListener;

import results.Result;
import results.ResultBuilder;

import java.util.Objects;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import core.BaseFaceActivity;
import core.CameraFragment;
import core.CameraListener;
import core.SdkSession;

import camera.CameraFacing;

import utils.ImageMath;
import utils.MetadataBuilder;

import video.VideoEncoder;

import resources.DimenResources;
import resources.FragmentIds;
import resources.IntegerResources;
import resources.StringResources;

import app.calbevo.FaceScanLayoutBinding;
import app.calbevo.FaceCaptureState;
import app.calbevo.FaceDetectionWorker;
import app.calbevo.StateListener;
import app.calbevo.SessionOvals;
import app.calbevo.LivenessUploader;
import app.calbevo.LivenessUploaderBuilder;
import app.calbevo.Oval;
import app.calbevo.FeedbackMessage;
import app.calbevo.ProcessingStage;

import androidx.fragment.app.FragmentManager;

import config.CaptureConfig;
import theme.ColorScheme;

/**
 * Base capture screen. It feeds camera frames to the face detector, draws oval and sector guidance
 * from the detector's messages, records and uploads liveness video, and reports the result.
 * Subclasses supply the session index, guidance display, camera limits and error handling.
 */
public abstract class CaptureActivity extends BaseFaceActivity implements CameraListener, UiFragment.Listener, StateListener {

    /**
     * Created in onCreate after the fragments. It stays null when onCreate returns early on a
     * permission or camera error, hence the null checks in back, close and destroy.
     */
    protected FaceDetectionWorker faceDetector;
    protected FaceScanLayoutBinding viewBinding;
    protected CaptureConfig configuration;
    /**
     * cameraId starts at -1, meaning none chosen. onSwapCamera cycles it within [0, cameraCount),
     * and onCameraOpened copies back the fragment's id. The currentSector field is what the
     * turn-head message draws, separate from the parameter of onFaceMessage.
     */
    protected int cameraId = -1, cameraCount, currentSector;
    /**
     * The window brightness saved in onResume and written back in onPause. It is also handed to
     * the UI fragment when the screen light toggles.
     */
    protected float screenBrightness;
    /**
     * The on-screen light state, changed only when setLightEnabled cannot use a camera torch.
     */
    protected boolean lightOn;
    boolean ovalBusy; // set while the fit animation runs, cleared by FaceAreaCallback
    /**
     * The last message handled while ovalBusy was clear. startNewSession sets it to null so that
     * the first message of a session counts as a change.
     */
    protected FeedbackMessage lastMessage;
    private Vibrator vibrator;
    private int lastRotation;
    /**
     * Built once per onCreate from the resolved service address and the SDK listeners. Every
     * upload in sendLivenessVideo goes through it.
     */
    private LivenessUploader livenessUploader;
    /**
     * Maps a transaction id to an encoded video path waiting for upload. A later video for the
     * same id replaces the earlier path.
     */
    protected HashMap pendingVideos;
    /**
     * Captured by startVideoRecording for each encoding and passed on as the upload's sector. It
     * stays 1 unless a subclass changes it.
     */
    protected int videoSectors = 1;

    /**
     * Starts true, so no frame reaches the detector until it is cleared. resetSession and
     * onSwapCamera set it again.
     */
    protected boolean framesPaused = true;
    protected int ignoredFrames = 0;
    protected boolean finished;
    /**
     * Posts to the main thread. onDestroy drops everything still queued on it.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only when free rotation is allowed, so that onFinish knows it must lock the current
     * rotation.
     */
    protected boolean autoRotate = false;
    /**
     * Resolved in onCreate from the intent, then the SDK, then a built-in default, so it is
     * non-null once onCreate reaches that point.
     */
    protected String serviceUrl;

    /**
     * Found by tag or created in onCreate. Its class comes from the configuration when that class
     * can be built reflectively, and DefaultUiFragment is used otherwise.
     */
    UiFragment uiFragment;
    /**
     * The one listener shared by every customization view, so it must tell the views apart by
     * their tags.
     */
    private final View.OnClickListener clickListener = new CaptureClickListener(this);
    /**
     * Kept in a field so that the instance added in onCameraOpened can be removed in
     * detachListeners.
     */
    private final Observer colorSchemeObserver = event -> applyColorScheme((ColorScheme) event);

    @Override
    public final void onFrame(byte[] bytes) {
        int rotation = getDisplayRotation();
        // A 180-degree difference (0 to 180, or 90 to 270) leaves portrait as portrait and
        // landscape as landscape, so the activity is recreated by hand here. A 90-degree
        // difference does not take this path.
        if (Math.abs(lastRotation - rotation) == 180) {
            FaceSdk.getInstance().logger.debug("recreate activity after rotate");
            cameraFragment.setCameraId(cameraFragment.getCameraId());
            recreateActivity();
            // The new rotation is stored although the activity is being recreated, so later frames
            // reaching this instance are not taken as another 180-degree turn.
            lastRotation = rotation;
            return;
        }

        // This runs for every frame, including frames that the pause check below drops.
        handleRawFrame(bytes);

        if (framesPaused) {
            // Only the first five ignored frames of a paused stretch are logged. The counter
            // resets on the first frame that gets through.
            if (ignoredFrames++ < 5)
                FaceSdk.getInstance().logger.debug("onFrame: Preview frame when completed already, ignoring");
            return;
        }
        ignoredFrames = 0;

        // send to SDK
        if (!faceDetector.isClosed() && cameraFragment.convertToBuffer(bytes) != null) {
            FaceSdk.getInstance().logger.debug("onFrame: put frame to Face Detector Module");
            // The first conversion only checks that the frame converts. The detector gets a buffer
            // built from a copy, so it does not share the camera's array.
            faceDetector.detectFrame(cameraFragment.convertToBuffer(Arrays.copyOf(bytes, bytes.length)),
                    getCameraState());
        }
    }

    /**
     * Must return JSON object text or null. Null leaves deviceOrientation out of the frame's
     * state, and text that fails to parse is logged and dropped.
     */
    protected abstract String getDeviceOrientationJson();

    private String getCameraState() {
        String cameraState = null;
        Float exposure = cameraFragment.getExposureTime();
        Integer iso = cameraFragment.getIso();
        Float aperture = cameraFragment.getAperture();

        JSONObject cameraStateJson = new JSONObject();
        // org.json drops a key whose value is null, so a missing exposure or ISO is simply left
        // out. A non-finite number makes put throw, and then the whole cameraState is dropped.
        try {
            cameraStateJson.put("ExposureTime", exposure);
            cameraStateJson.put("ISO", iso);
            cameraStateJson.put("BrightnessValue", ImageMath.computeBrightness(exposure, iso, aperture));
            // Serialising only after all three puts succeed means a failed put leaves cameraState
            // null rather than half filled.
            cameraState = cameraStateJson.toString();
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.error(e);
        }
        // The result is always a JSON object, at least "{}". deviceOrientation must be JSON object
        // text. If it fails to parse, cameraState is still kept because it was added first.
        String deviceOrientation = getDeviceOrientationJson();

        JSONObject res = new JSONObject();
        try {
            if (cameraState != null)
                res.put("cameraState", new JSONObject(cameraState));
            if (deviceOrientation != null)
                res.put("deviceOrientation", new JSONObject(deviceOrientation));
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.error(e);
        }
        return res.toString();
    }

    /**
     * Stops frames from reaching the detector. It also keeps startNewSession from building a video
     * encoder until encoderReady is set again.
     */
    protected final void resetSession() {
        framesPaused = true;
        faceDetector.pause();
        encoderReady = false;
    }

    @Override
    public void onBackPressed() {
        FaceSdk.getInstance().notifyBackPressed(this);

        // faceDetector is null when onCreate stopped at the permission or camera check, so this
        // guard still lets back leave that screen.
        if (faceDetector != null) {
            faceDetector.closeSession();
        }
        // Back and close share one exit path with exitReason 1. super.onBackPressed is not called,
        // so finishCapture decides how the activity ends.
        exitReason = 1;
        finishCapture();
    }

    @Override
    public void onCloseButtonClicked() {
        FaceSdk.getInstance().logger.debug("Called click on close button in parent activity");
        exitReason = 1;
        if (faceDetector != null) faceDetector.closeSession();
        finishCapture();
    }


    @Override
    public void onSwapCamera() {
        FaceSdk.getInstance().logger.debug("Click on swap button in parent activity");
        // The front-camera state is cleared here and set again in onCameraOpened only if the newly
        // opened camera faces front.
        uiFragment.setFrontCameraState(false);
        // The light is switched off before the camera changes, so a torch on the old camera is
        // turned off.
        setLightEnabled(false);

        // Cycles downward and wraps: with three cameras the order is 2, 1, 0, then 2 again. With
        // no counted cameras the id becomes -1.
        if (--cameraId < 0) {
            cameraId = cameraCount - 1;
        }
        // Pausing keeps frames from the camera being switched away from the detector.
        framesPaused = true;
        cameraFragment.setCameraId(cameraId);

        FaceSdk sdk = FaceSdk.getInstance();
        sdk.logger.debug("Notify client with change camera id=" + cameraId);
        CameraSwitchListener listener = sdk.cameraSwitchListener;
        // The fallback listener is used only when no primary listener is set.
        if (listener == null) {
            listener = sdk.fallbackCameraSwitchListener;
        }
        if (listener != null) {
            listener.onCameraSwitched(cameraId);
        }
    }

    @Override
    public void onDetectionInterrupted() {
        // Makes the same detection pause and encoder block as onFinish before leaving, but without
        // the vibration, orientation lock and view changes.
        resetSession();
        finishCapture();
    }

    @Override
    protected void onPause() {
        FaceSdk.getInstance().logger.debug("onPause in base activity");
        super.onPause();
        // Sector drawing stops while the screen is hidden. The default branch of onFaceMessage
        // starts it again on a later message.
        viewBinding.surfaceView.stopRendering();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Restores the brightness captured in onResume, undoing screen-light changes made while
        // visible. The window default of -1 hands brightness back to the system setting.
        params.screenBrightness = screenBrightness;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        FaceSdk.getInstance().logger.debug("onResume in base activity");
        // finished is set by finish(). An activity resumed after finishing closes again instead of
        // restarting capture.
        if (finished) {
            finish();
            return;
        }
        super.onResume();

        FaceSdk.getInstance().logger.debug("screen brightness");
        // Read after super.onResume on every return to the screen, so onPause restores the value
        // saved most recently.
        screenBrightness = getWindow().getAttributes().screenBrightness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FaceSdk.getInstance().logger.debug("onCreate in parent activity");
        super.onCreate(savedInstanceState);

        // Looked up once. vibrateOnCapture skips vibration when this is null.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Intent intent = getIntent();
        if (intent != null) {
            this.configuration = intent.getParcelableExtra("configuration");
        }

        // Portrait only locks portrait (mode 0). Landscape only locks the landscape side now
        // shown: reverse at 270 (mode 1), normal otherwise (mode 2). Both or neither allow free
        // rotation, with the mode taken from the current rotation and 180 counting as 0. A missing
        // or empty list locks portrait.
        if (this.configuration != null && this.configuration.getScreenOrientations() != null && this.configuration.getScreenOrientations().length > 0) {
            boolean isLandscape = Arrays.asList(this.configuration.getScreenOrientations()).contains(ScreenOrientation.LANDSCAPE);
            boolean isPortrait = Arrays.asList(this.configuration.getScreenOrientations()).contains(ScreenOrientation.PORTRAIT);
            int rotation = getDisplayRotation();
            // orientationMode later decides which screen side pairs with which preview side in the
            // screen coefficients. Mode 0 divides the preview height by the screen width, and
            // modes 1 and 2 divide it by the screen height.
            if (isPortrait && !isLandscape) {
                orientationMode = 0;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (!isPortrait && isLandscape) {
                orientationMode = rotation == 270 ? 1 : 2;
                setRequestedOrientation(rotation == 270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                autoRotate = true;
                FaceSdk.getInstance().logger.debug("orientation " + rotation);
                orientationMode = rotation == 270 ? 1 : rotation == 90 ? 2 : 0;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            // lastRotation is recorded only when orientations are configured. Otherwise it stays 0
            // for the 180-degree check in onFrame.
            lastRotation = rotation;
        } else {
            orientationMode = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewBinding = FaceScanLayoutBinding.inflate(getLayoutInflater());
        pendingVideos = new HashMap<String, String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Keeps the system force-dark mode, available from Android Q, from recoloring the
            // capture screen.
            getWindow().getDecorView().getRootView().setForceDarkAllowed(false);
        }
        setContentView(viewBinding.getRoot());

        if (intent != null) {
            if (this.configuration != null) {
                // The configured id is taken before any validation. It is checked against
                // cameraCount only when a new camera fragment is made below.
                cameraId = this.configuration.getCameraId();
                if (!this.configuration.isFrameOverlayEnabled()) {
                    viewBinding.frameOverlay.setVisibility(View.GONE);
                }
            }
            // Both extras default to true when absent. An error returns before the fragments,
            // detector and uploader are created.
            if (!intent.getBooleanExtra("PermissionGranted", true)) {
                onCameraError(CameraError.CAMERA_NO_PERMISSION);
                // Returning here leaves faceDetector and uiFragment null, which the guards in
                // back, close, destroy and detachListeners allow for.
                return;
            }
            if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                onCameraError(CameraError.CAMERA_NOT_AVAILABLE);
                return;
            }
        }
        viewBinding.faceAreaView.setBackgroundOverlayTransparent(false);

        final FragmentManager fm = getSupportFragmentManager();
        // Fragments are looked up by tag, so those kept across recreation are reused rather than
        // added twice.
        cameraFragment = (CameraFragment) fm.findFragmentByTag("cameraFragmentTag");
        uiFragment = (UiFragment) fm.findFragmentByTag("uiTag");

        if (cameraFragment == null) {
            cameraFragment = new CameraFragment();
            // cameraCount is counted here for a new camera fragment, and below for a kept one.
            cameraCount = cameraFragment.getCameraCount(this);
            int frontCameraId = -1;
            // The lowest-indexed front camera wins, and later front cameras are ignored.
            for (int i = 0; i < cameraCount; ++i) {
                if (cameraFragment.getFacingOf(this, i) == CameraFacing.FRONT) {
                    frontCameraId = i;
                    break;
                }
            }
            // A configured id is kept only inside [0, cameraCount). Otherwise the first front
            // camera is used, or -1 if there is none. Example: two cameras, front at index 1,
            // configured 5, gives 1.
            if (cameraId < 0 || cameraId >= cameraCount) {
                cameraId = frontCameraId;
            }

            Bundle args = new Bundle();
            args.putInt("cameraID", cameraId);

            cameraFragment.setArguments(args);

            // Add the camera fragment
            fm.beginTransaction().add(FragmentIds.cameraContainerId, cameraFragment, "cameraFragmentTag").commit();
        } else cameraCount = cameraFragment.getCameraCount(this);
        if (uiFragment == null) {
            if (this.configuration.getUiFragmentClass() != null) {
                try {
                    // The class needs a public no-argument constructor. Any reflective failure is
                    // logged and the default fragment is used.
                    uiFragment = this.configuration.getUiFragmentClass().getConstructor().newInstance();
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    FaceSdk.getInstance().logger.error(e);
                }
            }
            if (uiFragment == null)
                uiFragment = new DefaultUiFragment();

            // Only a newly made UI fragment is added. A kept one is already attached under
            // "uiTag".
            fm.beginTransaction().add(FragmentIds.uiContainerId, uiFragment, "uiTag").commit();
        }

        // The detector is rebuilt on every onCreate, even when the fragments were kept. It takes
        // the subclass's session index and frame listener.
        faceDetector = new FaceDetectionWorker(getSessionIndex(), createFrameListener());

        cameraFragment.setAutoFocus(true);
        cameraFragment.setPreviewSize(1280, 720);

        cameraFragment.setFrameBufferCount(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 3 : 4);

        // sdkSession keeps its previous value when no reference is held, and get() may still yield
        // null.
        Reference sessionReference = FaceSdk.getInstance().getSessionReference();
        if (sessionReference != null) {
            sdkSession = (SdkSession) sessionReference.get();
        }

        // Each label is looked up through the SDK with the current session, so sdkSession has to
        // be resolved above before these calls.
        viewBinding.bottomBinding.title.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.TITLE_TEXT));
        viewBinding.bottomBinding.subtitle.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.SUBTITLE));
        viewBinding.bottomBinding.hint.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.INFO_TEXT));
        viewBinding.bottomBinding.actionButton.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.BUTTON_TEXT));
        viewBinding.bottomBinding.message.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.CLOSE_TEXT));
        viewBinding.bottomBinding.status.setText(
                FaceSdk.getInstance().getString(this, sdkSession, StringResources.TITLE_HINT));

        // Places the sector surface above the window so progress draws over the preview.
        viewBinding.surfaceView.setZOrderOnTop(true);

        serviceUrl = FaceSdk.getInstance().serviceUrl;
        // With a non-null intent, its extra, when set, takes precedence over the SDK value. A null
        // url falls back to the built-in default.
        if (intent != null && intent.getStringExtra("serviceUrl") != null)
            serviceUrl = intent.getStringExtra("serviceUrl");
        if (serviceUrl == null) {
            Objects.requireNonNull(FaceSdk.getInstance());
            serviceUrl = "https://faceapi.example";
        }
        LivenessUploaderBuilder livenessUploaderBuilder = new LivenessUploaderBuilder(serviceUrl);
        // attach listeners
        Reference primary = FaceSdk.getInstance().processListener;
        // Each Reference is read once here, and a cleared one passes null to the builder.
        if (primary != null)
            livenessUploaderBuilder.setProcessListener((ProcessListener) primary.get());
        Reference secondary = FaceSdk.getInstance().secondaryProcessListener;
        if (secondary != null)
            livenessUploaderBuilder.setSecondaryProcessListener((SecondaryProcessListener) secondary.get());
        livenessUploader = livenessUploaderBuilder.build();

        // Subscribed last because a delivered customization writes into the binding's side
        // layouts, and the binding must exist by then.
        subscribeToUiEvents();
    }

    private void subscribeToUiEvents() {
        LiveData customizationData = FaceSdk.getInstance().getEvents().getCustomizationData();
        // Observed with this activity as owner, so updates arrive only while it is started and
        // stop after destroy.
        if (customizationData != null)
            customizationData.observe(this, o -> applyCustomization((JSONObject) o));
    }

    private void applyColorScheme(ColorScheme colorScheme) {
        viewBinding.faceAreaView.applyColorScheme(colorScheme);
    }

    private void applyCustomization(JSONObject customization) {
        // A null customization clears both side layouts.
        if (customization != null)
            CustomizationApplier.apply(viewBinding.rightLayout, viewBinding.leftLayout, customization, clickListener);
        else {
            viewBinding.rightLayout.removeAllViews();
            viewBinding.leftLayout.removeAllViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts so none run after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (faceDetector != null) {
            // Covers exits other than back and close, which have already called closeSession
            // before finishing.
            faceDetector.closeSession();
        }
    }

    public final void onFaceMessage(
            FeedbackMessage message,
            float progress,
            int currentSector,
            RectF facePosition,
            ProcessingStage stage) {
        // messages are ignored while the fit animation is in progress
        if (!ovalBusy) {
            // When the message changes, the extra view tied to the previous message is hidden.
            if (lastMessage != message) {
                // Low brightness shows the hold-still view and occlusion shows the fit frame in
                // the second switch below, so leaving either one hides its view.
                if (lastMessage == FeedbackMessage.eFL_Message_lowBrightness)
                    viewBinding.faceAreaView.hideHoldStillView();
                else if (lastMessage == FeedbackMessage.eFL_Message_RemoveOcclusion)
                    viewBinding.faceAreaView.hideFitFrame();
            }

            // Leaving any of these messages shows PROGRESS guidance first. The new message's own
            // guidance follows in the switch, so a subclass receives both, in that order.
            if (lastMessage != message && (lastMessage == FeedbackMessage.eFL_Message_FitFaceIntoOval ||
                    lastMessage == FeedbackMessage.eFL_Message_FollowTheArrow || lastMessage == FeedbackMessage.eFL_Message_MoveAway
                    || lastMessage == FeedbackMessage.eFL_Message_MoveCloser || lastMessage == FeedbackMessage.eFL_Message_lowBrightness
                    || lastMessage == FeedbackMessage.eFL_Message_RemoveOcclusion)) {
                showGuidance(GuidanceType.PROGRESS);
            }

            // The hint stays empty for ordinals without a case, so setMessage then clears the
            // previous text.
            String hint = "";
            // sectorToDraw is read only in the branch for ordinals 2 and 7 of the second switch.
            int sectorToDraw = 0;
            boolean vibrate = false;
            // cases are ordinals of the processing message
            switch (message.ordinal()) {
                case 1:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.FIT_FACE_HINT);
                    break;
                case 2:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.LOOK_STRAIGHT_HINT);
                    sectorToDraw = currentSector;
                    vibrate = true;
                    break;
                case 3:
                    // Guidance is shown only when the message changes, while the hint is set again
                    // on every call.
                    if (lastMessage != message)
                        showGuidance(GuidanceType.MOVE_CLOSER);
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.MOVE_CLOSER_HINT);
                    break;
                case 4:
                    if (lastMessage != message)
                        showGuidance(GuidanceType.MOVE_AWAY);
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.MOVE_AWAY_HINT);
                    break;
                case 5:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.HOLD_STILL_HINT);
                    break;
                case 6:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.ONE_FACE_HINT);
                    break;
                case 7:
                    if (lastMessage != message)
                        showGuidance(GuidanceType.TURN_HEAD);
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.TURN_HEAD_HINT);
                    // This uses the field, not the currentSector parameter used for ordinal 2, and
                    // it draws without vibration.
                    sectorToDraw = this.currentSector;
                    break;
                case 8:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.LOW_LIGHT_HINT);
                    break;
                case 9:
                    hint = FaceSdk.getInstance().getString(getApplicationContext(), sdkSession, StringResources.OCCLUSION_HINT);
                    break;
                case 10:
                    // Ordinal 10 shows the message's numeric code as the hint instead of a string
                    // resource.
                    hint = String.valueOf(message.getCode());
                    break;
                default:
                    break;
            }

            // The second switch drives the views. Ordinals 0, 5, 6 and 10, and any ordinal not
            // listed, fall into default, which resumes sector rendering.
            switch (message.ordinal()) {
                case 1:
                    if (lastMessage != message)
                        showGuidance(GuidanceType.FIT_FACE);
                    // Ordinal 1 needs both a rectangle and the normal stage before checking the
                    // area. Ordinals 3 and 4 check only the stage.
                    if (facePosition != null && stage == ProcessingStage.eFL_ProcessingStage_Normal)
                        checkFaceArea(facePosition, message);
                    break;
                case 2:
                case 7:
                    viewBinding.faceAreaView.startTransition();
                    viewBinding.surfaceView.drawSectorProgress(sectorToDraw, vibrate);
                    break;
                case 3:
                case 4:
                    // Unlike ordinal 1, the rectangle is passed on even when it is null, as long
                    // as the stage is normal.
                    if (stage == ProcessingStage.eFL_ProcessingStage_Normal)
                        checkFaceArea(facePosition, message);
                    break;
                case 8:
                    if (lastMessage != message)
                        showGuidance(GuidanceType.LOW_BRIGHTNESS);
                    // Low brightness and occlusion both stop sector drawing, and default restarts
                    // it once another message arrives.
                    viewBinding.surfaceView.stopRendering();
                    viewBinding.faceAreaView.showHoldStillHint();
                    break;
                case 9:
                    if (lastMessage != message)
                        showGuidance(GuidanceType.REMOVE_OCCLUSION);
                    viewBinding.surfaceView.stopRendering();
                    viewBinding.faceAreaView.showFitFrame();
                    break;
                default:
                    // Every message handled here other than HoldStill stops the hold-still state,
                    // and the sector surface resumes rendering.
                    if (message == FeedbackMessage.eFL_Message_HoldStill) {
                        viewBinding.faceAreaView.startHoldStill();
                    } else viewBinding.faceAreaView.stopHoldStill();
                    viewBinding.faceAreaView.endTransition();
                    viewBinding.surfaceView.startRendering();
            }
            // The rest maps the detector's face rectangle to view coordinates to set the camera
            // focus. It runs for any message that carries a rectangle, whatever its ordinal.
            if (facePosition != null) {
                // These are screen-to-preview scale factors, chosen by orientation mode. Example:
                // a 1280x720 preview on a 1080x1920 portrait screen gives screenCoefX 720/1080 ≈
                // 0.667 and screenCoefY 1280/1920 ≈ 0.667. Below, screenCoefY scales x and
                // screenCoefX scales y.
                float screenCoefX = (float) cameraFragment.getPreviewHeight() / (orientationMode == 0 ? cameraFragment.getScreenWidth() : cameraFragment.getScreenHeight());
                float screenCoefY = (float) cameraFragment.getPreviewWidth() / (orientationMode == 0 ? cameraFragment.getScreenHeight() : cameraFragment.getScreenWidth());
                Point sizeHalf = new Point();
                // The width is cast to int before halving, so the division is integer: a width of
                // 301.8 becomes 301 and then 150.
                sizeHalf.x = (int) facePosition.width() / 2;
                sizeHalf.y = (int) facePosition.height() / 2;
                Point center = new Point();
                center.x = (int) facePosition.centerX();
                center.y = (int) facePosition.centerY();

                // map the preview rectangle onto the face area view
                View faceAreaView = viewBinding.faceAreaView;
                int previewWidth = cameraFragment.getPreviewWidth();
                int previewHeight = cameraFragment.getPreviewHeight();
                RectF faceRect;
                if (faceAreaView == null) {
                    faceRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
                } else {
                    // Centers a preview-sized box inside the view. A 1080-wide view with a
                    // 1280-wide preview gives offsetX -100.
                    float offsetX = (faceAreaView.getWidth() - previewWidth) / 2.0F;
                    float offsetY = (faceAreaView.getHeight() - previewHeight) / 2.0F;
                    // Example: center (400, 300), half size (100, 120), both coefficients 0.667
                    // and offsets (-100, 0) give left 300 × 0.667 − 100 ≈ 100, top 180 × 0.667 ≈
                    // 120, right 500 × 0.667 − 100 ≈ 233 and bottom 420 × 0.667 ≈ 280.
                    faceRect = new RectF((center.x - sizeHalf.x) * screenCoefY + offsetX,
                            (center.y - sizeHalf.y) * screenCoefX + offsetY,
                            (center.x + sizeHalf.x) * screenCoefY + offsetX,
                            (center.y + sizeHalf.y) * screenCoefX + offsetY);
                }
                // A zero-size rectangle, including the one built when the view is missing, skips
                // the focus update.
                if (faceRect.width() != 0 && faceRect.height() != 0) {
                    // Mirrors across the view width. Left 100 and right 300 in a 1080-wide view
                    // become 780 and 980.
                    if (cameraFragment.isMirrored()) {
                        float left = faceRect.left;
                        float right = faceRect.right;
                        faceRect.left = viewBinding.faceAreaView.getWidth() - right;
                        faceRect.right = viewBinding.faceAreaView.getWidth() - left;
                    }

                    // The center is rotated by the sensor orientation within the preview size
                    // before it is used as the focus point.
                    Point newCenter = ImageMath.rotatePoint(new Point(
                                    (int) faceRect.centerX(),
                                    (int) faceRect.centerY()), cameraFragment.getSensorOrientation(),
                            cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
                    cameraFragment.setFocusArea(newCenter);
                }
            }

            // lastMessage is set only after all comparisons, so lastMessage != message
            // means the message changed since the last call that ovalBusy did not block. Calls
            // made while ovalBusy is set never update it.
            lastMessage = message;
            uiFragment.setMessage(hint);
        }
        // Progress and sector are applied on every call, even while the fit animation blocks the
        // handling above.
        viewBinding.faceAreaView.setProgress(progress);
        viewBinding.faceAreaView.setCurrSector(currentSector);
    }

    @Override
    public void onFinish() {
        // Vibration marks the finished capture before any view changes. onDetectionInterrupted
        // leaves without it.
        vibrateOnCapture();
        if (autoRotate) {
            // Locks the current rotation so the screen does not turn while finishing, when free
            // rotation was allowed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        FaceSdk.getInstance().logger.debug("Face detection completed");
        viewBinding.faceAreaView.hideFitFrame();
        viewBinding.faceAreaView.hideHoldStillView();
        viewBinding.surfaceView.stopRendering();
        viewBinding.faceAreaView.setFaceHoldStill(false);
        // Detection is paused before finishCapture, so late frames are not sent.
        resetSession();
        viewBinding.infoLayout.setVisibility(View.INVISIBLE);
        viewBinding.frameTop.setVisibility(View.INVISIBLE);
        viewBinding.frameBottom.setVisibility(View.VISIBLE);
        finishCapture();
    }

    @Override
    public final void onLightChanged(boolean lightOn) {
        setLightEnabled(lightOn);
    }

    @Override
    public final boolean isLightOn() {
        // True when either the screen-light flag or the camera torch is on.
        return lightOn || cameraFragment.isTorchOn();
    }

    private void setLightEnabled(boolean turn) {
        // Only a non-front camera with flash uses the torch. Otherwise light is simulated on
        // screen through brightness, the light state and the overlay color.
        if (cameraFragment.hasFlash() && cameraFragment.getFacing() != CameraFacing.FRONT) {
            // With a torch, lightOn is left as it was, and isLightOn reads the torch state
            // instead.
            cameraFragment.setFlash(turn);
        } else {
            lightOn = turn;
            // The UI fragment gets the brightness saved in onResume, not a new level.
            uiFragment.setBrightness(screenBrightness);
            viewBinding.faceAreaView.setLightState(lightOn);
            // The background color is read after setLightState, so it follows the light state just
            // set.
            viewBinding.cameraLayout.setBackgroundColor(viewBinding.faceAreaView.getOverlayColor());
        }
    }

    /**
     * The parameters the core session starts with: screen and display size, camera rotation and
     * optics, and the screen's detection settings.
     */
    protected FaceCaptureState createSessionParams() {
        FaceCaptureState state = new FaceCaptureState();
        state.setFrameHeight(cameraFragment.getScreenWidth());
        state.setFrameWidth(cameraFragment.getScreenHeight());
        // Relative rotation, kept in [0, 360). Front: (sensor + display) % 360, so 270 + 90 gives
        // 0. Back: (sensor - display + 360) % 360, so 90 - 270 + 360 gives 180.
        state.setRotation((cameraFragment.getFacing() == CameraFacing.FRONT ?
                cameraFragment.getSensorOrientation() + getDisplayRotation() :
                cameraFragment.getSensorOrientation() - getDisplayRotation() + 360) % 360);
        cameraFragment.getFacing();
        // The display size comes from MetadataBuilder, separately from the fragment's screen size
        // used for the frame fields above.
        state.setDisplayHeight(MetadataBuilder.getDisplayHeight(getApplicationContext()));
        state.setDisplayWidth(MetadataBuilder.getDisplayWidth(getApplicationContext()));
        state.setFov(cameraFragment.getHorizontalViewAngle());
        state.setFocalLength(cameraFragment.getFocalLength());
        // The subclass settings are passed through unchanged, including null boxed values.
        state.setNormalTimeout(getNormalTimeout());
        state.setMinBrightness(getMinBrightness());
        state.setMinHoldStillFraction(getMinHoldStillFraction());
        state.setMessageQueueSize(getMessageQueueSize());
        state.setHoldStillNormalTimeout(getHoldStillNormalTimeout());
        state.setMetadataExtra(isDebugOverlayEnabled());

        return state;
    }

    protected void detachListeners() {
        // uiFragment is null when onCreate stopped at the permission or camera check, hence the
        // guard.
        if (uiFragment != null) uiFragment.release();
        // Removing the observer here stops colour scheme updates from reaching the screen once it
        // starts finishing.
        FaceSdk.getInstance().getEvents().getColorSchemeData().removeObserver(colorSchemeObserver);
    }

    protected boolean startNewSession() {
        lastMessage = null;
        showGuidance(GuidanceType.NEW_SESSION);

        FaceSdk.getInstance().logger.debug("Called start new session");

        FaceCaptureState state = createSessionParams();
        // Uses the same session index the detector was built with. The parameters reflect the
        // camera and display at this moment, so a session started after a swap or rotation uses
        // the new values.
        SessionOvals response = faceDetector.startSession(getSessionIndex(), state);
        // A session needs exactly two oval areas. Otherwise false is returned with no view
        // changes, although lastMessage was already cleared and NEW_SESSION guidance already
        // shown.
        if (response == null || response.ovals == null || response.ovals.size() != 2) {
            return false;
        }

        // These are the same coefficients as in onFaceMessage: a preview side divided by the
        // matching screen side for the orientation mode.
        float screenCoefX = (float) cameraFragment.getPreviewHeight() / (orientationMode == 0 ? cameraFragment.getScreenWidth() : cameraFragment.getScreenHeight());
        float screenCoefY = (float) cameraFragment.getPreviewWidth() / (orientationMode == 0 ? cameraFragment.getScreenHeight() : cameraFragment.getScreenWidth());

        // screenCoefY is passed before screenCoefX, matching onFaceMessage, where screenCoefY
        // scales x and screenCoefX scales y.
        viewBinding.faceAreaView.setOvalAreas(response.ovals, screenCoefY, screenCoefX, cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
        viewBinding.faceAreaView.setStage(ProcessingStage.eFL_ProcessingStage_Normal);
        // The oval rectangle is read back only after setOvalAreas, so the UI fragment gets the new
        // session's oval.
        uiFragment.setOvalRect(viewBinding.faceAreaView.getOvalRectF());

        // setup new layout parameters
        if (response.ovals != null && response.ovals.size() == 2) {
            // Item 1 sizes the sector surface. Its size is a half extent, hence ×2: size (200,
            // 260) with both coefficients at 0.667 gives width 266 and height 346.
            Oval hole = (Oval) response.ovals.get(1);
            int sectorCount = response.numSectors;
            ViewGroup.LayoutParams layoutParams = viewBinding.surfaceView.getLayoutParams();
            layoutParams.height = (int) (hole.axes.y * 2 * screenCoefX);
            layoutParams.width = (int) (hole.axes.x * 2 * screenCoefY);
            viewBinding.surfaceView.setLayoutParams(layoutParams);
            viewBinding.surfaceView.setNumSectors(sectorCount);
        } else {
            FaceSdk.getInstance().logger.warn("Cannot set oval size for empty oval area list");
        }


        screenCoefX = (float) cameraFragment.getPreviewHeight() / (orientationMode == 0 ? cameraFragment.getScreenWidth() : cameraFragment.getScreenHeight());
        screenCoefY = (float) cameraFragment.getPreviewWidth() / (orientationMode == 0 ? cameraFragment.getScreenHeight() : cameraFragment.getScreenWidth());

        if (response.ovals != null && response.ovals.size() == 2) {
            RectF targetRect = FaceAreaView.toScreenRect(viewBinding.faceAreaView, (Oval) response.ovals.get(0), screenCoefY, screenCoefX, cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
            RectF ovalRect = FaceAreaView.toScreenRect(viewBinding.faceAreaView, (Oval) response.ovals.get(1), screenCoefY, screenCoefX, cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
            // The shift is taken from the taller of the two ovals. A 1920-high view with a
            // 1200-high oval gives 360; minus a 40 offset, that leaves 320. Content then moves up
            // 320 and the left layout down 320, floored.
            float shift = Math.max(targetRect.height(), ovalRect.height());
            shift = (viewBinding.faceAreaView.getHeight() - shift) / 2;
            shift -= getResources().getDimension(DimenResources.shiftOffsetId);

            // a negative shift leaves the layout in place
            if (!(shift < 0)) {
                viewBinding.contentLayout.setY(-(float) Math.floor(shift));
                viewBinding.leftLayout.setY((float) Math.floor(shift));
            }
        } else {
            FaceSdk.getInstance().logger.warn("Cannot shift camera layout for empty oval area list");
        }


        // Both view setters get the same sector count from the reply that also set the sector
        // surface above.
        viewBinding.faceAreaView.setSectorCount(response.numSectors);
        viewBinding.faceAreaView.setNumSectors(response.numSectors);
        // Quarter turns, from the sensor orientation by integer division; 270 gives 3.
        viewBinding.faceAreaView.setRotation((cameraFragment.getSensorOrientation() / 90));

        // resetSession clears encoderReady, so a new encoder is made only after it is set again.
        if (encoderReady) {
            videoEncoder = new VideoEncoder(this, isVideoRequired(), new File(getFilesDir(), "FaceVideo").getPath());
            // startVideoRecording reads the videoEncoder field, so it must follow the assignment
            // above.
            prepareEncoder();
            startVideoRecording();
        } else {
            FaceSdk.getInstance().logger.debug("Video encoder is not initialized");
        }

        return true;
    }

    protected final void vibrateOnCapture() {
        // The duration is the integer resource, in milliseconds.
        if (vibrator != null && configuration.isVibrationEnabled()) {
            vibrator.vibrate(getResources().getInteger(IntegerResources.vibrationDurationId));
        }
    }

    @Override
    public final void finish() {
        super.finish();
        finished = true;
    }

    protected void onEncodingFinished(VideoEncoder encoder, String videoPath, final int sector,
                                      final String transactionId, final boolean onStop) {
        FaceSdk.getInstance().logger.debug("Encoding finished, output file: " + videoPath);
        // Uploads now when video is required, on stop, or when the entry stored for this
        // transaction id equals the id. Otherwise the path is queued under the id, replacing any
        // earlier one.
        if (isVideoRequired() || pendingVideos.get(transactionId) != null && pendingVideos.get(transactionId).equals(transactionId) || onStop) {
            sendLivenessVideo(encoder, videoPath, transactionId, sector);
        } else {
            FaceSdk.getInstance().logger.debug("Put video to queue");
            // This method only adds entries and never removes them.
            pendingVideos.put(transactionId, videoPath);
        }
    }

    protected void sendLivenessVideo(VideoEncoder encoder, String videoPath, String transactionId, int sector) {
        FaceSdk.getInstance().logger.debug("Send liveness video");
        File video = new File(videoPath);
        // A missing file is skipped without notice.
        if (!video.exists()) {
            return;
        }

        // The liveness session id is read at upload time, while the transaction id was fixed when
        // encoding started.
        String livenessSessionId = getLivenessSessionId();
        livenessUploader.startVideoUpload(video, encoder.getStopState(), transactionId == null, transactionId, livenessSessionId, sector);
    }

    protected abstract String getLivenessSessionId();

    /**
     * Starts the fit animation for the face rectangle
     *
     * @param facePosition face rectangle
     */
    private void checkFaceArea(RectF facePosition, FeedbackMessage message) {
        // The animation's return value sets ovalBusy, which gates message handling in
        // onFaceMessage.
        ovalBusy = viewBinding.faceAreaView.playFitAnimation(facePosition, message, new FaceAreaCallback(this));
    }

    private int getDisplayRotation() {
        // Maps the display rotation constants to degrees; any other value counts as 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_90:
                return 90;
        }
        return 0;
    }

    private void startVideoRecording() {
        FaceSdk.getInstance().logger.debug("Start encoding video");
        // Sectors, transaction id and encoder are captured at start, so later changes to the fields
        // do not affect this encoding's callback. The sector passed on is this sector count.
        int videoSectors = this.videoSectors;
        String transactionId = getTransactionId();
        VideoEncoder encoder = videoEncoder;
        encoder.startEncoding((index, videoPath) -> onVideoEncoded(encoder, videoSectors, transactionId, index, videoPath));
    }

    private void onVideoEncoded(final VideoEncoder encoder, final int sector,
                                final String transactionId, final int index, final String videoPath) {
        // Encoder callbacks always pass onStop false, so they upload at once only when video is
        // required or the queued entry matches the transaction id.
        onEncodingFinished(encoder, videoPath, sector, transactionId, false);
    }

    protected final void finishWithResult(Result result) {
        FaceSdk.getInstance().logger.debug("Notify client and finish activity");
        // Listeners are detached first. The callback gets the result once, then the SDK capture
        // state is cleared before finishing.
        detachListeners();

        FaceSdk sdk = FaceSdk.getInstance();
        ResultCallback callback = sdk.resultCallback;
        if (callback != null) {
            callback.onResult(result);
        }
        // The callback is cleared after the call, so a second finishWithResult delivers to no
        // callback.
        sdk.resultCallback = null;
        sdk.captureInProgress = false;
        sdk.currentRequest = null;
        sdk.clearSession();
        finish();
    }

    @Override
    public void onCameraOpened(boolean success) {
        if (!success) {
            // Any open failure is reported with the CAMERA_NO_PERMISSION code.
            finishWithResult(new ResultBuilder()
                    .withError(new ErrorInfo(ErrorCode.CAMERA_NO_PERMISSION)).build());
            FaceSdk.getInstance().logger.warn("Cannot successfully open camera");
            faceDetector.closeSession();
            uiFragment.setMessage(FaceSdk.getInstance().getString(this, sdkSession, StringResources.CAMERA_ERROR));
            return;
        }

        cameraId = cameraFragment.getCameraId();
        // The opened id is also published through MetadataBuilder as text.
        MetadataBuilder.cameraIdentifier = String.valueOf(cameraFragment.getCameraId());
        // A back camera without flash hides the flash button. Otherwise the button's final
        // visibility follows the configuration.
        if (cameraFragment.getFacing() == CameraFacing.BACK && !cameraFragment.hasFlash())
            uiFragment.setFlashVisibility(View.GONE);
        else {
            if (cameraFragment.getFacing() == CameraFacing.FRONT) {
                uiFragment.setFrontCameraState(true);

                if (isFrontPreviewHidden())
                    uiFragment.setFlashVisibility(View.INVISIBLE);
            }

            uiFragment.setFlashVisibility(configuration.isFlashButtonEnabled() ? View.VISIBLE : View.INVISIBLE);
        }
        // The swap and video buttons follow the configuration flags whichever camera opened.
        uiFragment.setSwapVisibility(configuration.isSwapButtonEnabled() ? View.VISIBLE : View.INVISIBLE);
        uiFragment.setVideoVisibility(configuration.isVideoButtonEnabled() ? View.VISIBLE : View.INVISIBLE);

        // The colour scheme observer has this activity as owner, so it is also removed on destroy.
        FaceSdk.getInstance().getEvents().getColorSchemeData().observe(this, colorSchemeObserver);
    }

    /**
     * Called once in onCreate to give the detector its listener.
     */
    protected abstract StateListener createFrameListener();

    /**
     * Read when the detector is built and again on every call to startNewSession.
     */
    protected abstract int getSessionIndex();

    /**
     * Read once per recording, at its start. The value becomes the key of the pending video queue.
     */
    protected abstract String getTransactionId();

    protected abstract boolean isFrontPreviewHidden();

    /**
     * Called from onFrame on a 180-degree turn, after the current camera id has been set on the
     * fragment again.
     */
    protected abstract void recreateActivity();

    /**
     * Called on message changes and with NEW_SESSION at each session start. PROGRESS may arrive
     * just before the new message's own guidance.
     */
    protected abstract void showGuidance(GuidanceType guidance);

    /**
     * Called from onCreate before the UI fragment, detector and uploader exist, so implementations
     * cannot rely on those being set.
     */
    protected abstract void onCameraError(CameraError errorCode);

    /** Seconds; null leaves the core's default. */
    protected abstract Float getHoldStillNormalTimeout();

    /**
     * Passed unchanged into the session parameters at each start, like the timeouts.
     */
    protected abstract Float getMinHoldStillFraction();

    /**
     * Passed unchanged into the session parameters. null is passed on as it is.
     */
    protected abstract Integer getMinBrightness();

    /**
     * Passed unchanged into the session parameters at each start.
     */
    protected abstract Integer getMessageQueueSize();

    /** Seconds; null leaves the core's default. */
    protected abstract Float getNormalTimeout();

    /**
     * When true, every finished encoding uploads at once instead of being queued. Each new
     * VideoEncoder is also given this value.
     */
    protected abstract boolean isVideoRequired();

    /**
     * Becomes the metadata extra flag in the session parameters.
     */
    protected abstract boolean isDebugOverlayEnabled();
}
