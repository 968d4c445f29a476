/*
 * Defines the contract between a capture screen and its controls overlay. The screen drives the
 * fragment through the abstract setters, and the fragment answers through Listener.
 */
package ui;

import android.graphics.RectF;

import androidx.fragment.app.Fragment;

/**
 * The controls laid over a capture screen. The screen makes it through its public no-argument
 * constructor, and the fragment reaches the screen, a Listener, through getActivity().
 */
public abstract class UiFragment extends Fragment {

    /**
     * Whether the camera in use faces the user.
     */
    public abstract void setFrontCameraState(boolean front);

    /**
     * The window brightness the screen had before any light was turned on.
     */
    public abstract void setBrightness(float brightness);

    /**
     * Where the face oval is on screen.
     */
    public abstract void setOvalRect(RectF ovalRect);

    /**
     * The screen is closing: controls do nothing any more.
     */
    public abstract void release();

    /**
     * The hint text to show at this moment.
     */
    public abstract void setMessage(String message);

    /**
     * Each visibility setter takes a View visibility constant and shows or hides a single control.
     */
    public abstract void setFlashVisibility(int visibility);

    public abstract void setSwapVisibility(int visibility);

    public abstract void setVideoVisibility(int visibility);

    /**
     * Implemented by the host activity, which the fragment reaches by casting its activity.
     */
    public interface Listener {
        void onCloseButtonClicked();

        void onSwapCamera();

        void onLightChanged(boolean lightOn);

        /**
         * Read both to toggle the light and, in DefaultUiFragment, to choose the screen
         * brightness.
         */
        boolean isLightOn();
    }
}
