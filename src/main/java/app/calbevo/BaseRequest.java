package app.calbevo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import http.WebRequest;
import listeners.ProcessListener;
import utils.AppContext;
import utils.Permissions;

/**
 * Sends one HTTP call through the sender and checks the reply. Subclasses supply parseBody and
 * parseError.
 */
abstract class BaseRequest extends ErrorParser {
	protected final String serviceUrl;
	protected final ProcessListener listener;
	protected final RequestSender sender;

	protected BaseRequest(String serviceUrl, ProcessListener listener, RequestSender sender) {
		this.serviceUrl = serviceUrl;
		this.listener = listener;
		this.sender = sender;
	}

	/**
	 * Error codes: 6 means no INTERNET permission and 5 a transport failure or any other exception
	 * in the sender; the rest come from parseResponse.
	 */
	final ResponseResult sendHttpRequest(String method, String url, Map<String, String> headers, byte[] body, boolean jsonReply) {
		CoreException coreException = null;
		int statusCode = 0;
		String responseBody = null;
		// Checked before any network call, so a missing permission returns code 6 and no request
		// is sent.
		boolean hasPermission = Permissions.isGranted(AppContext.get(), "android.permission.INTERNET");
		if (!hasPermission) {
			return new ResponseResult(null, new CoreException(6, "Permission denied (missing INTERNET permission?)"));
		}
		try {
			WebRequest request;
			switch (method) {
				case "GET":
					request = WebRequest.get(url);
					break;
				case "PUT":
					request = WebRequest.put(url);
					break;
				case "DELETE":
					request = WebRequest.delete(url);
					break;
				// Any method not listed above is sent as POST.
				default:
					request = WebRequest.post(url);
			}
			// The sender returns the status code and body in a map
			HashMap response = this.sender.sendRequest(request, headers, body, this.listener);
			// A response without a status code counts as a transport failure, code 5.
			if (!response.containsKey("statusCode")) {
				throw new WebRequest.RequestException(new IOException("Invalid response"));
			}
			statusCode = (int) response.get("statusCode");
			// A reply read without strict JSON (an image) keeps its bytes, one char per byte.
			responseBody = jsonReply ? (String) response.get("response") : new String((byte[]) response.get("bytes"), StandardCharsets.ISO_8859_1);
			coreException = this.parseResponse(statusCode, responseBody, jsonReply);
		} catch (WebRequest.RequestException e) {
			com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
			com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Http error from URL: " + method + " " + url + " is " + e.getMessage());
			coreException = new CoreException(5, e.getMessage());
			coreException.setCause(e);
		} catch (Exception e) {
			com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
			coreException = new CoreException(5, e.getMessage());
			coreException.setCause(e);
		}
		return new ResponseResult(responseBody, coreException, statusCode);
	}

	/**
	 * Code 3 means an empty body (except on 204), 4 any status but 200, 201, 400 or 204, 1
	 * unparseable JSON in a JSON reply, and 2 an error from parseError. Null means success.
	 */
	final CoreException parseResponse(int statusCode, String responseBody, boolean jsonReply) {
		JSONObject json = null;
		Exception exception = null;
		CoreException result;
		if ((responseBody == null || responseBody.isEmpty()) && statusCode != 204) {
			return new CoreException(3, "Empty service response");
		}
		// Only 200, 201 and 400 carry a JSON body to parse
		if (statusCode != 200 && statusCode != 201 && statusCode != 400) {
			if (statusCode == 204) {
				return null;
			}
			return new CoreException(4, responseBody);
		} else {
			try {
				json = new JSONObject(responseBody);
			} catch (Exception e) {
				// For a reply read as bytes, unparseable JSON leaves json null and is reported as
				// success.
				if (jsonReply) {
					com.ralnevio.facesdk.FaceSdk.getInstance().logger.logError(e);
					return new CoreException(1, e.getMessage());
				}
			}
			if (json == null) {
				return null;
			}
			// parseBody wins; parseError is asked only when it returns null.
			result = this.parseBody(json);
			if (result != null) {
				return result;
			} else {
				exception = this.parseError(json);
				if (exception != null) {
					CoreException error = new CoreException(2, exception.getMessage());
					error.setCause(exception);
					return error;
				} else {
					return null;
				}
			}
		}
	}

	protected abstract CoreException parseBody(JSONObject json);
}
