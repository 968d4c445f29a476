package app.calbevo;

/**
 * 人脸检测抽象基类
 */
abstract class DetectionModule {
    /** 检测器核心 */
    SessionInterface core;
    /**
     * Paused and stopped are independent flags. reset clears both, while resume clears only
     * paused.
     */
    private volatile boolean paused = false;
    private boolean stopped = false;
    
    /** 用于更精确的性能测试 */
    private long lastTimestamp = System.currentTimeMillis();

    protected DetectionModule(FaceSession core) {
        this.core = core;
    }

    /** 停止检测 */
    public void stop() {
        this.stopped = true;
    }

    /** 是否已停止 */
    public boolean isStopped() {
        return this.stopped;
    }

    /** 是否已暂停 */
    public boolean isPaused() {
        return this.paused;
    }

    /** 暂停 */
    public void pause() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Pause face detection module");

        // Logs the time since the last pause or resume, or since construction on the first call.
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info(String.format("Core sleep time %s ms", System.currentTimeMillis() - lastTimestamp));
        lastTimestamp = System.currentTimeMillis();

        this.paused = true;
    }

    /** 重置 */
    public void reset() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Public reset face detector module");

        this.stopped = false;
        resume();
    }

    /** 恢复 */
    public void resume() {
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info("Public resume face detector module");
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.info(String.format("Performance: Full process time %s ms", System.currentTimeMillis() - lastTimestamp));

        lastTimestamp = System.currentTimeMillis();

        this.paused = false;
    }
}
