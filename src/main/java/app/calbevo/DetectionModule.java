/*
 * Holds the run state of a detection module over its core. stop and reset set or clear a stopped
 * flag, and pause and resume set or clear a paused flag. Each pause or resume logs the
 * milliseconds since the previous one of them, then restarts that clock.
 */
package app.calbevo;

/**
 * Base class of the face detection module.
 */
abstract class DetectionModule {
    /** The detector core. */
    SessionInterface core;
    /**
     * Volatile, so a pause or resume on one thread is seen by isPaused on another.
     */
    private volatile boolean paused = false;
    private boolean stopped = false;
    
    /** For more precise performance timing. */
    private long lastTimestamp = System.currentTimeMillis();

    protected DetectionModule(FaceSession core) {
        this.core = core;
    }

    /** Stops detection. */
    public void stop() {
        this.stopped = true;
    }

    /** Whether detection is stopped. */
    public boolean isStopped() {
        return this.stopped;
    }

    /** Whether detection is paused. */
    public boolean isPaused() {
        return this.paused;
    }

    /** Pauses. */
    public void pause() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Pause face detection module");

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info(String.format("Core sleep time %s ms", System.currentTimeMillis() - lastTimestamp));
        lastTimestamp = System.currentTimeMillis();

        this.paused = true;
    }

    /** Resets. */
    public void reset() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Public reset face detector module");

        this.stopped = false;
        // Going through resume also clears paused and logs the elapsed time, so a reset after a
        // pause leaves the module running.
        resume();
    }

    /** Resumes. */
    public void resume() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Public resume face detector module");
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info(String.format("Performance: Full process time %s ms", System.currentTimeMillis() - lastTimestamp));

        // Restarting the clock here makes the next pause report how long the module ran since this
        // resume.
        lastTimestamp = System.currentTimeMillis();

        this.paused = false;
    }
}
