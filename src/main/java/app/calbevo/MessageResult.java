package app.calbevo;

public final class MessageResult {
	String title;
	String description;
	/**
	 * Every instance starts with hasError true; the constructor leaves it so.
	 */
	boolean hasError = true;
	MessageResult(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public final String getMessage() {
		String description = this.description;
		return description == null ? "Something went wrong!" : description;
	}

	public final String getDescription() {
		return description;
	}
}
