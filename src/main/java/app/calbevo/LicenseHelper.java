/*
 * Hands the license to the native core. setLicense builds a systemInfo object holding the license
 * in base64, the optional licenseUpdate flag, a per-device user id, the API version, and the
 * device brand and model. It wraps this with the resource data size and two Regula directory paths
 * and sends it, together with the resource bytes, as a SetLicense call. isCoreMissing, checked
 * before the core calls here and in FaceSession, reports whether CoreHolder could provide the
 * core.
 */
package app.calbevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import com.ralnevio.facesdk.FaceSdk;

import java.io.File;
import java.util.UUID;

import licensing.LicenseInfo;

import org.json.JSONException;
import org.json.JSONObject;

abstract class LicenseHelper {

    static DetectorResponse setLicense(Context context, LicenseInfo li, byte[] resourceData) {
        DetectorResponse result = null;
        // Nothing is sent, and null is returned, when the core is missing or there is no license
        // info or no license bytes.
        if (!LicenseHelper.isCoreMissing() && li != null && li.getLicense() != null) {
            String apiVersion = "6.3.3356";
            String deviceModel = Build.BRAND + " " + Build.MODEL;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The id is computed on the first call and cached in the default SharedPreferences
            // under RGLUserID; nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields
            // the same id again.
            String userID = prefs.getString("RGLUserID", null);
            if (userID == null) {
                // stable per-device id derived from ANDROID_ID
                userID = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes()).toString();
                prefs.edit().putString("RGLUserID", userID).apply();
            }
            Boolean licenseUpdate = li.getLicenseUpdate();

            JSONObject systemInfo = new JSONObject();
            try {
                systemInfo.put("license", Base64.encodeToString(li.getLicense(), Base64.NO_WRAP));
                if (licenseUpdate != null) {
                    systemInfo.put("licenseUpdate", licenseUpdate);
                }
                systemInfo.put("userID", userID);
                systemInfo.put("apiVersion", apiVersion);
                systemInfo.put("deviceModel", deviceModel);
            } catch (JSONException e) {
                FaceSdk.getInstance().logger.error(e);

            }

            String storagePath = (new File(context.getExternalFilesDir(null), "Regula")).getPath();
            String applicationPath = (new File(context.getFilesDir(), "Regula")).getPath();

            JSONObject params = new JSONObject();
            try {
                params.put("systemInfo", systemInfo);
                // resourceData must not be null: its length is read here, and only JSONException
                // is caught around it.
                params.put("resourceDatSize", resourceData.length);
                params.put("applicationPath", applicationPath);
                params.put("storagePath", storagePath);
            } catch (JSONException e) {
                FaceSdk.getInstance().logger.error(e);

            }
            // The string is taken before the license is removed, so the core still receives it;
            // only the later log line, which prints params with its nested systemInfo, omits it.
            String paramsString = params.toString();
            // keep the license itself out of the log
            systemInfo.remove("license");
            FaceSdk.getInstance().logger.info("SetLicense with: " + params);
            long start = System.currentTimeMillis();
            result = CoreHolder.getInstance().execute(context, CoreAction.SetLicense, resourceData, paramsString);
            long end = System.currentTimeMillis();
            FaceSdk.getInstance().logger.info("SetLicense result, " + (end - start) + " ms: " + result);
        }
        return result;
    }

    /**
     * getInstance also attempts the lazy creation, so the first check may build the core.
     */
    static boolean isCoreMissing() {
        return CoreHolder.getInstance() == null;
    }
}
