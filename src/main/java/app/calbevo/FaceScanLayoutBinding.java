package app.calbevo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.facesdk.view.FaceAreaView;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

import resources.Ids;
import resources.Layouts;
import views.ViewFinder;

/**
 * Typed references to the face_scan layout's views. Built only through inflate, which checks every
 * required view first.
 */
public final class FaceScanLayoutBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AnimationSurfaceView surfaceView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final FrameLayout frameTop;

	@NonNull
	public final ConstraintLayout cameraLayout;

	@NonNull
	public final FrameLayout frameOverlay;

	@NonNull
	public final LinearLayout infoLayout;

	@NonNull
	public final FaceAreaView faceAreaView;

	@NonNull
	public final ProcessingScreenBinding bottomBinding;

	@NonNull
	public final ConstraintLayout leftLayout;

	@NonNull
	public final ConstraintLayout rightLayout;

	@NonNull
	public final FrameLayout frameBottom;

	/**
	 * Parameter order differs from field order: framelayout1 becomes frameBottom and the last
	 * argument becomes frameOverlay.
	 */
	private FaceScanLayoutBinding(@NonNull ConstraintLayout constraintlayout, @NonNull AnimationSurfaceView animationsurfaceview, @NonNull ConstraintLayout constraintlayout1, @NonNull FrameLayout framelayout, @NonNull ConstraintLayout constraintlayout5, @NonNull LinearLayout linearlayout, @NonNull FaceAreaView faceareaview, @NonNull ProcessingScreenBinding bottom, @NonNull FrameLayout framelayout1, @NonNull ConstraintLayout leftlayout, @NonNull ConstraintLayout rightlayout, @NonNull FrameLayout frameOverlay) {
		rootView = constraintlayout;
		surfaceView = animationsurfaceview;
		contentLayout = constraintlayout1;
		frameTop = framelayout;
		cameraLayout = constraintlayout5;
		infoLayout = linearlayout;
		faceAreaView = faceareaview;
		bottomBinding = bottom;
		leftLayout = leftlayout;
		rightLayout = rightlayout;
		frameBottom = framelayout1;
		this.frameOverlay = frameOverlay;
	}

	@NonNull

	public static FaceScanLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Inflated with no parent, so layout params from the root XML apply only once the caller
		// attaches the root.
		View view = layoutInflater.inflate(Layouts.face_scan, null, false);
		// id always holds the view being looked up, so the exception names the first missing one.
		int id = Ids.surface_view;
		AnimationSurfaceView animationsurfaceview = ((AnimationSurfaceView) (ViewFinder.find(view, id)));
		if (animationsurfaceview != null) {
			id = Ids.content_layout;
			ConstraintLayout constraintlayout1 = ((ConstraintLayout) (ViewFinder.find(view, id)));
			if (constraintlayout1 != null) {
				id = Ids.frame_top;
				FrameLayout framelayout = ((FrameLayout) (ViewFinder.find(view, id)));
				if (framelayout != null) {
					id = Ids.info_layout;
					LinearLayout linearlayout = ((LinearLayout) (ViewFinder.find(view, id)));
					if (linearlayout != null) {
						// info_text must exist, but no field keeps it.
						id = Ids.info_text;
						if (((TextView) (ViewFinder.find(view, id))) != null) {
							id = Ids.face_area_view;
							FaceAreaView faceareaview = ((FaceAreaView) (ViewFinder.find(view, id)));
							if (faceareaview != null) {
								id = Ids.processing_screen;
								View view1 = ViewFinder.find(view, id);
								if (view1 != null) {
									ProcessingScreenBinding processingscreenbinding1 = ProcessingScreenBinding.bind(view1);
									id = Ids.frame_bottom;
									FrameLayout framelayout1 = ((FrameLayout) (ViewFinder.find(view, id)));
									if (framelayout1 != null) {
										id = Ids.left_layout;
										ConstraintLayout constraintlayout2 = ((ConstraintLayout) (ViewFinder.find(view, id)));
										if (constraintlayout2 != null) {
											id = Ids.right_layout;
											ConstraintLayout constraintlayout3 = ((ConstraintLayout) (ViewFinder.find(view, id)));
											if (constraintlayout3 != null) {
												id = Ids.frame_overlay;
												FrameLayout frameOverlay = ((FrameLayout) (ViewFinder.find(view, id)));
												if (frameOverlay != null) {
													// The root view is passed twice, as rootView and as
													// cameraLayout. The layout root must be a
													// ConstraintLayout, or the cast throws.
													return new FaceScanLayoutBinding(((ConstraintLayout) (view)), animationsurfaceview, constraintlayout1, framelayout, ((ConstraintLayout) (view)), linearlayout, faceareaview, processingscreenbinding1, framelayout1, constraintlayout2, constraintlayout3, frameOverlay);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returns null. The message gives that ID's resource name.
		throw new NullPointerException(((("Missing required view with ID: ") + view.getResources().getResourceName(id))));
	}

	@NonNull

	public final ConstraintLayout getRoot() {
		return rootView;
	}
}
