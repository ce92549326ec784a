/*
 * An entry holding an array of long keys, stored as given without copying.
 */
package store;

public final class Entry {
   public final long[] keys;

   public Entry(long[] keys) {
      this.keys = keys;
   }
}
