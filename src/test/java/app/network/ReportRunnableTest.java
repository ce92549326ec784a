/*
 * Checks that ReportRunnable sends exactly one SampleEvent, with id 1006, through the holder's
 * dispatcher. The event must carry the request id, offset and length the runnable was built with,
 * and the info of the newest queued item.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import events.EventDispatcher;
import item.QueueItem;
import sample.SampleEvent;

public class ReportRunnableTest {
   private final EventDispatcher dispatcher = new EventDispatcher();
   private final List<SampleEvent> sent = new ArrayList<>();

   private SampleEvent report() {
      // The listener asserts inside the send, so a wrong id, or a sample whose info differs from
      // the one dispatched, fails the test at dispatch time.
      dispatcher.listeners.add((eventInfo, eventId, event) -> {
         assertEquals(1006, eventId);
         assertSame(eventInfo, ((SampleEvent)event).eventInfo);
         sent.add((SampleEvent)event);
      });
      new ReportRunnable(new CollectorHolder(dispatcher), 7, 100L, 50L).run();
      assertEquals(1, sent.size());
      return sent.get(0);
   }

   @Test
   public void reportsSampleForNewestQueueItem() {
      QueueItem newest = new QueueItem();
      dispatcher.queue.items.add(new QueueItem());
      // This item is added last, so it is the newest one and the one the report is expected to
      // carry.
      dispatcher.queue.items.add(newest);

      SampleEvent event = report();

      assertSame(newest, event.eventInfo.item);
      assertEquals(7, event.requestId);
      assertEquals(100L, event.offset);
      assertEquals(50L, event.length);
   }

   @Test
   public void emptyQueueReportsInfoForNoItem() {
      assertNull(report().eventInfo.item);
   }
}
