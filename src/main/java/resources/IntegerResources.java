/*
 * Exposes the vibration duration's integer resource id; the value itself is read through
 * Resources.getInteger.
 */
package resources;

public final class IntegerResources {
    /** Vibration length in milliseconds. */
    public static final int vibrationDurationId = R.integer.vibration_duration;

    private IntegerResources() {
    }
}
