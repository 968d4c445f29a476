package app.calbevo;

import listeners.ProcessListener;

/**
 * 待处理请求
 */
final class PendingRequest {
    /** 请求结果 */
    RequestSender response;
    /** 请求回调 */
    ProcessListener request;
    /**
     * Set once at creation. response and request are filled in later.
     */
    String tag;

    PendingRequest(String tag) {
        this.tag = tag;
    }
}
