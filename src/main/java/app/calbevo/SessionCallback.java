/*
 * Single-method callback that receives a SessionParams value.
 */
package app.calbevo;

public interface SessionCallback {
    void onSession(SessionParams sessionParams);
}
