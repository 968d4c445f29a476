/*
 * Binds the face-scan layout's views to typed fields. inflate builds the layout with no parent,
 * looks each required view up by id in a fixed order, and throws NullPointerException naming the
 * first id it cannot find, so a partly bound object is never returned. The processing-screen view
 * is wrapped in its own binding, and the root view fills both the private root field and
 * cameraLayout.
 */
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

public final class FaceScanLayoutBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AnimationSurfaceView surfaceView;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final FrameLayout frameTop;

	/**
	 * Refers to the same view as the root, not to a separate child.
	 */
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
	 * Arguments come in a different order from the fields; cameraLayout is the fifth and
	 * frameOverlay the last.
	 */
	private FaceScanLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationSurfaceView surfaceView, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameTop, @NonNull ConstraintLayout cameraLayout, @NonNull LinearLayout infoLayout, @NonNull FaceAreaView faceAreaView, @NonNull ProcessingScreenBinding bottomBinding, @NonNull FrameLayout frameBottom, @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout, @NonNull FrameLayout frameOverlay) {
		this.rootView = rootView;
		this.surfaceView = surfaceView;
		this.contentLayout = contentLayout;
		this.frameTop = frameTop;
		this.cameraLayout = cameraLayout;
		this.infoLayout = infoLayout;
		this.faceAreaView = faceAreaView;
		this.bottomBinding = bottomBinding;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.frameBottom = frameBottom;
		this.frameOverlay = frameOverlay;
	}

	@NonNull

	public static FaceScanLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// With no parent and attachToRoot false, the view comes back detached; the caller must add
		// getRoot() to a container.
		View view = layoutInflater.inflate(Layouts.face_scan, null, false);
		// id is set before each lookup, so when a lookup fails it still holds that view's id for
		// the error message.
		int id = Ids.surface_view;
		AnimationSurfaceView surfaceView = ViewFinder.find(view, id);
		if (surfaceView != null) {
			id = Ids.content_layout;
			ConstraintLayout contentLayout = ViewFinder.find(view, id);
			if (contentLayout != null) {
				id = Ids.frame_top;
				FrameLayout frameTop = ViewFinder.find(view, id);
				if (frameTop != null) {
					id = Ids.info_layout;
					LinearLayout infoLayout = ViewFinder.find(view, id);
					if (infoLayout != null) {
						id = Ids.info_text;
						// The info text view must exist but is not kept in a field.
						if (((TextView) (ViewFinder.find(view, id))) != null) {
							id = Ids.face_area_view;
							FaceAreaView faceAreaView = ViewFinder.find(view, id);
							if (faceAreaView != null) {
								id = Ids.processing_screen;
								View processingScreen = ViewFinder.find(view, id);
								if (processingScreen != null) {
									ProcessingScreenBinding bottomBinding = ProcessingScreenBinding.bind(processingScreen);
									id = Ids.frame_bottom;
									FrameLayout frameBottom = ViewFinder.find(view, id);
									if (frameBottom != null) {
										id = Ids.left_layout;
										ConstraintLayout leftLayout = ViewFinder.find(view, id);
										if (leftLayout != null) {
											id = Ids.right_layout;
											ConstraintLayout rightLayout = ViewFinder.find(view, id);
											if (rightLayout != null) {
												id = Ids.frame_overlay;
												FrameLayout frameOverlay = ViewFinder.find(view, id);
												if (frameOverlay != null) {
													// The root is cast to ConstraintLayout, so the
													// layout's root element must be one or this throws
													// ClassCastException.
													return new FaceScanLayoutBinding((ConstraintLayout) view, surfaceView, contentLayout, frameTop, (ConstraintLayout) view, infoLayout, faceAreaView, bottomBinding, frameBottom, leftLayout, rightLayout, frameOverlay);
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
		// Reached only when a lookup returned null; getResourceName turns the saved id into its
		// resource name.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	@NonNull

	public final ConstraintLayout getRoot() {
		// Returns the inflated root, the same object as cameraLayout.
		return rootView;
	}
}
