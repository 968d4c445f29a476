/*
 * Supplies the offline set of parts: a NoOpRequest session request, a NullDetectClient and an
 * ApiResponseHandler for image requests, with no database handler at all.
 */
package app.calbevo;

/**
 * The client that matches through the native core, for the OFFLINE mode.
 */
public final class OfflineApiClient extends AbstractApiClient {
    OfflineApiClient() {}

    @Override
    final SessionFactory createSessionRequest() {
        return new NoOpRequest();
    }
    @Override
    final ResultConverter createDetectClient() {
        return new NullDetectClient();
    }
    @Override
    final ImageProcessor createImageRequest() {
        return new ApiResponseHandler();
    }
    @Override
    final DatabaseHandler createDatabaseHandler() {
        // This returns null, so callers must handle a missing database handler.
        return null;
    }
}
