/*
 * Wraps one SinkHolder so it can be handed on as a receiver.
 */
package receiver;

import stream.SinkHolder;

public final class ReceiverHolder {
   public final SinkHolder receiver;

   public ReceiverHolder(SinkHolder receiver) {
      this.receiver = receiver;
   }
}
