package com.ralnevio.facesdk;

import android.util.Log;

/**
 * The SDK singleton. Later issues add the members the clients and screens read.
 */
public final class FaceSdk {
	private static final FaceSdk INSTANCE = new FaceSdk();

	public final Logger logger = new Logger();

	private FaceSdk() {
	}

	public static FaceSdk getInstance() {
		return INSTANCE;
	}

	/**
	 * The app the SDK runs in: its application context, which request metadata describes.
	 */
	public Object getAppInfo() {
		return utils.AppContext.get();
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
			Log.e(TAG, String.valueOf(error.getMessage()), error);
		}

		public void logError(Throwable error) {
			Log.e(TAG, String.valueOf(error.getMessage()), error);
		}
	}
}
