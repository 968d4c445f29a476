package app.calbevo;

/**
 * Sends database requests; ApiRequest is the only kind.
 */
interface DatabaseHandler {
}
