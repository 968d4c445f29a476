package app.calbevo;

/**
 * Declares no members, so implementing it adds only the type.
 */
interface Marker extends TokenRequest {
}
