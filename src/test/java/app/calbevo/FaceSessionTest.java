package app.calbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceSessionTest {
    private static final int W = 160, H = 120;
    private final FaceSession session = ObjectFactory.createFaceSession();

    /** An NV21 frame: a background of the given luma and, if faceHeight > 0, a bright face centred at (x, H/2). */
    private static ByteBuffer frame(int background, int x, int faceHeight) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, W * H, (byte) background);
        for (int y = (H - faceHeight) / 2; y < (H + faceHeight) / 2; y++) {
            Arrays.fill(nv21, y * W + x - 25, y * W + x + 25, (byte) 220);
        }
        return ByteBuffer.wrap(nv21);
    }

    private ListResponse start(int videoFormat) {
        FaceCaptureState state = new FaceCaptureState();
        state.setX(W);
        state.setY(H);
        return ResponseParser2.parseOvals(session.startSession(null, videoFormat, state).response);
    }

    @Test
    public void newSessionGivesTwoOvalsOverTheFrameAndTheSectorCount() {
        ListResponse ovals = start(1);
        assertEquals(2, ovals.items.size());
        assertEquals(4, ovals.total);
        Oval normal = (Oval) ovals.items.get(0), near = (Oval) ovals.items.get(1);
        assertEquals(new android.graphics.Point(W / 2, H / 2), normal.center);
        assertEquals(near.center, normal.center);
        assertTrue(near.axes.y > normal.axes.y && normal.axes.y < H / 2);
        assertFalse(session.getNeedsReposition());
    }

    @Test
    public void livenessFramesGiveMessagesStageAndSectorsThenFinish() {
        start(1);
        ByteBuffer good = frame(100, W / 2, 70);
        List<ByteBuffer> frames = new ArrayList<>(Arrays.asList(
                frame(10, W / 2, 0), frame(100, W / 2, 0), frame(100, W / 2, 30), frame(100, 30, 70), frame(100, W / 2, 110)));
        for (int i = 0; i < 11; i++) frames.add(good);
        List<String> replies = new ArrayList<>();
        for (ByteBuffer frame : frames) {
            DetectorResponse reply = session.processFrame(frame, "{}");
            FaceDetectionOptions r = ResponseParser2.parseFaceResult(reply.response);
            replies.add(reply.code + ":" + r.source.name().substring(12) + ":" + r.config.ordinal() + ":" + r.maxFaceSize);
        }
        // raw code : message : stage : target sector
        assertEquals(Arrays.asList("1:lowBrightness:0:0", "1:FitFaceIntoOval:0:0", "1:MoveCloser:0:0",
                "1:FitFaceIntoOval:0:0", "1:MoveAway:0:0", "1:HoldStill:0:0", "1:HoldStill:0:0", "1:MoveCloser:1:0",
                "1:LookStraight:1:0", "1:LookStraight:1:1", "1:LookStraight:1:1",
                "1:LookStraight:1:2", "1:LookStraight:1:2", "1:LookStraight:1:3", "1:LookStraight:1:3",
                "0:Empty:1:3"), replies);
        assertTrue(session.getNeedsReposition());
        assertFalse(session.getHoldStill());
    }

    @Test
    public void abortLeavesTheSessionAborted() {
        start(2);
        assertEquals(1, session.processFrame(frame(100, W / 2, 70), "{}").code);
        assertEquals(4, session.abortSession().code);
        assertTrue(session.getHoldStill());
        assertEquals(3, session.processFrame(frame(100, W / 2, 70), "{}").code);
    }

    @Test
    public void packageHoldsTheDataAndAPortraitFromAGoodFrame() {
        start(2);
        for (int i = 0; i < 3; i++) session.processFrame(frame(100, W / 2, 70), "{}");
        assertTrue(session.getNeedsReposition());
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        assertEquals(0, session.addDataToPackage(video).code);

        DetectorResponse reply = session.finalizePackage();
        assertEquals(0, reply.code);
        FaceDetectionOptions result = ResponseParser2.parseFaceResult(reply.response);
        assertFalse(result.tag.isEmpty());
        String pack = new String(reply.data, StandardCharsets.UTF_8);
        assertTrue(pack.contains(Base64.encodeToString(video, Base64.NO_WRAP)));
        assertTrue(pack.contains(result.labels[0].replace("/", "\\/")));
        Bitmap portrait = BitmapDecoder.decodeBase64(result.labels[0]);
        assertEquals(W, portrait.getWidth());
        assertTrue((portrait.getPixel(W / 2, H / 2) & 255) > 200 && (portrait.getPixel(2, 2) & 255) < 120);
    }
}
