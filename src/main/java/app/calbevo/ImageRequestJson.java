/*
 * Converts one ImageItem into the JSON object used for it in requests: its type code, detectAll
 * flag and data, with the format fixed as ".JPG".
 */
package app.calbevo;

import androidx.annotation.NonNull;

import com.ralnevio.facesdk.FaceSdk;

import images.ImageItem;

import org.json.JSONObject;

final class ImageRequestJson {
    private final ImageItem image;

    ImageRequestJson(@NonNull ImageItem image) {
        this.image = image;
    }

    /**
     * Returns null rather than a partial object when any field fails, including a null image type.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("format", ".JPG");
            json.put("type", this.image.getType().getCode());
            json.put("detectAll", this.image.getDetectAll());
            json.put("data", this.image.getData());
        } catch (Exception ex) {

            FaceSdk.getInstance().logger.logError(ex);
            json = null;
        }

        return json;
    }
}
