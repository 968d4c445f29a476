/*
 * A single callback that receives a capture screen's Result as it closes.
 */
package callbacks;

import results.Result;

/**
 * Told the outcome of a capture screen, once, as the screen closes.
 */
public interface ResultCallback {
    void onResult(Result result);
}
