package app.calbevo;

/**
 * A value the core reports for one face.
 */
public interface ItemValue {
}
