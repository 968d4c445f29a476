/*
 * Plain mutable holder filled field by field; code and id have no defaults beyond Java's zero and
 * null.
 */
package app.calbevo;

/**
 * One person/group database request: code selects the endpoint, id fills its path, body is the
 * JSON sent, and page and pageSize (null unless set) ask for one page of a list.
 */
public final class DatabaseRequest {

    public int code;

    public String body;

    public String id;

    public Integer page = null;

    public Integer pageSize = null;
}
