package app.calbevo;

/**
 * items starts null, not empty.
 */
public final class ItemsHolder {
	public ResultItem[] items;
	public ItemsHolder() {
	}
}
