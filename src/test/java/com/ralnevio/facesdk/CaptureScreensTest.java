/*
 * Drives the capture screens end to end under Robolectric. Shadow cameras supply NV21 preview
 * frames, the main looper is idled by hand, and results, request URLs and upload reports reach
 * lists through the FaceSdk singleton's callbacks. setUp registers a back camera as id 0 and a
 * front camera as id 1, grants camera and internet permission, and resets the singleton's
 * listeners and customization. tearDown stops any FaceApiServer and clears the service URL.
 * Because FaceSdk is shared across tests, each test sets what it needs and undoes anything a later
 * test would otherwise see.
 */
package com.ralnevio.facesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import app.calbevo.BitmapDecoder;
import app.calbevo.FaceCheckResult;
import app.calbevo.ProcessingStage;
import com.ralnevio.facesdk.view.FaceAreaView;
import config.CaptureConfig;
import constants.ErrorCode;
import core.CameraFragment;
import customization.ColorKey;
import faceapi.FaceApiServer;
import listeners.ProcessListener;
import listeners.SecondaryProcessListener;
import results.Result;
import theme.ColorScheme;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp")   // a phone screen, larger than the 320x240 preview
public class CaptureScreensTest {
    /**
     * This is the only preview size the shadow cameras offer, and frame() sizes its buffers as
     * W*H*3/2 bytes to match NV21 at this size.
     */
    private static final int W = 320, H = 240;
    private final List<Result> results = new ArrayList<>();
    /**
     * Callbacks write to these lists while the test thread polls them in await, so both use a list
     * type that tolerates concurrent access.
     */
    private final List<String> urls = new CopyOnWriteArrayList<>(), uploaded = new CopyOnWriteArrayList<>();
    /**
     * Each outgoing request's URL is recorded so tests can check the endpoint and the abort tag.
     */
    private final ProcessListener requests = request -> urls.add(request.getUrl().toString());
    private final SecondaryProcessListener uploads = (transaction, ok) -> uploaded.add(transaction + " " + ok);
    private FaceApiServer server;

    @Before
    public void setUp() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        FaceSdk sdk = FaceSdk.getInstance();
        sdk.resultCallback = results::add;
        // Customization JSON from an earlier test would otherwise add views to the next screen,
        // since the SDK instance is shared.
        sdk.getEvents().getCustomizationData().setValue(null);
        // The SDK holds these listeners only through WeakReferences, so they are kept in final
        // fields of the test to stay reachable for the whole test.
        sdk.processListener = new WeakReference<>(requests);
        sdk.secondaryProcessListener = new WeakReference<>(uploads);
    }

    @After
    public void tearDown() {
        // Only the liveness tests start a server, so server is null in the other tests.
        if (server != null) server.stop();
        // startLiveness(false) sets serviceUrl, and leaving it set would point later screens at
        // the stopped server.
        FaceSdk.getInstance().serviceUrl = null;
    }

    /**
     * Registers a shadow camera with a single W x H preview size and the off and torch flash
     * modes; release frees the camera so the screen can open it itself.
     */
    private static void camera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(W, H);
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        camera.setParameters(parameters);
        camera.release();
    }

    private static Intent intent(Class<? extends Activity> screen, CaptureConfig config) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("configuration", config);
    }

    private static <T extends CaptureActivity> T start(Class<T> screen) {
        // setup() runs the screen through create, start and resume, so the camera fragment is
        // attached when this returns.
        return Robolectric.buildActivity(screen, intent(screen, new CaptureConfig.Builder().build())).setup().get();
    }

    private static CameraFragment cameraOf(FragmentActivity screen) {
        return (CameraFragment) screen.getSupportFragmentManager().findFragmentByTag("cameraFragmentTag");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper on each pass
     * so posted callbacks run; if the condition is still false, the final assert fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A preview frame (NV21) of the given luma with, if faceHeight > 0, a bright face in the middle. */
    private static void frame(CaptureActivity screen, int luma, int faceHeight) throws InterruptedException {
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, which
        // gives W*H*3/2 bytes, and a chroma value of 128 means no colour.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, W * H, (byte) luma);
        // The face is faceHeight rows centred vertically and 60 columns centred horizontally at
        // luma 220; for example, 130 fills rows 55 to 184, and 0 fills no rows.
        for (int y = (H - faceHeight) / 2; y < (H + faceHeight) / 2; y++) {
            Arrays.fill(nv21, y * W + W / 2 - 30, y * W + W / 2 + 30, (byte) 220);
        }
        // The preview callback must go to the same Camera instance the fragment opened, which is
        // held in a private field and read by reflection.
        Camera camera = ReflectionHelpers.getField(cameraOf(screen), "camera");
        shadowOf(camera).invokePreviewCallback(nv21);
        // Waits until the detector has resumed or the screen has paused frames, so the next frame
        // or assert does not run while this frame is still being handled.
        await(() -> !screen.faceDetector.isPaused() || screen.framesPaused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // past a fit animation
    }

    private static String hint(CaptureActivity screen) {
        return ((TextView) screen.findViewById(resources.R.id.default_ui_hint)).getText().toString();
    }

    private ErrorCode lastError() {
        // Returns the latest result's error; it throws if no result has arrived yet.
        return results.get(results.size() - 1).getError().getCaptureError();
    }

    @Test
    public void photoCaptureFromFramesThroughTheCoreToTheImage() throws Exception {
        FaceCaptureActivity screen = start(FaceCaptureActivity.class);
        await(() -> !screen.framesPaused);                          // the core session has started
        RectF oval = ((FaceAreaView) screen.findViewById(resources.R.id.face_area_view)).getOvalRectF();
        // A positive, taller-than-wide oval shows the face area was laid out before the first
        // frame is sent.
        assertTrue(oval.width() > 0 && oval.height() > oval.width());

        // Luma 10 with no face gives the low-light hint and luma 100 asks for a face; a 200-row
        // face is too large, 60 rows too small, and 130 rows is accepted and asks the user to hold
        // still.
        frame(screen, 10, 0);
        assertEquals(screen.getString(resources.R.string.hint_low_light), hint(screen));
        frame(screen, 100, 0);
        assertEquals(screen.getString(resources.R.string.hint_fit_face), hint(screen));
        frame(screen, 100, 200);
        assertEquals(screen.getString(resources.R.string.hint_move_away), hint(screen));
        frame(screen, 100, 60);
        assertEquals(screen.getString(resources.R.string.hint_move_closer), hint(screen));
        frame(screen, 100, 130);
        assertEquals(screen.getString(resources.R.string.hint_hold_still), hint(screen));
        // One accepted frame only begins the hold, and two more held frames are needed before a
        // result appears.
        assertTrue(results.isEmpty());
        frame(screen, 100, 130);
        frame(screen, 100, 130);                                     // held still: the core finishes
        await(() -> !results.isEmpty());

        assertTrue(screen.isFinishing());
        assertNull(results.get(0).getError());
        Bitmap image = BitmapDecoder.decodeBase64(results.get(0).getImage());
        assertEquals(W, image.getWidth());
        // The low byte of a colour int is blue, so a value above 200 shows that the bright face
        // band survived into the returned image.
        assertTrue((image.getPixel(W / 2, H / 2) & 255) > 200);
        // A single 150 ms vibration accompanies the finished photo capture.
        assertEquals(150, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    private LivenessCaptureActivity startLiveness() throws Exception {
        return startLiveness(true);
    }

    /** The server's url goes in the intent, or else is the SDK's and the intent has none. */
    private LivenessCaptureActivity startLiveness(boolean urlInIntent) throws Exception {
        server = FaceApiServer.start();
        int size = W * H * 3 / 2;
        // The encoder's buffers hold one frame and its callback copies input to output unchanged,
        // which lets the screen record video without a real codec.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(size, size, (in, out) -> out.put(in)));
        Intent intent = intent(LivenessCaptureActivity.class, new CaptureConfig.Builder().build());
        if (urlInIntent) intent.putExtra("serviceUrl", server.url());
        else FaceSdk.getInstance().serviceUrl = server.url();
        LivenessCaptureActivity screen = Robolectric.buildActivity(LivenessCaptureActivity.class, intent).setup().get();
        await(() -> !screen.framesPaused);                          // the service and core sessions have started
        return screen;
    }

    @Test
    public void lowLightHintGoesWhenTheMessageChanges() throws Exception {
        FaceCaptureActivity screen = start(FaceCaptureActivity.class);
        await(() -> !screen.framesPaused);
        // holdStillView is a private field of FaceAreaView, so it is read by reflection.
        View holdStill = ReflectionHelpers.getField(screen.findViewById(resources.R.id.face_area_view), "holdStillView");
        frame(screen, 10, 0);
        // The low-light message leaves the hold-still view visible, and the next, different
        // message must hide it.
        assertEquals(View.VISIBLE, holdStill.getVisibility());
        frame(screen, 100, 0);
        assertEquals(View.GONE, holdStill.getVisibility());
    }

    @Test
    public void livenessCaptureThroughStagesVideoAndPackageToTheVerdict() throws Exception {
        LivenessCaptureActivity screen = startLiveness();
        // The transaction id is read before any frame so the verdict and the upload report can be
        // matched against it.
        String transaction = ReflectionHelpers.getField(screen, "transactionId");
        View face = screen.findViewById(resources.R.id.face_area_view);

        for (int i = 0; i < 3; i++) frame(screen, 100, 130);         // held still: the near stage
        // Three held frames move the face area to the Near stage with sector 0 current; the fourth
        // frame asks the user to look straight, and the fifth advances to sector 1.
        assertEquals(ProcessingStage.eFL_ProcessingStage_Near, ReflectionHelpers.getField(face, "stage"));
        assertEquals(0, screen.currentSector);
        frame(screen, 100, 130);
        assertEquals(screen.getString(resources.R.string.hint_look_straight), hint(screen));
        frame(screen, 100, 130);
        assertEquals(1, screen.currentSector);                       // the next target sector
        // The loop stops as soon as a result arrives and runs at most six frames, so if more
        // frames were needed the await below would fail rather than loop forever.
        for (int i = 0; i < 6 && results.isEmpty(); i++) frame(screen, 100, 130);
        await(() -> !results.isEmpty());

        FaceCheckResult verdict = results.get(0).getLiveness();
        assertTrue(verdict.isAccepted());
        assertEquals(transaction, verdict.getResult().getTransactionId());
        // The secondary listener reports the upload exactly once, as the transaction id followed
        // by true.
        assertEquals(Collections.singletonList(transaction + " true"), uploaded);
        // The first request is the video upload, with the transaction id in its query.
        assertTrue(urls.get(0).contains("/api/v2/liveness/video?transactionId=" + transaction));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void processingScreenForThePackageInTheStateStoresTheme() throws Exception {
        EnumMap<ColorKey, Integer> theme = new EnumMap<>(ColorKey.class);
        theme.put(ColorKey.PROCESSING_SCREEN_BACKGROUND, Color.BLUE);
        theme.put(ColorKey.PROCESSING_SCREEN_PROGRESS, Color.RED);
        // The theme is placed in the state store before the screen starts, so it is already there
        // when the processing fragment is created.
        FaceSdk.getInstance().getStateStore().getLiveData().setValue(new ColorScheme(theme));
        LivenessCaptureActivity screen = startLiveness();
        for (int i = 0; i < 20 && results.isEmpty(); i++) frame(screen, 100, 130);
        await(() -> !results.isEmpty());                             // the package went to the service
        // requireView throws if the fragment has no view, so this line also checks that the
        // processing fragment is showing.
        View processing = screen.getSupportFragmentManager().findFragmentByTag("processingTag").requireView();
        assertEquals(Color.BLUE, ((ColorDrawable) processing.getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
                ((ProgressBar) processing.findViewById(resources.R.id.pgbLoader)).getIndeterminateDrawable().getCurrent().getColorFilter());
    }

    @Test
    public void livenessUsesTheSdksServiceUrlWhenTheIntentHasNone() throws Exception {
        startLiveness(false);                                       // awaits the service session's start
    }

    @Test
    public void livenessAbortEndsWithTheCancelAndTheAbortedVideo() throws Exception {
        LivenessCaptureActivity screen = startLiveness();
        frame(screen, 100, 130);
        screen.onCloseButtonClicked();
        assertTrue(results.isEmpty());                               // the core session aborts first
        await(() -> !results.isEmpty());
        assertEquals(ErrorCode.CANCELLED, lastError());
        assertTrue(screen.isFinishing());
        // The aborted video's upload completes after the result is delivered, so it is awaited
        // separately; its URL carries the liveness_aborted tag.
        await(() -> uploaded.size() == 1);
        assertTrue(urls.get(0).endsWith("&tag=liveness_aborted"));
    }

    @Test
    public void controlsCloseSwapLightAndCameraErrors() {
        List<Integer> switched = new ArrayList<>();
        // The listener records each camera id switched to, and it is cleared before the close so
        // later screens do not write to this list.
        FaceSdk.getInstance().cameraSwitchListener = switched::add;
        FaceCaptureActivity screen = start(FaceCaptureActivity.class);
        CameraFragment camera = cameraOf(screen);
        assertEquals(1, camera.getCameraId());                       // the front camera by default
        View ui = screen.getSupportFragmentManager().findFragmentByTag("uiTag").requireView();

        ui.findViewById(resources.R.id.default_ui_swap).performClick();
        assertEquals(Collections.singletonList(0), switched);
        assertEquals(0, camera.getCameraId());
        ui.findViewById(resources.R.id.default_ui_light).performClick();
        assertTrue(camera.isTorchOn() && screen.isLightOn());         // the back camera's torch
        ui.findViewById(resources.R.id.default_ui_swap).performClick();
        assertEquals(1, camera.getCameraId());                       // wraps round
        // Swapping cameras turns the light off.
        assertFalse(screen.isLightOn());
        ui.findViewById(resources.R.id.default_ui_light).performClick();
        assertTrue(screen.isLightOn() && !camera.isTorchOn());        // the screen lights the face
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0);
        FaceSdk.getInstance().cameraSwitchListener = null;

        ui.findViewById(resources.R.id.default_ui_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(ErrorCode.CANCELLED, lastError());

        // With each extra set to false, the screen finishes during create: the first pass adds
        // CAMERA_NO_PERMISSION as results[1], after the earlier CANCELLED, and the second adds
        // CAMERA_NOT_AVAILABLE as the last result.
        for (String extra : new String[]{"PermissionGranted", "AnyCameraAvailable"}) {
            // The SDK clears resultCallback after delivering a result, as the last test checks, so
            // it is set again before each new screen.
            FaceSdk.getInstance().resultCallback = results::add;
            Intent intent = intent(FaceCaptureActivity.class, new CaptureConfig.Builder().build()).putExtra(extra, false);
            assertTrue(Robolectric.buildActivity(FaceCaptureActivity.class, intent).create().get().isFinishing());
        }
        assertEquals(ErrorCode.CAMERA_NOT_AVAILABLE, lastError());
        assertEquals(ErrorCode.CAMERA_NO_PERMISSION, results.get(1).getError().getCaptureError());

        // With the camera permission actually denied and no extras, a fully started screen must
        // still finish at once with the permission error.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FaceSdk.getInstance().resultCallback = results::add;
        assertTrue(start(FaceCaptureActivity.class).isFinishing());
        assertEquals(ErrorCode.CAMERA_NO_PERMISSION, lastError());
    }

    @Test
    public void swapAfterRecreationWrapsRoundTheCameras() {
        List<Integer> switched = new ArrayList<>();
        FaceSdk.getInstance().cameraSwitchListener = switched::add;
        // recreate() destroys and rebuilds the screen; two swaps must still go to 0 and then back
        // to 1, starting again from the front camera.
        FaceCaptureActivity screen = Robolectric.buildActivity(FaceCaptureActivity.class,
                intent(FaceCaptureActivity.class, new CaptureConfig.Builder().build())).setup().recreate().get();
        View ui = screen.getSupportFragmentManager().findFragmentByTag("uiTag").requireView();
        ui.findViewById(resources.R.id.default_ui_swap).performClick();
        ui.findViewById(resources.R.id.default_ui_swap).performClick();
        FaceSdk.getInstance().cameraSwitchListener = null;
        assertEquals(Arrays.asList(0, 1), switched);
    }

    @Test
    public void customizationAndColourSchemeFromTheSdksLiveData() throws Exception {
        FaceCaptureActivity screen = start(FaceCaptureActivity.class);
        ViewGroup right = screen.findViewById(resources.R.id.right_layout);
        ViewGroup left = screen.findViewById(resources.R.id.left_layout);
        // Setting the customization LiveData while the screen is running rebuilds the side layouts
        // once the main looper delivers the value.
        FaceSdk.getInstance().getEvents().getCustomizationData().setValue(new JSONObject(
                "{\"right\":[{\"type\":\"button\",\"text\":\"X\",\"tag\":\"close\"}],\"left\":[{\"type\":\"text\",\"text\":\"Hi\"}]}"));
        idle();
        assertEquals(1, right.getChildCount());
        assertEquals(1, left.getChildCount());

        FaceSdk.getInstance().getEvents().getColorSchemeData().setValue(
                new ColorScheme(Collections.singletonMap(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, Color.MAGENTA)));
        idle();
        // normalStrokeColor is private, so reflection is used to confirm that the colour scheme
        // reached the face area view.
        assertEquals(Color.MAGENTA, (int) ReflectionHelpers.getField(screen.findViewById(resources.R.id.face_area_view), "normalStrokeColor"));

        // A custom button tagged "close" cancels the capture in the same way as the built-in close
        // button.
        right.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(ErrorCode.CANCELLED, lastError());

        // Clearing customization after the screen has finished still empties both layouts, and
        // resultCallback is null because the SDK dropped it after delivering the result.
        FaceSdk.getInstance().getEvents().getCustomizationData().setValue(null);
        idle();
        assertEquals(0, right.getChildCount() + left.getChildCount());
        assertNull(FaceSdk.getInstance().resultCallback);
    }
}
