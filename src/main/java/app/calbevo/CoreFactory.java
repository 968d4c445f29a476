package app.calbevo;

/**
 * 客户端组件工厂实现
 */
public final class CoreFactory extends AbstractApiClient {
    CoreFactory() {}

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
        // This returns null, so callers must handle a missing token handler.
        return null;
    }
}
