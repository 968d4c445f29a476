/*
 * Supplies the default controls of a capture screen and forwards their clicks to the host activity
 * as a UiFragment.Listener. The screen pushes state in through the UiFragment setters: camera
 * facing, base brightness, oval position, hint text, and which buttons are shown. setBrightness
 * uses whatever facing setFrontCameraState set last. release clears the click listeners when the
 * screen closes.
 */
package ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import resources.R;

/**
 * The SDK's own controls: close, swap camera, light, the video mark and the hint text.
 */
public class DefaultUiFragment extends UiFragment {
    private View closeButton, swapButton, lightButton, videoButton;
    private TextView hintText;
    /**
     * Holds the facing last passed to setFrontCameraState, and is false until that method is
     * called.
     */
    private boolean frontCamera;

    public DefaultUiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_default_ui, container, false);
        closeButton = view.findViewById(R.id.default_ui_close);
        swapButton = view.findViewById(R.id.default_ui_swap);
        lightButton = view.findViewById(R.id.default_ui_light);
        videoButton = view.findViewById(R.id.default_ui_video);
        hintText = view.findViewById(R.id.default_ui_hint);
        // Each listener looks the activity up on every click instead of keeping a reference to it.
        closeButton.setOnClickListener(v -> listener().onCloseButtonClicked());
        swapButton.setOnClickListener(v -> listener().onSwapCamera());
        // Toggles the light by requesting the opposite of its current state.
        lightButton.setOnClickListener(v -> listener().onLightChanged(!listener().isLightOn()));
        return view;
    }

    private Listener listener() {
        // requireActivity throws when the fragment is detached, and a host activity that is not a
        // Listener fails here with ClassCastException.
        return (Listener) requireActivity();
    }

    @Override
    public void setFrontCameraState(boolean front) {
        frontCamera = front;
    }

    /**
     * A light on with the front camera turns the screen to full brightness to light the face;
     * otherwise the given brightness comes back.
     */
    @Override
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams params = requireActivity().getWindow().getAttributes();
        // Example: the front camera with the light on gives 1f, while the back camera or the light
        // off gives back the value passed in.
        params.screenBrightness = frontCamera && listener().isLightOn() ? 1f : brightness;
        requireActivity().getWindow().setAttributes(params);
    }

    /**
     * The hint goes just below the oval.
     */
    @Override
    public void setOvalRect(RectF ovalRect) {
        // Only the vertical position changes: setY moves the text's top edge to the oval's bottom.
        hintText.setY(ovalRect.bottom);
    }

    @Override
    public void release() {
        // videoButton never had a click listener, so only three listeners are cleared.
        closeButton.setOnClickListener(null);
        swapButton.setOnClickListener(null);
        lightButton.setOnClickListener(null);
    }

    @Override
    public void setMessage(String message) {
        hintText.setText(message);
    }

    @Override
    public void setFlashVisibility(int visibility) {
        // visibility is a View constant such as VISIBLE or GONE.
        lightButton.setVisibility(visibility);
    }

    @Override
    public void setSwapVisibility(int visibility) {
        swapButton.setVisibility(visibility);
    }

    @Override
    public void setVideoVisibility(int visibility) {
        videoButton.setVisibility(visibility);
    }
}
