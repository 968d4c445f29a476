/*
 * Runs client calls on a new single-thread executor per call and posts each result back through a
 * Handler. Most calls post to the caller's looper, falling back to the main looper; startSession
 * always uses the main one. Subclasses supply the worker for each call. Results go to the listener
 * passed in or, for sessions and liveness images, to the callback fields as they stand when the
 * post runs.
 */
package app.calbevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.ProcessingConfig;
import detect.DetectRequest;
import detectoutput.DetectResponse;
import matching.DetectionResponse;
import requests.ImageRequest;

abstract class AbstractApiClient implements ApiClient {
	/**
	 * Set by ClientFactory; read on the delivery thread when the session result is posted, not
	 * when startSession is called.
	 */
	protected SessionCallback sessionCallback;
	/**
	 * Set through SessionClient.setCallbackReference; a null value at delivery makes deliverResult
	 * log a warning and drop the result.
	 */
	protected LivenessCallback livenessCallback;
	protected AbstractApiClient() {
	}

	public void sendRequest(DetectRequest request, DetectCallback listener) {
		// A fresh detect client is built on the calling thread for every call, before the work
		// moves to the executor.
		ResultConverter detector = createDetectClient();
		// myLooper is null on a thread without a looper, such as a plain worker thread, so the
		// result then goes to the main thread.
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> postRequest(detector, request, mainHandler, listener)
		);
		// shutdown still runs the queued task but accepts no more, so each call's thread ends
		// after its single request.
		executor.shutdown();
	}

	private static void postRequest(ResultConverter detector, DetectRequest request, Handler mainHandler, DetectCallback listener) {
		// Blocks the executor thread until the detect client returns; only the response crosses
		// back to the looper thread.
		DetectResponse response = detector.convert(request);
		mainHandler.post(() -> notifyCallback(listener, response));
	}

	private static void notifyCallback(DetectCallback listener, DetectResponse response) {
		if(listener == null) {
			return;
		}
		listener.onResult(response);
	}

	public void startSession(Context context, SessionConfig config) {
		SessionFactory sessionRequest = createSessionRequest();
		// Unlike the other calls, the session result is always delivered on the main thread,
		// whatever thread called.
		Looper mainLooper = Looper.getMainLooper();
		Handler mainHandler = new Handler(mainLooper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> dispatchRequest(sessionRequest, context, config, mainHandler)
		);
		executor.shutdown();
	}

	private void dispatchRequest(SessionFactory sessionRequest, Context context, SessionConfig config, Handler mainHandler) {
		SessionParams sessionParams = sessionRequest.startSession(context, config);
		mainHandler.post(() -> notifyListener(sessionParams));
	}

	/**
	 * sessionCallback is read when the post runs, not when the request started. Clearing it in between
	 * drops the result.
	 */
	private void notifyListener(SessionParams sessionParams) {
		if(sessionCallback == null) {
			return;
		}
		sessionCallback.onSession(sessionParams);
	}

	public void sendImage(Context context, Payload payload) {
		SessionFactory sessionRequest = createSessionRequest();
		Looper looper = Looper.myLooper();
		if(looper == null) {
			looper = Looper.getMainLooper();
		}
		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> processRequest(payload, sessionRequest, context, mainHandler)
		);
		executor.shutdown();
	}

	private void processRequest(Payload payload, SessionFactory sessionRequest, Context context, Handler mainHandler) {
		Bitmap faceBitmap;
		// A null portrait gives no bitmap, and the result gets a null array rather than an empty one.
		String encodedImage = payload.portrait;
		if(encodedImage != null) {
			faceBitmap = BitmapDecoder.decodeBase64(encodedImage);
		}
		else {
			faceBitmap = null;
		}

		ApiResult sessionResponse = sessionRequest.checkLiveness(payload);
		// The result bundles the payload, the liveness response, the decoded face in a one-element
		// array, and the age from that response.
		FaceCheckResult result = new FaceCheckResult(payload, sessionResponse, faceBitmap != null ? new Bitmap[]{faceBitmap} : null, sessionResponse.getAge());
		mainHandler.post(() -> this.deliverResult(result));
	}

	private void deliverResult(FaceCheckResult result) {
		if(this.livenessCallback == null) {
			// Only this delivery path logs a missing callback; the others drop the result
			// silently.
			com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Cannot return livenessApiCallback to null");
			return;
		}
		this.livenessCallback.onResult(result);
	}

	/**
	 * Subclasses return the worker for each call; each public method calls its factory once per
	 * request, on the calling thread.
	 */
	abstract ResultConverter createDetectClient();

	abstract SessionFactory createSessionRequest();

	private static void notifyDatabaseListener(DatabaseCallback listener, MessageResult result) {
		if(listener == null) {
			return;
		}
		listener.onResult(result);
	}

	private static void dispatchImageRequest(ImageProcessor processor, ImageRequest request, ProcessingConfig config, Handler mainHandler, ResultCallback listener) {
		DetectionResponse response = processor.process(request, config);
		mainHandler.post(() -> AbstractApiClient.notifyImageListener(listener, response));
	}

	private static void notifyImageListener(ResultCallback listener, DetectionResponse response) {
		if(listener == null) {
			return;
		}
		listener.onResult(response);
	}

	public void processImage(ImageRequest request, ProcessingConfig config, ResultCallback listener) {
		ImageProcessor processor = createImageRequest();
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> AbstractApiClient.dispatchImageRequest(processor, request, config, mainHandler, listener));
		executor.shutdown();
	}

	private static void dispatchDatabaseRequest(DatabaseHandler handler, DatabaseRequest request, Handler mainHandler, DatabaseCallback listener) {
		// createDatabaseHandler must return an ApiRequest here, or this cast throws
		// ClassCastException.
		MessageResult response = ((ApiRequest) handler).send(request);
		mainHandler.post(() -> notifyDatabaseListener(listener, response));
	}

	public void send(DatabaseRequest request, DatabaseCallback listener) {
		// The factory runs on the calling thread, so a null is caught before any executor is
		// created.
		DatabaseHandler handler = createDatabaseHandler();
		// A null handler returns at once and the listener is never called.
		if(handler == null) {
			return;
		}

		Looper looper = Looper.myLooper();
		if(looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> dispatchDatabaseRequest(handler, request, mainHandler, listener)
		);
		executor.shutdown();
	}

	abstract ImageProcessor createImageRequest();

	abstract DatabaseHandler createDatabaseHandler();
}
