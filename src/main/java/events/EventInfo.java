package events;

import item.QueueItem;

/** The info of one queue item; item is null for an event tied to no item. */
public final class EventInfo {
   public final QueueItem item;

   public EventInfo(QueueItem item) {
      this.item = item;
   }
}
