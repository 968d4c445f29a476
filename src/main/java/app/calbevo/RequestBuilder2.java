package app.calbevo;

import process.ProcessListener;

/**
 * The constructor argument is stored as url, though SessionClient passes its client key.
 */
final class RequestBuilder2 {
	CoreResultType request;
	ProcessListener listener;
	String url;

	RequestBuilder2(String url) {
		this.url = url;
	}
}
