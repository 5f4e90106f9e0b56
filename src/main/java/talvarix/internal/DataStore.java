package talvarix.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares integer-keyed storage for event records. It has two record-list getters, a set of
 * removal and clear operations, per-item writes of names, flags and text, bulk setting of names,
 * dirty marking with a flush, and a count.
 */
public interface DataStore {
    ArrayList<EventRecord> getItems();
    void removeItem(int id);
    void deleteEntry(int key);

    void clearAll();
    void deleteSlot(int slot);
    void removeKey(int key);
    void removeAllOf(int itemId);
    int count();

    void putNamed(int itemId, String name);
    void setFlag(int itemId, int flag);
    void writeRecord(int slot, String data);
    void setNameMap(Map<Integer, String> map);
    void setNames(List<String> names);
    void markDirty(int key);
    void flush();

    void putText(int itemId, String value);
    ArrayList<EventRecord> getSnapshot();
}
