package app.calbevo;

/**
 * minWidth and maxWidth stay null unless they are set.
 */
public final class StatusInfo {

    public int code;

    public String message;

    public String details;

    public Integer minWidth = null;

    public Integer maxWidth = null;
}
