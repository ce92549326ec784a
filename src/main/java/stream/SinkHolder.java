package stream;

import channel.Sink;

/** Holds the sink of an event stream while it is listened to; null otherwise. */
public final class SinkHolder {
   public Sink sink;
}
