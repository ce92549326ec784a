/*
 * Wraps one EventDispatcher so it can be passed on as a single holder.
 */
package app.network;

import events.EventDispatcher;

public final class CollectorHolder {
   public final EventDispatcher dispatcher;

   public CollectorHolder(EventDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }
}
