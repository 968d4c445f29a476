package app.calbevo;

/**
 * One face of the core's frame result; item holds its orientation.
 */
public final class ResultItem {
	public ItemValue item;
	public ResultItem() {
	}
}
