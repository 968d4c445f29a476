/*
 * Rounds a Double to four decimal places, half up, passing null and NaN through unchanged.
 */
package app.calbevo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class NumberRounding {
    public NumberRounding() {
    }

    public static Double roundToFourDecimals(Double value) {
        if (value != null && !value.isNaN()) {
            // valueOf works from the double's decimal text, so 0.12345 rounds to 0.1235 by its
            // written digits.
            BigDecimal decimal = BigDecimal.valueOf(value);
            decimal = decimal.setScale(4, RoundingMode.HALF_UP);
            return decimal.doubleValue();
        } else {
            return value;
        }
    }
}
