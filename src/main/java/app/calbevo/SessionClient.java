/*
 * Network-backed client: each factory builds a fresh request object for serviceUrl, hands it the
 * one NetworkRequestSender created with this client and the process listener if set, then wraps it
 * in its worker. Requests from one client therefore share one sender.
 */
package app.calbevo;

import java.lang.ref.WeakReference;

import listeners.ProcessListener;

public final class SessionClient extends AbstractApiClient {
	private final String serviceUrl;
	private NetworkRequestSender sender;
	private ProcessListener processListener;

	SessionClient(String serviceUrl) {
		this.serviceUrl = serviceUrl;
		sender = new NetworkRequestSender();
	}

	final ImageProcessor createImageRequest() {
		RequestHolder request = new RequestHolder(this.serviceUrl);
		if(this.processListener != null) {
			request.listener = this.processListener;
		}
		request.sender = sender;
		return new FaceMatchClient(request, 0);
	}

	final SessionFactory createSessionRequest() {
		LivenessClientBuilder request = new LivenessClientBuilder(this.serviceUrl);
		if(this.processListener != null) {
			request.listener = this.processListener;
		}
		request.sender = sender;
		return new LivenessClient(request, 0);
	}

	final DatabaseHandler createDatabaseHandler() {
		PendingRequest request = new PendingRequest(this.serviceUrl);
		if(this.processListener != null) {
			request.listener = this.processListener;
		}
		request.sender = sender;
		return new ApiRequest(request, 0);
	}

	final ResultConverter createDetectClient() {
		DetectClientBuilder request = new DetectClientBuilder(this.serviceUrl);
		if(this.processListener != null) {
			request.setListener(this.processListener);
		}
		request.setSender(sender);
		return new DetectClient(request, 0);
	}

	/**
	 * callbackReference must not be null; its referent is read once and kept as a strong field.
	 */
	public final void setCallbackReference(WeakReference<LivenessCallback> callbackReference) {
		livenessCallback = callbackReference.get();
	}

	public final void setListenerReference(WeakReference<ProcessListener> listenerReference) {
		// A null reference keeps the current listener; a cleared one sets it to null.
		if (listenerReference != null) {
			processListener = listenerReference.get();
		}
	}

	/**
	 * processListener is kept, so requests built afterwards still receive it.
	 */
	public final void clearReferences() {
		// Results already posted are dropped, since delivery reads these fields when the post
		// runs.
		livenessCallback = null;
		sessionCallback = null;
	}
}
