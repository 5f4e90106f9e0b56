package jalmerex.sdk.internal;

import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import talvarix.internal.Logger2;
import talvarix.internal.SdkEnv;

/**
 * Passes events between processes through files in eventDir. A write replaces the type's file with
 * a fresh UUID line and then the content, and each process's FileObserver reacts to the
 * modification.
 */
public class EventDispatcher
{
    public static enum EventType
    {
        /**
         * Each type has its own file. Async types are written on the background thread; the others
         * are written on the caller's thread, which may sleep 300 ms.
         */
        TO_FORE_RESULT_CHANGED("b_r_c.dat", false),
        TO_BASE_FORCE_CHECK("f_c.dat", false),
        TO_BASE_JS_CALL("jsc.dat", true),
        TO_FORE_JS_BACK("jsb.dat", true);

        String fileName;
        private boolean async;

        private EventType(String paramString, boolean paramBoolean)
        {
            this.fileName = paramString;
            this.async = paramBoolean;
        }
    }

    public static abstract interface EventListener
    {
        public abstract void onEvent(EventDispatcher.EventType paramEventType, String paramString);
    }

    private static volatile EventDispatcher instance;
    private static HandlerThread workThread;
    private static Handler workHandler;
    /**
     * Resolved when the class loads, so SdkEnv must already hold the app context before first use.
     */
    static final String eventDir = SdkEnv.getAppContext().getFilesDir() + File.separator + "tmdual" + File.separator + "fob";
    private FileObserver fileObserver;
    Map listeners = new ConcurrentHashMap();
    Object lock = new Object();
    boolean watching = false;
    Map lastValues = new ConcurrentHashMap();
    private Map lastNotifyTimes = new ConcurrentHashMap();

    private EventDispatcher()
    {
    }

    public static EventDispatcher getInstance()
    {
        if (instance == null)
            synchronized (EventDispatcher.class)
            {
                if (instance == null)
                    instance = new EventDispatcher();
            }
        return instance;
    }

    /**
     * Slot 0 gets the first line (the UUID marker). Slot 1 gets the remaining lines joined with no
     * separator, e.g. content "a\nb" reads back as "ab". A failed read leaves the slots null.
     */
    void readFileLines(File paramFile, String[] paramArrayOfString)
    {
        try
        {
            StringBuffer localStringBuffer = new StringBuffer();
            BufferedReader localBufferedReader = new BufferedReader(new FileReader(paramFile));
            paramArrayOfString[0] = localBufferedReader.readLine();
            String str1;
            while ((str1 = localBufferedReader.readLine()) != null)
            {
                String str2 = str1;
                localStringBuffer.append(str2);
            }
            localBufferedReader.close();
            paramArrayOfString[1] = localStringBuffer.toString();
        }
        catch (Throwable localThrowable)
        {
        }
    }

    /**
     * Writes are throttled per type: if the last write was under 300 ms ago, the call sleeps a
     * full 300 ms first. Example: last write at t=1000 and a call at t=1100 means the write
     * happens near t=1400.
     */
    void writeEventFile(EventType paramMsgType, String paramString)
    {
        long l1 = 0L;
        if (this.lastNotifyTimes.containsKey(paramMsgType))
            l1 = ((Long)this.lastNotifyTimes.get(paramMsgType)).longValue();
        if (System.currentTimeMillis() - l1 < 300L)
            try
            {
                Thread.sleep(300L);
            }
            catch (Throwable localThrowable)
            {
                Logger2.logError("kc_test", localThrowable);
            }
        this.lastNotifyTimes.put(paramMsgType, Long.valueOf(System.currentTimeMillis()));
        try
        {
            Logger2.logDebug("kc_test", "notifyMsgImpl: " + paramMsgType + " content: " + paramString);
            File localFile1 = new File(eventDir, paramMsgType.fileName);
            if (!localFile1.exists())
            {
                File localFile2 = localFile1.getParentFile();
                if (!localFile2.exists())
                    localFile2.mkdirs();
                localFile1.createNewFile();
            }
            FileWriter localFileWriter = new FileWriter(localFile1, false);
            // A new UUID on every write lets observers tell a new event from repeated modify
            // notifications, even when the content is identical.
            localFileWriter.write(UUID.randomUUID().toString() + "\n");
            localFileWriter.write(paramString);
            localFileWriter.close();
        }
        catch (Throwable localThrowable1)
        {
            Logger2.logError("kc_test", localThrowable1);
        }
    }

    private static synchronized Handler getWorkHandler()
    {
        // The thread is rebuilt if it has died, so posts never go to a dead looper.
        if ((workHandler == null) || ((workThread == null) || (!workThread.isAlive())))
        {
            workThread = new HandlerThread("muti_handle");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }

    public void addListeners(List paramList, EventListener paramEventListener)
    {
        if ((paramList == null) || (paramList.size() == 0) || (paramEventListener == null))
            return;
        // Watching must be active before listeners are added, or no file changes would reach them.
        startWatching();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext())
        {
            EventDispatcher.EventType localEventType = (EventDispatcher.EventType)localIterator.next();
            addListener(localEventType, paramEventListener);
        }
    }

    public void dispatchEvent(EventType type, String msgContent)
    {
        // Empty content is dropped, so callers must send non-empty text.
        if ((type == null) || (TextUtils.isEmpty(msgContent)))
            return;
        Logger2.logDebug("kc_test", "notifyMsg: " + type + " content: " + msgContent);
        if (!type.async)
        {
            writeEventFile(type, msgContent);
            return;
        }
        getWorkHandler().post(new DispatchEventTask(this, type, msgContent));
    }

    public void addListener(EventType msgType, EventListener listener)
    {
        if ((msgType == null) || (listener == null))
            return;
        synchronized (this.lock)
        {
            // Lists change only under lock, and the observer iterates them under the same lock.
            // The same listener is added at most once per type.
            List localList = (List)this.listeners.get(msgType);
            if (localList == null)
                localList = new ArrayList();
            if (localList.contains(listener))
                return;
            localList.add(listener);
            this.listeners.put(msgType, localList);
        }
    }

    public void removeListener(EventListener listener)
    {
        removeListener(null, listener);
    }

    public void startWatching()
    {
        if (this.watching)
            return;
        this.watching = true;
        // The directory must exist before FileObserver can watch it.
        File localFile = new File(eventDir);
        if (!localFile.exists())
            localFile.mkdirs();
        this.fileObserver = new MessageFileObserver(this, localFile.getAbsolutePath());
        this.fileObserver.startWatching();
    }

    public void removeListener(EventType paramMsgType, EventListener paramEventListener)
    {
        if (paramEventListener == null)
            return;
        synchronized (this.lock)
        {
            // A null type removes the listener from every type. Types left with no listeners are
            // removed from the map.
            if (paramMsgType == null)
            {
                Set localSet = this.listeners.entrySet();
                Iterator localIterator = localSet.iterator();
                while (localIterator.hasNext())
                {
                    Entry localEntry = (Entry)localIterator.next();
                    List localList2 = (List)localEntry.getValue();
                    if (localList2 != null)
                    {
                        localList2.remove(paramEventListener);
                        if (localList2.size() == 0)
                            this.listeners.remove(localEntry.getKey());
                    }
                }
            }
            else
            {
                List localList1 = (List)this.listeners.get(paramMsgType);
                if (localList1 == null)
                    return;
                localList1.remove(paramEventListener);
                if (localList1.size() == 0)
                    this.listeners.remove(paramMsgType);
            }
            // Removing the last listener of any type stops watching.
            if (this.listeners.size() == 0)
                stopWatching();
        }
    }

    public void stopWatching()
    {
        // Repeated calls do nothing after the first.
        if (!this.watching)
            return;
        this.watching = false;
        if (this.fileObserver == null)
            return;
        this.fileObserver.stopWatching();
        this.fileObserver = null;
    }
}
