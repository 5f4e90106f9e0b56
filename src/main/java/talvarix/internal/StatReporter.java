/*
 * Batches statistic events and uploads them through IpcChannel, making every list change on one
 * Handler thread taken from the TaskDispatcher looper. report and enqueue build an EventRecord and
 * post it, and each new record restarts a 5-second timer, so a burst goes out as one batch. A
 * flush copies pendingList and sends the copy as command 3651 with a 10-second timeout. Only when
 * the answer's second argument is 0 does UploadCallback post the copy back so that matching
 * records are removed; otherwise they stay pending until a later flush.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatReporter {

    /**
     * Built on the TaskDispatcher looper, so handleMessage runs on that thread; the field stays
     * null if the constructor's setup throws.
     */
    public Handler handler;

    /**
     * Holder-class singleton: the StatReporter is built when Holder is first initialized.
     */
    public static final class Holder {
        public static StatReporter instance;
        public static StatReporter getInstance() {
            return Holder.instance;
        }
        static {
            Holder.instance = new StatReporter();
        }
    }

    /**
     * Read and changed only inside handleMessage on the handler thread, so no lock is needed.
     */
    public ArrayList<EventRecord> pendingList;

    public static void report(int n, final String... array) {
        Holder.getInstance().enqueue(n, array);
    }

    /**
     * An empty list, an IpcChannel not registered in ServiceLocator, or any Throwable ends the
     * call without sending or retrying.
     */
    public static void uploadPending(final StatReporter statReporter, final ArrayList<EventRecord> list, final Runnable runnable) {
        try {
            if (list.size() > 0) {
                final ConchItemList conchItemList = new ConchItemList();
                conchItemList.items = new ArrayList();
                final Iterator<EventRecord> iterator = list.iterator();
                while (iterator.hasNext()) {
                    conchItemList.items.add(iterator.next());
                }
                if (conchItemList.items.size() > 0) {
                    final IpcChannel ipcChannel = ServiceLocator.get(IpcChannel.class);
                    if (ipcChannel == null) {
                        return;
                    }
                    ipcChannel.sendMessageDelayed(3651, conchItemList, null, new UploadCallback(statReporter, runnable), 10000L);
                }
            }
        }
        catch (Throwable t) {}
    }

    public StatReporter() {
        this.handler = null;
        this.pendingList = new ArrayList<EventRecord>();
        try {
            final TaskDispatcher taskDispatcher = ServiceLocator.<TaskDispatcher>get(TaskDispatcher.class);
            // 1: upload pending records, 2: queue a record, 3: drop records that were uploaded
            this.handler = new Handler(taskDispatcher.getLooper()) {
                @Override
                public final void handleMessage(Message message) {
                    try {
                        switch (message.what) {
                            case 1: {
                                final ArrayList<EventRecord> pendingList = StatReporter.this.pendingList;
                                if (pendingList != null && pendingList.size() > 0) {
                                    // The copy lets new records join pendingList while the upload
                                    // runs; case 3 later removes only records equal to the copied
                                    // ones.
                                    final ArrayList<EventRecord> list = new ArrayList<EventRecord>();
                                    list.addAll(StatReporter.this.pendingList);
                                    uploadPending(StatReporter.this, list, new Runnable() {
                                        @Override
                                        public final void run() {
                                            try {
                                                final Message obtainMessage = handler.obtainMessage();
                                                obtainMessage.what = 3;
                                                obtainMessage.obj = list;
                                                obtainMessage.sendToTarget();
                                            }
                                            catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                        }
                                    });
                                    break;
                                }
                                break;
                            }
                            case 2: {
                                StatReporter.this.pendingList.add((EventRecord)message.obj);
                                // Removing the pending flush before scheduling a new one
                                // debounces: records queued at 0 s and 3 s give a single flush at
                                // 8 s.
                                this.removeMessages(1);
                                this.sendEmptyMessageDelayed(1, 5000L);
                                break;
                            }
                            case 3: {
                                final ArrayList list2;
                                if ((list2 = (ArrayList)message.obj) != null) {
                                    final Iterator<EventRecord> iterator = StatReporter.this.pendingList.iterator();
                                    while (iterator.hasNext()) {
                                        final EventRecord record = iterator.next();
                                        final Iterator iterator2 = list2.iterator();
                                        while (iterator2.hasNext()) {
                                            // A pending record is dropped if it equals any record
                                            // in the uploaded copy, so records added during the
                                            // upload survive unless one equal to them was sent.
                                            if (((EventRecord)iterator2.next()).equals(record)) {
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    catch (Throwable t) {}
                }
            };
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void enqueue(final int a, final String... array) {
        final StringBuilder sb = new StringBuilder();
        if (array != null) {
            final int length = array.length;
            for (int i = 0; i < length; ++i) {
                // Example: ("a", "b") builds "a;b;", with a separator after every argument, the
                // last included.
                sb.append(array[i]).append(";");
            }
        }
        final EventRecord eventRecord = new EventRecord();
        eventRecord.eventId = a;
        // Seconds since the epoch, cast to int.
        eventRecord.timestamp = (int)(System.currentTimeMillis() / 1000L);
        eventRecord.count = 1;
        // With no arguments the string is empty, and values is left unset.
        if (!TextUtils.isEmpty((CharSequence)sb)) {
            (eventRecord.values = new ArrayList<String>()).add(sb.toString());
        }
        final Message obtain = Message.obtain();
        obtain.what = 2;
        obtain.obj = eventRecord;
        this.handler.sendMessage(obtain);
    }
}
