package app.calbevo;

/**
 * Mutable holder for one capture's face measurements. Setters store values as given, with no range
 * checks.
 */
public final class FaceCaptureState {
	private int y;
	private int status;
	/**
	 * Boxed fields (exposure, brightness, sharpness, roll, contrast, isLive) start null, meaning
	 * not set. Primitive fields start at 0 or false, so an unset value looks like a real zero.
	 */
	private Float exposure;
	private boolean faceDetected;
	private int quality;
	private Integer brightness;
	private int width;
	private float yaw;
	private Float sharpness;
	private Float roll;
	private int height;
	private Integer contrast;
	private int x;
	private float pitch;
	private Boolean isLive;

	public FaceCaptureState() {
	}

	public final void setY(int i) {
		y = i;
	}

	public final void setStatus(int value) {
		status = value;
	}

	public final void setContrast(Integer contrast) {
		this.contrast = contrast;
	}

	public final void setExposure(Float exposure) {
		this.exposure = exposure;
	}

	public final void setSharpness(Float sharpness) {
		this.sharpness = sharpness;
	}

	public final void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setBrightness(Integer brightness) {
		this.brightness = brightness;
	}

	public final int getY() {
		return this.y;
	}

	public final int getStatus() {
		return this.status;
	}

	public final Integer getContrast() {
		return this.contrast;
	}

	public final Float getExposure() {
		return this.exposure;
	}

	public final Float getSharpness() {
		return this.sharpness;
	}

	public final float getYaw() {
		return this.yaw;
	}

	public final int getWidth() {
		return this.width;
	}

	public final Integer getBrightness() {
		return this.brightness;
	}

	public final void setIsLive(Boolean live) {
		this.isLive = live;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final int getQuality() {
		return this.quality;
	}

	public final float getPitch() {
		return this.pitch;
	}

	public final void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getX() {
		return this.x;
	}

	public final void setRoll(Float roll) {
		this.roll = roll;
	}

	public final Float getRoll() {
		return this.roll;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getHeight() {
		return this.height;
	}

	/**
	 * May return null. Unboxing it straight into a boolean throws NullPointerException.
	 */
	public final Boolean getIsLive() {
		return this.isLive;
	}

	public final void setFaceDetected(boolean faceDetected) {
		this.faceDetected = faceDetected;
	}

	public final boolean isFaceDetected() {
		return this.faceDetected;
	}

}
