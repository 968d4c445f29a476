package app.calbevo;

/**
 * onError carries no detail about the failure.
 */
public interface StateListener {
	void onStart();

	void onFinish();

	void onError();
}
