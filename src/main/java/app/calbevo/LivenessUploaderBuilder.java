/*
 * Holds the settings a LivenessUploader copies at construction: the service url, the process
 * listener, the optional secondary listener and the sender.
 */
package app.calbevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listeners.ProcessListener;
import listeners.SecondaryProcessListener;

/**
 * Collects settings for a LivenessUploader. sender always starts as a fresh NetworkRequestSender, and
 * setSecondaryProcessListener accepts null.
 */
public final class LivenessUploaderBuilder {


    String url;
    ProcessListener processListener;
    SecondaryProcessListener secondaryProcessListener;
    RequestSender sender;

    public LivenessUploaderBuilder(@NonNull String url) {

        this.url = url;
        // The default sender is a new NetworkRequestSender, and the builder has no setter to
        // replace it.
        this.sender = new NetworkRequestSender();
    }


    @NonNull
    public final LivenessUploader build() {

        // Each call builds a new uploader from the builder's fields at that moment.
        return new LivenessUploader(this, 0);
    }

    public final void setSecondaryProcessListener(@Nullable SecondaryProcessListener secondaryProcessListener) {
        this.secondaryProcessListener = secondaryProcessListener;
    }


    /**
     * Until this is called processListener is null, and build still succeeds.
     */
    public final void setProcessListener(@NonNull ProcessListener processListener) {
        this.processListener = processListener;
    }
}
