package app.calbevo;

import listeners.ProcessListener;

/**
 * The constructor argument is stored as url, though SessionClient passes its client key.
 */
final class RequestBuilder2 {
	RequestSender request;
	ProcessListener listener;
	String url;

	RequestBuilder2(String url) {
		this.url = url;
	}
}
