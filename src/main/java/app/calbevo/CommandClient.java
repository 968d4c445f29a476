package app.calbevo;

import api.CommandApi;
import callback.ResultCallback;
import commands.Command;
import commands.ConfigCommand;
import payloads.AreaData;
import payloads.ImageData;
import payloads.Payload;

/**
 * 服务命令通信
 */
public final class CommandClient implements CommandApi {
    /**
     * Must be set through setTransport before any send method runs, because every method uses it
     * without a null check.
     */
    private SessionClient transport;

    /**
     * 设置网络层处理器
     *
     * @param client 网络层处理器
     */
    public final void setTransport(SessionClient client) {
        transport = client;
    }

    /**
     * 发送开始指令
     *
     * @param reason   理由
     * @param callback 结果回调
     */
    @Override
    public final void sendStart(String reason, ResultCallback callback) {
        // Code 5 with handler 2 is shared with sendRange. Here only details carries the reason,
        // and the width fields keep their defaults.
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 5;
        statusInfo.details = reason;
        new ResponseHandler(2, transport).execute(statusInfo, callback);
    }

    /**
     * All six deliver helpers behave the same way. On error the callback gets onError(null), so no
     * error detail reaches the caller. Otherwise onSuccess receives the result description.
     */
    private static void deliverStatusOrNull(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    private static void deliverOutcome(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    private static void deliverPairOutcome(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    private static void deliverAreasOutcome(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    private static void deliverFrameOutcome(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    private static void deliverResultOutcome(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getDescription());
    }

    /**
     * 发送停止指令
     *
     * @param reason   停止理由
     * @param callback 结果回调
     */
    @Override
    public final void sendStop(String reason, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 9;
        statusInfo.details = reason;
        new ResponseHandler(4, transport).execute(statusInfo, callback);
    }

    /**
     * 发送配置指令
     *
     * @param cmd        指令名称
     * @param params     指令参数
     * @param attributes 附加属性
     * @param callback   结果回调
     */
    @Override
    public final void sendConfig(String cmd, org.json.JSONObject params, String[] attributes, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 2;
        statusInfo.message = new ConfigCommand.Builder().setName(cmd).setParams(params).build().getPayload();
        new ResponseHandler(0, transport).execute(statusInfo, callback);
    }

    /**
     * 发送帧数据
     *
     * @param frame    帧图像
     * @param callback 结果回调
     */
    @Override
    public final void sendFrame(Command frame, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // frame must not be null, since its id and payload are read directly.
        statusInfo.details = frame.getId();
        statusInfo.code = 13;
        statusInfo.message = frame.getPayload();
        // This bypasses ResponseHandler, so the reply goes through deliverFrameOutcome instead.
        transport.checkLiveness(statusInfo, result -> deliverFrameOutcome(callback, result));
    }

    /**
     * 发送选项指令
     *
     * @param cmd      指令名称
     * @param params   指令参数
     * @param callback 结果回调
     */
    @Override
    public final void sendOptions(String cmd, org.json.JSONObject params, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 12;
        statusInfo.message = new Command.Builder().setName(cmd).setParams(params).build().getPayload();
        new ResponseHandler(5, transport).execute(statusInfo, callback);
    }

    /**
     * 发送取消指令
     *
     * @param reason   取消理由
     * @param callback 结果回调
     */
    @Override
    public final void sendCancel(String reason, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 15;
        statusInfo.details = reason;
        new ResponseHandler(5, transport).execute(statusInfo, callback);
    }

    /**
     * 请求状态信息
     *
     * @param query    查询参数
     * @param callback 结果回调
     */
    @Override
    public final void requestStatus(String query, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.details = query;
        statusInfo.code = 4;
        transport.checkLiveness(statusInfo, result -> deliverOutcome(callback, result));
    }

    /**
     * 发送数据载荷
     *
     * @param payload  载荷内容
     * @param callback 结果回调
     */
    @Override
    public final void sendPayload(Payload payload, ResultCallback callback) {
        // A null payload returns before anything is sent, so the callback is never invoked in that
        // case.
        if (payload == null) {
            return;
        }
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 17;
        statusInfo.message = payload.getData();
        new ResponseHandler(6, transport).execute(statusInfo, callback);
    }

    /**
     * 发送图像数据
     *
     * @param tokenID  令牌 ID
     * @param image    图像内容
     * @param callback 结果回调
     */
    @Override
    public final void sendImage(String tokenID, ImageData image, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 6;
        statusInfo.details = tokenID;
        // With a null image the command goes out with details only and no message.
        if (image != null) {
            org.json.JSONObject json = new org.json.JSONObject();
            // If encoding fails, the error is only logged and the message becomes the empty object
            // "{}", which is still sent.
            try {
                json.put("image", image.toBase64());
            } catch (Exception e) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            }
            statusInfo.message = json.toString();
        }
        new ResponseHandler(3, transport).execute(statusInfo, callback);
    }

    /**
     * 发送配对请求
     *
     * @param id       实例 ID
     * @param key      键
     * @param callback 结果回调
     */
    @Override
    public final void sendPair(String id, String key, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 7;
        // Id and key are joined with an underscore, so id "a1" and key "k9" give "a1_k9".
        statusInfo.details = id + "_" + key;
        new ResponseHandler(7, transport).execute(statusInfo, callback);
    }

    /**
     * 发送范围指令
     *
     * @param id       实例 ID
     * @param start    起始值
     * @param end      结束值
     * @param callback 结果回调
     */
    @Override
    public final void sendRange(String id, int start, int end, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // This uses the same code and handler as sendStart, with start in minWidth and end in
        // maxWidth.
        statusInfo.code = 5;
        statusInfo.details = id;
        statusInfo.maxWidth = end;
        statusInfo.minWidth = start;
        new ResponseHandler(2, transport).execute(statusInfo, callback);
    }

    /**
     * 发送边界指令
     *
     * @param id       实例 ID
     * @param start    起始值
     * @param end      结束值
     * @param callback 结果回调
     */
    @Override
    public final void sendBounds(String id, int start, int end, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // This uses the same code and handler as sendStop, with start in minWidth and end in
        // maxWidth.
        statusInfo.code = 9;
        statusInfo.details = id;
        statusInfo.minWidth = start;
        statusInfo.maxWidth = end;
        new ResponseHandler(4, transport).execute(statusInfo, callback);
    }

    /**
     * 请求配对状态
     *
     * @param id       实例 ID
     * @param key      键
     * @param callback 结果回调
     */
    @Override
    public final void requestPairStatus(String id, String key, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 8;
        statusInfo.details = id + "_" + key;
        transport.checkLiveness(statusInfo, result -> deliverPairOutcome(callback, result));
    }

    /**
     * 请求确认消息
     *
     * @param query    查询参数
     * @param callback 结果回调
     */
    @Override
    public final void requestAck(String query, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.details = query;
        statusInfo.code = 14;
        transport.checkLiveness(statusInfo, result -> deliverStatusOrNull(callback, result));
    }

    /**
     * 发送尺寸指令
     *
     * @param id       实例 ID
     * @param width    宽度
     * @param height   高度
     * @param callback 结果回调
     */
    @Override
    public final void sendSize(String id, int width, int height, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // Code 11 with handler 1 is shared with sendTimeout, which sends only the id.
        statusInfo.code = 11;
        statusInfo.details = id;
        statusInfo.minWidth = width;
        statusInfo.maxWidth = height;
        new ResponseHandler(1, transport).execute(statusInfo, callback);
    }

    /**
     * 请求重置
     *
     * @param callback 结果回调
     */
    @Override
    public final void requestReset(ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // Code 10 with handler 4 is also used by sendDimensions, which adds the two size fields.
        statusInfo.code = 10;
        new ResponseHandler(4, transport).execute(statusInfo, callback);
    }

    /**
     * 发送区域数据
     *
     * @param id       实例 ID
     * @param areas    区域信息
     * @param callback 结果回调
     */
    @Override
    public final void sendAreas(String id, AreaData areas, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.details = id;
        statusInfo.code = 16;
        // areas must not be null, because toJson is called unconditionally.
        statusInfo.message = areas.toJson();
        transport.checkLiveness(statusInfo, result -> deliverAreasOutcome(callback, result));
    }

    /**
     * 发送超时指令
     *
     * @param id       实例 ID
     * @param callback 结果回调
     */
    @Override
    public final void sendTimeout(String id, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 11;
        statusInfo.details = id;
        new ResponseHandler(1, transport).execute(statusInfo, callback);
    }

    /**
     * 发送尺寸参数
     *
     * @param width    宽度
     * @param height   高度
     * @param callback 结果回调
     */
    @Override
    public final void sendDimensions(int width, int height, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 10;
        statusInfo.minWidth = width;
        statusInfo.maxWidth = height;
        new ResponseHandler(4, transport).execute(statusInfo, callback);
    }

    /**
     * 发送名称指令
     *
     * @param name     名称
     * @param callback 结果回调
     */
    @Override
    public final void sendName(String name, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.code = 1;
        statusInfo.details = name;
        new ResponseHandler(0, transport).execute(statusInfo, callback);
    }

    /**
     * 发送结果指令
     *
     * @param command  配置指令
     * @param callback 结果回调
     */
    @Override
    public final void sendResult(ConfigCommand command, ResultCallback callback) {
        StatusInfo statusInfo = new StatusInfo();
        // command must not be null. Its id and payload fill details and message.
        statusInfo.details = command.getId();
        statusInfo.code = 3;
        statusInfo.message = command.getPayload();
        transport.checkLiveness(statusInfo, result -> deliverResultOutcome(callback, result));
    }
}
