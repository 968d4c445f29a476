package app.calbevo;

import java.lang.ref.WeakReference;

import listeners.ProcessListener;

/**
 * Every request built here shares one NetworkRequestSender and, when set, the same
 * ProcessListener.
 */
public final class SessionClient extends AbstractApiClient {
	private final String clientKey;
	private NetworkRequestSender session;
	private ProcessListener listener2;

	SessionClient(String clientKey) {
		this.clientKey = clientKey;
		session = new NetworkRequestSender();
	}

	final ImageProcessor createImageRequest() {
		RequestHolder request = new RequestHolder(this.clientKey);
		// Without a listener the request keeps its own default for that field.
		if(this.listener2 != null) {
			request.primaryConfig = this.listener2;
		}
		request.callback = session;
		return new FaceMatchClient(request, (byte) 0);
	}

	final SessionFactory createSessionRequest() {
		RequestBuilder2 request = new RequestBuilder2(this.clientKey);
		if(this.listener2 != null) {
			request.listener = this.listener2;
		}
		request.request = session;
		return new LivenessClient(request, (byte) 0);
	}

	final DatabaseHandler createDatabaseHandler() {
		PendingRequest request = new PendingRequest(this.clientKey);
		if(this.listener2 != null) {
			request.request = this.listener2;
		}
		request.response = session;
		return new ApiRequest(request, (byte) 0);
	}

	final ResultConverter createDetectClient() {
		RequestBuilder request = new RequestBuilder(this.clientKey);
		if(this.listener2 != null) {
			request.setListener(this.listener2);
		}
		request.setResult(session);
		return new DetectClient(request, (byte) 0);
	}

	/**
	 * Keeps a strong reference to whatever the weak reference still holds. Unlike
	 * setListenerReference, a null argument is not accepted.
	 */
	public final void setCallbackReference(WeakReference<LivenessCallback> callbackReference) {
		callback = callbackReference.get();
	}

	public final void setListenerReference(WeakReference<ProcessListener> listenerReference) {
		// A null reference leaves the current listener unchanged.
		if (listenerReference != null) {
			listener2 = listenerReference.get();
		}
	}

	/**
	 * listener2 is kept, so requests built afterwards still receive it.
	 */
	public final void clearReferences() {
		callback = null;
		listener = null;
	}
}
