package app.calbevo;

/**
 * The outcome of a database request: the reply body, and the error message when it failed.
 */
public final class MessageResult {
	String body;
	String errorMessage;
	/**
	 * Starts true; ResponseBuilder sets it from the error message.
	 */
	boolean hasError = true;
	MessageResult(String body, String errorMessage) {
		this.body = body;
		this.errorMessage = errorMessage;
	}

	public final String getMessage() {
		return errorMessage == null ? "Something went wrong!" : errorMessage;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}
}
