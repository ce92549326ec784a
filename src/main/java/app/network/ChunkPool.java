/*
 * Keeps Chunk objects in the leading count entries of a slot array and releases the surplus
 * whenever the current size goes down. setCurrentSize calls trim only on a decrease, and both
 * methods synchronize on the pool.
 */
package app.network;

import util.MathUtil;

import java.util.Arrays;

public final class ChunkPool {
   public int currentSize;
   public int reserved;
   public final boolean enabled;
   public final int maxSize;
   public int count;
   public Chunk[] slots;

   public ChunkPool() {
      this.maxSize = 65536;
      this.count = 0;
      this.slots = new Chunk[100];
      this.enabled = true;
   }

   /**
    * An equal or larger value only records the size; trim runs only when the new value is below
    * the previous one.
    */
   public final synchronized void setCurrentSize(int currentSize) {
      boolean shrinking = currentSize < this.currentSize;
      this.currentSize = currentSize;
      if (shrinking) {
         this.trim();
      }
   }

   public final synchronized void trim() {
      // keep only as many free slots as the current size still needs
      int target = Math.max(0, MathUtil.divideUp(this.currentSize, this.maxSize) - this.reserved);
      int available = this.count;
      if (target >= available) {
         return;
      }
      // With target 2 and count 5, slots 2 to 4 become null and count drops to 2.
      Arrays.fill(this.slots, target, available, null);
      this.count = target;
   }
}
