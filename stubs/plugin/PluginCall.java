// Stand-in for the plugin engine's API: one method call from the app's UI side.
package plugin;

public final class PluginCall {
   public final String method;

   public PluginCall(String method) {
      this.method = method;
   }
}
