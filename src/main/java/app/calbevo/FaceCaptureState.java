/*
 * A plain mutable holder: each field has a getter and setter that store and return the value
 * unchanged, with no range or null checks. Primitive fields start at 0, 0.0 or false, so they
 * cannot mark a value as not set the way the boxed fields can.
 */
package app.calbevo;

/**
 * The camera, display and timing settings a capture session starts with. FaceSession.startSession
 * sends them to the core in the session's config and metadata.
 */
public final class FaceCaptureState {
	private int frameHeight;
	private int rotationAngle;
	/**
	 * Boxed fields (holdStillNormalTimeout, minBrightness, minHoldStillFraction, normalTimeout,
	 * messageQueueSize, detectOcclusion) start null, meaning not set: their key is then left out.
	 */
	private Float holdStillNormalTimeout;
	private boolean metadataExtra;
	private int displayHeight;
	private Integer minBrightness;
	/**
	 * rotation and rotationAngle are separate fields; setting one does not change the other.
	 */
	private int rotation;
	private float fov;
	private Float minHoldStillFraction;
	private Float normalTimeout;
	private int displayWidth;
	private Integer messageQueueSize;
	private int frameWidth;
	private float focalLength;
	private Boolean detectOcclusion;

	public FaceCaptureState() {
	}

	public final void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	public final void setRotationAngle(int rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	/**
	 * Passing null returns the field to not set, so its key is left out again.
	 */
	public final void setMessageQueueSize(Integer messageQueueSize) {
		this.messageQueueSize = messageQueueSize;
	}

	/**
	 * Null unsets; any float, including a negative one or NaN, is stored as given.
	 */
	public final void setHoldStillNormalTimeout(Float holdStillNormalTimeout) {
		this.holdStillNormalTimeout = holdStillNormalTimeout;
	}

	/**
	 * Null unsets; no check keeps the fraction between 0 and 1.
	 */
	public final void setMinHoldStillFraction(Float minHoldStillFraction) {
		this.minHoldStillFraction = minHoldStillFraction;
	}

	public final void setFov(float fov) {
		this.fov = fov;
	}

	public final void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * Null unsets; the Integer is stored without bounds, so a negative brightness is kept.
	 */
	public final void setMinBrightness(Integer minBrightness) {
		this.minBrightness = minBrightness;
	}

	public final int getFrameHeight() {
		return this.frameHeight;
	}

	public final int getRotationAngle() {
		return this.rotationAngle;
	}

	public final Integer getMessageQueueSize() {
		return this.messageQueueSize;
	}

	public final Float getHoldStillNormalTimeout() {
		return this.holdStillNormalTimeout;
	}

	public final Float getMinHoldStillFraction() {
		return this.minHoldStillFraction;
	}

	public final float getFov() {
		return this.fov;
	}

	public final int getRotation() {
		return this.rotation;
	}

	public final Integer getMinBrightness() {
		return this.minBrightness;
	}

	/**
	 * Null means not set, which differs from false; only true or false set it.
	 */
	public final void setDetectOcclusion(Boolean detectOcclusion) {
		this.detectOcclusion = detectOcclusion;
	}

	public final void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public final int getDisplayHeight() {
		return this.displayHeight;
	}

	public final float getFocalLength() {
		return this.focalLength;
	}

	public final void setFocalLength(float focalLength) {
		this.focalLength = focalLength;
	}

	public final void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public final int getFrameWidth() {
		return this.frameWidth;
	}

	/**
	 * Null unsets; timeouts are stored with no check against zero or negative values.
	 */
	public final void setNormalTimeout(Float normalTimeout) {
		this.normalTimeout = normalTimeout;
	}

	public final Float getNormalTimeout() {
		return this.normalTimeout;
	}

	public final void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public final int getDisplayWidth() {
		return this.displayWidth;
	}

	/**
	 * null when not set.
	 */
	public final Boolean getDetectOcclusion() {
		return this.detectOcclusion;
	}

	/**
	 * Unlike detectOcclusion, this flag has no not-set state: it is true or false, false by
	 * default.
	 */
	public final void setMetadataExtra(boolean metadataExtra) {
		this.metadataExtra = metadataExtra;
	}

	public final boolean getMetadataExtra() {
		return this.metadataExtra;
	}

}
