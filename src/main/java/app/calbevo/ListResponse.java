package app.calbevo;

import java.util.ArrayList;

/**
 * The ovals of a liveness session from the core's reply; total is its number of sectors.
 */
public final class ListResponse {
	public int total;
	public ArrayList items;
	public ListResponse() {
	}
}
