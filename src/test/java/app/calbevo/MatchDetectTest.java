/*
 * Tests the online match and detect calls against a local FaceApiServer, plus ResponseParser and
 * error mapping. match wraps base64 PNGs as LIVE images in an ImageRequest and sends them through
 * ApiClient.processImage. detect sends a DetectRequest through a session client whose URL can
 * carry an extra path. Both collect the single callback and wait for it by pumping the main
 * looper.
 */
package app.calbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.util.Size;

import codes.SourceType;
import config.ProcessingConfig;
import detect.CropParams;
import detect.CropType;
import detect.DetectOptions;
import detect.DetectRequest;
import detectoutput.DetectResponse;
import errors.ErrorResult;
import errors.SerializationException;
import errortypes.ErrorCode;
import faceapi.FaceApiServer;
import images.ImageItem;
import listeners.ProcessListener;
import matching.DetectionResponse;
import matching.ImageResult;
import matching.MatchResult;
import model.ProcessingMode;
import params.OutputParams;
import requests.ImageRequest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchDetectTest {
    /**
     * Shared online processing config with a null second argument, passed to the factory and to
     * processImage alike.
     */
    private static final ProcessingConfig ONLINE = new ProcessingConfig(ProcessingMode.ONLINE, null);
    /**
     * A listener that throws on every request; faultyRepliesAndRequestsAreCaught uses it to make
     * the sender fail.
     */
    private static final ProcessListener FAILING = request -> {
        throw new IllegalStateException("interceptor failed");
    };
    private FaceApiServer server;

    @Before
    public void start() throws Exception {
        server = FaceApiServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A 40x40 white PNG, in base64, with a dark box at (x, y) and a grey stripe across it at y + s. */
    private static String png(int x, int y, int w, int h, int s) throws Exception {
        // For png(8, 6, 20, 26, 3) the dark box covers columns 8 to 27 and rows 6 to 31, and the
        // grey stripe covers rows 9 to 13 of those columns.
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 40, 40);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(x, y, w, h);
        g.setColor(Color.GRAY);
        g.fillRect(x, y + s, w, 5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * Same wait as elsewhere: up to 500 rounds of 10 ms idling the main looper, then exactly one
     * response is required.
     */
    private static <T> T await(List<T> got) throws InterruptedException {
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got.size());
        return got.get(0);
    }

    private DetectionResponse match(String... images) throws InterruptedException {
        List<ImageItem> items = new ArrayList<>();
        for (String image : images) items.add(new ImageItem(image, SourceType.LIVE, false));
        List<DetectionResponse> got = new ArrayList<>();
        // A new client is built for every call, with no listener.
        ClientFactory.createClient(server.url(), ONLINE, null).processImage(new ImageRequest(items, null, null, "t"), ONLINE, got::add);
        return await(got);
    }

    private DetectResponse detect(String path, DetectRequest request) throws InterruptedException {
        List<DetectResponse> got = new ArrayList<>();
        // The path is appended to the server URL, so an empty string hits the normal endpoint and
        // /v9 a path the server lacks.
        ClientFactory.createSessionClient(server.url() + path, null, null).sendRequest(request, got::add);
        return await(got);
    }

    @Test
    public void matchGivesFacesAndTheIdenticalPairScoresHighest() throws Exception {
        String a = png(8, 6, 20, 26, 3);
        // Images 0 and 2 are the same string, and three images give three pairs: 0-1, 0-2 and 1-2.
        DetectionResponse response = match(a, png(14, 10, 18, 18, 12), a);

        assertNull(response.getError());
        assertEquals(3, response.getDetections().size());
        ImageResult first = response.getDetections().get(0);
        // Rect takes left, top, right and bottom, so a box at (8, 6) of 20 by 26 becomes (8, 6,
        // 28, 32), and (14, 10) of 18 by 18 becomes (14, 10, 32, 28).
        assertEquals(new Rect(8, 6, 28, 32), first.getFaces().get(0).getRoi());
        assertEquals(new Rect(14, 10, 32, 28), response.getDetections().get(1).getFaces().get(0).getRoi());
        assertEquals(3, response.getResults().size());
        MatchResult best = response.getResults().get(0);
        // Picks the pair with the highest similarity; it must be the identical images 0 and 2.
        for (MatchResult r : response.getResults()) if (r.getSimilarity() > best.getSimilarity()) best = r;
        assertEquals(0, best.getFirst().getImageIndex());
        assertEquals(2, best.getSecond().getImageIndex());
        // assertSame requires that the match refers to the very Face object held in the
        // detections.
        assertSame(first.getFaces().get(0), best.getFirst().getFace());
    }

    @Test
    public void detectGivesTheFace() throws Exception {
        // Asks for a 1:1 crop with a 16 by 16 size and the flag set to true.
        CropParams crop = new CropParams(CropType.RATIO_1X1, null, new Size(16, 16), true);
        DetectOptions options = new DetectOptions(true, null, null, new OutputParams(null, crop));
        DetectResponse response = detect("", new DetectRequest(png(8, 6, 20, 26, 3), null, options, "d"));

        assertNull(response.getError());
        JSONObject face = response.getResults().getJSONArray("detections").getJSONObject(0).getJSONArray("faces").getJSONObject(0);
        // In the raw JSON the roi is x, y, width, height, unlike the Rect corners in the match
        // test; the original rect [3,0,30,39] is a separate, larger area.
        assertEquals("[8,6,20,26]", face.getJSONArray("roi").toString());
        assertEquals("[3,0,30,39]", face.getJSONArray("originalRect").toString());
    }

    @Test
    public void errorsAreMapped() throws Exception {
        // A null request fails before any HTTP call, as a SerializationException with
        // REQUEST_FAILED.
        Exception error = detect("", null).getError();
        assertEquals(ErrorCode.REQUEST_FAILED, ((SerializationException) error).getCode());

        // An HTTP status other than 200, 201, 204 or 400: the 404 of a service path the server lacks.
        ErrorResult failed = (ErrorResult) detect("/v9", new DetectRequest(png(8, 6, 20, 26, 3), null, null, null)).getError();
        assertEquals(ErrorCode.API_CALL_FAILED, failed.getCode());
        // The details of the failed call carry the code 2005.
        assertEquals(2005, failed.getDetails().getCode());

        // One image: nothing to pair, so the reply has no results (error 11).
        ErrorResult noResults = match(png(8, 6, 20, 26, 3)).getError();
        assertEquals(ErrorCode.PROCESSING_FAILED, noResults.getCode());
        assertEquals(11, noResults.getDetails().getCode());

        // An image that does not decode gets its status mapped; the other keeps its face.
        DetectionResponse response = match("AAAA", png(8, 6, 20, 26, 3));
        // The image that does not decode is reported as IMAGE_EMPTY, while the valid image still
        // gets its face.
        assertEquals(ErrorCode.IMAGE_EMPTY, response.getDetections().get(0).getError().getCode());
        assertEquals(1, response.getDetections().get(1).getFaces().size());
    }

    @Test
    public void faultyRepliesAndRequestsAreCaught() throws Exception {
        // A result naming an image past the request's two is skipped; the valid one stays.
        List<ImageItem> two = Arrays.asList(new ImageItem(png(8, 6, 20, 26, 3), SourceType.LIVE, false),
                new ImageItem(png(14, 10, 18, 18, 12), SourceType.LIVE, false));
        // The second result names image index 2, but the request holds only indices 0 and 1.
        String body = "{\"results\":[{\"firstIndex\":0,\"firstFaceIndex\":0,\"secondIndex\":1,\"secondFaceIndex\":0,\"similarity\":0.5},"
                + "{\"firstIndex\":0,\"firstFaceIndex\":0,\"secondIndex\":2,\"secondFaceIndex\":0,\"similarity\":0.5}]}";
        // The parser is called directly on a hand-built ResponseResult with a null second
        // argument.
        DetectionResponse parsed = ResponseParser.parseResponse(new ImageRequest(two, null, null, "t"), new ResponseResult(body, null));
        assertEquals(1, parsed.getResults().size());
        assertEquals(1, parsed.getResults().get(0).getSecond().getImageIndex());

        // A request that fails in the sender comes back as a failure, not as an empty match.
        List<DetectionResponse> got = new ArrayList<>();
        // The static field keeps the failing listener strongly reachable while the client holds
        // only a WeakReference to it.
        ClientFactory.createClient(server.url(), ONLINE, new WeakReference<>(FAILING)).processImage(new ImageRequest(two, null, null, "t"), ONLINE, got::add);
        ErrorResult failed = (ErrorResult) await(got).getError();
        // The listener's exception comes back as API_CALL_FAILED rather than as an empty match.
        assertEquals(ErrorCode.API_CALL_FAILED, failed.getCode());
    }
}
