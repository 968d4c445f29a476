/*
 * Decodes Base64 text into an Android Bitmap, using the NO_PADDING and NO_WRAP flags and passing
 * every decoded byte to BitmapFactory.
 */
package app.calbevo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public abstract class BitmapDecoder {

    public static Bitmap decodeBase64(String base64_image_data) {
        byte[] imageBytes = Base64.decode(base64_image_data, Base64.NO_PADDING | Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }
}
