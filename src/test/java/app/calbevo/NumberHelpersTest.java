/*
 * Tests NumberRounding.roundToFourDecimals and NumberSequence's previous and copyOf on ordinary
 * values and on their edge cases.
 */
package app.calbevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NumberHelpersTest {
    @Test
    public void roundsToFourPlacesAndStepsAlongTheSequence() {
        // A trailing 5 rounds up, to 0.1235, and away from zero for negatives, to -2.0001; null
        // and NaN come back as they went in, and a delta of 0 requires exact results.
        assertEquals(0.1235, NumberRounding.roundToFourDecimals(0.12345), 0);
        assertEquals(-2.0001, NumberRounding.roundToFourDecimals(-2.00005), 0);
        assertNull(NumberRounding.roundToFourDecimals(null));
        assertEquals(Double.NaN, NumberRounding.roundToFourDecimals(Double.NaN), 0);

        // previous(3) is 2, while previous(0) throws NullPointerException.
        assertEquals(2, NumberSequence.previous(3));
        assertThrows(NullPointerException.class, () -> NumberSequence.previous(0));
        // copyOf(3) gives 1, 2, 3, and copyOf(12) throws IndexOutOfBoundsException.
        assertArrayEquals(new int[]{1, 2, 3}, NumberSequence.copyOf(3));
        assertThrows(IndexOutOfBoundsException.class, () -> NumberSequence.copyOf(12));
    }
}
