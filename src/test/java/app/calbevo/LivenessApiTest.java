/*
 * Tests SessionClient's startSession and sendImage and the LivenessUploader against a local
 * FaceApiServer. Each callback result goes into a list, and await pumps the main looper until that
 * list holds exactly one entry. startSession supplies the transactionId that later sendImage and
 * upload calls pass back. The sendImage cases cover a package with a portrait, an empty package, a
 * missing client key, an unknown transaction and a stopped server.
 */
package app.calbevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import config.SessionOptions;
import enums.ErrorType;
import enums.RejectionReason;
import enums.RequestType;
import errors.ErrorDetail;
import faceapi.FaceApiServer;
import resources.Hints;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivenessApiTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FaceApiServer server;

    @Before
    public void startServer() throws Exception {
        server = FaceApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits up to about five seconds, idling the main looper, then asserts exactly one result, so
     * a duplicate callback delivered before the check fails the test.
     */
    private static <T> T await(List<T> results) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    private SessionParams start(String url) throws Exception {
        List<SessionParams> sessions = new ArrayList<>();
        SessionCallback callback = sessions::add;
        // The client gets the callback only through a WeakReference.
        SessionClient client = ClientFactory.createSessionClient(url, null, new WeakReference<>(callback));
        // The tag selfie, the PASSIVE type, the shop metadata and opt-1 go into the start request;
        // startSessionCarriesTheTransactionAndConfig reads the tag and type back from the reply's
        // config.
        client.startSession(context, new SessionConfig("selfie", 1, 0,
                new SessionOptions(RequestType.PASSIVE, new JSONObject().put("shop", 7), "opt-1")));
        return await(sessions);
    }

    private FaceCheckResult send(String url, String transactionId, String clientKey, byte[] pack, String portrait) throws Exception {
        List<FaceCheckResult> results = new ArrayList<>();
        LivenessCallback callback = results::add;
        // The callback is attached with setCallbackReference after creation, instead of through
        // the factory argument that start uses.
        SessionClient client = ClientFactory.createSessionClient(url, null, null);
        client.setCallbackReference(new WeakReference<>(callback));
        Payload payload = new Payload();
        payload.transactionId = transactionId;
        payload.clientKey = clientKey;
        payload.data = pack;
        payload.portrait = portrait;
        // Every payload carries the same tag; only the transaction, key, package and portrait vary
        // between calls.
        payload.tag = "try-1";
        client.sendImage(context, payload);
        return await(results);
    }

    /** A PNG of a grey square on white, as the core puts a portrait in its package. */
    private static byte[] portrait() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // A 20 by 24 grey block at columns 10 to 29 and rows 8 to 31; the 40-pixel width is
        // checked again in sendImageGivesTheVerdictOfThePackage.
        for (int x = 10; x < 30; x++) for (int y = 8; y < 32; y++) bitmap.setPixel(x, y, Color.rgb(128, 128, 128));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Joins two arrays so a package can be a marker followed by the PNG.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void startSessionCarriesTheTransactionAndConfig() throws Exception {
        SessionParams params = start(server.url());
        assertNull(params.error);
        JSONObject body = new JSONObject(params.json);
        // The reply must carry a non-empty transactionId, which the other tests read to tie their
        // calls to this session.
        assertFalse(body.getString("transactionId").isEmpty());
        assertEquals(RequestType.PASSIVE.ordinal(), body.getJSONObject("config").getInt("type"));
        assertEquals("selfie", body.getJSONObject("config").getString("tag"));
    }

    @Test
    public void sendImageGivesTheVerdictOfThePackage() throws Exception {
        String transaction = new JSONObject(start(server.url()).json).getString("transactionId");
        byte[] png = portrait();
        String b64 = Base64.encodeToString(png, Base64.NO_WRAP);

        // The package is the PKG1 bytes followed by the PNG, and the same PNG is sent as base64
        // without line breaks as the portrait.
        FaceCheckResult good = send(server.url(), transaction, "pk", concat("PKG1".getBytes(), png), b64);
        assertTrue(good.isAccepted());
        assertNull(good.getQualityIssues());
        // An accepted verdict has no quality issues, carries age 48, echoes the transaction and
        // returns an image 40 pixels wide.
        assertEquals(Integer.valueOf(48), good.getResult().getAge());
        assertEquals(transaction, good.getResult().getTransactionId());
        assertEquals(40, good.getResult().getImages()[0].getWidth());

        // An empty package with no portrait is rejected as PROCESSING_FAILED with TRACK_BREAK, one
        // quality hint and no images.
        FaceCheckResult empty = send(server.url(), transaction, "pk", new byte[0], null);
        assertFalse(empty.isAccepted());
        assertEquals(ErrorType.PROCESSING_FAILED, empty.getResult().getError().getType());
        assertEquals(RejectionReason.TRACK_BREAK, empty.getResult().getError().getRejection().getReason());
        assertArrayEquals(new int[]{Hints.qualityHint}, empty.getQualityIssues());
        assertNull(empty.getResult().getImages());
    }

    @Test
    public void videoIsPostedWithItsTagAndDeleted() throws Exception {
        String transaction = new JSONObject(start(server.url()).json).getString("transactionId");
        List<String> urls = new CopyOnWriteArrayList<>();
        List<String> completions = new CopyOnWriteArrayList<>();
        LivenessUploaderBuilder builder = new LivenessUploaderBuilder(server.url());
        // The first listener records the URL of every request in order; the second records the id
        // and success of each finished upload.
        builder.setProcessListener(request -> urls.add(request.getUrl().toString()));
        builder.setSecondaryProcessListener((id, success) -> completions.add(id + " " + success));
        LivenessUploader uploader = builder.build();

        File video = File.createTempFile("liveness", ".mp4");
        // A few bytes are written so the file has content to upload and delete.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // With 2, false and a transaction, the video goes to the v2 path with the tag
        // liveness_timeout, completion reports the transaction as successful, and the file is
        // deleted.
        uploader.startVideoUpload(video, 2, false, transaction, null, 0);
        assertEquals(transaction + " true", await(completions));
        assertTrue(urls.get(0).endsWith("/api/v2/liveness/video?transactionId=" + transaction + "&tag=liveness_timeout"));
        assertFalse(video.exists());

        File old = File.createTempFile("liveness", ".mp4");
        Files.write(old.toPath(), new byte[]{1, 2, 3});
        // With 1, true, no transaction, id s9 and try 3, the older path is used with tag aborted;
        // no completion is recorded, so the test polls for the file's deletion instead of awaiting
        // a callback.
        uploader.startVideoUpload(old, 1, true, null, "s9", 3);
        for (int i = 0; i < 500 && old.exists(); i++) Thread.sleep(10);
        assertFalse(old.exists());
        assertTrue(urls.get(1).endsWith("/api/liveness?tag=aborted&id=s9&try_id=3"));
        assertEquals(1, completions.size());
    }

    @Test
    public void errorsBecomeTheirTypes() throws Exception {
        String transaction = new JSONObject(start(server.url()).json).getString("transactionId");
        byte[] png = portrait();

        // A null client key gives NO_LICENSE both as the error type and as the rejection reason.
        ErrorDetail licence = send(server.url(), transaction, null, png, null).getResult().getError();
        assertEquals(ErrorType.NO_LICENSE, licence.getType());
        assertEquals(RejectionReason.NO_LICENSE, licence.getRejection().getReason());

        // An unknown transaction id fails as API_CALL_FAILED and is not accepted.
        FaceCheckResult unknown = send(server.url(), "nope", "pk", png, null);
        assertEquals(ErrorType.API_CALL_FAILED, unknown.getResult().getError().getType());
        assertFalse(unknown.isAccepted());

        String url = server.url();
        server.stop();
        // With the server stopped, startSession still calls back, with API_CALL_FAILED as the
        // error type.
        assertEquals(ErrorType.API_CALL_FAILED, start(url).error.getType());
        // Restarted so that stopServer in the After method has a live server to stop.
        server = FaceApiServer.start();
    }
}
