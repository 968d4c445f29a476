/*
 * Creates a new FaceSession on each call; nothing is cached.
 */
package app.calbevo;

public abstract class ObjectFactory {
	public static FaceSession createFaceSession() {
		return new FaceSession();
	}
}
