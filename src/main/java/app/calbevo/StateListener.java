package app.calbevo;

/**
 * What the face detector reports to its screen: a session restart, the end of a session, or a
 * failure (with no detail).
 */
public interface StateListener {
	void onSessionRestart();

	void onFinish();

	void onError();
}
