/*
 * getCode gives the value to send; it is stored apart from the ordinal, so reordering the
 * constants leaves the codes unchanged.
 */
package detect;

/**
 * The crop's aspect ratio, with its wire code.
 */
public enum CropType {
    RATIO_1X1(0),
    RATIO_3X4(1),
    RATIO_4X5(2);

    private final int code;

    CropType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
