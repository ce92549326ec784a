package queue;

import collect.ItemList;

public final class ItemQueue {
   /** Oldest first, newest last. */
   public final ItemList items = new ItemList();
}
