package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import item.QueueItem;
import queue.ItemQueue;

/** Sends events, each with the info of a queue item, to every registered listener. */
public final class EventDispatcher {
   public final ItemQueue queue = new ItemQueue();
   public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

   public EventInfo eventInfoFor(QueueItem item) {
      return new EventInfo(item);
   }

   public void send(EventInfo eventInfo, int eventId, Object event) {
      for (EventListener listener : listeners) {
         listener.onEvent(eventInfo, eventId, event);
      }
   }
}
