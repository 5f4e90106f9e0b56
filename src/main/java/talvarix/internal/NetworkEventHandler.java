/*
 * Keeps all records in one list guarded by the instance lock. Each record-adding method funnels
 * into add, which appends a record with count 1 and a single value. The key-based removals
 * removeItem, deleteEntry and removeKey all funnel into removeAllOf. Keys marked dirty are purged
 * together by flush, and readers get copies of the list, so what they hold does not change when
 * records are added or removed later.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DataStore of the SDK: keeps the counted events (EventRecord) that the SDK's parts report by
 * event id, with the name map and name list the cloud pushes, until they are taken for upload.
 */
public final class NetworkEventHandler implements DataStore {
    private final ArrayList<EventRecord> records = new ArrayList<>();
    private final Map<Integer, String> nameMap = new HashMap<>();
    private final List<String> names = new ArrayList<>();
    /**
     * Keys whose records flush will drop. removeAllOf also forgets a key once its records are
     * gone, and clearAll empties the set.
     */
    private final Set<Integer> dirtyKeys = new HashSet<>();

    @Override
    public synchronized ArrayList<EventRecord> getItems() {
        // A copy, so a caller can iterate or keep it while other threads add or remove records.
        return new ArrayList<>(records);
    }

    @Override
    public void removeItem(int id) {
        removeAllOf(id);
    }

    @Override
    public void deleteEntry(int key) {
        removeAllOf(key);
    }

    @Override
    public synchronized void clearAll() {
        records.clear();
        dirtyKeys.clear();
    }

    /** Removes the record at the given position, if there is one. */
    @Override
    public synchronized void deleteSlot(int slot) {
        if (slot >= 0 && slot < records.size()) {
            records.remove(slot);
        }
    }

    @Override
    public void removeKey(int key) {
        removeAllOf(key);
    }

    @Override
    public synchronized void removeAllOf(int itemId) {
        // The iterator's own remove lets records be dropped during the walk without a
        // ConcurrentModificationException. Every record with the id goes: three records of id 7
        // all disappear in one call.
        Iterator<EventRecord> it = records.iterator();
        while (it.hasNext()) {
            if (it.next().eventId == itemId) {
                it.remove();
            }
        }
        dirtyKeys.remove(itemId);
    }

    @Override
    public synchronized int count() {
        return records.size();
    }

    @Override
    public void putNamed(int itemId, String name) {
        add(itemId, 1, name);
    }

    @Override
    public void setFlag(int itemId, int flag) {
        add(itemId, 1, String.valueOf(flag));
    }

    @Override
    public void writeRecord(int slot, String data) {
        add(slot, 1, data);
    }

    @Override
    public synchronized void setNameMap(Map<Integer, String> map) {
        nameMap.clear();
        if (map != null) {
            nameMap.putAll(map);
        }
    }

    @Override
    public synchronized void setNames(List<String> list) {
        names.clear();
        if (list != null) {
            names.addAll(list);
        }
    }

    @Override
    public synchronized void markDirty(int key) {
        dirtyKeys.add(key);
    }

    /** Drops the records of the keys marked dirty. */
    @Override
    public synchronized void flush() {
        // Iterates a copy because removeAllOf takes each key out of dirtyKeys, which would break a
        // loop over the set itself. The lock is reentrant, so the nested synchronized call
        // proceeds.
        for (Integer key : new ArrayList<>(dirtyKeys)) {
            removeAllOf(key);
        }
    }

    @Override
    public void putText(int itemId, String value) {
        add(itemId, 1, value);
    }

    @Override
    public ArrayList<EventRecord> getSnapshot() {
        return getItems();
    }

    private synchronized void add(int eventId, int count, String value) {
        EventRecord record = new EventRecord();
        record.eventId = eventId;
        // Whole seconds since the epoch, truncated and cast to int. For example, 5999 ms gives 5.
        record.timestamp = (int) (System.currentTimeMillis() / 1000);
        record.count = count;
        record.values = new ArrayList<>();
        // A null value is stored as an empty string, so every record carries exactly one non-null
        // value.
        record.values.add(value == null ? "" : value);
        records.add(record);
    }
}
