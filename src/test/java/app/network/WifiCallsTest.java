/*
 * Drives the Wi-Fi method calls through a kind 0 WebViewAdapter over Robolectric's shadowed
 * WifiManager and ConnectivityManager. Each answer is checked against the setup the test fakes: a
 * connected loopback address, no connection at all, a DHCP server on the active network, and a
 * DhcpInfo gateway at an older API level.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import plugin.PluginCall;
import plugin.WifiInfoProvider;
import reply.CallResult;

@RunWith(RobolectricTestRunner.class)
public class WifiCallsTest {
   /**
    * Sentinel that marks a notImplemented reply, so it cannot be confused with any result value,
    * null included.
    */
   private static final Object NOT_IMPLEMENTED = new Object();
   private final Application context = RuntimeEnvironment.getApplication();
   private final WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
   private final ConnectivityManager connectivityManager =
         (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

   private Object answer(String method) throws Exception {
      // A one-slot array lets the anonymous callback store its answer. The callback is expected to
      // run before onMethodCall returns; otherwise the "no answer" text comes back.
      Object[] answer = {"no answer"};
      new WebViewAdapter(0, new WifiInfoProvider(context)).onMethodCall(new PluginCall(method), new CallResult() {
         @Override
         public void success(Object result) {
            answer[0] = result;
         }

         @Override
         public void notImplemented() {
            answer[0] = NOT_IMPLEMENTED;
         }
      });
      return answer[0];
   }

   @Test
   public void wifiCallsAnswerFromTheConnection() throws Exception {
      WifiInfo info = ShadowWifiInfo.newInstance();
      shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
      shadowOf(info).setSSID("home");
      shadowOf(info).setBSSID("02:00:00:00:00:01");
      shadowOf(wifiManager).setConnectionInfo(info);

      assertEquals("\"home\"", answer("wifiName"));
      assertEquals("02:00:00:00:00:01", answer("wifiBSSID"));
      assertEquals("127.0.0.1", answer("wifiIPAddress"));
      assertEquals("255.0.0.0", answer("wifiSubmask"));
      // loopback is skipped
      assertNull(answer("wifiBroadcast"));
      assertNull(answer("wifiIPv6Address"));
      // A method the adapter does not handle gets notImplemented, not a null result.
      assertEquals(NOT_IMPLEMENTED, answer("wifiChannel"));
   }

   @Test
   public void noAddressAnswersEmptyMaskAndNoGateway() throws Exception {
      // No connection info is faked here, so these answers come from the shadows' defaults.
      assertEquals("", answer("wifiSubmask"));
      // no interface holds 0.0.0.0
      assertNull(answer("wifiIPv6Address"));
      assertNull(answer("wifiGatewayAddress"));
   }

   @Test
   public void gatewayIsTheActiveNetworksDhcpServer() throws Exception {
      LinkProperties linkProperties = new LinkProperties();
      linkProperties.setDhcpServerAddress((Inet4Address)InetAddress.getByName("127.0.0.2"));
      // The link properties are attached to whatever network getActiveNetwork reports, so the
      // gateway lookup has to start from the active network.
      shadowOf(connectivityManager).setLinkProperties(connectivityManager.getActiveNetwork(), linkProperties);

      assertEquals("127.0.0.2", answer("wifiGatewayAddress"));
   }

   @Test
   public void gatewayBelowApi31IsTheDhcpInfoGateway() throws Exception {
      DhcpInfo dhcpInfo = new DhcpInfo();
      dhcpInfo.gateway = 0x0200007f; // 127.0.0.2, lowest byte first
      shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
      int sdk = Build.VERSION.SDK_INT;
      // API level R is 30, below the 31 the test name ties to the DhcpInfo path. The finally block
      // puts the real level back so later tests see it.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
      try {
         assertEquals("127.0.0.2", answer("wifiGatewayAddress"));
      } finally {
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
      }
   }
}
