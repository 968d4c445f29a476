package app.calbevo;

/**
 * A database request; ApiRequest is the only kind.
 */
interface TokenRequest {
}
