/*
 * Renders FaceAreaView and the views around it into bitmaps with native graphics, measuring the
 * inflated layout at 400x600 before each draw. setUp gives the view two concentric circles centred
 * at (200, 300), the outer one 20 px larger, sets the normal stage, idles 300 ms, and then sets
 * eight sectors and a four-colour scheme. Tests read pixels at known offsets: the hole at the
 * centre, the border at radius 100, and sectors on a ring at radius 140.
 */
package com.ralnevio.facesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.calbevo.FaceScanLayoutBinding;
import app.calbevo.FeedbackMessage;
import app.calbevo.HoldStillView;
import app.calbevo.Oval;
import app.calbevo.ProcessingStage;
import customization.ColorKey;
import theme.ColorScheme;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceAreaViewTest {
    /**
     * R is the inner circle's half-axis; borders are probed at R and sectors at R + 40.
     */
    private static final int W = 400, H = 600, CX = 200, CY = 300, R = 100;
    private FaceScanLayoutBinding binding;
    private FaceAreaView fav;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        binding = FaceScanLayoutBinding.inflate(activity.getLayoutInflater());
        layout();
        fav = binding.faceAreaView;
        ArrayList<Oval> ovals = new ArrayList<>();
        ovals.add(oval(R + 20));
        ovals.add(oval(R));
        // The pixel probes below rely on these arguments placing oval coordinates on the same view
        // pixels, so CX, CY and R serve as drawn positions.
        fav.setOvalAreas(ovals, 1f, 1f, W, H);
        fav.setStage(ProcessingStage.eFL_ProcessingStage_Normal);   // the order startNewSession uses
        // Advancing 300 ms lets the stage change settle before sectors and colours are set.
        idle(300);
        fav.setNumSectors(8);
        fav.setSectorCount(8);
        EnumMap<ColorKey, Integer> colors = new EnumMap<>(ColorKey.class);
        colors.put(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, Color.BLUE);
        colors.put(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, Color.GREEN);
        colors.put(ColorKey.CAMERA_SCREEN_SECTOR_ACTIVE, Color.RED);
        colors.put(ColorKey.CAMERA_SCREEN_SECTOR_TARGET, Color.YELLOW);
        fav.applyColorScheme(new ColorScheme(colors));
    }

    private static Oval oval(int half) {
        Oval oval = new Oval();
        oval.center = new Point(CX, CY);
        oval.axes = new Point(half, half);
        return oval;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The binding is never attached to a window, so its size comes only from this manual measure
     * and layout at exactly W x H.
     */
    private void layout() {
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        binding.getRoot().layout(0, 0, W, H);
    }

    private Bitmap draw(View view) {
        layout();
        // ARGB_8888 keeps alpha, so a fully transparent hole reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void inflatesFaceScanWithEveryView() {
        assertEquals(W, binding.faceAreaView.getWidth());
        assertTrue(binding.getRoot().findViewById(resources.R.id.info_text) instanceof NotificationTextView);
        assertTrue(binding.getRoot().findViewById(resources.FragmentIds.cameraContainerId) != null);
        assertTrue(binding.getRoot().findViewById(resources.FragmentIds.uiContainerId) != null);
        // frameBottom starts INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, binding.frameBottom.getVisibility());
    }

    @Test
    public void normalStageDrawsHoleAndBorderAndHoldStillChangesIt() {
        Bitmap frame = draw(fav);
        // 0 is fully transparent, so the overlay has a hole where the oval is.
        assertEquals(0, frame.getPixel(CX, CY));                 // the hole
        assertEquals(Color.BLACK, frame.getPixel(5, 5));         // the dark overlay, made opaque
        assertTrue(Color.blue(frame.getPixel(CX, CY - R)) > 200);
        // Two pixels outside the border is not yet stroke in the normal state; hold-still widens
        // the stroke to reach that pixel and turns it green.
        assertTrue(Color.green(frame.getPixel(CX, CY - R - 2)) < 50);

        fav.startHoldStill();
        frame = draw(fav);
        assertTrue(Color.green(frame.getPixel(CX, CY - R)) > 200);
        assertTrue(Color.green(frame.getPixel(CX, CY - R - 2)) > 200);   // wider stroke
        fav.stopHoldStill();
        frame = draw(fav);
        assertTrue(Color.blue(frame.getPixel(CX, CY - R)) > 200);
        assertTrue(Color.green(frame.getPixel(CX, CY - R - 2)) < 50);

        fav.setLightState(true);
        // With the light on, the overlay turns opaque white.
        assertEquals(Color.WHITE, draw(fav).getPixel(5, 5));
    }

    @Test
    public void nearStageRevealsSectorsThatFollowCurrentTargetAndProgress() {
        fav.setStage(ProcessingStage.eFL_ProcessingStage_Near);
        fav.setTargetSector(0);                                  // sector 1, to the right
        fav.setCurrSector(2);                                    // sector 3, at the top
        int ring = R + 40;
        // Right after the stage change the sectors are still covered by the black overlay; 300 ms
        // later they have been revealed.
        assertEquals(Color.BLACK, draw(fav).getPixel(CX, CY - ring));
        idle(300);
        Bitmap frame = draw(fav);
        assertEquals(Color.RED, frame.getPixel(CX, CY - ring));  // the worked sector, solid
        int under = frame.getPixel(CX + ring, CY);               // the target, under a faint sector
        // The target's yellow shows through a faint red sector, so red is high while green falls
        // between the two colours.
        assertTrue(Color.red(under) > 200 && Color.green(under) > 100 && Color.green(under) < 220);

        fav.setCurrSector(0);                                    // the target, still at progress 0
        frame = draw(fav);
        assertEquals(Color.YELLOW, frame.getPixel(CX + ring, CY));
        int faint = frame.getPixel(CX, CY - ring);
        // A sector with no progress is drawn faint, so its red channel lies between 60 and 140
        // instead of full.
        assertTrue(Color.red(faint) > 60 && Color.red(faint) < 140);
        fav.setProgress(1f);
        // Progress 1 fills the current sector, which turns the target solid red.
        assertEquals(Color.RED, draw(fav).getPixel(CX + ring, CY));

        fav.setTargetSector(2);
        idle(600);
        // Drawn on its own after the 600 ms move, targetSectorView shows yellow only at the top
        // position of target 2, and the old right-hand spot is transparent.
        Bitmap target = draw(fav.targetSectorView);
        assertEquals(Color.YELLOW, target.getPixel(CX, CY - R - 40));
        assertEquals(0, target.getPixel(CX + R + 40, CY));
    }

    @Test
    public void fitAnimationIndicatorsAndPulseRunAndEnd() {
        boolean[] ended = {false};
        assertTrue(fav.playFitAnimation(new RectF(0, 0, 50, 50), FeedbackMessage.eFL_Message_FitFaceIntoOval,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ended[0] = true;
                    }
                }));
        assertEquals(View.VISIBLE, fav.fitFrameView.getVisibility());
        // A second fit animation requested while one is running is refused and returns false.
        assertFalse(fav.playFitAnimation(null, FeedbackMessage.eFL_Message_MoveAway, null));
        assertTrue(draw(fav).getPixel(CX, CY) != 0);             // the pulse fades in inside the hole
        // 1100 ms outlasts the fit animation, after which the listener has run, transitioning is
        // false and the fit frame is hidden; 200 ms more lets the pulse fade out.
        idle(1100);
        assertTrue(ended[0] && !fav.transitioning);
        assertEquals(View.GONE, fav.fitFrameView.getVisibility());
        idle(200);
        assertEquals(0, draw(fav).getPixel(CX, CY));              // and out

        HoldStillView holdStill = (HoldStillView) ((ViewGroup) fav.getChildAt(0)).getChildAt(1);
        fav.showHoldStillHint();
        assertEquals(View.VISIBLE, holdStill.getVisibility());
        // The view must be drawn once to start its drawable, and the alpha assert below depends on
        // that drawable's end.
        holdStill.draw(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)));
        idle(1000);
        assertTrue(holdStill.getAlpha() > 1f);                   // the drawable's end started the pulse
        fav.hideHoldStillView();
        assertEquals(View.GONE, holdStill.getVisibility());
        fav.showFitFrame();
        assertEquals(View.VISIBLE, fav.fitFrameView.getVisibility());
        fav.hideFitFrame();
        assertEquals(View.GONE, fav.fitFrameView.getVisibility());
    }

    @Test
    public void notificationTextShowsNewHintAndHidesOnEmpty() {
        NotificationTextView text = binding.getRoot().findViewById(resources.R.id.info_text);
        text.setHintText("Move closer");
        idle(300);
        assertEquals("Move closer", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // An empty hint hides the view at once, without waiting for a fade.
        text.setHintText("");
        assertEquals(View.GONE, text.getVisibility());
        // Emptied while fading in: the fade's end does not bring the old text back.
        text.setHintText("Move closer");
        text.setHintText("");
        idle(300);
        assertEquals(View.GONE, text.getVisibility());
    }
}
