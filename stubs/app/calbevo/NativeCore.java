/*
 * Stand-in for the native face-processing core, which cannot be had. It answers each CoreAction
 * from the data and params it is given. It accepts no licence, ever: SetLicense always refuses,
 * and CompareFaces, which needs a licence, always answers the licence code (5).
 * The capture-session actions are not answered yet (null).
 */
package app.calbevo;

import android.content.Context;
import android.util.Base64;

import model.LicenseErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

final class NativeCore {
    static final String VERSION = "stand-in 1.0";

    /**
     * False stands for a device without the native library: the constructor then throws the
     * NullPointerException that CoreHolder takes for "no core".
     */
    static boolean available = true;

    private byte[] resources;

    NativeCore() {
        if (!available) {
            throw new NullPointerException("native core library absent");
        }
    }

    /**
     * Raw codes: 0 ok, 3 failed, 5 licence required.
     */
    DetectorResponse execute(Context context, CoreAction action, byte[] data, String params) {
        try {
            JSONObject json = params != null ? new JSONObject(params) : new JSONObject();
            switch (action) {
                case Init:
                    return init(data, json);
                case SetLicense:
                    return refuseLicense(json.optJSONObject("systemInfo"));
                case Free:
                    resources = null;
                    return reply(0, "{}");
                case CompareFaces:
                    return reply(5, new JSONObject().put("message", "CompareFaces needs a licence").toString());
                default:
                    return null;
            }
        } catch (JSONException e) {
            return reply(3, null);
        }
    }

    private DetectorResponse init(byte[] data, JSONObject params) throws JSONException {
        if (data != null) {
            if (params.optInt("resourceDatSize", -1) != data.length) {
                return reply(3, new JSONObject().put("message", "resourceDatSize does not match the data").toString());
            }
            resources = data;
        }
        if (resources == null) {
            return reply(3, new JSONObject().put("message", "no resources").toString());
        }
        return reply(0, new JSONObject().put("version", VERSION).put("resourceDatSize", resources.length).toString());
    }

    /**
     * The verdict is LICENSE_CORRUPTED for a licence that is missing or not base64, else
     * LICENSE_WRONG_DEVICE: no device holds a licence for this stand-in.
     */
    private DetectorResponse refuseLicense(JSONObject systemInfo) throws JSONException {
        String license = systemInfo != null ? systemInfo.optString("license") : "";
        boolean readable;
        try {
            readable = !license.isEmpty() && Base64.decode(license, Base64.NO_WRAP).length > 0;
        } catch (IllegalArgumentException e) {
            readable = false;
        }
        JSONObject verdict = new JSONObject().put("status", false)
                .put("message", readable ? "licence not valid for this device" : "licence corrupted")
                .put("errorCode", (readable ? LicenseErrorCode.LICENSE_WRONG_DEVICE : LicenseErrorCode.LICENSE_CORRUPTED).ordinal());
        return reply(3, new JSONObject().put("license", verdict).toString());
    }

    private static DetectorResponse reply(int code, String response) {
        DetectorResponse result = new DetectorResponse();
        result.code = code;
        result.response = response;
        return result;
    }
}
