/*
 * Passes short text events between the app's processes through files. Each EventType owns one file
 * under eventDir. dispatchEvent overwrites that file with a fresh random id line followed by the
 * content, and a MessageFileObserver on the directory reads the file back and calls the listeners
 * registered for that type. Listener lists sit in a map guarded by lock, and removing the last
 * listener stops the observer. Async types are written on a lazily started handler thread and the
 * others on the caller's thread.
 */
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
import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

public class EventDispatcher
{
    /**
     * Each type's fileName must differ from every other type's, because the observer hands a
     * changed file to the first type whose name matches.
     */
    public static enum EventType
    {
        TO_FORE_RESULT_CHANGED("b_r_c.dat", false),
        TO_BASE_FORCE_CHECK("f_c.dat", false),
        TO_BASE_JS_CALL("jsc.dat", true),
        TO_FORE_JS_BACK("jsb.dat", true);

        String fileName;
        private boolean async;

        private EventType(String fileName, boolean async)
        {
            this.fileName = fileName;
            this.async = async;
        }
    }

    public static abstract interface EventListener
    {
        public abstract void onEvent(EventDispatcher.EventType type, String content);
    }

    private static volatile EventDispatcher instance;
    private static HandlerThread workThread;
    private static Handler workHandler;
    /**
     * Resolved when the class loads, so SdkEnv must already hold the app context before first use.
     */
    static final String eventDir = SdkEnv.getAppContext().getFilesDir() + File.separator + "tmdual" + File.separator + "fob";
    private FileObserver fileObserver;
    /**
     * Maps each EventType to a List of listeners. Lists change only while holding lock, which the
     * observer also holds while calling the listeners.
     */
    Map listeners = new ConcurrentHashMap();
    Object lock = new Object();
    boolean watching = false;
    /**
     * Holds the last id line handled for each type, so a later modify event for the same write is
     * not delivered twice.
     */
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
     * Puts the first line, the id, in lines[0] and joins all later lines without separators into
     * lines[1]; for "abc\nhi\nyou" that gives "abc" and "hiyou". Any failure is swallowed, and
     * slots not yet filled stay as the caller passed them.
     */
    void readFileLines(File file, String[] lines)
    {
        try
        {
            StringBuffer content = new StringBuffer();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            lines[0] = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null)
            {
                content.append(line);
            }
            reader.close();
            lines[1] = content.toString();
        }
        catch (Throwable localThrowable)
        {
        }
    }

    /**
     * If the previous write of this type was under 300 ms ago, this sleeps a full 300 ms, not just
     * the remainder: a write 100 ms after the last one lands about 400 ms after it. The first
     * write of a type compares against 0 and never sleeps. The time is stored after the sleep, and
     * errors are logged rather than thrown.
     */
    void writeEventFile(EventType msgType, String msgContent)
    {
        long lastTime = 0L;
        if (this.lastNotifyTimes.containsKey(msgType))
            lastTime = ((Long)this.lastNotifyTimes.get(msgType)).longValue();
        if (System.currentTimeMillis() - lastTime < 300L)
            try
            {
                Thread.sleep(300L);
            }
            catch (Throwable localThrowable)
            {
                Logger.logError("kc_test", localThrowable);
            }
        this.lastNotifyTimes.put(msgType, Long.valueOf(System.currentTimeMillis()));
        try
        {
            Logger.logDebug("kc_test", "notifyMsgImpl: " + msgType + " content: " + msgContent);
            File file = new File(eventDir, msgType.fileName);
            if (!file.exists())
            {
                File dir = file.getParentFile();
                if (!dir.exists())
                    dir.mkdirs();
                file.createNewFile();
            }
            // Overwrites the file. The new random id on the first line makes every write look new
            // to observers even when the content repeats.
            FileWriter writer = new FileWriter(file, false);
            writer.write(UUID.randomUUID().toString() + "\n");
            writer.write(msgContent);
            writer.close();
        }
        catch (Throwable localThrowable1)
        {
            Logger.logError("kc_test", localThrowable1);
        }
    }

    /**
     * Starts a new handler thread when none exists or the previous one has died; static and
     * synchronized so all callers share one handler.
     */
    private static synchronized Handler getWorkHandler()
    {
        if ((workHandler == null) || ((workThread == null) || (!workThread.isAlive())))
        {
            workThread = new HandlerThread("muti_handle");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }

    public void addListeners(List types, EventListener listener)
    {
        if ((types == null) || (types.size() == 0) || (listener == null))
            return;
        // Watching starts before any listener is added; addListener on its own does not start it.
        startWatching();
        Iterator iterator = types.iterator();
        while (iterator.hasNext())
        {
            EventDispatcher.EventType type = (EventDispatcher.EventType)iterator.next();
            addListener(type, listener);
        }
    }

    public void dispatchEvent(EventType type, String msgContent)
    {
        // Null types and empty content are dropped, so a delivered event always carries text.
        if ((type == null) || (TextUtils.isEmpty(msgContent)))
            return;
        Logger.logDebug("kc_test", "notifyMsg: " + type + " content: " + msgContent);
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
            List list = (List)this.listeners.get(msgType);
            if (list == null)
                list = new ArrayList();
            if (list.contains(listener))
                return;
            list.add(listener);
            // The list is put back after the change so that a newly created list gets stored; a
            // listener already present is not added twice.
            this.listeners.put(msgType, list);
        }
    }

    public void removeListener(EventListener listener)
    {
        removeListener(null, listener);
    }

    public void startWatching()
    {
        // Repeated calls do nothing while watching is on. The directory is created so the observer
        // has a path to watch.
        if (this.watching)
            return;
        this.watching = true;
        File dir = new File(eventDir);
        if (!dir.exists())
            dir.mkdirs();
        this.fileObserver = new MessageFileObserver(this, dir.getAbsolutePath());
        this.fileObserver.startWatching();
    }

    public void removeListener(EventType msgType, EventListener listener)
    {
        if (listener == null)
            return;
        synchronized (this.lock)
        {
            // A null type removes the listener from every type. Emptied lists leave the map, and
            // once no type has listeners the observer is stopped.
            if (msgType == null)
            {
                Set entries = this.listeners.entrySet();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext())
                {
                    Entry entry = (Entry)iterator.next();
                    List list = (List)entry.getValue();
                    if (list != null)
                    {
                        list.remove(listener);
                        if (list.size() == 0)
                            this.listeners.remove(entry.getKey());
                    }
                }
            }
            else
            {
                List list = (List)this.listeners.get(msgType);
                if (list == null)
                    return;
                list.remove(listener);
                if (list.size() == 0)
                    this.listeners.remove(msgType);
            }
            if (this.listeners.size() == 0)
                stopWatching();
        }
    }

    public void stopWatching()
    {
        if (!this.watching)
            return;
        this.watching = false;
        if (this.fileObserver == null)
            return;
        this.fileObserver.stopWatching();
        this.fileObserver = null;
    }
}
