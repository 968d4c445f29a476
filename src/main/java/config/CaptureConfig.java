/*
 * Holds a capture screen's settings and parcels them field by field. writeToParcel and the Parcel
 * constructor must keep exactly the same order and encoding, or every field after a mismatch is
 * read wrongly. Orientations travel as enum ordinals, booleans as 0 or 1 ints, and the UI fragment
 * class as its name, which is loaded back with Class.forName. The Builder writes into a single
 * config instance, and build hands back that same instance.
 */
package config;

import android.os.Parcel;
import android.os.Parcelable;

import constants.ScreenOrientation;

import ui.UiFragment;

/**
 * How a capture screen is set up. It travels in the screen's intent as the "configuration" extra.
 * Made with a Builder; by default the first front camera is used in portrait, with the frame
 * overlay, vibration and every button on. A null or empty orientation list also means portrait.
 */
public final class CaptureConfig implements Parcelable {
    private ScreenOrientation[] screenOrientations = {ScreenOrientation.PORTRAIT};
    private int cameraId = -1;
    private boolean frameOverlayEnabled = true;
    private Class<? extends UiFragment> uiFragmentClass;
    private boolean vibrationEnabled = true;
    private boolean flashButtonEnabled = true;
    private boolean swapButtonEnabled = true;
    private boolean videoButtonEnabled = true;

    /**
     * Field initialisers supply the defaults; only the Builder creates configs this way.
     */
    private CaptureConfig() {
    }

    @SuppressWarnings("unchecked")
    private CaptureConfig(Parcel in) {
        int[] orientations = in.createIntArray();
        // A null array written by writeToParcel comes back as null, so null and empty stay
        // distinct after a round trip.
        screenOrientations = orientations == null ? null : new ScreenOrientation[orientations.length];
        for (int i = 0; orientations != null && i < orientations.length; i++) {
            // Ordinals index values(), so reordering ScreenOrientation changes what a parcelled
            // config decodes to, and an out-of-range ordinal throws
            // ArrayIndexOutOfBoundsException.
            screenOrientations[i] = ScreenOrientation.values()[orientations[i]];
        }
        cameraId = in.readInt();
        frameOverlayEnabled = in.readInt() != 0;
        String uiClass = in.readString();
        try {
            // The class is loaded back by name, and a name that no longer resolves makes
            // unparcelling fail with IllegalStateException.
            uiFragmentClass = uiClass == null ? null : (Class<? extends UiFragment>) Class.forName(uiClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        vibrationEnabled = in.readInt() != 0;
        flashButtonEnabled = in.readInt() != 0;
        swapButtonEnabled = in.readInt() != 0;
        videoButtonEnabled = in.readInt() != 0;
    }

    public ScreenOrientation[] getScreenOrientations() {
        // Returns the stored array itself, so changes the caller makes to it show up in this
        // config.
        return screenOrientations;
    }

    /**
     * -1 picks the first front camera.
     */
    public int getCameraId() {
        return cameraId;
    }

    public boolean isFrameOverlayEnabled() {
        return frameOverlayEnabled;
    }

    /**
     * null gives the DefaultUiFragment.
     */
    public Class<? extends UiFragment> getUiFragmentClass() {
        return uiFragmentClass;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public boolean isFlashButtonEnabled() {
        return flashButtonEnabled;
    }

    public boolean isSwapButtonEnabled() {
        return swapButtonEnabled;
    }

    public boolean isVideoButtonEnabled() {
        return videoButtonEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encoded by ordinal; for example, {PORTRAIT, LANDSCAPE} is written as {0, 1}, and null is
        // written as a null array.
        int[] orientations = screenOrientations == null ? null : new int[screenOrientations.length];
        for (int i = 0; orientations != null && i < orientations.length; i++) {
            orientations[i] = screenOrientations[i].ordinal();
        }
        dest.writeIntArray(orientations);
        dest.writeInt(cameraId);
        dest.writeInt(frameOverlayEnabled ? 1 : 0);
        // The class name is written so that Class.forName can resolve it on the reading side; null
        // stays null.
        dest.writeString(uiFragmentClass == null ? null : uiFragmentClass.getName());
        dest.writeInt(vibrationEnabled ? 1 : 0);
        dest.writeInt(flashButtonEnabled ? 1 : 0);
        dest.writeInt(swapButtonEnabled ? 1 : 0);
        dest.writeInt(videoButtonEnabled ? 1 : 0);
    }

    /**
     * Parcelable's factory; rebuilds a config through the private Parcel constructor.
     */
    public static final Creator<CaptureConfig> CREATOR = new Creator<CaptureConfig>() {
        @Override
        public CaptureConfig createFromParcel(Parcel in) {
            return new CaptureConfig(in);
        }

        @Override
        public CaptureConfig[] newArray(int size) {
            return new CaptureConfig[size];
        }
    };

    public static final class Builder {
        /**
         * Every setter writes straight into this one instance, so a setter called after build also
         * changes the config already returned, and calling build twice returns the same object.
         */
        private final CaptureConfig config = new CaptureConfig();

        public Builder setScreenOrientations(ScreenOrientation... orientations) {
            // Stores the varargs array as given; a call with no arguments stores an empty array,
            // which the class treats as portrait.
            config.screenOrientations = orientations;
            return this;
        }

        public Builder setCameraId(int cameraId) {
            config.cameraId = cameraId;
            return this;
        }

        public Builder setFrameOverlayEnabled(boolean enabled) {
            config.frameOverlayEnabled = enabled;
            return this;
        }

        public Builder setUiFragmentClass(Class<? extends UiFragment> uiFragmentClass) {
            config.uiFragmentClass = uiFragmentClass;
            return this;
        }

        public Builder setVibrationEnabled(boolean enabled) {
            config.vibrationEnabled = enabled;
            return this;
        }

        public Builder setFlashButtonEnabled(boolean enabled) {
            config.flashButtonEnabled = enabled;
            return this;
        }

        public Builder setSwapButtonEnabled(boolean enabled) {
            config.swapButtonEnabled = enabled;
            return this;
        }

        public Builder setVideoButtonEnabled(boolean enabled) {
            config.videoButtonEnabled = enabled;
            return this;
        }

        public CaptureConfig build() {
            return config;
        }
    }
}
