/*
 * Immutable result of one HTTP call: body, error (null on success) and status code, which stays 0
 * when none was received.
 */
package app.calbevo;

final class ResponseResult {
	final String body;
	final CoreException error;
	final int statusCode;

	ResponseResult(String responseBody, CoreException exception, int code) {
		body = responseBody;
		error = exception;
		statusCode = code;
	}

	ResponseResult(String responseBody, CoreException exception) {
		body = responseBody;
		error = exception;
		statusCode = 0;
	}
}
