/*
 * Plain holder for a core session reply's raw list of ovals and its sector count.
 */
package app.calbevo;

import java.util.ArrayList;

/**
 * The ovals of a capture session from the core's reply, and its number of sectors.
 */
public final class SessionOvals {
	public int numSectors;
	public ArrayList ovals;
	public SessionOvals() {
	}
}
