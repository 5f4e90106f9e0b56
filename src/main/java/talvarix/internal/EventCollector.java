package talvarix.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Collects distinct events while collection is enabled.
 */
public class EventCollector {
	public static volatile EventCollector instance = null;
	public boolean enabled = false;
	public final List<EventRecord> records = new ArrayList();
	public final Set<String> recordedKeys = new HashSet();
	public int threshold = 5000;
	public Random random = new Random();

	public static EventCollector getInstance() {
		if (instance == null) {
			synchronized (EventCollector.class) {
				if (instance == null)
					instance = new EventCollector();
			}
		}
		return instance;
	}

	public final synchronized void recordEvent(int event, String key) {
		if (!enabled) {
			return;
		}

		// Event and key are joined with a separator that cannot occur in the decimal event number,
		// so event 1 with key "23" and event 12 with key "3" give different keys.
		String mapKey = event + ":" + key;
		if (recordedKeys.add(mapKey)) {
			EventRecord record = new EventRecord();
			record.eventId = event;
			// Seconds since the epoch, truncated to int.
			record.timestamp = (int) (System.currentTimeMillis() / 1000);
			record.count = 1;
			record.values = new ArrayList();
			record.values.add(key);
			records.add(record);
		}
	}
}
