/*
 * Holds the outcome of a license check parsed from JSON. It starts invalid, with the message "Not
 * checked" and the LICENSE_CORRUPTED code, and parseLicense updates them from the "license"
 * object.
 */
package app.calbevo;

import org.json.JSONException;
import org.json.JSONObject;

import model.LicenseErrorCode;

final class LicenseState {
	private String message = "Not checked";
	private boolean valid;
	private LicenseErrorCode errorCode = LicenseErrorCode.LICENSE_CORRUPTED;

	protected LicenseState() {
	}

	final LicenseErrorCode getErrorCode() {
		return errorCode;
	}

	public final boolean isValid() {
		return valid;
	}

	public final void parseLicense(String licenseJson) {
		// Null or empty text, malformed JSON or a missing license object leave the current state
		// unchanged.
		if(licenseJson == null || licenseJson.isEmpty()) {
			return;
		}

		JSONObject licenseObject;
		try {
			JSONObject json = new JSONObject(licenseJson);
			licenseObject = json.optJSONObject("license");
			if(licenseObject == null) {
				return;
			}
		}
		catch(JSONException e) {
			return;
		}

		message = licenseObject.optString("message", "Not checked");
		valid = licenseObject.optBoolean("status", false);
		// errorCode is read as an ordinal of LicenseErrorCode; a missing key falls back to
		// LICENSE_CORRUPTED's ordinal.
		int errorCodeIndex = licenseObject.optInt("errorCode", LicenseErrorCode.LICENSE_CORRUPTED.ordinal());
		LicenseErrorCode[] errorCodes = LicenseErrorCode.values();
		// Codes past the known range keep the previous value
		if(errorCodeIndex < errorCodes.length) {
			errorCode = LicenseErrorCode.values()[errorCodeIndex];
		}
	}

	public final String getMessage() {
		return message;
	}
}
