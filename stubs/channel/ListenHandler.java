// Stand-in for the plugin engine's API: the handler of an event stream's listen and cancel.
package channel;

public interface ListenHandler {
   void onListen(Sink sink);

   void onCancel();
}
