package plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/** The device's Wi-Fi and connectivity managers, and the address arithmetic the Wi-Fi calls need. */
public final class WifiInfoProvider {
   public final WifiManager wifiManager;
   public final ConnectivityManager connectivityManager;

   public WifiInfoProvider(Context context) {
      this.wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
      this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   /** The Wi-Fi connection's IPv4 address as dotted text. */
   public String ipAddress() {
      return formatIp(wifiManager.getConnectionInfo().getIpAddress());
   }

   /** Android's IPv4 int, lowest byte first, as dotted text. */
   public static String formatIp(int ip) {
      return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
   }

   /** The dotted IPv4 mask of the prefix length of address on the interface that holds it. */
   public static String subnetMask(InetAddress address) throws SocketException {
      for (InterfaceAddress interfaceAddress : NetworkInterface.getByInetAddress(address).getInterfaceAddresses()) {
         if (interfaceAddress.getAddress().equals(address)) {
            long mask = 0xffffffffL << (32 - interfaceAddress.getNetworkPrefixLength());
            return formatIp(Integer.reverseBytes((int)mask));
         }
      }
      throw new SocketException("no interface address for " + address);
   }
}
