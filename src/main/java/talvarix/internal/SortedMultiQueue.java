package talvarix.internal;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * Priority queue ordered by the comparator. Elements that compare equal share one bucket and leave
 * in insertion order.
 */
public final class SortedMultiQueue<T>
{
  public TreeMap<T, LinkedList<T>> queues = null;
  
  public SortedMultiQueue(Comparator<T> paramComparator)
  {
    this.queues = new TreeMap<>(paramComparator);
  }
  
  public final synchronized void add(T paramT)
  {
    // The lookup uses the comparator, so each bucket stays keyed by the first element added to its
    // group.
    LinkedList<T> localLinkedList = this.queues.get(paramT);
    if (localLinkedList == null)
    {
      localLinkedList = new LinkedList<>();
      this.queues.put(paramT, localLinkedList);
    }
    localLinkedList.addLast(paramT);
  }
  
  public final synchronized boolean isEmpty()
  {
    return this.queues.isEmpty();
  }
  
  public final synchronized void clear()
  {
    this.queues.clear();
  }
  
  public final synchronized T poll()
  {
    if (isEmpty()) {
      return null;
    }
    T localKey = this.queues.firstKey();
    LinkedList<T> localLinkedList = this.queues.get(localKey);
    T localObject = localLinkedList.poll();
    // Empty buckets are removed so isEmpty and firstKey see only waiting elements.
    if (localLinkedList.size() <= 0) {
      this.queues.remove(localKey);
    }
    return localObject;
  }
}
