package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import app.calbevo.BitmapDecoder;
import app.calbevo.ClientFactory;
import app.calbevo.CommandClient;
import app.calbevo.CoreBridge;
import app.calbevo.FaceCheckResult;
import app.calbevo.InitResult;
import app.calbevo.LivenessCallback;
import app.calbevo.NumberRounding;
import app.calbevo.NumberSequence;
import app.calbevo.Payload;
import app.calbevo.RequestBuilder3;
import app.calbevo.SessionCallback;
import app.calbevo.SessionClient;
import app.calbevo.SessionConfig;
import app.calbevo.SessionParams;
import app.calbevo.TextEncoder;
import codes.SourceType;
import com.google.android.gms.internal.mlkit_entity_extraction.Aw;
import com.google.android.gms.internal.mlkit_entity_extraction.wq;
import commands.Command;
import commands.ConfigCommand;
import config.ProcessingConfig;
import config.SessionOptions;
import detect.DetectRequest;
import detectoutput.DetectResponse;
import enums.RequestType;
import faceapi.FaceApiServer;
import images.ImageItem;
import licensing.LicenseInfo;
import matching.DetectionResponse;
import model.Group;
import model.Page;
import model.Person;
import model.PersonImage;
import model.ProcessingMode;
import model.SearchPerson;
import payloads.AreaData;
import payloads.ImageData;
import requests.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app's part: one start of each job (J1-J20), one printed line each with what came back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CommandClient db = new CommandClient();

    @Test
    public void run() throws Exception {
        FaceApiServer server = FaceApiServer.start();
        String url = server.url();
        try {
            db.setTransport(ClientFactory.createSessionClient(url, null, null));
            database();
            api(url);
            core();
            helpers();
        } finally {
            server.stop();
        }
    }

    private void database() throws Exception {
        JSONObject age = new JSONObject("{\"age\":30}"), floor = new JSONObject("{\"floor\":2}");
        Person cid = call(cb -> db.sendConfig("Cid", age, null, cb));
        call(cb -> db.sendResult(new ConfigCommand.Builder().setId(cid.getId()).setName("Cyd").build(), cb));
        print("J1 persons: created " + cid.getId() + " " + cid.getName() + " " + cid.getMetadata() + ", updated: "
                + this.<Person>call(cb -> db.sendName(cid.getId(), cb)).getName() + ", delete: " + call(cb -> db.requestStatus(cid.getId(), cb))
                + ", get after: " + call(cb -> db.sendName(cid.getId(), cb)));

        String ann = this.<Person>call(cb -> db.sendConfig("Ann", null, null, cb)).getId();
        String bob = this.<Person>call(cb -> db.sendConfig("Bob", null, null, cb)).getId();
        byte[] face = png(20, 30), other = png(44, 20);
        PersonImage image = call(cb -> db.sendImage(ann, new ImageData(face), cb));
        call(cb -> db.sendImage(bob, new ImageData(face), cb));
        call(cb -> db.sendImage(bob, new ImageData(other), cb));
        Page<PersonImage> page = call(cb -> db.sendRange(bob, 1, 1, cb));
        byte[] bytes = call(cb -> db.sendPair(ann, image.getId(), cb));
        String deleted = call(cb -> db.requestPairStatus(bob, page.getItems().get(0).getId(), cb));
        print("J2 person images: added " + image.getId() + " (" + image.getContentType() + "), Bob's page 1 of " + page.getTotalPages()
                + ", bytes back same=" + Arrays.equals(face, bytes) + ", delete: " + deleted + ", Bob keeps "
                + this.<Page<PersonImage>>call(cb -> db.sendStart(bob, cb)).getItems().size());

        Group staff = call(cb -> db.sendOptions("staff", floor, cb));
        Group guests = call(cb -> db.sendOptions("guests", null, cb));
        call(cb -> db.sendFrame(new Command.Builder().setId(guests.getId()).setName("visitors").build(), cb));
        Group renamed = call(cb -> db.sendCancel(guests.getId(), cb));
        Page<Group> second = call(cb -> db.sendDimensions(2, 1, cb));
        call(cb -> db.requestAck(guests.getId(), cb));
        print("J3 groups: created " + staff.getName() + " " + staff.getMetadata() + ", updated: " + renamed.getName()
                + ", page 2 of " + second.getTotalPages() + " holds " + second.getItems().get(0).getName() + ", after delete "
                + this.<Page<Group>>call(db::requestReset).getItems().size() + " left");

        call(cb -> db.sendAreas(staff.getId(), new AreaData(Arrays.asList(ann, bob), Collections.emptyList()), cb));
        call(cb -> db.sendAreas(staff.getId(), new AreaData(Collections.emptyList(), Collections.singletonList(bob)), cb));
        Page<Person> members = call(cb -> db.sendSize(staff.getId(), 1, 10, cb));
        print("J4 membership: staff holds " + members.getItems().size() + " (" + members.getItems().get(0).getName() + "), Ann is in "
                + this.<Page<Group>>call(cb -> db.sendStop(ann, cb)).getItems().get(0).getName() + ", Bob in "
                + this.<Page<Group>>call(cb -> db.sendBounds(bob, 1, 10, cb)).getItems().size() + " groups, staff list "
                + this.<Page<Person>>call(cb -> db.sendTimeout(staff.getId(), cb)).getItems().size());

        StringBuilder found = new StringBuilder("J5 search by image:");
        for (SearchPerson p : this.<List<SearchPerson>>call(cb -> db.sendPayload(new payloads.Payload(new ImageData(face), null), cb))) {
            found.append(' ').append(p.getName()).append('=').append(p.getSimilarity());
        }
        print(found.toString());
    }

    private void api(String url) throws Exception {
        String face = Base64.encodeToString(png(20, 30), Base64.NO_WRAP);
        List<ImageItem> images = Arrays.asList(new ImageItem(face, SourceType.LIVE, false),
                new ImageItem(face, SourceType.PRINTED, false), new ImageItem(Base64.encodeToString(png(44, 20), Base64.NO_WRAP), SourceType.LIVE, false));
        for (ProcessingMode mode : ProcessingMode.values()) {
            ProcessingConfig config = new ProcessingConfig(mode, null);
            List<DetectionResponse> out = new ArrayList<>();
            ClientFactory.createClient(url, config, null).processImage(new ImageRequest(images, null, null, "example"), config, out::add);
            DetectionResponse r = await(out);
            StringBuilder s = new StringBuilder();
            for (matching.MatchResult m : r.getResults()) s.append(' ').append(m.getFirst().getImageIndex()).append('-')
                    .append(m.getSecond().getImageIndex()).append('=').append(m.getSimilarity());
            print((mode == ProcessingMode.ONLINE ? "J6 match online:" : "J7 match offline:") + s + (r.getError() == null ? ""
                    : " error " + r.getError().getCode() + " " + r.getError().getDetails().getCode() + " " + r.getError().getDetails().getMessage()));
        }

        List<DetectResponse> detected = new ArrayList<>();
        ClientFactory.createSessionClient(url, null, null).sendRequest(new DetectRequest(face, null, null, "example"), detected::add);
        DetectResponse d = await(detected);
        print("J8 detect: " + (d.getError() != null ? "error " + d.getError() : d.getResults()));

        List<SessionParams> sessions = new ArrayList<>();
        SessionCallback onSession = sessions::add;
        ClientFactory.createSessionClient(url, null, new WeakReference<>(onSession))
                .startSession(context, new SessionConfig("example", 1, 0, new SessionOptions(RequestType.PASSIVE, null, null)));
        SessionParams session = await(sessions);
        String transaction = new JSONObject(session.json).getString("transactionId");
        print("J9 liveness start: " + (session.error != null ? "error " + session.error.getType() : session.json));

        List<FaceCheckResult> verdicts = new ArrayList<>();
        LivenessCallback onVerdict = verdicts::add;
        SessionClient liveness = ClientFactory.createSessionClient(url, null, null);
        liveness.setCallbackReference(new WeakReference<>(onVerdict));
        Payload pack = new Payload();
        pack.source = transaction;
        pack.mimeType = "client-key";
        pack.data = png(20, 30);
        pack.name = face;
        liveness.sendImage(context, pack);
        FaceCheckResult verdict = await(verdicts);
        print("J10 liveness package: accepted=" + verdict.isAccepted() + " age=" + verdict.getResult().getAge()
                + " portraits=" + verdict.getResult().getImages().length + (verdict.getResult().getError() == null ? "" : " error " + verdict.getResult().getError().getType()));

        List<String> uploads = new ArrayList<>();
        RequestBuilder3 builder = new RequestBuilder3(url);
        builder.setSecondaryConfig((id, success) -> uploads.add(id + " success=" + success));
        File video = File.createTempFile("liveness", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        builder.build().startVideoUpload(video, 2, false, transaction, null, 0);
        print("J11 video upload: " + await(uploads) + ", file left=" + video.exists());
    }

    private void core() {
        List<InitResult> inits = new ArrayList<>();
        CoreBridge.initCore(context, null, inits::add);
        CoreBridge.freeCore();
        // A device has an id for the licence to name; Robolectric's has none until set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a");
        CoreBridge.initCore(context, new LicenseInfo(new byte[]{1, 2, 3}, null), inits::add);
        InitResult free = inits.get(0), licensed = inits.get(1);
        print("J12 core: init without licence success=" + free.success + " resource bytes=" + free.data.getResourceDatSize()
                + ", with licence success=" + licensed.success + " " + licensed.error.getCode() + " " + licensed.error.getLicenseError().getCode()
                + ", free=" + CoreBridge.freeCore());
    }

    private void helpers() {
        Bitmap decoded = BitmapDecoder.decodeBase64(Base64.encodeToString(png(20, 30), Base64.NO_WRAP));
        print("J19 helpers: roundToFourDecimals(0.12345)=" + NumberRounding.roundToFourDecimals(0.12345)
                + " previous(3)=" + NumberSequence.previous(3) + " copyOf(3)=" + Arrays.toString(NumberSequence.copyOf(3))
                + " toUtf8Bytes(\"é\")=" + Arrays.toString(TextEncoder.toUtf8Bytes("é"))
                + " decodeBase64(png)=" + decoded.getWidth() + "x" + decoded.getHeight());

        wq cleared = (wq) Aw.a.zza(wq.N());
        print("J20 obfuscated package: Aw on the default metadata gives a new message=" + (cleared != wq.N())
                + " files=" + cleared.O().size() + " groups=" + cleared.Q().size());
    }

    // ---- small helpers ----

    private static void print(String line) {
        System.out.println(line);
    }

    /** Waits on the main looper for the first answer put in the list. */
    private static <T> T await(List<T> out) throws InterruptedException {
        for (int i = 0; i < 500 && out.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (out.isEmpty()) throw new AssertionError("no answer");
        return out.get(0);
    }

    /** Runs one database command: its value, "ok" for none, or "error: message". */
    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<callback.ResultCallback> command) throws InterruptedException {
        List<Object> out = new ArrayList<>();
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
        return (T) await(out);
    }

    /** A PNG: white, with a dark block (the face) at (x, y). */
    private static byte[] png(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = x - 12; i < x + 12; i++) for (int j = y - 16; j < y + 16; j++) bitmap.setPixel(i, j, Color.rgb(48, 32, 16 + i));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
