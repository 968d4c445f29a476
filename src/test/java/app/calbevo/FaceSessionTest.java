/*
 * Runs a FaceSession from startSession through frames and package data to abort, and checks that
 * isFinished and isAborted follow the reply codes the session returns. It also checks that a
 * second startSession clears the finished flag.
 */
package app.calbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceSessionTest {
    /**
     * Frame size used for both the state passed to startSession and the NV21 buffers.
     */
    private static final int W = 160, H = 120;
    private final FaceSession session = ObjectFactory.createFaceSession();

    /** An NV21 frame with a bright face in the middle, held still in the oval. */
    private static ByteBuffer goodFrame() {
        // NV21 holds a full-size luma plane plus a half-size interleaved chroma plane, so 160x120
        // takes 160 * 120 * 3 / 2 = 28800 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 100);
        // Rows 25 to 94 and columns 55 to 104 of the luma plane are set to 220 over a background
        // of 100, giving a 50 by 70 bright block at the centre.
        for (int y = (H - 70) / 2; y < (H + 70) / 2; y++) {
            Arrays.fill(nv21, y * W + W / 2 - 25, y * W + W / 2 + 25, (byte) 220);
        }
        return ByteBuffer.wrap(nv21);
    }

    private void start() {
        FaceCaptureState state = new FaceCaptureState();
        state.setFrameWidth(W);
        state.setFrameHeight(H);
        // Code 0 means the session started; the start and the frame size must both be set before
        // frames are processed.
        assertEquals(0, session.startSession(null, 2, state).code);
    }

    @Test
    public void flagsFollowTheMappedReplyCodesAndANewSessionClearsFinished() {
        start();
        // Three identical frames are enough for the session to report finished.
        for (int i = 0; i < 3; i++) session.processFrame(goodFrame(), "{}");
        assertTrue(session.isFinished());                             // finished: raw 0
        assertFalse(session.isAborted());
        assertEquals(0, session.addDataToPackage(new byte[]{1, 2, 3}).code);   // its size goes with it
        assertTrue(session.isFinished());

        // A second start resets the flag that the first session left finished.
        start();
        assertFalse(session.isFinished());
        assertEquals(4, session.abortSession().code);
        assertTrue(session.isAborted());                              // aborted: raw 4
        assertFalse(session.isFinished());
    }
}
