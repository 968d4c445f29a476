/*
 * Draws the face-capture area: a dimmed overlay with an oval hole, a border, a target sector,
 * per-sector arcs, and animated pulse, hold-still and fit-frame indicators, all stacked at full
 * size inside child layouts. setOvalAreas maps two reference-space ovals into screen rects
 * (targetRect and ovalRect) using the view's current size, so it must run after the view is
 * measured and before the stage, indicator or fit animations that read those rects. The
 * transitioning flag, set by startTransition and cleared by endTransition, lets only one indicator
 * or fit animation start at a time. setStage switches between border mode and sector mode, and the
 * sector views it shows are built by setNumSectors.
 */
package com.ralnevio.facesdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.facesdk.FaceSdk;

import java.util.ArrayList;
import java.util.Iterator;

import res.FaceAreaAttrs;
import res.FaceAreaDimens;
import res.FaceAreaStyle;

import app.calbevo.FeedbackMessage;
import app.calbevo.AnimatedOvalView;
import app.calbevo.HoldStillView;
import app.calbevo.Oval;
import app.calbevo.ProcessingStage;
import app.calbevo.SectorProgressView;
import liveness.SectorView;

import theme.ColorScheme;

import customization.ColorKey;

public final class FaceAreaView extends FrameLayout {
    /**
     * Once enableLightState sets this, setLightState uses fixed colors instead of the theme
     * colors, and no method here clears it again.
     */
    private boolean lightStateEnabled;
    private OverlayView backgroundOverlay;
    private BorderView borderView;
    /**
     * Package-private so SectorRevealListener can give it the face oval when the sector reveal
     * ends.
     */
    SectorProgressView targetSectorView;
    /**
     * Shared guard for showIndicator and playFitAnimation. FitAnimationEndListener and the hide
     * methods release it through endTransition.
     */
    boolean transitioning;
    /**
     * Package-private so FitAnimationEndListener can hide it when the fit animation ends.
     */
    FitFrameView fitFrameView;
    private HoldStillView holdStillView;
    private PulseView pulseView;
    /**
     * Holds SectorView items. setNumSectors rebuilds it, and SectorRevealListener iterates it to
     * show each view.
     */
    final ArrayList sectorViews = new ArrayList();

    private ProcessingStage stage = ProcessingStage.eFL_ProcessingStage_Normal;
    /**
     * Starts at -1, which is outside the valid 0 to 7 range, so the first valid setCurrSector call
     * always updates the views.
     */
    private int currentSector = -1;
    private int normalStrokeColor;
    private int activeStrokeColor;
    private int sectorColor;

    private int darkOverlayColor;
    private int lightOverlayColor;
    /**
     * Decides whether applyColorScheme gives the border the active or the normal stroke color.
     */
    private boolean faceHoldStill;
    private boolean backgroundTransparent;

    /**
     * Screen rect of the first oval area. It stays null until setOvalAreas succeeds, and while it
     * is null playFitAnimation refuses to run.
     */
    private RectF targetRect;
    /**
     * Screen rect of the second oval area: the resting face oval used by the border, the
     * indicators and the sector views.
     */
    RectF ovalRect;

    /**
     * Kept so that playFitAnimation maps the face rect with the same transform that toScreenRect
     * applied to the ovals.
     */
    private float widthScale;
    private float heightScale;
    private int referenceWidth;
    private int referenceHeight;

    /**
     * Maps a zero-based sector index to the sector number that the SectorViews use, for example
     * index 3 to number 4. It holds eight entries, so indexes must stay within 0 to 7.
     */
    private final int[] sectorNumbers = new int[]{
            1, 2, 3, 4, 5, 6, 7, 8
    };

    public FaceAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyleColors(context);
        initViews();
    }

    public final void showHoldStillHint() {
        showIndicator(holdStillView, 2f);
    }

    public final void startHoldStill() {
        setFaceHoldStill(true);
        borderView.startHoldStillAnimation();
    }

    /**
     * A repeat call while transitioning does nothing. Otherwise it takes the guard and fades the
     * pulse in over the current face oval.
     */
    public final void startTransition() {
        if (transitioning) return;
        transitioning = true;
        pulseView.setOvalRectF(getOvalRectF());
        pulseView.startFadeIn();
    }

    public final void stopHoldStill() {
        setFaceHoldStill(false);
        borderView.stopHoldStillAnimation();
    }

    /**
     * Releases the guard and fades the pulse out. It does nothing if no transition is running.
     */
    public final void endTransition() {
        if (!transitioning) return;
        transitioning = false;
        pulseView.startFadeOut();
    }

    public final void enableLightState() {
        lightStateEnabled = true;
    }

    /**
     * Changes only the target sector view. The per-sector arc views come from setNumSectors.
     */
    public final void setSectorCount(int sectorCount) {
        targetSectorView.setNumSectors(sectorCount);
    }

    /**
     * The scales and reference size are stored even when the list is rejected. Only a list of
     * exactly two ovals updates the rects: the first becomes targetRect and the second becomes
     * ovalRect.
     */
    public final void setOvalAreas(ArrayList ovalAreas, float widthScale, float heightScale, int referenceWidth, int referenceHeight) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.referenceWidth = referenceWidth;
        this.referenceHeight = referenceHeight;
        if (ovalAreas == null || ovalAreas.size() != 2) {
            FaceSdk.getInstance().logger.error("Cannot init face area for empty oval area list");
            return;
        }

        targetRect = toScreenRect(this, (Oval) ovalAreas.get(0), widthScale, heightScale, referenceWidth, referenceHeight);
        ovalRect = toScreenRect(this, (Oval) ovalAreas.get(1), widthScale, heightScale, referenceWidth, referenceHeight);
    }

    /**
     * The border color is reapplied at once and follows the hold-still state. Sector views created
     * later by setNumSectors also pick up sectorColor.
     */
    public final void applyColorScheme(ColorScheme colorScheme) {
        targetSectorView.setTargetSectorColor(colorScheme.getColor(ColorKey.CAMERA_SCREEN_SECTOR_TARGET, getResources()));
        targetSectorView.setOvalColor(colorScheme.getColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, getResources()));

        activeStrokeColor = colorScheme.getColor(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, getResources());
        normalStrokeColor = colorScheme.getColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, getResources());
        borderView.setBorderColor(faceHoldStill ? activeStrokeColor : normalStrokeColor);

        sectorColor = colorScheme.getColor(ColorKey.CAMERA_SCREEN_SECTOR_ACTIVE, getResources());
        Iterator iter = sectorViews.iterator();

        while (iter.hasNext()) {
            ((SectorView) iter.next()).setColor(sectorColor);
        }

        invalidate();
    }

    /**
     * Returns false while a transition runs or before setOvalAreas has set targetRect.
     * startTransition sets transitioning, so a second call is rejected until endTransition runs
     * from the end listener. Only FitFaceIntoOval builds a start rect; for every other message
     * startRect stays null and updateFitAnimation scales instead.
     */
    public final boolean playFitAnimation(RectF faceRect, FeedbackMessage message, Animator.AnimatorListener listener) {
        if (transitioning || targetRect == null) return false;
        startTransition();
        RectF startRect;
        if (message == FeedbackMessage.eFL_Message_FitFaceIntoOval) {
            // Rebuilds the face rect from its integer center and half-size, then maps it to the
            // screen with the same centering offsets as toScreenRect. Example: width 101 gives
            // halfSize 50, so the mapped rect can be one pixel narrower than the face.
            Point halfSize = new Point();
            halfSize.x = (int) faceRect.width() / 2;
            halfSize.y = (int) faceRect.height() / 2;
            Point center = new Point();
            center.x = (int) faceRect.centerX();
            center.y = (int) faceRect.centerY();

            float offsetX = (getWidth() - referenceWidth) / 2f;
            float offsetY = (getHeight() - referenceHeight) / 2f;

            RectF oval = new RectF(
                    (center.x - halfSize.x) * widthScale + offsetX,
                    (center.y - halfSize.y) * heightScale + offsetY,
                    (center.x + halfSize.x) * widthScale + offsetX,
                    (center.y + halfSize.y) * heightScale + offsetY
            );

            // mirror horizontally
            oval.left = getWidth() - oval.right;
            oval.right = getWidth() - oval.left;
            startRect = oval;
        } else {
            startRect = null;
        }

        // Integer size and center of the target oval. The scaled animation path grows or shrinks
        // the frame around this center.
        int rectWidth = (int) (targetRect.right - targetRect.left);
        int rectHeight = (int) (targetRect.bottom - targetRect.top);
        int x = (int) (targetRect.left + rectWidth / 2);
        int y = (int) (targetRect.top + rectHeight / 2);
        // MoveAway starts the frame 1.6 times larger than the target and shrinks it. Every other
        // non-fit message starts at half size and grows.
        float startScale = message == FeedbackMessage.eFL_Message_MoveAway ? 1.6F : 0.5F;
        fitFrameView.setVisibility(View.VISIBLE);
        // updateFitAnimation divides the animated values 1 to 60 by 60, giving progress from about
        // 0.017 up to 1 over one second.
        ValueAnimator updateAnimation = ValueAnimator.ofInt(new int[]{1, 60});
        updateAnimation.setDuration(1000);
        updateAnimation.setInterpolator(new DecelerateInterpolator());
        updateAnimation.addUpdateListener((animator) -> {
            updateFitAnimation(message, startRect, rectWidth, rectHeight, startScale, x, y, animator);
        });
        // The end listener releases the guard, hides the frame and then forwards the end to the
        // caller's listener.
        updateAnimation.addListener(new FitAnimationEndListener(this, listener));
        updateAnimation.start();
        return true;
    }

    /**
     * The stage is assigned first. For the Near stage, the reset inside stopHoldStill is therefore
     * skipped by setFaceHoldStill, and only the border animation stops. The normal stage shows the
     * border, hides and detaches every sector view, and grows the hole to ovalRect. Any other
     * stage hides the border and animates the hole from ovalRect to targetRect, after which
     * SectorRevealListener shows the sectors.
     */
    public void setStage(ProcessingStage stage) {
        this.stage = stage;
        if (stage == ProcessingStage.eFL_ProcessingStage_Normal) {
            borderView.setOvalRectF(ovalRect);
            borderView.setVisibility(View.VISIBLE);
            Iterator iter = sectorViews.iterator();
            while (iter.hasNext()) {
                SectorView view = (SectorView) iter.next();
                view.setVisibility(View.INVISIBLE);
                view.setOvalRectF(null);
            }
            targetSectorView.setOvalRectF(null);
            targetSectorView.setVisibility(View.INVISIBLE);
            animateToOval(ovalRect);
            invalidate();
        } else {
            stopHoldStill();
            borderView.setOvalRectF(null);
            borderView.setVisibility(View.INVISIBLE);
            targetSectorView.setVisibility(View.VISIBLE);
            animateOvalBetween(ovalRect, targetRect, true, new SectorRevealListener(this));
        }
    }

    /**
     * Stops and hides the fit frame, then releases the transition guard so the next indicator or
     * fit animation can start.
     */
    public final void hideFitFrame() {
        FitFrameView frame = fitFrameView;
        frame.setAnimating(false, null);
        frame.setVisibility(View.GONE);
        this.endTransition();
    }

    /**
     * Stops and hides the hold-still indicator, then releases the transition guard.
     */
    public final void hideHoldStillView() {
        HoldStillView indicator = holdStillView;
        indicator.setAnimating(false, null);
        indicator.setVisibility(View.GONE);
        this.endTransition();
    }

    /**
     * Without animating, clears the ovals from the overlay, border, pulse and sector views and
     * returns to the normal stage. The transitioning flag and currentSector are kept as they are.
     */
    public final void resetState() {
        backgroundOverlay.setOvalRectF(null);
        borderView.setOvalRectF(null);
        pulseView.setOvalRectF(null);
        borderView.setVisibility(View.VISIBLE);
        Iterator iter = sectorViews.iterator();

        while (iter.hasNext()) {
            SectorView sectorView = (SectorView) iter.next();
            sectorView.setVisibility(View.INVISIBLE);
            sectorView.setOvalRectF(null);
        }

        targetSectorView.setOvalRectF(null);
        targetSectorView.setVisibility(View.INVISIBLE);
        stage = ProcessingStage.eFL_ProcessingStage_Normal;

        invalidate();
    }

    public final void showFitFrame() {
        showIndicator(fitFrameView, 3f);
    }

    public RectF getOvalRectF() {
        return ovalRect;
    }

    public int getOverlayColor() {
        return backgroundOverlay.getOverlayColor();
    }

    /**
     * Also invalidates the overlay, the border, the target sector and each sector view, so one
     * call redraws every oval-bound child. The pulse, hold-still and fit-frame views redraw on
     * their own.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        backgroundOverlay.invalidate();
        borderView.invalidate();
        targetSectorView.invalidate();

        Iterator iter = sectorViews.iterator();
        while (iter.hasNext()) {
            SectorView sectorView = (SectorView) iter.next();
            sectorView.invalidate();
        }
    }

    public void setBackgroundOverlayTransparent(boolean transparent) {
        backgroundTransparent = transparent;
    }

    /**
     * Indexes outside 0 to 7, and repeats of the current index, are ignored. Each sector view gets
     * state 0 if its number matches the current sector and 1 otherwise. Every view receives the
     * same flag saying whether the current sector is also the target. Example: index 2 maps to
     * number 3, and with target 3 the view numbered 3 gets (0, true) while the rest get (1, true).
     */
    public void setCurrSector(int sector) {
        if (!(sector < 0 || sector > 7) && currentSector != sector) {
            currentSector = sector;
            Iterator iter = sectorViews.iterator();

            while (iter.hasNext()) {
                SectorView sectorView = (SectorView) iter.next();
                int num = sectorNumbers[sector];
                boolean isFocused = num == targetSectorView.getSectorNumber();
                boolean isCurrent = sectorView.getSectorNumber() == num;

                if (isCurrent) {
                    sectorView.setState(0, isFocused);
                } else {
                    sectorView.setState(1, isFocused);
                }

                sectorView.invalidate();
            }
        }
    }

    /**
     * Ignored in the Near stage. Otherwise it switches the border color and stroke width between
     * active and normal, applied around ovalRect.
     */
    public void setFaceHoldStill(boolean holdStill) {
        if (stage == ProcessingStage.eFL_ProcessingStage_Near) return;
        faceHoldStill = holdStill;
        borderView.setBorderColor(holdStill ? activeStrokeColor : normalStrokeColor);
        borderView.updateStroke(ovalRect, getResources().getDimension(holdStill ? FaceAreaDimens.strokeActiveWidth : FaceAreaDimens.strokeNormalWidth));
        borderView.invalidate();
    }

    /**
     * After enableLightState, fixed light and dark colors are used; otherwise the theme colors
     * loaded at construction are used. The overlay keeps the color's own alpha only when the
     * background is set to transparent.
     */
    public void setLightState(boolean lightState) {
        int overlayColor;
        if (lightStateEnabled) {
            overlayColor = Color.parseColor(lightState ? "#F0FFFFFF" : "#A6000000");
        } else {
            overlayColor = lightState ? lightOverlayColor : darkOverlayColor;
        }

        backgroundOverlay.setOverlayColor(overlayColor, backgroundTransparent);
    }

    /**
     * Removes the previously tagged sector layout first, so repeated calls do not stack layouts.
     * sectorCount must be at most eight, the size of sectorNumbers. Each new view starts at alpha
     * 0 with its number taken from the table.
     */
    public void setNumSectors(int sectorCount) {
        removeView(findViewWithTag("SectorsConstraintLayout"));
        sectorViews.clear();
        ConstraintLayout layout = new ConstraintLayout(getContext());
        layout.setTag("SectorsConstraintLayout");
        layout.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < sectorCount; ++i) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            SectorView sectorView = new SectorView(getContext());
            sectorView.setNumSectors(sectorCount);
            sectorView.setSectorNumber(sectorNumbers[i]);
            sectorView.setLayoutParams(layoutParams);
            sectorView.setColor(sectorColor);
            layout.addView(sectorView);
            sectorView.setAlpha(0F);
            sectorViews.add(sectorView);
        }

        // Added after the indicator layout, so the sectors draw above it.
        addView(layout);
        invalidate();
    }

    /**
     * Forwards the same progress value to the border and to each sector view.
     */
    public void setProgress(float progress) {
        borderView.setProgress(progress);
        Iterator iter = sectorViews.iterator();

        while (iter.hasNext()) {
            SectorView sectorView = (SectorView) iter.next();
            sectorView.setProgress(progress);
        }
    }

    /**
     * Takes the rotation in quarter turns and ignores it. View.setRotation(float) is not
     * affected.
     */
    public void setRotation(int rotation) {
        //do nothing
    }

    /**
     * sector is an index into sectorNumbers (0 to 7). After the target changes, every sector
     * view's state is reset.
     */
    public void setTargetSector(int sector) {
        targetSectorView.setSectorNumber(sectorNumbers[sector]);
        targetSectorView.invalidate();
        Iterator iter = sectorViews.iterator();
        while (iter.hasNext()) {
            SectorView sectorView = (SectorView) iter.next();
            sectorView.resetState();
            sectorView.invalidate();
        }
    }

    /**
     * A null view yields an empty rect. Example: center.x 480, axes.x 100, widthScale 1.5,
     * offsetX 60 gives left 380*1.5+60=630 and right 580*1.5+60=930.
     */
    public static RectF toScreenRect(FaceAreaView faceAreaView, Oval ovalArea, float widthScale, float heightScale, int referenceWidth, int referenceHeight) {
        if (faceAreaView == null) return new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        // These offsets center the reference frame inside the view. They are negative when the
        // view is smaller than the reference size.
        float offsetX = (faceAreaView.getWidth() - referenceWidth) / 2.0F;
        float offsetY = (faceAreaView.getHeight() - referenceHeight) / 2.0F;
        return new RectF(
                (ovalArea.center.x - ovalArea.axes.x) * widthScale + offsetX,
                (ovalArea.center.y - ovalArea.axes.y) * heightScale + offsetY,
                (ovalArea.center.x + ovalArea.axes.x) * widthScale + offsetX,
                (ovalArea.center.y + ovalArea.axes.y) * heightScale + offsetY
        );
    }

    /**
     * Over 250 ms, grows a circle from 1/60 of the oval's height up to its full height around the
     * oval's center, driving both the overlay and the border. The end rect is a circle of the
     * oval's height, not the oval itself.
     */
    private void animateToOval(RectF oval) {
        if (oval == null) return;
        float size = oval.height();
        ValueAnimator updateAnimation = ValueAnimator.ofInt(new int[]{1, 60});
        updateAnimation.setDuration(250L);
        updateAnimation.setInterpolator(new DecelerateInterpolator());
        updateAnimation.addUpdateListener((animator) -> updateGrowingOval(size, oval, animator));
        updateAnimation.start();
    }

    /**
     * If either rect is null nothing runs, and the listener is never called.
     */
    final void animateOvalBetween(RectF from, RectF to, boolean incomeToCurrent, Animator.AnimatorListener listener) {
        if (from == null || to == null) return;

        // Signed change in height. Example: going from 600 to 400 gives -200.
        float heightDelta = to.height() - from.height();
        ValueAnimator updateAnimation = ValueAnimator.ofInt(new int[]{1, 60});
        updateAnimation.setDuration(250);
        updateAnimation.setInterpolator(new DecelerateInterpolator());
        updateAnimation.addUpdateListener((animator) -> updateTransitionOval(from, heightDelta, animator));
        updateAnimation.addListener(new OvalAnimationListener(listener, to, from, this, incomeToCurrent));
        updateAnimation.start();
    }

    private void updateGrowingOval(float size, RectF oval, ValueAnimator animator) {
        float scaledSize = size * ((Integer) animator.getAnimatedValue()).intValue() / 60.0F;
        float half = scaledSize / 2F;
        RectF rect = new RectF(oval.centerX() - half, oval.centerY() - half, oval.centerX() + half, oval.centerY() + half);
        backgroundOverlay.setOvalRectF(rect);
        borderView.setOvalRectF(rect);
        invalidate();
    }

    /**
     * The fallbacks are the same fixed colors that setLightState uses, and recycle runs in finally
     * even if a lookup throws.
     */
    private void loadStyleColors(Context context) {
        TypedArray attrs = context.getTheme().obtainStyledAttributes(FaceAreaStyle.THEME_STYLE, FaceAreaAttrs.FACE_AREA_STYLEABLE);
        try {
            darkOverlayColor = attrs.getColor(FaceAreaAttrs.DARK_OVERLAY_COLOR, Color.parseColor("#A6000000"));
            lightOverlayColor = attrs.getColor(FaceAreaAttrs.LIGHT_OVERLAY_COLOR, Color.parseColor("#F0FFFFFF"));
        } finally {
            attrs.recycle();
        }
    }

    /**
     * For FitFaceIntoOval, slides a target-sized frame from the mapped face rect's top-left toward
     * targetRect's top-left, cutting each step to whole pixels; example: left 100, target left 300
     * and progress 0.5 give 200. Other messages scale the target size around its center from
     * startScale to 1; example: startScale 0.5 at progress 0.5 gives 0.75.
     */
    private void updateFitAnimation(FeedbackMessage feedbackMessage, RectF faceRectF, int width, int height, float startScale, int x, int y, ValueAnimator animator) {
        float progress = ((Integer) animator.getAnimatedValue()).intValue() / 60.0F;
        if (feedbackMessage == FeedbackMessage.eFL_Message_FitFaceIntoOval) {
            float startLeft = faceRectF.left;
            int newX = (int) ((targetRect.left - startLeft) * progress + startLeft);
            float startTop = faceRectF.top;
            int newY = (int) ((targetRect.top - startTop) * progress + startTop);
            fitFrameView.setOvalRectF(new RectF(newX, newY, newX + width, newY + height));
        } else {
            float scale = (1.0F - startScale) * progress + startScale;
            float centerX = x;
            float halfWidth = width / 2F * scale;
            float centerY = y;
            float halfHeight = height / 2F * scale;
            RectF rect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            fitFrameView.setOvalRectF(rect);
        }

        fitFrameView.invalidate();
    }

    /**
     * The addView order sets the drawing order: pulse and hold-still sit under the overlay, and
     * the fit frame is on top.
     */
    private void initViews() {
        ConstraintLayout view = new ConstraintLayout(this.getContext());
        view.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        backgroundOverlay = new OverlayView(getContext());
        borderView = new BorderView(getContext());
        targetSectorView = new SectorProgressView(getContext());
        fitFrameView = new FitFrameView(getContext());
        holdStillView = new HoldStillView(getContext());
        pulseView = new PulseView(getContext());

        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        backgroundOverlay.setLayoutParams(centerParams);
        holdStillView.setLayoutParams(centerParams);
        borderView.setLayoutParams(centerParams);
        targetSectorView.setLayoutParams(centerParams);
        fitFrameView.setLayoutParams(centerParams);
        pulseView.setLayoutParams(centerParams);

        view.addView(pulseView);
        view.addView(holdStillView);
        view.addView(backgroundOverlay);
        view.addView(borderView);
        view.addView(targetSectorView);
        view.addView(fitFrameView);

        addView(view);
    }

    /**
     * Refused while transitioning or before ovalRect exists; otherwise it takes the guard. The
     * indicator is a square centered on ovalRect with a half-side of height divided by scale.
     * Hold-still uses 2, so a height of 600 gives a side of 600; the fit frame uses 3, giving a
     * side of 400.
     */
    private void showIndicator(AnimatedOvalView indicator, float scale) {
        if (transitioning || ovalRect == null) return;
        this.startTransition();

        float halfSize = ovalRect.height() / scale;
        RectF indicatorRect = new RectF(
                ovalRect.centerX() - halfSize,
                ovalRect.centerY() - halfSize,
                ovalRect.centerX() + halfSize,
                ovalRect.centerY() + halfSize
        );

        indicator.setOvalRectF(indicatorRect);
        indicator.setAnimating(true, indicatorRect);
        indicator.setVisibility(VISIBLE);
        indicator.invalidate();
    }

    /**
     * Size is the start height plus the fraction of the change. Example: start 600, change -200
     * and value 30 give 500. This size squares the overlay, target sector and border rects.
     */
    private void updateTransitionOval(RectF rect, float amount, ValueAnimator animator) {
        float size = (amount * ((Integer) animator.getAnimatedValue()).intValue() / 60.0F) + rect.height();
        float half = size / 2.0F;
        RectF newRect = new RectF(rect.centerX() - half, rect.centerY() - half, rect.centerX() + half, rect.centerY() + half);
        backgroundOverlay.setOvalRectF(newRect);
        targetSectorView.setOvalRectF(newRect);
        borderView.setOvalRectF(newRect);
        invalidate();
    }
}
