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

/**
 * Each public call builds a fresh request through the abstract factories, runs it on its own
 * worker thread and posts the result back through a Handler.
 */
abstract class AbstractApiClient implements ApiClient {
	protected SessionCallback listener;
	protected LivenessCallback callback;
	protected AbstractApiClient() {
	}

	public void sendRequest(DetectRequest request, ResultCallback2 listener) {
		final DetectRequest requestData = request;
		final ResultCallback2 resultListener = listener;
		ResultConverter iTrustService = createProcessRequest();
		// Results go to the caller's looper when it has one. Threads without a looper fall back to
		// the main thread.
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		// A new single-thread executor per call, so concurrent calls never queue behind each
		// other.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> postRequest(iTrustService, requestData, mainHandler, resultListener)
		);
		executor.shutdown();
	}

	private static void postRequest(ResultConverter trustService, DetectRequest requestData, Handler mainHandler, ResultCallback2 resultListener) {
		DetectResponse response = trustService.convert(requestData);
		mainHandler.post(() -> notifyCallback(resultListener, response));
	}

	/**
	 * With no listener the response is dropped silently.
	 */
	private static void notifyCallback(ResultCallback2 resultListener, DetectResponse response) {
		if(resultListener == null) {
			return;
		}
		resultListener.onResult(response);
	}

	public void startSession(Context context, SessionConfig config) {
		SessionFactory sessionRequest = createSessionRequest();
		// Unlike the other calls, this one always posts to the main looper, whatever the calling
		// thread.
		Looper mainLooper = Looper.getMainLooper();
		Handler mainHandler = new Handler(mainLooper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> dispatchRequest(sessionRequest, context, config, mainHandler)
		);
		executor.shutdown();
	}

	private void dispatchRequest(SessionFactory sessionRequest, Context context, SessionConfig config, Handler mainHandler) {
		SessionParams sessionParams = sessionRequest.createCore(context, config);
		mainHandler.post(() -> notifyListener(sessionParams));
	}

	/**
	 * listener is read when the post runs, not when the request started. Clearing it in between
	 * drops the result.
	 */
	private void notifyListener(SessionParams sessionParams) {
		if(listener == null) {
			return;
		}
		listener.onSession(sessionParams);
	}

	public void sendImage(Context context, Payload credentials) {
		SessionFactory sessionRequest = createSessionRequest();
		Looper looper = Looper.myLooper();
		if(looper == null) {
			looper = Looper.getMainLooper();
		}
		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> processRequest(credentials, sessionRequest, context, mainHandler)
		);
		executor.shutdown();
	}

	private void processRequest(Payload credentials, SessionFactory sessionRequest, Context context, Handler mainHandler) {
		Bitmap faceBitmap;
		// A null name gives no bitmap, and the result gets a null array rather than an empty one.
		String encodedImage = credentials.name;
		if(encodedImage != null) {
			faceBitmap = BitmapDecoder.decodeBase64(encodedImage);
		}
		else {
			faceBitmap = null;
		}

		ApiResult sessionResponse = sessionRequest.createSession(credentials);
		FaceCheckResult result = new FaceCheckResult(credentials, sessionResponse, faceBitmap != null ? new Bitmap[]{faceBitmap} : null, sessionResponse.getAge());
		mainHandler.post(() -> this.deliverResult(result));
	}

	private void deliverResult(FaceCheckResult result) {
		// Without a callback the result is logged and dropped.
		if(this.callback == null) {
			com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Cannot return livenessApiCallback to null");
			return;
		}
		this.callback.onResult(result);
	}

	abstract ResultConverter createProcessRequest();

	abstract SessionFactory createSessionRequest();

	private static void notifyTokenListener(ProgressCallback listener, MessageResult result) {
		if(listener == null) {
			return;
		}
		listener.onProgress(result);
	}

	private static void dispatchImageRequest(ImageProcessor processor, ImageRequest request, ProcessingConfig callback, Handler mainHandler, ResultCallback listener) {
		DetectionResponse response = processor.process(request, callback);
		mainHandler.post(() -> AbstractApiClient.notifyImageListener(listener, response));
	}

	private static void notifyImageListener(ResultCallback listener, DetectionResponse response) {
		if(listener == null) {
			return;
		}
		listener.onResult(response);
	}

	public void processImage(ImageRequest request, ProcessingConfig callback, ResultCallback listener) {
		final ImageRequest imageRequest = request;
		final ProcessingConfig networkHandler = callback;
		final ResultCallback resultCallback = listener;
		ImageProcessor executor = createImageRequest();
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		ExecutorService service = Executors.newSingleThreadExecutor();
		service.execute(
				() -> AbstractApiClient.dispatchImageRequest(executor, imageRequest, networkHandler, mainHandler, resultCallback));
		service.shutdown();
	}

	private static void dispatchTokenRequest(TokenRequest trustService, StatusInfo statusInfo, Handler mainHandler, ProgressCallback listener) {
		// createTokenRequest must return an ApiRequest here, or this cast throws
		// ClassCastException.
		MessageResult response = ((ApiRequest) trustService).buildRequest(statusInfo);
		mainHandler.post(() -> notifyTokenListener(listener, response));
	}

	public void checkLiveness(StatusInfo status, ProgressCallback listener) {
		TokenRequest service = createTokenRequest();
		// A null service returns at once and the listener is never called.
		if(service == null) {
			return;
		}

		Looper looper = Looper.myLooper();
		if(looper == null) {
			looper = Looper.getMainLooper();
		}

		Handler mainHandler = new Handler(looper);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(
				() -> dispatchTokenRequest(service, status, mainHandler, listener)
		);
		executor.shutdown();
	}

	abstract ImageProcessor createImageRequest();

	abstract TokenRequest createTokenRequest();
}
