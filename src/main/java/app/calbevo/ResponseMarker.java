package app.calbevo;

/**
 * Adds no members to StateListener; it only gives implementers a distinct type.
 */
public interface ResponseMarker extends StateListener {
}
