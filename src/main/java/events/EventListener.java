/*
 * Receives each event a dispatcher sends, with its info, id and payload.
 */
package events;

public interface EventListener {
   void onEvent(EventInfo eventInfo, int eventId, Object event);
}
