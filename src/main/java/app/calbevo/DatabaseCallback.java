/*
 * Single-method callback that hands back a finished database request's MessageResult.
 */
package app.calbevo;

/**
 * Receives the outcome of a database request.
 */
public interface DatabaseCallback {
    void onResult(MessageResult messageResult);
}
