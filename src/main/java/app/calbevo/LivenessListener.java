package app.calbevo;

/**
 * Adds no methods to StateListener.
 */
public interface LivenessListener extends StateListener {
}
