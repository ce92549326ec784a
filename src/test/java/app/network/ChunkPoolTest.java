/*
 * Checks how ChunkPool trims its free chunks when its current size changes. Each pool is built by
 * setting the size first and filling the slots and count afterwards, so that first call cannot
 * trim the chunks.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChunkPoolTest {
   private static ChunkPool poolWithFreeChunks(int size, int free) {
      ChunkPool pool = new ChunkPool();
      pool.setCurrentSize(size);
      for (int i = 0; i < free; i++) {
         pool.slots[i] = new Chunk();
      }
      pool.count = free;
      return pool;
   }

   @Test
   public void shrinkingSizeKeepsOnlyTheChunksItStillNeeds() {
      ChunkPool pool = poolWithFreeChunks(10 * 65536, 5);
      pool.reserved = 1;
      pool.setCurrentSize(2 * 65536 + 1); // ceil(size / maxSize) = 3, less 1 reserved

      // Chunks beyond the kept count are dropped by nulling their slots, not only by lowering
      // count.
      assertEquals(2, pool.count);
      assertNotNull(pool.slots[1]);
      assertNull(pool.slots[2]);
      assertNull(pool.slots[4]);

      pool.setCurrentSize(0); // fewer needed than reserved: none kept
      assertEquals(0, pool.count);
      assertNull(pool.slots[0]);
   }

   @Test
   public void growingSizeLeavesThePoolAlone() {
      ChunkPool pool = poolWithFreeChunks(0, 5);
      // Going from size 0 to 65536 grows the pool, so all five free chunks stay.
      pool.setCurrentSize(65536);

      assertEquals(5, pool.count);
      assertNotNull(pool.slots[4]);
   }
}
