/*
 * Base type requiring subclasses to turn a JSON reply into an error, or null when it holds none.
 */
package app.calbevo;

import org.json.JSONObject;

abstract class ErrorParser {
	ErrorParser() {
	}

	protected abstract Exception parseError(JSONObject json);
}
