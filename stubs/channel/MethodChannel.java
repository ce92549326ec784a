// Stand-in for the plugin engine's API: its method channel to the app's UI side.
package channel;

import java.util.function.BiConsumer;

import reply.CallResult;

public class MethodChannel {
  private final BiConsumer<String, Object> receiver;

  /** receiver plays the other side: it gets each method and its arguments. */
  public MethodChannel(BiConsumer<String, Object> receiver) {
    this.receiver = receiver;
  }

  /** Passes method and arguments to the other side; this stand-in's other side sends no reply to callback. */
  public void invokeMethod(String method, Object arguments, CallResult callback) {
    receiver.accept(method, arguments);
  }
}
