/*
 * Returns a list's last element; for an empty list, get throws.
 */
package collect;

import java.util.List;

public final class ListUtil {
   private ListUtil() {
   }

   public static <T> T last(List<T> list) {
      return list.get(list.size() - 1);
   }
}
