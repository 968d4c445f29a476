/*
 * Passes 0 to the parent constructor, and its startSession, parseError and checkLiveness methods
 * each return null without doing anything.
 */
package app.calbevo;

import android.content.Context;

import org.json.JSONObject;

final class NoOpRequest extends ApiResponseParser implements SessionFactory {
    NoOpRequest() {
        super(0);
    }

    @Override
    public final SessionParams startSession(Context context, SessionConfig config) {
        return null;
    }

    @Override
    protected final Exception parseError(JSONObject json) {
        return null;
    }

    @Override
    public final ApiResult checkLiveness(Payload payload) {
        return null;
    }
}
