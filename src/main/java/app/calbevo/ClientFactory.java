package app.calbevo;

import java.lang.ref.WeakReference;

import config.ProcessingConfig;
import model.ProcessingMode;
import listeners.ProcessListener;

public abstract class ClientFactory {
	/**
	 * Null listener or callback references are allowed. They leave the matching field unset.
	 */
	public static SessionClient createSessionClient(final String serviceUrl, WeakReference<ProcessListener> listener, WeakReference<SessionCallback> callback) {
		SessionClient apiClient = new SessionClient(serviceUrl);
		apiClient.setListenerReference(listener);
		if(callback != null) {
			apiClient.sessionCallback = callback.get();
		}
		return apiClient;
	}

	/**
	 * With no config, or any mode but OFFLINE, this returns a session client with no session
	 * callback. The offline client ignores serviceUrl and listener.
	 */
	public static ApiClient createClient(final String serviceUrl, ProcessingConfig config, WeakReference<ProcessListener> listener) {
		if(config == null) {
			return createSessionClient(serviceUrl, listener, null);
		}
		return config.getMode() == ProcessingMode.OFFLINE
				? new OfflineApiClient()
				: createSessionClient(serviceUrl, listener, null);
	}
}
