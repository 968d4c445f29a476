package app.calbevo;

import java.util.HashMap;

final class HeaderMap extends HashMap<String, String> {
	/**
	 * The client key header takes credentials.mimeType. The body is declared as raw bytes.
	 */
	HeaderMap(Payload credentials) {
		put("X-CLIENT-KEY", credentials.mimeType);
		put("Content-Type", "application/octet-stream");
	}
}
