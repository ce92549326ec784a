package item;

/** An entry of an ItemQueue. */
public class QueueItem {
}
