/*
 * Tracks in-flight tasks by sequence number. Each insert puts a TaskState into taskMap, and each
 * update sets a bit in its flags and stores a code and a number. finishTask then removes the task
 * and derives a success flag and an adjusted error code from those bits and values. A
 * ForegroundMonitor listener added in the constructor marks every live task deferred whenever it
 * fires, which changes how finishTask maps some errors. pendingTasks and typeStatus are
 * SparseIntArrays, each guarded by synchronizing on itself.
 */
package talvarix.internal;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 业务任务追踪器：记录任务生命周期与状态。
 */
public final class ConchTaskTracker {
    /**
     * Holds only seqs inserted with pending true, mapped to their method; finishTask deletes them
     * and hasPending reports whether any remain.
     */
    public SparseIntArray pendingTasks;
    public IpCacheStore config;
    public SharkManager reporter;
    public PowerManager powerManager;
    public SparseIntArray typeStatus;
    public TaskMap<Integer, TaskState> taskMap = new TaskMap<>();

    public ConchTaskTracker(IpCacheStore cacheStore, SharkManager reporterManager) {
        pendingTasks = new SparseIntArray();
        typeStatus = new SparseIntArray();
        config = null;
        reporter = null;
        powerManager = null;
        config = cacheStore;
        reporter = reporterManager;
        try {
            // A failed lookup leaves powerManager null, and insertTask then keeps screenOn false.
            powerManager = (PowerManager) AppHolder.appContext.getSystemService(Context.POWER_SERVICE);
        } catch (Throwable ignored) {
        }
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        ForegroundMonitor.StateListener listener = () -> {
            // Takes the taskMap lock that inserts and lookups use, so marking does not interleave
            // with them.
            synchronized (taskMap) {
                if (taskMap.map.size() <= 0) {
                    return;
                }
                Iterator<Map.Entry<Integer, TaskState>> iterator = taskMap.map.entrySet().iterator();
                while (iterator.hasNext()) {
                    iterator.next().getValue().deferred = true;
                }
            }
        };
        synchronized (monitor.lock) {
            if (!monitor.listeners.contains(listener)) {
                monitor.listeners.add(listener);
            }
        }
    }

    public final void removeType(byte taskType) {
        synchronized (typeStatus) {
            typeStatus.delete(taskType);
        }
    }

    public final void addTask(int seq, int method, long startTime, String name) {
        // Goes through insertTask with pending false, so seq never enters pendingTasks and method
        // has no effect.
        addTaskSimple(seq, method, startTime, name, false);
    }

    public final void addTaskSimple(int seq, int method, long startTime, String name, boolean silent) {
        insertTask(seq, method, startTime, name, silent, false, null);
    }

    /**
     * The screen state is sampled once, at insertion; only pending puts seq into pendingTasks.
     */
    public final void insertTask(int seq, int method, long startTime, String name, boolean silent, boolean pending, String tag) {
        // The byte argument is ignored; TaskState(byte) only runs the default constructor.
        TaskState state = new TaskState((byte) 0);
        state.tag = tag;
        state.name = name;
        state.startTime = startTime;
        state.silent = silent;
        if (powerManager != null) {
            try {
                state.screenOn = powerManager.isScreenOn();
            } catch (Throwable ignored) {
            }
        }
        synchronized (taskMap) {
            taskMap.put(seq, state);
        }
        if (pending) {
            synchronized (pendingTasks) {
                // SparseIntArray.append is fastest for ascending keys but still accepts
                // out-of-order ones; a repeated seq overwrites its method.
                pendingTasks.append(seq, method);
            }
        }
    }

    public final void setTaskMessage(int seq, String msg) {
        TaskState state;
        synchronized (taskMap) {
            state = taskMap.get(seq);
        }
        // An unknown or finished seq is ignored; otherwise the tag given at insertion is replaced.
        if (state == null) {
            return;
        }
        state.tag = msg;
    }

    public final void recordResult(int code, int seq, int method) {
        // Sets flag bit method and writes 0 into whichever field method selects, leaving detail
        // unchanged; method 52, for example, clears resultCode.
        updateTask(code, seq, method, 0, null);
    }

    public final void recordStatus(int code, int seq, int method) {
        // The flag bit set is 62, and the caller's method goes in as number, so it lands in value.
        updateStatus(code, seq, 62, method, null);
    }

    /**
     * Each non-null node updates its own task. With index > 0 the detail reads index/total, e.g.
     * index 2 with 5 nodes gives "2/5".
     */
    public final void reportNodes(int method, NetworkContext.RequestTag tag, int number, int index) {
        if (tag == null || tag.nodes == null || tag.nodes.size() <= 0) {
            return;
        }
        int total = tag.nodes.size();
        for (RequestNode node : tag.nodes) {
            if (node == null) {
                continue;
            }
            // node.taskId is the seq looked up, so nodes whose task was never inserted or is
            // already finished are skipped inside updateTask.
            updateTask(node.code, node.taskId, method, number,
                    index > 0 ? String.format("%d/%d", index, total) : null);
        }
    }

    /**
     * Method picks both the flag bit and the target field for number: 41 and 33 go to errorCode,
     * 52 to resultCode, anything else to value. A null detail keeps the previous detail.
     */
    public final void updateTask(int code, int seq, int method, int number, String detail) {
        TaskState state;
        synchronized (taskMap) {
            state = taskMap.get(seq);
        }
        if (state == null) {
            return;
        }
        state.code = code;
        // A negative method makes BitSet.set throw after code has already been written.
        state.flags.set(method, true);
        if (detail != null) {
            state.detail = detail;
        }
        if (method == 41 || method == 33) {
            state.errorCode = number;
        } else if (method == 52) {
            state.resultCode = number;
        } else {
            state.value = number;
        }
        state.updateTime = System.currentTimeMillis();
    }

    /**
     * Like updateTask, except the text goes to info and only 41 routes to errorCode; 33 lands in
     * value here.
     */
    public final void updateStatus(int code, int seq, int method, int number, String info) {
        TaskState state;
        synchronized (taskMap) {
            state = taskMap.get(seq);
        }
        if (state == null) {
            return;
        }
        state.code = code;
        // A null info keeps the previous info.
        if (info != null) {
            state.info = info;
        }
        state.flags.set(method, true);
        if (method == 41) {
            state.errorCode = number;
        } else if (method == 52) {
            state.resultCode = number;
        } else {
            state.value = number;
        }
        state.updateTime = System.currentTimeMillis();
    }

    /**
     * Looks up the type byte widened to int; -1 means no entry.
     */
    public final int getType(byte taskType) {
        synchronized (typeStatus) {
            return typeStatus.get((int) taskType, -1);
        }
    }

    public final boolean hasPending() {
        synchronized (pendingTasks) {
            return pendingTasks.size() > 0;
        }
    }

    /**
     * Returns whether flag bit 50 was ever set for seq. An unknown seq returns false, and so does
     * a second call for the same seq, because the task is removed from taskMap and pendingTasks
     * before the result is computed.
     */
    public final boolean finishTask(int seq, boolean willSend) {
        TaskState state;
        synchronized (taskMap) {
            state = taskMap.get(seq);
        }
        if (state == null) {
            return false;
        }
        synchronized (taskMap) {
            taskMap.map.remove(seq);
        }
        synchronized (pendingTasks) {
            pendingTasks.delete(seq);
        }
        boolean success = state.flags.get(50);
        state.flags.get(51);
        boolean network = state.flags.get(36);
        // The error code starts from value, the field updateTask fills for methods other than 41,
        // 33 and 52, not from errorCode.
        int errorCode = state.value;
        if (errorCode != 0) {
            // Example: value 5 with bit 36 set becomes -2700. Without bit 36 it stays 5 unless
            // ErrorMapper maps it to -50000 on a deferred task, where it becomes 5 - (-50000) -
            // 550000 = -499995.
            if (network) {
                errorCode = -2700;
            } else {
                int mapped = ErrorMapper.map(errorCode);
                if (mapped == -50000 && state.deferred) {
                    errorCode = errorCode - mapped - 550000;
                }
            }
        }
        if (config != null && !state.silent) {
            int taskCode = state.code;
            // Codes from 10001 to 19999 drop by 10000, so 10782 becomes 782 and then fails the
            // exclusion check below.
            if (taskCode > 10000 && taskCode < 20000) {
                taskCode -= 10000;
            }
            if (taskCode != 999 && taskCode != 794 && taskCode != 797 && taskCode != 782 && (errorCode == 0 || willSend)) {
                TextUtils.isEmpty(state.tag);
            }
        }
        return success;
    }

    /**
     * One task's record: flags holds the bits set by the update methods, and errorCode, resultCode
     * and value receive the number argument chosen by method.
     */
    public static final class TaskState {
        public BitSet flags = new BitSet();
        public int code = 0;
        public String tag = "";
        public String name = "";
        public boolean screenOn = false;
        /**
         * Set only by the constructor's monitor listener and read only by finishTask.
         */
        public boolean deferred = false;
        public long startTime = 0;
        public int errorCode = 0;
        public int resultCode = 0;
        public int value = 0;
        public long createTime = System.currentTimeMillis();
        public long updateTime = System.currentTimeMillis();
        public String detail = "";
        public String info = "";
        public boolean silent = false;
        public boolean done = false;

        public TaskState() {
        }

        public TaskState(byte unused) {
            this();
        }
    }
}
