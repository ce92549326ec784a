/*
 * A plain ArrayList of queue items that adds no behavior of its own.
 */
package collect;

import java.util.ArrayList;

import item.QueueItem;

public final class ItemList extends ArrayList<QueueItem> {
}
