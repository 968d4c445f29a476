/*
 * Static gateway to the native core that CoreHolder holds. initCore loads the resource data, may
 * apply a license and then runs the Init action, reporting through the callback. compareFaces runs
 * CompareFaces on a JSON string. freeCore runs Free and drops the holder instance. Each entry
 * point sets the shared inCall flag on entry and clears it before returning or reporting. The
 * initialized flag records a license that passed, until freeCore clears it.
 */
package app.calbevo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CoreBridge {

    /**
     * True while one of the three methods is working; cleared before each return or callback.
     */
    public static boolean inCall;
    /**
     * Set only after a license passes in initCore and cleared only by freeCore. While it is true,
     * initCore runs Init without resource data.
     */
    public static boolean initialized;

    /**
     * Returns null when the core is missing; otherwise it returns whatever the core gives back for
     * the input JSON, which may also be null.
     */
    public static DetectorResponse compareFaces(String pJsonInput) {
        CoreAction command = CoreAction.CompareFaces;
        inCall = true;
        DetectorResponse coreResponse = null;

        if (!LicenseHelper.isCoreMissing()) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug(String.format("Process params: %s for command %s", pJsonInput, "CompareFaces"));
            long start = System.currentTimeMillis();
            coreResponse = CoreHolder.getInstance().execute(null, command, null, pJsonInput);
            long end = System.currentTimeMillis();
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug(String.format("Performance: process time %s ms for command %s", (end - start), "CompareFaces"));
            // Logs at most the first 3000 characters of the response text.
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug(String.format("Result: %s", coreResponse != null && coreResponse.toString().length() > 3000 ? coreResponse.toString().substring(0, 3000) : coreResponse));
        }

        inCall = false;
        return coreResponse;
    }

    public static void initCore(Context context, licensing.LicenseInfo license, InitCallback initCallback) {
        inCall = true;
        InitResult initResult = new InitResult();
        if (LicenseHelper.isCoreMissing()) {
            inCall = false;
            initResult.error = new errors.ErrorInfo(codes.CoreErrorCode.MISSING_CORE);
            initCallback.onInit(initResult);
            return;
        }

        // A license selects the licensed loader and its absence the default one, both for the same
        // path. A null result ends init with RESOURCE_DAT_ABSENT.
        byte[] resourceData = license != null
                ? resources.ResourceLoader.loadLicensed(context, "Regula/faceSdkResource.dat")
                : resources.ResourceLoader.loadDefault(context, "Regula/faceSdkResource.dat");

        if (resourceData == null) {
            inCall = false;
            initResult.error = new errors.ErrorInfo(codes.CoreErrorCode.RESOURCE_DAT_ABSENT);
            initCallback.onInit(initResult);
            return;
        }

        if (license != null) {
            DetectorResponse licenseResponse = LicenseHelper.setLicense(context, license, resourceData);
            InitResult licenseInitResult = new InitResult();
            if (licenseResponse == null) {
                inCall = false;
                licenseInitResult.error = new errors.ErrorInfo(codes.CoreErrorCode.MISSING_CORE);
                initCallback.onInit(licenseInitResult);
                return;
            }

            LicenseState licenseState = new LicenseState();
            licenseState.parseLicense(licenseResponse.response);
            // Mapped status 7 reports UNAVAILABLE with the license error code and message. Any
            // status other than 1, or a license that parseLicense did not mark valid, reports
            // BAD_LICENSE.
            if (CoreStatusMapper.toStatus(licenseResponse.code) == 7) {
                errors.LicenseErrorInfo licenseError = new errors.LicenseErrorInfo(licenseState.getErrorCode(), licenseState.getMessage());
                inCall = false;
                licenseInitResult.error = new errors.ErrorInfo(codes.CoreErrorCode.UNAVAILABLE, licenseError);
                initCallback.onInit(licenseInitResult);
                return;
            }

            if (CoreStatusMapper.toStatus(licenseResponse.code) != 1 || !licenseState.isValid()) {
                errors.LicenseErrorInfo licenseError = new errors.LicenseErrorInfo(licenseState.getErrorCode(), licenseState.getMessage());
                inCall = false;
                licenseInitResult.error = new errors.ErrorInfo(codes.CoreErrorCode.BAD_LICENSE, licenseError);
                initCallback.onInit(licenseInitResult);
                return;
            }

            initialized = true;
        }

        // Once a license has passed, Init gets neither resource bytes nor params. This also holds
        // for a later call without a license, because initialized stays true until freeCore.
        if (initialized) {
            resourceData = null;
        }

        DetectorResponse initResponse = null;

        String params = null;
        if (!LicenseHelper.isCoreMissing()) {
            if (resourceData != null) {
                JSONObject paramsBuilder = new JSONObject();
                try {
                    // Only the byte count goes into params. A JSONException is logged and leaves
                    // params as an empty object.
                    paramsBuilder.put("resourceDatSize", resourceData.length);
                } catch (JSONException e) {
                    com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
                }

                params = paramsBuilder.toString();
            }

            long start = System.currentTimeMillis();
            initResponse = CoreHolder.getInstance().execute(null, CoreAction.Init, resourceData, params);
            long end = System.currentTimeMillis();
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Init result, " + (end - start) + " ms: " + initResponse);
        }

        inCall = false;
        // A missing core and a core that returned nothing are both reported as MISSING_CORE.
        if (initResponse == null) {
            initResult.error = new errors.ErrorInfo(codes.CoreErrorCode.MISSING_CORE);
            initCallback.onInit(initResult);
            return;
        }

        // Success needs mapped status 1; the response text is then parsed into data. Any other
        // status becomes INTERNAL_CORE_ERROR.
        initResult.success = CoreStatusMapper.toStatus(initResponse.code) == 1;
        if (initResult.success) {
            initResult.data = results.ResponseData.parse(initResponse.response);
            initResult.error = null;
        } else {
            initResult.error = new errors.ErrorInfo(codes.CoreErrorCode.INTERNAL_CORE_ERROR);
        }

        initCallback.onInit(initResult);
    }

    /**
     * Returns true only when the core ran Free with mapped status 1. A missing core returns false,
     * but initialized is still cleared.
     */
    public static boolean freeCore() {
        DetectorResponse coreResponse = null;
        inCall = true;
        if (!LicenseHelper.isCoreMissing()) {
            long start = System.currentTimeMillis();
            coreResponse = CoreHolder.getInstance().execute(null, CoreAction.Free, null, null);
            long end = System.currentTimeMillis();
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Deinit result: " + coreResponse);
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Deinit time, ms: " + (end - start));
            CoreHolder.instance = null;
        }

        inCall = false;
        initialized = false;
        if (coreResponse == null)
            return false;

        return CoreStatusMapper.toStatus(coreResponse.code) == 1;
    }
}
