// Stand-in for the plugin engine's API: the handler of method calls that come from the app's UI side.
package channel;

import java.net.UnknownHostException;

import plugin.PluginCall;
import reply.CallResult;

public interface CallHandler {
   void onMethodCall(PluginCall call, CallResult result) throws UnknownHostException;
}
