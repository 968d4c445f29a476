/*
 * Outcome that initCore hands to InitCallback: a success flag, parsed data, or an error.
 */
package app.calbevo;

public final class InitResult {

    public boolean success;

    public results.ResponseData data;

    public errors.ErrorInfo error;
}
