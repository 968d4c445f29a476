/*
 * Static helpers: previous returns value - 1 but throws NullPointerException for 0, and copyOf(n)
 * returns the first n values of 1..11.
 */
package app.calbevo;

public abstract class NumberSequence {
	public static final int[] defaultSequence;

	public static int previous(int value)
	{
		if(value == 0)throw null;
		else return value - 1;
	}

	public static int[] copyOf(int length) {
		final int[] result = new int[length];
		System.arraycopy(NumberSequence.defaultSequence, 0, result, 0, length);
		return result;
	}

	static {
		defaultSequence = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
	}
}
