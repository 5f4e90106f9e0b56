/*
 * Keeps up to maxPoolSize players, each tagged with a play key and UI type, and hands them out for
 * reuse. obtainPlayer returns an entry whose key matches. Failing that, it creates one through the
 * factory while there is room, or else takes over the entry with the lowest priority, recreating
 * its player when the UI type differs. Priorities come from a counter that only grows, so the
 * lowest value marks the entry touched longest ago. focusedEntry follows the latest non-preload
 * request, and preload requests raise its priority so it is not taken over next.
 */
package com.tencent.qqlive.player.pool;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;

/**
 * 播放器实例复用池
 */
public class PlayerReusePool {

    /**
     * When true, a null or empty play key throws instead of returning null; it is also passed to
     * every created player.
     */
    private boolean debug;
    private Context context;
    /**
     * Last priority stamp issued; each updatePriority call raises it by one or two.
     */
    private long priorityCounter = 0;
    /**
     * Entry of the latest non-preload request; its focused flag is set and the previous holder's
     * is cleared.
     */
    private PoolEntry focusedEntry;
    private int maxPoolSize = 3;
    private final ArrayList<PoolEntry> entries = new ArrayList<>();

    /**
     * The JVM creates the instance when this holder class is first used by getInstance, with no
     * explicit locking.
     */
    private static final class PlayerPoolHolder {
        @SuppressLint("StaticFieldLeak")
        private static final PlayerReusePool INSTANCE = new PlayerReusePool();
    }

    private PlayerReusePool() {
    }

    public static PlayerReusePool getInstance() {
        return PlayerPoolHolder.INSTANCE;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    /**
     * Returns null for an invalid key, or when the factory is missing or yields null; a preload
     * request leaves the focus where it is.
     */
    public ReusablePlayer obtainPlayer(String playKey, Object uiType, boolean preload) {
        if (!isValidKey(playKey)) {
            return null;
        }

        synchronized (this) {
            logPoolInfo();
            ReusablePlayer mediaPlayer = null;
            PoolEntry poolEntryInfo = null;
            // The label lets a key match skip both the create and the takeover branches with one
            // break.
            lookForPlayer:
            {
                for (PoolEntry poolEntry : entries) {
                    // 从已产生的播放实例中找到对应的视频播放器，此时获取到的对象优先级最高
                    if (poolEntry.playKey.equals(playKey)) {
                        // A matching key returns the existing player as is, even if its uiType
                        // differs from the requested one.
                        poolEntryInfo = poolEntry;
                        updatePriority(poolEntryInfo, preload);
                        PoolLogger.infoFormat("ReusePool", "getMediaPlayer,findMediaPlayer,mediaPlayer=%s,playKey=%s,isPreload=%b,isObjectPrepared=%b,currentMaxPriority=%s", poolEntry.player.hashCode(), playKey, preload, poolEntryInfo.player.isPrepared(), priorityCounter);
                        break lookForPlayer;
                    }
                }
                // 没有找到指定的视频播放器，如果未达到最大实例个数，重新new一个，放入集合并返回。
                if (entries.size() < maxPoolSize) {
                    if (PlayerFactoryManager.getInstance().getFactory() != null) {
                        ReusablePlayer object = PlayerFactoryManager.getInstance().getFactory().createPlayer(context, uiType, debug);
                        if (object != null) {
                            poolEntryInfo = new PoolEntry();
                            poolEntryInfo.player = object;
                            poolEntryInfo.playKey = playKey;
                            poolEntryInfo.uiType = uiType;

                            updatePriority(poolEntryInfo, preload);
                            entries.add(poolEntryInfo);
                            PoolLogger.infoFormat("ReusePool", "getMediaPlayer,createMediaPlayer,mediaPlayer=%s,playKey=%s,isPreload=%b,currentMaxPriority=%s", poolEntryInfo.player.hashCode(), playKey, preload, priorityCounter);
                        } else {
                            PoolLogger.infoFormat("ReusePool", "create reuse pool object is null!");
                        }
                    }
                } else {
                    // 如果已达到最大播放器个数，找到使用时间最早的播放器。如果新的UI类型不一样，释放该播放器，再重新new一个。
                    PoolEntry lowestPriorityEntry = entries.get(0);
                    long lowestPriority = lowestPriorityEntry.priority;
                    for (int idx = 1; idx < entries.size(); idx++) {
                        PoolEntry entry = entries.get(idx);
                        if (entry.priority < lowestPriority) {
                            lowestPriorityEntry = entry;
                            lowestPriority = lowestPriorityEntry.priority;
                        }
                    }
                    poolEntryInfo = lowestPriorityEntry;
                    poolEntryInfo.playKey = playKey;
                    updatePriority(poolEntryInfo, preload);
                    // uiType must not be null on this path. A different type means the old player
                    // is released and replaced by a new entry that inherits the focus flag and the
                    // fresh priority.
                    if (!uiType.equals(poolEntryInfo.uiType)) {
                        boolean isFocused = poolEntryInfo.focused;
                        long priority = poolEntryInfo.priority;
                        poolEntryInfo.player.release();
                        entries.remove(poolEntryInfo);
                        // 已释放的播放器不能再返回
                        poolEntryInfo = null;

                        // If no replacement is made, the pool is one entry short and null is
                        // returned; a later call refills it through the room-left branch.
                        if (PlayerFactoryManager.getInstance().getFactory() != null) {
                            ReusablePlayer mediaPlayerNew = PlayerFactoryManager.getInstance().getFactory().createPlayer(context, uiType, debug);
                            if (mediaPlayerNew != null) {
                                poolEntryInfo = new PoolEntry();
                                poolEntryInfo.uiType = uiType;
                                poolEntryInfo.playKey = playKey;
                                poolEntryInfo.focused = isFocused;
                                poolEntryInfo.priority = priority;
                                poolEntryInfo.player = mediaPlayerNew;
                                entries.add(poolEntryInfo);
                                // Focus moves to the replacement only when the removed entry held
                                // it.
                                if (focusedEntry == lowestPriorityEntry) {
                                    focusedEntry = poolEntryInfo;
                                }
                                PoolLogger.infoFormat("ReusePool", "uiType changed,create new player,previous uiType=%s,new uiType=%s", lowestPriorityEntry.uiType, uiType);
                            } else {
                                PoolLogger.infoFormat("ReusePool", "create reuse pool object is null!");
                            }
                        }
                    }

                    if (poolEntryInfo != null) {
                        PoolLogger.infoFormat("ReusePool", "getMediaPlayer,mediaPlayer reuse,mediaPlayer=%s,new playKey=%s,isPreload=%b,isObjectPrepared=%b,currentMaxPriority=%s", poolEntryInfo.player.hashCode(), playKey, preload, poolEntryInfo.player.isPrepared(), priorityCounter);
                    }
                }
            }
            if (poolEntryInfo != null) {
                return poolEntryInfo.player;
            }
            return mediaPlayer;
        }
    }

    /**
     * Example with counter 5 and A focused at 5: a preload of B sets B=6, then A=7, so A outranks
     * B and keeps the focus; a non-preload call sets B=6 and moves the focus from A to B.
     */
    private void updatePriority(PoolEntry entry, boolean preload) {
        entry.priority = ++priorityCounter;
        if (preload && focusedEntry != null) {
            focusedEntry.priority = ++priorityCounter;
        } else {
            if (focusedEntry != null) {
                focusedEntry.focused = false;
            }
            focusedEntry = entry;
            focusedEntry.focused = true;
        }
    }

    /**
     * Checked before the lock is taken, so an invalid key never touches pool state.
     */
    private boolean isValidKey(String playKey) {
        if (playKey == null || playKey.length() <= 0) {
            if (debug) {
                throw new UnsupportedOperationException("playKey is empty!");
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the player of the first entry whose focused flag is set, or null if no entry has it.
     */
    public ReusablePlayer getFocusedPlayer() {
        synchronized (this) {
            for (PoolEntry poolEntry : entries) {
                if (poolEntry.focused) {
                    PoolLogger.infoFormat("ReusePool", "getFocusReuseObject,reuseObject=%s,currentMaxPriority=%s", poolEntry.player.hashCode(), priorityCounter);
                    return poolEntry.player;
                }
            }
        }
        return null;
    }

    /**
     * The caller must hold the pool lock because this iterates entries; one bracketed item per
     * entry is logged at error level.
     */
    private void logPoolInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        String key = "MediaPoolInfo:";
        stringBuilder.append(key);
        for (PoolEntry poolEntry : entries) {
            stringBuilder.append("[mediaPlayer=");
            stringBuilder.append(poolEntry.player.hashCode());
            stringBuilder.append(",priority=");
            stringBuilder.append(poolEntry.priority);
            stringBuilder.append(",playKey=");
            stringBuilder.append(poolEntry.playKey);
            stringBuilder.append("],");
        }
        PoolLogger.error("ReusePool", stringBuilder.toString());
    }

    /**
     * priority is the last stamp taken from priorityCounter, playKey is rewritten on takeover, and
     * uiType decides whether a takeover keeps the player.
     */
    public static class PoolEntry {
        public ReusablePlayer player;
        public Object uiType;
        public long priority;
        public boolean focused;
        public String playKey;
    }

    /**
     * Returns the pool's own list, not a copy; the lock covers only reading the reference.
     */
    public ArrayList<PoolEntry> getEntries() {
        synchronized (this) {
            return entries;
        }
    }
}
