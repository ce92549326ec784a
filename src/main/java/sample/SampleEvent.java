/*
 * Carries one sample report: the event info it belongs to, a request id, and an offset and length
 * as longs.
 */
package sample;

import events.EventInfo;

public final class SampleEvent {
   public final EventInfo eventInfo;
   public final int requestId;
   public final long offset;
   public final long length;

   public SampleEvent(EventInfo eventInfo, int requestId, long offset, long length) {
      this.eventInfo = eventInfo;
      this.requestId = requestId;
      this.offset = offset;
      this.length = length;
   }
}
