/*
 * Rounds an integer quotient up: 7 and 2 give (7 + 2 - 1) / 2 = 4.
 */
package util;

public final class MathUtil {
   private MathUtil() {
   }

   /** value / divisor, rounded up. */
   public static int divideUp(int value, int divisor) {
      return (value + divisor - 1) / divisor;
   }
}
