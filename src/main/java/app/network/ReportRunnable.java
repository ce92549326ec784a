/*
 * Sends, when run, a sample event with code 1006 carrying the request id, offset and length
 * through the owner's event dispatcher. Its event info comes from the dispatcher for the newest
 * queued item, or for null when the queue is empty.
 */
package app.network;

import collect.ItemList;
import collect.ListUtil;
import events.EventDispatcher;
import events.EventInfo;
import item.QueueItem;
import queue.ItemQueue;
import sample.SampleEvent;

public final class ReportRunnable implements Runnable {
   public final long length;
   public final long offset;
   public final CollectorHolder owner;
   public final int requestId;

   public ReportRunnable(CollectorHolder owner, int requestId, long offset, long length) {
      this.owner = owner;
      this.requestId = requestId;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final void run() {
      EventDispatcher dispatcher = this.owner.dispatcher;
      ItemQueue queue = dispatcher.queue;
      ItemList items = queue.items;
      QueueItem item;
      if (items.isEmpty()) {
         item = null;
      } else {
         // the most recent entry of the queue
         item = ListUtil.last(items);
      }

      // eventInfoFor receives null when the queue has no items, and the same info object is both
      // passed to send and embedded in the event.
      EventInfo eventInfo = dispatcher.eventInfoFor(item);
      dispatcher.send(eventInfo, 1006, new SampleEvent(eventInfo, this.requestId, this.offset, this.length));
   }
}
