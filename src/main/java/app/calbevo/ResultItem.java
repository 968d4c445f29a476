package app.calbevo;

/**
 * Plain holder. item is public and starts null.
 */
public final class ResultItem {
	public ItemValue item;
	public ResultItem() {
	}
}
