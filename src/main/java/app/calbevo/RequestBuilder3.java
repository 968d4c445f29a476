package app.calbevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listeners.ProcessListener;
import listeners.SecondaryConfig;

/**
 * Collects settings for a VideoUploader. attributes always starts as a fresh NetworkRequestSender, and
 * setSecondaryConfig accepts null.
 */
public final class RequestBuilder3 {


    String tag;
    ProcessListener primaryConfig;
    SecondaryConfig secondaryConfig;
    RequestSender attributes;

    public RequestBuilder3(@NonNull String tag) {

        this.tag = tag;
        this.attributes = new NetworkRequestSender();
    }


    @NonNull
    public final VideoUploader build() {

        // Each call builds a new uploader from the builder's fields at that moment.
        return new VideoUploader(this, 0);
    }

    public final void setSecondaryConfig(@Nullable SecondaryConfig secondaryConfig) {
        this.secondaryConfig = secondaryConfig;
    }


    public final void setPrimaryConfig(@NonNull ProcessListener primaryConfig) {
        this.primaryConfig = primaryConfig;
    }
}
