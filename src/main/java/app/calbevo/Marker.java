package app.calbevo;

/**
 * The database handler type that ApiRequest implements.
 */
interface Marker extends DatabaseHandler {
}
