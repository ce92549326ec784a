// Stand-in for the plugin engine's API: the sink of an event stream.
package channel;

public interface Sink {
}
