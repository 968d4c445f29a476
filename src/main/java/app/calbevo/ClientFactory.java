package app.calbevo;

import java.lang.ref.WeakReference;

import config.ProcessingConfig;
import model.ProcessingMode;
import listeners.ProcessListener;

public abstract class ClientFactory {
	/**
	 * Null listener or callback references are allowed. They leave the matching field unset.
	 */
	public static SessionClient createSessionClient(final String clientKey, WeakReference<ProcessListener> listener, WeakReference<SessionCallback> callback) {
		SessionClient apiClient = new SessionClient(clientKey);
		apiClient.setListenerReference(listener);
		if(callback != null) {
			apiClient.listener = (SessionCallback)callback.get();
		}
		return apiClient;
	}

	/**
	 * With no config, or any mode but OFFLINE, this returns a session client with no session
	 * callback. The offline client ignores clientKey and listener.
	 */
	public static ApiClient createClient(final String clientKey, ProcessingConfig callback, WeakReference<ProcessListener> listener) {
		if(callback == null) {
			return createSessionClient(clientKey, listener, null);
		}
		return callback.getMode() == ProcessingMode.OFFLINE
				? new CoreFactory()
				: createSessionClient(clientKey, listener, null);
	}
}
