package app.calbevo;

/**
 * The faces of the core's debug output; items starts null.
 */
public final class ItemsHolder {
	public ResultItem[] items;
	public ItemsHolder() {
	}
}
