package app.calbevo;

import java.util.HashMap;

final class HeaderMap extends HashMap<String, String> {
	/**
	 * The client key goes in its header. The body is declared as raw bytes.
	 */
	HeaderMap(Payload payload) {
		put("X-CLIENT-KEY", payload.clientKey);
		put("Content-Type", "application/octet-stream");
	}
}
