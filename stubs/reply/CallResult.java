// Stand-in for the plugin engine's API: the answer to one method call.
package reply;

public interface CallResult {
   void success(Object result);

   void notImplemented();
}
