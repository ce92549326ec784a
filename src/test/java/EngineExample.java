/*
 * Runs the Wi-Fi methods and two page jobs end to end under Robolectric, printing every answer and
 * channel message rather than asserting anything. The Wi-Fi connection is faked through shadows
 * before the adapter is built. The page work runs only when the main Looper is idled at the end.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import app.network.WebViewAdapter;
import channel.MethodChannel;
import pdf.render.PageRasterizedNotifier;
import pdf.render.RenderPage;
import pdf.render.RenderTask;
import plugin.PluginCall;
import plugin.RasterPlugin;
import plugin.WifiInfoProvider;
import reply.CallResult;

/** Plays the host: calls the Wi-Fi methods the way the engine would, then runs two page jobs on the main Looper. */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
   @Test
   public void run() throws Exception {
      Application context = RuntimeEnvironment.getApplication();
      WifiInfo info = ShadowWifiInfo.newInstance();
      shadowOf(info).setSSID("home");
      shadowOf(info).setBSSID("02:00:00:00:00:01");
      shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
      // Installs the faked connection on the app's WifiManager, which is where WifiInfoProvider
      // reads getConnectionInfo.
      shadowOf((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

      // Kind 0 with a WifiInfoProvider is the adapter that answers the Wi-Fi methods. Each call
      // gets its own CallResult, which prints the method next to its answer.
      WebViewAdapter wifi = new WebViewAdapter(0, new WifiInfoProvider(context));
      for (String method : List.of("wifiName", "wifiBSSID", "wifiIPAddress", "wifiIPv6Address", "wifiSubmask",
            "wifiBroadcast", "wifiGatewayAddress", "wifiFrequency")) {
         wifi.onMethodCall(new PluginCall(method), new CallResult() {
            @Override
            public void success(Object result) {
               System.out.println(method + " -> " + result);
            }

            @Override
            public void notImplemented() {
               System.out.println(method + " -> not implemented");
            }
         });
      }

      // The channel's receiver prints each method and its argument map, and writes byte arrays
      // element by element so the image pixels show as numbers.
      RasterPlugin plugin = new RasterPlugin(new MethodChannel((method, arguments) -> {
         StringBuilder line = new StringBuilder("channel: " + method);
         ((Map<?, ?>)arguments).forEach((key, value) -> line.append(' ').append(key).append('=')
               .append(value instanceof byte[] ? Arrays.toString((byte[])value) : value));
         System.out.println(line);
      }));
      RenderPage page = new RenderPage(plugin, 1);
      Handler main = new Handler(Looper.getMainLooper());
      // One pixel's four bytes for a 1 by 1 page, the same four bytes per pixel that the render
      // test uses.
      main.post(new PageRasterizedNotifier(page, ByteBuffer.wrap(new byte[]{(byte)0xff, 0, 0, (byte)0xff}), 1, 1));
      main.post(new RenderTask(page, "onPageDone", 0));
      // Runs the two posted tasks on the main Looper in the order they were posted, so the
      // rasterized notice comes first.
      shadowOf(Looper.getMainLooper()).idle();
   }
}
