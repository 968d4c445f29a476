package app.calbevo;

import android.content.Context;

/**
 * Builds core session parameters from options, and sessions from image payloads.
 */
interface SessionFactory {

    SessionParams createCore(Context context, SessionConfig options);

    ApiResult createSession(Payload imageRequest);
}
