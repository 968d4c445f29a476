/*
 * Result of a core call: a status code, a text response and a byte payload. toString prints the
 * payload length, or -1 when the payload is null, instead of the bytes.
 */
package app.calbevo;

public final class DetectorResponse {
    public int code;
    public String response;

    public byte[] data;

    @Override
    public final String toString() {
        return "DetectorResponse{" +
                "code=" + code +
                ", data length=" + (data != null ? data.length : -1) +
                ", response='" + response + '\'' +
                '}';
    }
}
