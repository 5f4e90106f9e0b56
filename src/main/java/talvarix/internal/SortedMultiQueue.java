/*
 * Priority queue that keeps insertion order among items the comparator ranks as equal. Each group
 * of equal items sits in one FIFO list, keyed in a TreeMap by the first item added to that group.
 */
package talvarix.internal;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.TreeMap;

public final class SortedMultiQueue<T>
{
  public TreeMap<T, LinkedList<T>> queues = null;
  
  public SortedMultiQueue(Comparator<T> comparator)
  {
    this.queues = new TreeMap<>(comparator);
  }
  
  public final synchronized void add(T item)
  {
    LinkedList<T> bucket = this.queues.get(item);
    if (bucket == null)
    {
      bucket = new LinkedList<>();
      this.queues.put(item, bucket);
    }
    bucket.addLast(item);
  }
  
  public final synchronized boolean isEmpty()
  {
    return this.queues.isEmpty();
  }
  
  public final synchronized void clear()
  {
    this.queues.clear();
  }
  
  /**
   * Example with a comparator on priority: adding A(1), B(1), C(0) polls C, then A, then B.
   * Emptied groups are removed, so firstKey always maps to a non-empty list.
   */
  public final synchronized T poll()
  {
    if (isEmpty()) {
      return null;
    }
    T firstKey = this.queues.firstKey();
    LinkedList<T> bucket = this.queues.get(firstKey);
    T head = bucket.poll();
    if (bucket.size() <= 0) {
      this.queues.remove(firstKey);
    }
    return head;
  }
}
