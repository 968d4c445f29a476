package app.calbevo;

import java.util.ArrayList;

/**
 * items is a raw list, so its element type is not fixed.
 */
public final class ListResponse {
	public int total;
	public ArrayList items;
	public ListResponse() {
	}
}
