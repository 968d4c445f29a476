/*
 * Runs one Robolectric test through the SDK in a fixed order. The steps are database commands over
 * CommandClient, image matching and detection, a liveness session and its package, a video upload
 * and core initialisation. Then come the capture screens, fed camera frames built here. Every
 * asynchronous answer is appended to a list that first and await poll while idling the main
 * looper, so each step blocks until its callback fires or five seconds pass. Later steps reuse
 * earlier values: person ids, the face PNG, the session's transactionId and the captured portrait.
 * Each section prints one line, and await's timeout is the only assertion.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calbevo.BitmapDecoder;
import app.calbevo.ClientFactory;
import app.calbevo.CommandClient;
import app.calbevo.CoreBridge;
import app.calbevo.FaceCheckResult;
import app.calbevo.FaceDetectionWorker;
import app.calbevo.InitResult;
import app.calbevo.LivenessCallback;
import app.calbevo.NumberRounding;
import app.calbevo.NumberSequence;
import app.calbevo.Payload;
import app.calbevo.LivenessUploaderBuilder;
import app.calbevo.SessionCallback;
import app.calbevo.SessionClient;
import app.calbevo.SessionConfig;
import app.calbevo.SessionParams;
import app.calbevo.TextEncoder;
import codes.SourceType;
import com.google.android.gms.internal.mlkit_entity_extraction.Aw;
import com.google.android.gms.internal.mlkit_entity_extraction.wq;
import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.CaptureActivity;
import com.ralnevio.facesdk.FaceSdk;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.FaceAreaView;
import commands.GroupCommand;
import commands.PersonCommand;
import config.CaptureConfig;
import config.ProcessingConfig;
import config.SessionOptions;
import customization.ColorKey;
import detect.DetectRequest;
import detectoutput.DetectResponse;
import enums.RequestType;
import faceapi.FaceApiServer;
import images.ImageItem;
import licensing.LicenseInfo;
import listeners.SecondaryProcessListener;
import matching.DetectionResponse;
import model.Group;
import model.Page;
import model.Person;
import model.PersonImage;
import model.ProcessingMode;
import model.SearchPerson;
import payloads.GroupMembers;
import payloads.ImageData;
import requests.ImageRequest;
import resources.R;
import results.Result;
import theme.ColorScheme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host app's part, once: starts the face API server stand-in on loopback, points the SDK at it and runs
 * each job's start, printing one line per job with what came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp")   // a screen that the 320x240 camera preview fills, turned
public class Example {
    /**
     * Preview size given to the capture screens. The NV21 buffers in frame and the encoder buffers
     * both derive from it: W*H*3/2 = 320*240*1.5 = 115200 bytes.
     */
    private static final int W = 320, H = 240;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // The server's url feeds every client below, and the server is stopped only at the end of
        // run.
        FaceApiServer server = FaceApiServer.start();
        String url = server.url();
        CommandClient db = new CommandClient();
        db.setTransport(ClientFactory.createSessionClient(url, null, null));
        JSONObject age = new JSONObject("{\"age\":30}");
        Person cid = call(cb -> db.createPerson("Cid", age, null, cb));
        call(cb -> db.updatePerson(new PersonCommand.Builder().setId(cid.getId()).setName("Cyd").build(), cb));
        Person read = call(cb -> db.getPerson(cid.getId(), cb));
        // Inside a string concatenation, call's T infers as Object. So an "ok" or "error: message"
        // result prints instead of failing a cast, which matters for the getPerson made after the
        // delete.
        print("persons: created " + cid.getName() + " " + cid.getMetadata() + ", updated to " + read.getName() + ", delete "
                + call(cb -> db.deletePerson(cid.getId(), cb)) + ", then " + call(cb -> db.getPerson(cid.getId(), cb)));

        // The explicit type witness is needed because getId is called on call's result directly;
        // without it T would infer as Object.
        String ann = this.<Person>call(cb -> db.createPerson("Ann", null, null, cb)).getId();
        String bob = this.<Person>call(cb -> db.createPerson("Bob", null, null, cb)).getId();
        // Two 64x64 PNGs whose dark blocks sit at different places, so the searches and matches
        // below get two distinct images.
        byte[] face = png(20, 30), other = png(44, 20);
        call(cb -> db.addPersonImage(ann, new ImageData(face), cb));
        PersonImage image = call(cb -> db.addPersonImage(bob, new ImageData(face), cb));
        call(cb -> db.addPersonImage(bob, new ImageData(other), cb));
        Page<?> page = call(cb -> db.getPersonImages(bob, 1, 1, cb));
        // Compares the fetched bytes with the PNG that was uploaded, so the print shows whether
        // the image came back unchanged.
        byte[] bytes = call(cb -> db.getPersonImage(bob, image.getId(), cb));
        call(cb -> db.deletePersonImage(bob, image.getId(), cb));
        print("person images: added " + image.getContentType() + ", page 1 of " + page.getTotalPages() + ", bytes back same="
                + Arrays.equals(face, bytes) + ", after delete " + this.<Page<?>>call(cb -> db.getPersonImages(bob, cb)).getItems().size() + " left");

        Group staff = call(cb -> db.createGroup("staff", null, cb));
        Group guests = call(cb -> db.createGroup("guests", null, cb));
        call(cb -> db.updateGroup(new GroupCommand.Builder().setId(guests.getId()).setName("visitors").build(), cb));
        Page<Group> second = call(cb -> db.getGroups(2, 1, cb));
        call(cb -> db.deleteGroup(guests.getId(), cb));
        print("groups: page 2 of " + second.getTotalPages() + " holds " + second.getItems().get(0).getName() + ", read back "
                + this.<Group>call(cb -> db.getGroup(staff.getId(), cb)).getName() + ", after delete "
                + this.<Page<?>>call(db::getGroups).getItems().size() + " left");

        call(cb -> db.updateGroupPersons(staff.getId(), new GroupMembers(Collections.singletonList(ann), Collections.emptyList()), cb));
        Page<Person> members = call(cb -> db.getGroupPersons(staff.getId(), cb));
        print("membership: staff holds " + members.getItems().get(0).getName() + ", Ann is in "
                + this.<Page<Group>>call(cb -> db.getPersonGroups(ann, cb)).getItems().get(0).getName());

        // Ann still holds the face PNG, while Bob holds only the other one after the delete above.
        // The print reads index 0 and index 1, so it needs at least two hits.
        List<SearchPerson> found = call(cb -> db.searchPersons(new payloads.PersonSearch(new ImageData(face), null), cb));
        print("search by image: " + found.get(0).getName() + " " + found.get(0).getSimilarity() + ", "
                + found.get(1).getName() + " " + found.get(1).getSimilarity());

        // NO_WRAP keeps the base64 on one line, with no line breaks inside the JSON requests.
        String b64 = Base64.encodeToString(face, Base64.NO_WRAP);
        ImageRequest request = new ImageRequest(Arrays.asList(new ImageItem(b64, SourceType.LIVE, false),
                new ImageItem(Base64.encodeToString(other, Base64.NO_WRAP), SourceType.PRINTED, false)), null, null, "example");
        // The same two-image request is sent in both modes. The offline answer is printed only
        // from its error fields.
        DetectionResponse online = match(url, ProcessingMode.ONLINE, request), offline = match(url, ProcessingMode.OFFLINE, request);
        print("match online: " + online.getDetections().size() + " images, similarity " + online.getResults().get(0).getSimilarity());
        print("match offline: " + offline.getError().getCode() + " " + offline.getError().getDetails().getCode() + " "
                + offline.getError().getDetails().getMessage());

        List<DetectResponse> detected = new ArrayList<>();
        ClientFactory.createSessionClient(url, null, null).sendRequest(new DetectRequest(b64, null, null, "example"), detected::add);
        DetectResponse detection = first(detected);
        print("detect: " + (detection.getError() == null ? detection.getResults() : detection.getError()));

        List<SessionParams> sessions = new ArrayList<>();
        // The client keeps only a WeakReference to the callback. This local holds it strongly
        // until the answer arrives; otherwise it could be collected before it fires. The same
        // holds for onVerdict and onUpload.
        SessionCallback onSession = sessions::add;
        ClientFactory.createSessionClient(url, null, new WeakReference<>(onSession))
                .startSession(context, new SessionConfig("example", 1, 0, new SessionOptions(RequestType.PASSIVE, null, null)));
        SessionParams session = first(sessions);
        print("liveness start: " + (session.error == null ? session.json : session.error.getType()));

        List<FaceCheckResult> verdicts = new ArrayList<>();
        LivenessCallback onVerdict = verdicts::add;
        SessionClient client = ClientFactory.createSessionClient(url, null, null);
        client.setCallbackReference(new WeakReference<>(onVerdict));
        Payload pack = new Payload();
        // The transactionId from the session start ties this package to that session; the video
        // upload below reuses it.
        pack.transactionId = new JSONObject(session.json).getString("transactionId");
        pack.clientKey = "client-key";
        pack.data = face;
        pack.portrait = b64;
        client.sendImage(context, pack);
        FaceCheckResult verdict = first(verdicts);
        print("liveness package: accepted=" + verdict.isAccepted() + " age=" + verdict.getResult().getAge()
                + " portraits " + verdict.getResult().getImages().length);

        // A copy-on-write list lets first read it on the test thread while the listener appends
        // from whichever thread reports the upload.
        List<String> uploads = new CopyOnWriteArrayList<>();
        LivenessUploaderBuilder uploader = new LivenessUploaderBuilder(url);
        uploader.setSecondaryProcessListener((id, ok) -> uploads.add(id + " " + ok));
        File video = File.createTempFile("liveness", ".mp4");
        // Only an MP4 box header: a 24-byte size, then the type "ftyp", with no media after it.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        uploader.build().startVideoUpload(video, 2, false, pack.transactionId, null, 0);
        print("video upload: " + first(uploads) + ", file left=" + video.exists());

        List<InitResult> inits = new ArrayList<>();
        // The first init passes no licence. freeCore follows so the licensed init starts from a
        // freed core.
        CoreBridge.initCore(context, null, inits::add);
        CoreBridge.freeCore();
        // A device has an id for the licence to name; Robolectric's has none until set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a");
        CoreBridge.initCore(context, new LicenseInfo(new byte[]{1, 2, 3}, null), inits::add);
        // inits is read without await, so this relies on initCore calling back before it returns.
        // The callbacks land in call order: index 0 is the unlicensed init, index 1 the licensed
        // one.
        print("core: init without licence success=" + inits.get(0).success + ", with licence success=" + inits.get(1).success
                + " " + inits.get(1).error.getCode() + " " + inits.get(1).error.getLicenseError().getCode() + ", free=" + CoreBridge.freeCore());

        // The device: a back and a front camera giving 320x240 previews, and the camera permission granted.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Camera.CameraInfo uses 0 for back-facing and 1 for front-facing, so id doubles as
            // the facing. Orientation is 90 for the back camera and 270 for the front.
            info.facing = id;
            info.orientation = 90 + 180 * id;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            // initSupportedPreviewSizes resets the shadow's list, so 320x240 ends up as the only
            // preview size offered. The flash modes let the light button toggle a torch.
            shadowOf(parameters).initSupportedPreviewSizes();
            shadowOf(parameters).addSupportedPreviewSize(W, H);
            shadowOf(parameters).setSupportedFlashModes("off", "torch");
            camera.setParameters(parameters);
            camera.release();
        }
        // The permission must be granted before the first capture screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceSdk sdk = FaceSdk.getInstance();
        List<Result> results = new ArrayList<>();

        // The result callback is set anew before each screen started below, with each result
        // appended to the same list.
        sdk.resultCallback = results::add;
        FaceCaptureActivity photo = start(FaceCaptureActivity.class, null);
        FaceAreaView area = photo.findViewById(R.id.face_area_view);
        // Read now, while the photo screen is showing; printed near the end.
        String guidance = "oval " + area.getOvalRectF().toShortString() + " in " + area.getWidth() + "x" + area.getHeight()
                + ", overlay #" + Integer.toHexString(area.getOverlayColor());
        Set<String> hints = new LinkedHashSet<>();
        // Hint sequence: -1 gives an all-dark frame and 0 a bright frame with no face. Then come a
        // small face and three frames at 130. With NativeCore's ovals for a 240-high frame (normal
        // half axis 72), 60*5 = 300 < 72*6 = 432 asks for closer. 130*5 = 650 lies between 432 and
        // 72*11 = 792, so it counts as a good frame. HOLD_FRAMES = 3 good frames finish a session
        // with no near stage. The LinkedHashSet keeps each distinct hint once, in the order seen.
        for (int height : new int[]{-1, 0, 60, 130, 130, 130}) hints.add(frame(photo, height));
        Bitmap portrait = BitmapDecoder.decodeBase64(first(results).getImage());
        // The vibration total is taken right after the photo capture and printed with the controls
        // line.
        long vibrated = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
        print("photo screen: hints " + hints + ", image " + portrait.getWidth() + "x" + portrait.getHeight());

        // The colour scheme is set before the liveness screen starts, so its processing screen
        // picks up the blue background printed at the end.
        sdk.getStateStore().getLiveData().setValue(new ColorScheme(Collections.singletonMap(ColorKey.PROCESSING_SCREEN_BACKGROUND, Color.BLUE)));
        uploads.clear();
        SecondaryProcessListener onUpload = (id, ok) -> uploads.add(id + " " + ok);
        sdk.secondaryProcessListener = new WeakReference<>(onUpload);
        sdk.resultCallback = results::add;
        // Gives the liveness screen's recording a video/avc encoder. Its input and output buffers
        // hold one NV21 frame (115200 bytes), and it copies input straight to output.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, W * H * 3 / 2, (in, out) -> out.put(in)));
        // Unlike the photo screen, this one gets the service url, for the package and the video
        // upload.
        LivenessCaptureActivity liveness = start(LivenessCaptureActivity.class, url);
        hints.clear();
        // With a near stage, NativeCore needs HOLD_FRAMES + SECTOR_FRAMES * NUM_SECTORS = 3 + 2*4
        // = 11 good frames, so 12 leaves one spare. The loop stops early once the second result
        // arrives.
        for (int i = 0; i < 12 && results.size() < 2; i++) hints.add(frame(liveness, 130));
        // The verdict can come after the last frame, once the package is processed, so the test
        // waits for it.
        await(() -> results.size() == 2);
        verdict = results.get(1).getLiveness();
        print("liveness screen: hints " + hints + ", last sector " + ReflectionHelpers.getField(liveness, "currentSector")
                + ", video uploaded " + uploads + ", accepted=" + verdict.isAccepted() + " age=" + verdict.getResult().getAge());
        // The processing fragment's view is taken now, before later screens replace it, and its
        // colour is printed at the end.
        View processing = liveness.getSupportFragmentManager().findFragmentByTag("processingTag").requireView();

        List<Integer> swapped = new ArrayList<>();
        sdk.cameraSwitchListener = swapped::add;
        sdk.resultCallback = results::add;
        FaceCaptureActivity controls = start(FaceCaptureActivity.class, null);
        // Swap first, then light, so the light toggle acts on the camera selected after the swap.
        controls.findViewById(R.id.default_ui_swap).performClick();
        controls.findViewById(R.id.default_ui_light).performClick();
        String light = "swap to camera " + swapped + ", light on=" + controls.isLightOn();
        ViewGroup right = controls.findViewById(R.id.right_layout);
        sdk.getEvents().getCustomizationData().setValue(new JSONObject("{\"right\":[{\"type\":\"button\",\"text\":\"Close\"}]}"));
        sdk.getEvents().getColorSchemeData().setValue(new ColorScheme(Collections.singletonMap(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, Color.MAGENTA)));
        // idle(0) runs the work the LiveData updates posted to the main looper, so the added
        // button and the stroke colour are in place before being read.
        idle(0);
        String custom = "right layout holds " + right.getChildCount() + " " + ((TextView) right.getChildAt(0)).getText() + ", oval stroke #"
                + Integer.toHexString(ReflectionHelpers.getField(controls.findViewById(R.id.face_area_view), "normalStrokeColor"));
        // Closing delivers the third result, which carries a capture error. Customization is then
        // reset so later screens do not inherit the Close button.
        controls.findViewById(R.id.default_ui_close).performClick();
        sdk.getEvents().getCustomizationData().setValue(null);
        sdk.resultCallback = results::add;
        // Only create, not setup through start. start waits for frames to resume, which a screen
        // told that no camera is available would not do. This gives the fourth result.
        Robolectric.buildActivity(FaceCaptureActivity.class, intent(FaceCaptureActivity.class, null).putExtra("AnyCameraAvailable", false)).create();
        print("controls: " + light + ", close: " + results.get(2).getError().getCaptureError() + ", no camera: "
                + results.get(3).getError().getCaptureError() + ", vibrated " + vibrated + " ms on capture");
        print("guidance: " + guidance);
        print("customization: " + custom);
        print("processing screen: background #" + Integer.toHexString(((ColorDrawable) processing.getBackground()).getColor()));

        print("helpers: roundToFourDecimals(0.12345)=" + NumberRounding.roundToFourDecimals(0.12345) + " previous(3)="
                + NumberSequence.previous(3) + " copyOf(3)=" + Arrays.toString(NumberSequence.copyOf(3)) + " toUtf8Bytes(\"é\")="
                + Arrays.toString(TextEncoder.toUtf8Bytes("é")) + " decodeBase64(photo screen image)=" + portrait.getWidth() + "x" + portrait.getHeight());
        // The != compares references, not contents.
        wq cleared = (wq) Aw.a.zza(wq.N());
        print("obfuscated package: Aw.a on wq's default gives a new message=" + (cleared != wq.N()) + " with files "
                + cleared.O() + " groups " + cleared.Q());
        server.stop();
    }

    private static void print(String line) {
        System.out.println(line);
    }

    private static void idle(long ms) {
        // On Robolectric's paused main looper, idleFor runs the tasks due within ms of simulated
        // time. idle(0) runs only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, 5 s in all. Each round idles the main looper so
        // callbacks posted there can run. The condition is checked once more after the loop, so
        // success on the last round still counts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("no answer");
    }

    private static <T> T first(List<T> out) throws InterruptedException {
        // Waits for the first answer. Any later answers stay in the list unread.
        await(() -> !out.isEmpty());
        return out.get(0);
    }

    /** Runs one database command: its value, "ok" for none, or "error: message". */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<callback.ResultCallback> command) throws InterruptedException {
        List<Object> out = new ArrayList<>();
        // onSuccess and onError both append, so first returns whichever arrives first. The cast to
        // T is unchecked: an error string assigned to a Person variable fails only at the caller.
        command.accept(new callback.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                out.add(result == null ? "ok" : result);
            }

            @Override
            public void onError(String message) {
                out.add("error: " + message);
            }
        });
        return (T) first(out);
    }

    private static DetectionResponse match(String url, ProcessingMode mode, ImageRequest request) throws InterruptedException {
        ProcessingConfig config = new ProcessingConfig(mode, null);
        List<DetectionResponse> out = new ArrayList<>();
        // The same config goes both to the client and to processImage, so the mode chosen here
        // governs the request.
        ClientFactory.createClient(url, config, null).processImage(request, config, out::add);
        return first(out);
    }

    /** A PNG: white, with a dark block (the face) at (x, y). */
    private static byte[] png(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The block spans x-12..x+11 and y-16..y+15 (24 by 32 pixels). x must stay within 12..52
        // and y within 16..48 to fit the 64x64 bitmap. The blue channel 16+i changes per column,
        // so the block is not one flat colour.
        for (int i = x - 12; i < x + 12; i++) for (int j = y - 16; j < y + 16; j++) bitmap.setPixel(i, j, Color.rgb(48, 32, 16 + i));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless; Android ignores the quality argument for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Intent intent(Class<?> screen, String serviceUrl) {
        // Every screen gets a default capture configuration. serviceUrl is null where no server
        // calls are wanted.
        return new Intent(context, screen).putExtra("configuration", new CaptureConfig.Builder().build()).putExtra("serviceUrl", serviceUrl);
    }

    /** Starts a capture screen by intent, as the app does, and waits for its session to start. */
    private <T extends CaptureActivity> T start(Class<T> screen, String serviceUrl) throws InterruptedException {
        // setup() drives the activity through create, start and resume. The wait then holds until
        // the screen reports framesPaused as false.
        T activity = Robolectric.buildActivity(screen, intent(screen, serviceUrl)).setup().get();
        await(() -> !ReflectionHelpers.<Boolean>getField(activity, "framesPaused"));
        return activity;
    }

    /** Hands the screen a preview frame (NV21) through the camera's shadow, a face of that height; gives the hint. */
    private static String frame(CaptureActivity screen, int height) throws InterruptedException {
        // NV21 layout: a W*H luma plane followed by W*H/2 interleaved chroma bytes. Chroma 128 is
        // neutral.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Luma 10 makes the frame dark when height is negative; 100 is the lit background.
        Arrays.fill(nv21, 0, W * H, (byte) (height < 0 ? 10 : 100));
        // A 60-pixel-wide bright column of height rows, centred. For 130, rows run from 55 to 184
        // and columns from 130 to 189. For -1 and 0 the loop body never runs, so no face is drawn.
        for (int y = (H - height) / 2; y < (H + height) / 2; y++) Arrays.fill(nv21, y * W + W / 2 - 30, y * W + W / 2 + 30, (byte) 220);
        Camera camera = ReflectionHelpers.getField(screen.getSupportFragmentManager().findFragmentByTag("cameraFragmentTag"), "camera");
        // Delivers the buffer to the preview callback the camera fragment registered on that
        // camera.
        shadowOf(camera).invokePreviewCallback(nv21);
        // Waits until the screen's face detector is no longer paused or the screen has paused
        // frames, then moves on to read the hint.
        await(() -> !ReflectionHelpers.<FaceDetectionWorker>getField(screen, "faceDetector").isPaused()
                || ReflectionHelpers.<Boolean>getField(screen, "framesPaused"));
        idle(1100);   // past a fit animation
        // The hint text shown after this frame, as collected by the callers.
        return ((TextView) screen.findViewById(R.id.default_ui_hint)).getText().toString();
    }
}
