package app.calbevo;

import android.content.Context;

/**
 * Starts liveness sessions, and checks the liveness packages of a session.
 */
interface SessionFactory {

    SessionParams startSession(Context context, SessionConfig config);

    ApiResult checkLiveness(Payload payload);
}
