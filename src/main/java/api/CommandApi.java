package api;

import callback.ResultCallback;
import commands.Command;
import commands.ConfigCommand;
import payloads.AreaData;
import payloads.ImageData;
import payloads.Payload;

/**
 * The person/group database commands of the face API.
 */
public interface CommandApi {
    void sendStart(String reason, ResultCallback callback);
    void sendStop(String reason, ResultCallback callback);
    void sendConfig(String cmd, org.json.JSONObject params, String[] attributes, ResultCallback callback);
    void sendFrame(Command frame, ResultCallback callback);
    void sendOptions(String cmd, org.json.JSONObject params, ResultCallback callback);
    void sendCancel(String reason, ResultCallback callback);
    void requestStatus(String query, ResultCallback callback);
    void sendPayload(Payload payload, ResultCallback callback);
    void sendImage(String tokenID, ImageData image, ResultCallback callback);
    void sendPair(String id, String key, ResultCallback callback);
    void sendRange(String id, int start, int end, ResultCallback callback);
    void sendBounds(String id, int start, int end, ResultCallback callback);
    void requestPairStatus(String id, String key, ResultCallback callback);
    void requestAck(String query, ResultCallback callback);
    void sendSize(String id, int width, int height, ResultCallback callback);
    void requestReset(ResultCallback callback);
    void sendAreas(String id, AreaData areas, ResultCallback callback);
    void sendTimeout(String id, ResultCallback callback);
    void sendDimensions(int width, int height, ResultCallback callback);
    void sendName(String name, ResultCallback callback);
    void sendResult(ConfigCommand command, ResultCallback callback);
}
