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
     * Fills target (a new object when null) and returns it. Null values are left out.
     */
    public static JSONObject addMetadata(Integer displayWidth, Integer displayHeight, JSONObject target, Object appInfo, Object extra) {
        JSONObject metadata = target != null ? target : new JSONObject();
        try {
            metadata.put("platform", "android");
            metadata.put("osVersion", Build.VERSION.RELEASE);
            metadata.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
            if (appInfo instanceof Context) {
                metadata.put("appId", ((Context) appInfo).getPackageName());
            }
            metadata.putOpt("displayWidth", displayWidth);
            metadata.putOpt("displayHeight", displayHeight);
            metadata.putOpt("extra", extra);
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.logWarning(e);
        }
        return metadata;
    }
}
