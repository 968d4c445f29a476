/*
 * Builds the shared metadata JSON: fixed device and OS fields first, then the optional app id,
 * display size and caller value. The display helpers read the current display metrics, giving the
 * size to pass in.
 */
package utils;

import android.content.Context;
import android.os.Build;

import com.ralnevio.facesdk.FaceSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The metadata sent with every service and core request: device, app, display size and one value
 * of the caller's.
 */
public abstract class MetadataBuilder {
    /**
     * The id of the camera the capture screen has open.
     */
    public static String cameraIdentifier;

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Fills target (a new object when null) and returns it. Null values are left out.
     */
    public static JSONObject addMetadata(Integer displayWidth, Integer displayHeight, JSONObject target, Object appInfo, Object extra) {
        // The caller's object is filled in place, so any keys it already holds under these names
        // are overwritten.
        JSONObject metadata = target != null ? target : new JSONObject();
        try {
            metadata.put("platform", "android");
            metadata.put("osVersion", Build.VERSION.RELEASE);
            metadata.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
            // Only a Context adds appId; any other appInfo, null included, is ignored.
            if (appInfo instanceof Context) {
                metadata.put("appId", ((Context) appInfo).getPackageName());
            }
            // putOpt skips a null value, so an unknown size leaves its key out.
            metadata.putOpt("displayWidth", displayWidth);
            metadata.putOpt("displayHeight", displayHeight);
            metadata.putOpt("extra", extra);
        } catch (JSONException e) {
            // When a put fails, a warning is logged and the object is returned with the keys put
            // so far.
            FaceSdk.getInstance().logger.logWarning(e);
        }
        return metadata;
    }
}
