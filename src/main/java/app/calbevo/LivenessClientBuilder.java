/*
 * Plain holder for the url, listener and sender; only url is set by the constructor.
 */
package app.calbevo;

import listeners.ProcessListener;

/**
 * The service url, request listener and sender that LivenessClient hands to its base constructor.
 */
final class LivenessClientBuilder {
	RequestSender sender;
	ProcessListener listener;
	String url;

	LivenessClientBuilder(String url) {
		this.url = url;
	}
}
