/*
 * Lists match image sources, each with a fixed integer wire code from 1 to 4 that getCode returns.
 */
package codes;

/**
 * Where a match image comes from, with its wire code.
 */
public enum SourceType {
    PRINTED(1),
    RFID(2),
    LIVE(3),
    EXTERNAL(4);

    private final int code;

    SourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
