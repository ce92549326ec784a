/*
 * Routes callbacks from several interfaces to a single delegate object whose type depends on how
 * the instance was built. Each method casts the delegate to the type it needs, so an instance
 * works only for the calls that match its delegate, and the kind field picks between receiver and
 * sink holders for stream listening. The task callbacks release a CountDownLatch, addEntry fills
 * an insertion-ordered map, the factory methods forward to a WebView boundary object, and
 * onMethodCall answers Wi-Fi queries from a WifiInfoProvider.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import boundary.BoundaryCaster;
import channel.CallHandler;
import channel.ListenHandler;
import channel.Sink;
import plugin.PluginCall;
import plugin.WifiInfoProvider;
import receiver.ReceiverHolder;
import reply.CallResult;
import store.Entry;
import stream.SinkHolder;
import tasks.CancelCallback;
import tasks.FailureCallback;
import tasks.SuccessCallback;
import text.TextSplitter;
import webkit.ProviderFactory;

public final class WebViewAdapter implements ProviderFactory, ListenHandler, FailureCallback, CancelCallback, SuccessCallback, CallHandler {
   public final int kind;
   public final Object delegate;

   public WebViewAdapter(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Undoes onListen by clearing the same field it set, chosen by kind in the same way.
    */
   @Override
   public void onCancel() {
      switch(this.kind) {
         case 2:
            ((ReceiverHolder)this.delegate).receiver.sink = null;
            return;
         default:
            ((SinkHolder)this.delegate).sink = null;
            return;
      }
   }

   /**
    * Success, failure and cancellation each count the latch down, so a thread waiting on it wakes
    * however the task ends; with the count of 1 that the single-argument constructor gives, later
    * calls change nothing.
    */
   @Override
   public void onSuccess(Object value) {
      ((CountDownLatch)this.delegate).countDown();
   }

   /**
    * Builds the delegate itself: kind 3 gets a CountDownLatch of count 1 for the task callbacks,
    * kind 6 an empty LinkedHashMap for addEntry, and any other kind an empty CopyOnWriteArrayList.
    */
   public WebViewAdapter(int kind) {
      this.kind = kind;
      switch(kind) {
         case 3:
            delegate = new CountDownLatch(1);
            break;
         case 6:
            delegate = new LinkedHashMap<>();
            break;
         default:
            delegate = new CopyOnWriteArrayList<>();
            break;
      }
   }

   @Override
   public void onCanceled() {
      ((CountDownLatch)delegate).countDown();
   }

   @Override
   public String[] getSupportedFeatures() {
      return ((WebViewProviderFactoryBoundaryInterface)delegate).getSupportedFeatures();
   }

   /**
    * Both getters turn the untyped objects the factory returns into the named boundary interfaces
    * through BoundaryCaster.
    */
   @Override
   public StaticsBoundaryInterface getStatics() {
      return BoundaryCaster.cast(StaticsBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface)delegate).getStatics());
   }

   @Override
   public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
      return BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface)delegate).getWebkitToCompatConverter());
   }

   /**
    * Kind 2 stores the sink on the holder's receiver and every other kind on the SinkHolder
    * itself, so a delegate of the wrong type fails with ClassCastException.
    */
   @Override
   public void onListen(Sink sink) {
      switch(this.kind) {
         case 2:
            ((ReceiverHolder)this.delegate).receiver.sink = sink;
            break;
         default:
            ((SinkHolder)this.delegate).sink = sink;
            break;
      }
   }

   @Override
   public void onFailure(Exception e) {
      ((CountDownLatch)delegate).countDown();
   }

   /**
    * Indexes the entry by its first key; entries with no keys are skipped, and when that key is
    * already present the earlier entry stays, so map order follows first arrival.
    */
   public void addEntry(Entry room) {
      LinkedHashMap<Long, Entry> rooms = (LinkedHashMap<Long, Entry>) delegate;
      long roomIndex[] = room.keys;
      if (roomIndex.length > 0) {
         if (!rooms.containsKey(roomIndex[0])) {
            rooms.put(room.keys[0], room);
         }
      }
   }

   /**
    * Answers by method name through result.success. The broadcast and IPv6 cases can throw
    * UnknownHostException out of here, because the name lookup in each sits outside any handler
    * that catches it.
    */
   @Override
   public void onMethodCall(PluginCall call, CallResult result) throws UnknownHostException {
      WifiInfoProvider provider = (WifiInfoProvider)this.delegate;
      WifiManager wifiManager = provider.wifiManager;
      String method = call.method;

      if (method != null) {
         switch(method) {
            case "wifiBroadcast": {
               InetAddress host = InetAddress.getByName(provider.ipAddress());
               String broadcast = null;
               try {
                  Iterable<InterfaceAddress> interfaceAddresses = NetworkInterface.getByInetAddress(host).getInterfaceAddresses();
                  // The loop does not stop at a match, so the last non-loopback address with a
                  // broadcast address wins; a null interface from getByInetAddress raises an
                  // exception that leaves broadcast null.
                  for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                     if (!interfaceAddress.getAddress().isLoopbackAddress() && interfaceAddress.getBroadcast() != null) {
                        broadcast = interfaceAddress.getBroadcast().getHostAddress();
                     }
                  }
               } catch (Exception e) {
                  // keep whatever broadcast address was found so far
               }

               result.success(broadcast);
               return;
            }
            case "wifiName": {
               WifiInfo connectionInfo = wifiManager.getConnectionInfo();
               result.success(connectionInfo.getSSID());
               return;
            }
            case "wifiIPv6Address": {
               String ipv6Address = null;
               try {
                  for (InterfaceAddress interfaceAddress : NetworkInterface.getByInetAddress(InetAddress.getByName(provider.ipAddress()))
                        .getInterfaceAddresses()) {
                     InetAddress inetAddress = interfaceAddress.getAddress();
                     // Takes the first non-loopback IPv6 address on the interface holding the
                     // Wi-Fi IP, so fe80::1%wlan0 is answered as fe80::1.
                     if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        String hostAddress = inetAddress.getHostAddress();
                        if (hostAddress != null) {
                           // strip the scope id that follows '%'
                           ipv6Address = TextSplitter.split(hostAddress, new String[]{"%"}).get(0);
                           break;
                        }
                     }
                  }
               } catch (SocketException | NullPointerException e) {
                  // no interface, or none holds the address; answer with null
               }

               result.success(ipv6Address);
               return;
            }
            case "wifiSubmask": {
               String ipAddress = provider.ipAddress();
               Object subnetMask = "";

               // Unlike the broadcast and IPv6 cases, a failed name lookup is caught here too, so
               // the answer is the initial value rather than an exception.
               try {
                  InetAddress host = InetAddress.getByName(ipAddress);
                  subnetMask = WifiInfoProvider.subnetMask(host);
               } catch (Exception e) {
                  // fall back to an empty mask
               }

               result.success(subnetMask);
               return;
            }
            case "wifiBSSID": {
               WifiInfo connectionInfo = wifiManager.getConnectionInfo();
               result.success(connectionInfo.getBSSID());
               return;
            }
            case "wifiGatewayAddress": {
               String gateway = null;
               // From API level S the gateway is taken as the DHCP server of the active network's
               // link properties; a missing ConnectivityManager, link properties or server address
               // leaves it null.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  ConnectivityManager connectivityManager = provider.connectivityManager;
                  LinkProperties linkProperties;
                  if (connectivityManager != null) {
                     linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
                  } else {
                     linkProperties = null;
                  }
                  if (linkProperties != null) {
                     Inet4Address dhcpServerAddress = linkProperties.getDhcpServerAddress();
                     if (dhcpServerAddress != null) {
                        gateway = dhcpServerAddress.getHostAddress();
                     }
                  }
               } else {
                  // Older releases read the gateway as a packed int from DhcpInfo, which
                  // WifiInfoProvider.formatIp turns into text.
                  DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                  if (dhcpInfo != null) {
                     gateway = WifiInfoProvider.formatIp(dhcpInfo.gateway);
                  }
               }

               result.success(gateway);
               return;
            }
            case "wifiIPAddress":
               result.success(provider.ipAddress());
               return;
            default:
               break;
         }
      }

      // Reached for a null method name and for any name not matched above.
      result.notImplemented();
   }
}
