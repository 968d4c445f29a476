/*
 * Maps core error codes 1 to 9 to API detail codes 2001 and 2003 through 2010; any other code
 * throws NullPointerException.
 */
package app.calbevo;

public abstract class ErrorCodeMapper {
    public static int toApiErrorCode(int code) {
        switch (code) {
            case 1: return 2001;
            case 2: return 2003;
            case 3: return 2004;
            case 4: return 2005;
            case 5: return 2006;
            case 6: return 2007;
            case 7: return 2008;
            case 8: return 2009;
            case 9: return 2010;
            default: throw null;
        }
    }
}
