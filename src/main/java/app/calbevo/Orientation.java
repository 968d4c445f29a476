/*
 * Holds no data; it only marks a debug face entry as having had an orientation object.
 */
package app.calbevo;

/**
 * A face's orientation from the core's debug output.
 */
public final class Orientation implements ItemValue {
    public Orientation() {
    }
}
