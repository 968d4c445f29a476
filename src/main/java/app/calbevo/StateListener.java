package app.calbevo;

/**
 * onError carries no detail about the failure.
 */
public interface StateListener {
	void onSessionRestart();

	void onFinish();

	void onError();
}
