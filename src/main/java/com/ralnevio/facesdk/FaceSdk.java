/*
 * Holds the single SDK instance shared by all capture screens: its logger, the request and
 * listener state the screens read and write, and the LiveData channels the app posts to. State
 * lives in public fields rather than being passed between screens, so whichever screen runs reads
 * what was set last. Nested classes group the event channels, the theme store and logging under
 * one tag.
 */
package com.ralnevio.facesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.Reference;

import org.json.JSONObject;

import callbacks.CameraSwitchListener;
import callbacks.ResultCallback;
import core.SdkSession;
import listeners.ProcessListener;
import listeners.SecondaryProcessListener;
import theme.ColorScheme;

/**
 * The SDK singleton: its log, the app it runs in, and the state the capture screens share.
 */
public final class FaceSdk {
	/**
	 * Created eagerly when the class loads; the private constructor prevents any second instance.
	 */
	private static final FaceSdk INSTANCE = new FaceSdk();

	public final Logger logger = new Logger();

	/**
	 * The capture screens' state: the callback told the result (cleared once told), the capture
	 * running, the request it serves, the service it uploads to and the listeners of its camera
	 * swaps and requests.
	 */
	public ResultCallback resultCallback;
	public boolean captureInProgress;
	public Object currentRequest;
	public String serviceUrl;
	public CameraSwitchListener cameraSwitchListener, fallbackCameraSwitchListener;
	/**
	 * Listeners and the session are held only through Reference wrappers, so a caller must check
	 * get() for null before use.
	 */
	public Reference<ProcessListener> processListener;
	public Reference<SecondaryProcessListener> secondaryProcessListener;
	private Reference<SdkSession> sessionReference;
	private final Events events = new Events();
	private final StateStore stateStore = new StateStore();

	private FaceSdk() {
	}

	public static FaceSdk getInstance() {
		return INSTANCE;
	}

	/**
	 * The app the SDK runs in: its application context, which request metadata describes.
	 */
	public Object getAppInfo() {
		// Returns the application context from utils.AppContext typed as Object, so callers must
		// cast it.
		return utils.AppContext.get();
	}

	public Reference<SdkSession> getSessionReference() {
		return sessionReference;
	}

	public void clearSession() {
		// Only drops this holder's reference; the session object itself is not touched here.
		sessionReference = null;
	}

	/**
	 * A screen text by its key (resources.StringResources): the string resource of that id.
	 */
	public String getString(Context context, SdkSession session, int key) {
		// The session argument is ignored; key is passed straight to Context.getString, so it must
		// be a valid string resource id or Android throws Resources.NotFoundException.
		return context.getString(key);
	}

	public void notifyBackPressed(Activity activity) {
		// Back presses are only logged with the activity's simple class name; no other action is
		// taken.
		logger.debug("Back pressed on " + activity.getClass().getSimpleName());
	}

	public Events getEvents() {
		return events;
	}

	public StateStore getStateStore() {
		return stateStore;
	}

	/**
	 * What the app posts to the running capture screen: the colour scheme of the face area and
	 * the side layouts' customization (null clears them).
	 */
	public static final class Events {
		/**
		 * Both channels are MutableLiveData, so each keeps its last posted value and delivers it
		 * to an observer that subscribes later.
		 */
		private final MutableLiveData<ColorScheme> colorSchemeData = new MutableLiveData<>();
		private final MutableLiveData<JSONObject> customizationData = new MutableLiveData<>();

		public MutableLiveData<ColorScheme> getColorSchemeData() {
			return colorSchemeData;
		}

		public MutableLiveData<JSONObject> getCustomizationData() {
			return customizationData;
		}
	}

	/**
	 * The theme of the SDK's screens.
	 */
	public static final class StateStore {
		/**
		 * Holds the current ColorScheme as LiveData; screens observing it receive the latest theme
		 * when they start observing.
		 */
		private final MutableLiveData<ColorScheme> liveData = new MutableLiveData<>();

		public MutableLiveData<ColorScheme> getLiveData() {
			return liveData;
		}
	}

	/**
	 * The SDK's log, on android.util.Log under one tag.
	 */
	public static final class Logger {
		private static final String TAG = "FaceSdk";

		public void debug(String message) {
			Log.d(TAG, message);
		}

		public void logDebug(String message) {
			Log.d(TAG, message);
		}

		public void info(String message) {
			Log.i(TAG, message);
		}

		public void warn(String message) {
			Log.w(TAG, message);
		}

		public void logWarning(Throwable error) {
			Log.w(TAG, error);
		}

		public void error(String message) {
			Log.e(TAG, message);
		}

		public void error(Throwable error) {
			// String.valueOf turns a null exception message into the text "null", so the stack
			// trace is always logged with a message.
			Log.e(TAG, String.valueOf(error.getMessage()), error);
		}

		public void logError(Throwable error) {
			Log.e(TAG, String.valueOf(error.getMessage()), error);
		}
	}
}
