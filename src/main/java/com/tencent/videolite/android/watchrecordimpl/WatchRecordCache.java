/*
 * Keeps watch records in two keyed maps, each mirrored to a persisted setting: memoryCache holds
 * server-synced records, stored with a data version, and tmpMemoryCache holds locally added ones.
 * Server pages arrive through mergeRecords or addWithKey, which choose between delete-all, full
 * replacement and incremental merge. doMerge applies upserts and deletes to copies of both maps,
 * persists them and swaps the copies in. Readers work on snapshots taken under lock, and a local
 * record shadows a synced one with the same key.
 */
package com.tencent.videolite.android.watchrecordimpl;

import android.os.Looper;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.datamodel.model.WatchRecordCacheModel;
import com.tencent.videolite.android.datamodel.model.WatchRecordTmpCacheModel;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.watchrecord.RecordStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WatchRecordCache implements RecordStore {

	/**
	 * Lazily creates the single instance on the first getInstance call; the constructor is
	 * private.
	 */
	private static LazyValue<WatchRecordCache> instancePool = new LazyValue<WatchRecordCache>() {
		@Override
		protected WatchRecordCache create(Object... args) {
			return new WatchRecordCache();
		}
	};
	private LinkedHashMap<String, WatchRecord> memoryCache = new LinkedHashMap<>();
	private LinkedHashMap<String, WatchRecord> tmpMemoryCache = new LinkedHashMap<>();
	/**
	 * True when the next full-update page should wipe the synced cache first; stays false between
	 * pages of a multi-page full update so that later pages add to earlier ones.
	 */
	private boolean shouldClearOnMerge = true;

	/**
	 * Guards snapshot copies and clearing; the fields themselves are reassigned outside it.
	 */
	private final Object lock = new Object();

	private WatchRecordCache() {
		// Loads both maps from the persisted settings on a background thread; until that finishes
		// the fields hold the empty maps created above.
		ThreadManager2.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				memoryCache = ConfigKeys.watchRecordCache.get().getCache();
				tmpMemoryCache = ConfigKeys.watchRecordTmpCache.get().getTmpCache();
			}
		});
	}

	public static WatchRecordCache getInstance() {
		return instancePool.get();
	}

	@Override
	public long size() {
		return ConfigKeys.watchRecordCache.get().getDataVersion();
	}

	/**
	 * Returns false for a negative lastClearAllTimeInterval. For a full update sent in two pages,
	 * page 1 has hasNextPage true, so the cache is cleared and shouldClearOnMerge becomes false;
	 * page 2 has hasNextPage false, so it merges without clearing and resets the flag.
	 */
	public synchronized boolean mergeRecords(List<WatchRecord> newRecords, WatchRecordSyncParams
			watchRecordSyncParams) {
		LogUtil.warn("WatchRecordLogic", "start merge " + newRecords.size() + " records");
		if (!hasValidTimestamp(watchRecordSyncParams)) {
			return false;
		}
		if (watchRecordSyncParams.operationType == WatchRecordSupplementOperationType.DeleteAll) {
			// Delete-all replaces both in-memory maps, persists an empty local map through add and
			// an empty synced map carrying the new data version through saveRecords.
			memoryCache = new LinkedHashMap<>();
			tmpMemoryCache = new LinkedHashMap<>();
			//同步内存
			add(new ArrayList<WatchRecord>());
			saveRecords(new ArrayList<WatchRecord>(), watchRecordSyncParams);
			return true;
		}
		if (watchRecordSyncParams.isUpdateAll) {
			if (shouldClearOnMerge) {
				clearCache();
			}
			if (!watchRecordSyncParams.hasNextPage) {
				shouldClearOnMerge = true;
			} else {
				shouldClearOnMerge = false;
			}
			return doMerge(newRecords, watchRecordSyncParams);
		}
		// The && short-circuits, so expired records are filtered only after a real merge, and the
		// result is true only if that filter removed something.
		boolean isMergeFinished = doMerge(newRecords, watchRecordSyncParams);
		return isMergeFinished && filterExpiredRecords
				(watchRecordSyncParams.lastClearAllTimeInterval);
	}

	/**
	 * Returns false for an empty list. Otherwise it reloads both maps from the persisted settings,
	 * applies upserts and deletes to a copy of the synced map but only deletes to a copy of the
	 * local map, then persists both and swaps the copies in.
	 */
	private boolean doMerge(List<WatchRecord> newRecords, WatchRecordSyncParams
			watchRecordSyncParams) {
		checkNotMainThread();
		TraceLog.beginWithCategory("WatchRecordLogic", "watch record merge", "");
		if (AndroidUtils.isEmpty(newRecords)) {
			return false;
		}
		memoryCache = ConfigKeys.watchRecordCache.get().getCache();
		tmpMemoryCache = ConfigKeys.watchRecordTmpCache.get().getTmpCache();
		TraceLog.trace("WatchRecordCacheImpl", "merge", "start merge");
		LinkedHashMap<String, WatchRecord> latestMergedMap = copyOf(memoryCache);
		applyOperations(newRecords, latestMergedMap);
		LinkedHashMap<String, WatchRecord> tmpLatestMergedMap = copyOf(tmpMemoryCache);
		applyDeletes(newRecords, tmpLatestMergedMap);
		TraceLog.trace("WatchRecordCacheImpl", "merge", "save merged result");
		List<WatchRecord> updatedCache = new ArrayList<>(latestMergedMap.values());
		saveRecords(updatedCache, watchRecordSyncParams);
		List<WatchRecord> tmpList = new ArrayList<>(tmpLatestMergedMap.values());
		this.tmpMemoryCache = tmpLatestMergedMap;
		add(tmpList);
		TraceLog.trace("WatchRecordCacheImpl", "merge", "start sort");
		updatedCache.addAll(tmpList);
		Collections.sort(updatedCache);
		TraceLog.trace("WatchRecordCacheImpl", "merge", "update merged result");
		this.memoryCache = latestMergedMap;
		this.tmpMemoryCache = tmpLatestMergedMap;
		TraceLog.endWithCategory("WatchRecordLogic", "watch record merge", "");
		return true;
	}

	/**
	 * Operation type 0 upserts and type 1 deletes. An upsert that loses to a newer stored record
	 * is removed from newRecords itself, so the caller's list must be mutable and may shrink.
	 */
	private void applyOperations(List<WatchRecord> newRecords, LinkedHashMap<String, WatchRecord>
			memoryCache) {
		Iterator<WatchRecord> it = newRecords.iterator();
		while (it.hasNext()) {
			WatchRecord next = it.next();
			applyUpsert(memoryCache, it, next);
			applyDelete(memoryCache, next);
		}
	}

	private void applyDeletes(List<WatchRecord> newRecords, LinkedHashMap<String, WatchRecord>
			memoryCache) {
		Iterator<WatchRecord> it = newRecords.iterator();
		while (it.hasNext()) {
			WatchRecord next = it.next();
			applyDelete(memoryCache, next);
		}
	}

	private void applyDelete(LinkedHashMap<String, WatchRecord> memoryCache, WatchRecord next) {
		if (next.getOperationType() == 1) {
			memoryCache.remove(WatchRecordUtils.buildRecordKeyFromRecord(next.getWatchRecordV1()));
		}
	}

	private void applyUpsert(LinkedHashMap<String, WatchRecord> memoryCache, Iterator<WatchRecord> it, WatchRecord next) {
		if (next.getOperationType() == 0) {
			String recordKeyFromRecord = WatchRecordUtils.buildRecordKeyFromRecord(next
					.getWatchRecordV1());
			WatchRecord existRecord = memoryCache.get(recordKeyFromRecord);
			// Keeps the stored record only when its viewDate is strictly newer: a stored 200
			// against an incoming 150 drops the incoming record, while equal dates let the
			// incoming record replace the stored one.
			if (existRecord != null && existRecord.getWatchRecordV1().viewDate > next
					.getWatchRecordV1().viewDate) {
				it.remove();
			} else {
				memoryCache.put(recordKeyFromRecord, next);
			}
		}
	}

	private boolean hasValidTimestamp(WatchRecordSyncParams watchRecordSyncParams) {
		return watchRecordSyncParams.lastClearAllTimeInterval >= 0;
	}

	private boolean filterExpiredRecords(long lastClearAllTimeInterval) {
		checkNotMainThread();
		return removeRecordsBefore(lastClearAllTimeInterval);
	}

	/**
	 * Drops synced records whose viewDate is strictly below the cutoff, in memory only: with a
	 * cutoff of 100, a record at 99 is removed and one at 100 is kept. Returns whether anything
	 * was removed.
	 */
	private boolean removeRecordsBefore(long lastClearAllTimeInterval) {
		TraceLog.beginWithCategory("WatchRecordLogic", "watch record filter begin", "");
		boolean changed = false;
		LinkedHashMap<String, WatchRecord> latestMergedMap = copyOf(memoryCache);
		Iterator<Map.Entry<String, WatchRecord>> it = latestMergedMap.entrySet().iterator();
		while (it.hasNext()) {
			if (it.next().getValue().getWatchRecordV1().viewDate < lastClearAllTimeInterval) {
				it.remove();
				changed = true;
			}
		}
		memoryCache = latestMergedMap;
		TraceLog.endWithCategory("WatchRecordLogic", "watch record filter begin", "");
		return changed;
	}

	/**
	 * Looks in the local map first and falls back to the synced map; returns null when neither has
	 * the key.
	 */
	public WatchRecord findRecord(String cid) {
		TraceLog.beginWithCategory("WatchRecordLogic", "watch record find", "");
		WatchRecord findResult = copyOf(tmpMemoryCache).get(cid);
		if (findResult == null) {
			findResult = copyOf(memoryCache).get(cid);
		}
		TraceLog.endWithCategory("WatchRecordLogic", "watch record find", "");
		LogUtil.warn("WatchRecordLogic", "find record is " + (findResult == null ? "" :
				findResult.toString()));
		return findResult;
	}

	@Override
	public boolean addWithKey(List list, Object params) {
		// params must be a WatchRecordSyncParams, or the cast throws ClassCastException.
		return mergeRecords(list, (WatchRecordSyncParams) params);
	}

	/**
	 * Persists the records as the synced cache under the params' data version; delete-all or an
	 * empty list stores an empty map. Records that share a key overwrite earlier ones, so the last
	 * in list order wins.
	 */
	public boolean saveRecords(List<WatchRecord> records, WatchRecordSyncParams watchRecordSyncParams) {
		checkNotMainThread();
		if (watchRecordSyncParams.operationType == WatchRecordSupplementOperationType.DeleteAll || AndroidUtils.isEmpty(records)) {
			ConfigKeys.watchRecordCache.setValue(WatchRecordCacheModel.createCache(watchRecordSyncParams.dataVersion, new LinkedHashMap<String, WatchRecord>()));
			return true;
		}
		LinkedHashMap<String, WatchRecord> newWatchRecordMap = new LinkedHashMap<>();
		if (!AndroidUtils.isEmpty(records)) {
			for (WatchRecord record : records) {
				newWatchRecordMap.put(WatchRecordUtils.buildRecordKeyFromRecord(record.getWatchRecordV1()), record);
			}
			ConfigKeys.watchRecordCache.setValue(WatchRecordCacheModel.createCache(watchRecordSyncParams.dataVersion, newWatchRecordMap));
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Merges records into a copy of the local map by key, skipping null entries, then persists it
	 * and replaces tmpMemoryCache with a copy. An empty list persists an empty local cache and
	 * returns false, leaving tmpMemoryCache in memory as it was.
	 */
	@Override
	public boolean add(List records) {
		checkNotMainThread();
		if (AndroidUtils.isEmpty(records)) {
			ConfigKeys.watchRecordTmpCache.setValue(WatchRecordTmpCacheModel.createCache(new LinkedHashMap<String, WatchRecord>()));
			return false;
		}
		LinkedHashMap<String, WatchRecord> tmpNewWatchRecordMap = copyOf(tmpMemoryCache);
		for (WatchRecord record : (List<WatchRecord>) records) {
			if (record == null) {
				continue;
			}
			tmpNewWatchRecordMap.put(WatchRecordUtils.buildRecordKeyFromRecord(record.getWatchRecordV1()), record);
		}
		ConfigKeys.watchRecordTmpCache.setValue(WatchRecordTmpCacheModel.createCache(tmpNewWatchRecordMap));
		tmpMemoryCache = copyOf(tmpNewWatchRecordMap);
		return true;
	}

	@Override
	public Object get(String key) {
		return findRecord(key);
	}

	/**
	 * Empties only the synced cache, both in memory and in the persisted setting with data version
	 * 0; local records are kept.
	 */
	public void clearCache() {
		checkNotMainThread();
		TraceLog.trace("WatchRecordLogic", "", "clear cache ");
		clearMemory();
		ConfigKeys.watchRecordCache.setValue(WatchRecordCacheModel.createCache(0, new LinkedHashMap<String, WatchRecord>()));
	}

	/**
	 * Removes from the local map each entry whose key matches a given record and whose vid equals
	 * that record's vid, then persists the result and swaps in a copy.
	 */
	@Override
	public void replaceAll(List records) {
		checkNotMainThread();
		if (tmpMemoryCache == null) {
			tmpMemoryCache = ConfigKeys.watchRecordTmpCache.get().getTmpCache();
		}
		LinkedHashMap<String, WatchRecord> tmpNewWatchRecordMap = copyOf(tmpMemoryCache);
		for (WatchRecord record : (List<WatchRecord>) records) {
			WatchRecord checkedRecord = tmpNewWatchRecordMap.get(WatchRecordUtils.buildRecordKeyFromRecord(record.getWatchRecordV1()));
			if (checkedRecord != null && checkedRecord.getWatchRecordV1() != null && record.getWatchRecordV1() != null && checkedRecord.getWatchRecordV1().vid.equals(record.getWatchRecordV1().vid)) {
				tmpNewWatchRecordMap.remove(WatchRecordUtils.buildRecordKeyFromRecord(record.getWatchRecordV1()));
			}
		}
		ConfigKeys.watchRecordTmpCache.setValue(WatchRecordTmpCacheModel.createCache(tmpNewWatchRecordMap));
		tmpMemoryCache = copyOf(tmpNewWatchRecordMap);
	}

	@Override
	public List<WatchRecord> getAll() {
		TraceLog.beginWithCategory("WatchRecordLogic", "watch record getAll", "");
		LinkedHashMap<String, WatchRecord> latestMergedMap = copyOf(memoryCache);
		TraceLog.trace("WatchRecordLogic", "watch record getAll cache", latestMergedMap
				.size() + "");
		// Local records overwrite synced ones with the same key before the list is sorted by
		// WatchRecord's natural order.
		latestMergedMap.putAll(copyOf(tmpMemoryCache));
		TraceLog.trace("WatchRecordLogic", "watch record getAll all cache", latestMergedMap
				.size() + "");
		List<WatchRecord> list = new ArrayList<>(latestMergedMap.values());
		//取值时排序
		Collections.sort(list);
		TraceLog.endWithCategory("WatchRecordLogic", "watch record getAll", "");
		return list;
	}

	/**
	 * Only logs a trace when called on the main thread; it never throws or moves the work
	 * elsewhere.
	 */
	private void checkNotMainThread() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			TraceLog.trace("WatchRecordLogic", "", "you must call in sub thread");
		}
	}


	private LinkedHashMap<String, WatchRecord> copyOf(LinkedHashMap<String, WatchRecord> src) {
		synchronized (lock) {
			return new LinkedHashMap<>(src);
		}
	}


	private void clearMemory() {
		synchronized (lock) {
			memoryCache.clear();
		}
	}
}
