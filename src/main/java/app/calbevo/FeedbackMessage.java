/*
 * Maps core feedback codes 0 to 9 to fixed constants. Any other code returns eFL_Message_undefined
 * after overwriting its code with the given value. Because enum constants are shared, calling
 * fromCode(42) and then fromCode(77) leaves both results reporting 77.
 */
package app.calbevo;

public enum FeedbackMessage {
    eFL_Message_Empty(0),
    eFL_Message_FitFaceIntoOval(1),
    eFL_Message_LookStraight(2),
    eFL_Message_MoveCloser(3),
    eFL_Message_MoveAway(4),
    eFL_Message_HoldStill(5),
    eFL_Message_ShowOnlyOneFace(6),
    eFL_Message_FollowTheArrow(7),
    eFL_Message_lowBrightness(8),
    eFL_Message_RemoveOcclusion(9),
    eFL_Message_undefined(100);

    /**
     * Not final: only eFL_Message_undefined has its code changed after construction, and only by
     * fromCode.
     */
    private int code;
    FeedbackMessage(int code) {
        this.code = code;
    }

    public static FeedbackMessage fromCode(int code) {
        switch (code) {
            case 0: return eFL_Message_Empty;
            case 1: return eFL_Message_FitFaceIntoOval;
            case 2: return eFL_Message_LookStraight;
            case 3: return eFL_Message_MoveCloser;
            case 4: return eFL_Message_MoveAway;
            case 5: return eFL_Message_HoldStill;
            case 6: return eFL_Message_ShowOnlyOneFace;
            case 7: return eFL_Message_FollowTheArrow;
            case 8: return eFL_Message_lowBrightness;
            case 9: return eFL_Message_RemoveOcclusion;
        }
        // unknown codes are kept on the shared undefined constant
        eFL_Message_undefined.code = code;
        return eFL_Message_undefined;
    }

    public final int getCode() {
        return this.code;
    }
}
