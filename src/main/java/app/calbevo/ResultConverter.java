package app.calbevo;

import detect.DetectRequest;
import detectoutput.DetectResponse;

/**
 * CoreFactory supplies NullDetectClient as its implementation.
 */
interface ResultConverter {
    /**
     * 检测并转换结果
     *
     * @param request 请求
     * @return 结果
     */
    DetectResponse convert(DetectRequest request);
}
