/*
 * Checks the WebViewAdapter kinds one by one, each chosen by the constructor's int. Kind 1
 * forwards a WebView provider factory. Kinds 2 and 0 set a held sink on listen and clear it on
 * cancel. Kind 3 keeps a latch that any task completion releases. Kind 6 keeps entries in a
 * LinkedHashMap under their first key. The kind 3 and kind 6 checks read the adapter's delegate
 * field directly.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;

import channel.Sink;
import receiver.ReceiverHolder;
import store.Entry;
import stream.SinkHolder;

public class WebViewAdapterTest {
   @Test
   public void providerFactoryForwardsToTheBoundaryFactory() {
      InvocationHandler statics = (proxy, method, args) -> "statics " + method.getName();
      InvocationHandler converter = (proxy, method, args) -> "converter " + method.getName();
      // The fake factory answers by method name, and its default branch covers
      // getWebkitToCompatConverter.
      Object factory = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{WebViewProviderFactoryBoundaryInterface.class}, (proxy, method, args) -> {
               switch (method.getName()) {
                  case "getSupportedFeatures":
                     return new String[]{"FEATURE"};
                  case "getStatics":
                     return statics;
                  default:
                     return converter;
               }
            });
      WebViewAdapter adapter = new WebViewAdapter(1, factory);

      assertArrayEquals(new String[]{"FEATURE"}, adapter.getSupportedFeatures());
      // getStatics and getWebkitToCompatConverter must hand back the handlers as boundary
      // interfaces, so calls on them reach the handlers and echo the method name.
      assertEquals("statics getVariationsHeader", adapter.getStatics().getVariationsHeader());
      assertEquals("converter convertWebMessagePort",
            adapter.getWebkitToCompatConverter().convertWebMessagePort((InvocationHandler)null));
   }

   @Test
   public void listenAndCancelSetTheSinkThatTheKindHolds() {
      Sink sink = new Sink() {};
      SinkHolder receiver = new SinkHolder();
      // Kind 2 reaches the sink through ReceiverHolder's receiver, while kind 0 below takes the
      // SinkHolder itself.
      WebViewAdapter kind2 = new WebViewAdapter(2, new ReceiverHolder(receiver));
      kind2.onListen(sink);
      assertSame(sink, receiver.sink);
      kind2.onCancel();
      assertNull(receiver.sink);

      SinkHolder holder = new SinkHolder();
      WebViewAdapter other = new WebViewAdapter(0, holder);
      other.onListen(sink);
      assertSame(sink, holder.sink);
      other.onCancel();
      assertNull(holder.sink);
   }

   @Test
   public void eachTaskCompletionReleasesTheLatch() throws InterruptedException {
      WebViewAdapter succeeded = new WebViewAdapter(3);
      WebViewAdapter failed = new WebViewAdapter(3);
      WebViewAdapter canceled = new WebViewAdapter(3);
      succeeded.onSuccess("done");
      failed.onFailure(new Exception("failed"));
      canceled.onCanceled();

      for (WebViewAdapter adapter : List.of(succeeded, failed, canceled)) {
         // A zero wait succeeds only when the count is already zero, so each single callback must
         // have released its latch.
         assertTrue(((CountDownLatch)adapter.delegate).await(0, TimeUnit.SECONDS));
      }
   }

   @Test
   public void entriesKeptUnderTheirFirstKeyOnce() {
      WebViewAdapter adapter = new WebViewAdapter(6);
      Entry first = new Entry(new long[]{5});
      Entry second = new Entry(new long[]{9, 5});
      adapter.addEntry(first);
      adapter.addEntry(second);
      // Key 5 is already present, so this entry is not kept and first stays in place. The entry
      // after it has no first key and is skipped.
      adapter.addEntry(new Entry(new long[]{5, 1}));
      adapter.addEntry(new Entry(new long[0]));

      LinkedHashMap<?, ?> entries = (LinkedHashMap<?, ?>)adapter.delegate;
      // Keys come out in insertion order: 5 from first, then 9 from second.
      assertEquals(List.of(5L, 9L), List.copyOf(entries.keySet()));
      assertEquals(List.of(first, second), List.copyOf(entries.values()));
   }
}
