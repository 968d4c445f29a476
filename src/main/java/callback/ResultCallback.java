/*
 * One command's outcome arrives as either a result object or an error message.
 */
package callback;

/**
 * The outcome of one person/group database command.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onError(String message);
}
