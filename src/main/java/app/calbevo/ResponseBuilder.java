/*
 * Chained setters collect the body and error message before build makes the result.
 */
package app.calbevo;

/**
 * Builds the MessageResult of a database request: its body and error message.
 */
final class ResponseBuilder {
    private String body;
    private String errorMessage;

    ResponseBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    ResponseBuilder setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    MessageResult build() {
        MessageResult result = new MessageResult(body, errorMessage);
        // An error is flagged whenever a message was set, even an empty one; the body does not
        // affect it.
        result.hasError = errorMessage != null;
        return result;
    }
}
