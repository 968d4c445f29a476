/*
 * Calls a client exposes: processing an image under a config, and sending a database request.
 */
package app.calbevo;

import config.ProcessingConfig;
import requests.ImageRequest;

public interface ApiClient {
	void processImage(ImageRequest request, ProcessingConfig config, ResultCallback listener);

	void send(DatabaseRequest request, DatabaseCallback listener);
}
