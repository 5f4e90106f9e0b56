/*
 * Watches the event directory and turns a modification of a known event file into listener calls.
 * It matches the file name to an EventType, reads the id line and the content, and skips an id
 * already handled for that type. It then records the new id and calls each registered listener
 * with the content. All reading and dispatching happens while holding the dispatcher's lock.
 */
package jalmerex.sdk.internal;

import android.os.FileObserver;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import talvarix.internal.Logger;

class MessageFileObserver extends FileObserver
        {
            final EventDispatcher manager;

            MessageFileObserver(EventDispatcher manager, String path)
            {
                super(path);
                this.manager = manager;
            }

            @Override
            public void onEvent(int event, String path)
            {
                // Masking with 0xFFF drops the high flag bits, so a modify event still compares
                // equal to 2; every other event is ignored.
                int _event = event & 0xFFF;
                switch (_event)
                {
                    // 2 为文件被修改
                    case 2:
                        try
                        {
                            // path is a name relative to the watched directory, so the file is
                            // rebuilt under eventDir.
                            File eventFile = new File(EventDispatcher.eventDir, path);
                            String fileName = eventFile.getName();
                            EventDispatcher.EventType[] types = EventDispatcher.EventType.values();
                            int count = types.length;
                            for (int index = 0; index < count; ++index)
                            {
                                EventDispatcher.EventType msgType = types[index];
                                if (fileName.equals(msgType.fileName))
                                {
                                    // Holding lock here makes addListener and removeListener on
                                    // other threads wait until every listener call below has
                                    // returned.
                                    synchronized (manager.lock)
                                    {
                                        String[] contents = new String[2];
                                        manager.readFileLines(eventFile, contents);
                                        String firstLine = contents[0];
                                        String content = contents[1];
                                        // An empty first line covers a missing, empty or
                                        // unreadable file. A first line equal to the last one
                                        // handled means this write was already delivered, for
                                        // example when a second modify event arrives for the same
                                        // write.
                                        if ((TextUtils.isEmpty(firstLine)) || (firstLine.equals(manager.lastValues.get(msgType))))
                                            return;
                                        // The id is recorded before any listener runs, so a
                                        // failing listener does not cause the same write to be
                                        // delivered again.
                                        manager.lastValues.put(msgType, firstLine);
                                        Logger.logDebug("kc_test", "ononEvent  baseProcess: " + KcCore.getInstance().isBaseProcess() + "  MsgType: " + msgType);

                                        List leastListeners = (List) manager.listeners
                                                .get(msgType);
                                        if (leastListeners == null || leastListeners.size() == 0)
                                        {
                                            Logger.logDebug("kc_test", "onMsgListeners is null");
                                            return;
                                        } else
                                        {
                                            Iterator it = leastListeners.iterator();
                                            while (it.hasNext())
                                            {
                                                EventDispatcher.EventListener listener =
                                                        (EventDispatcher.EventListener) it
                                                                .next();
                                                try
                                                {
                                                    // Each listener is called in turn; one that throws
                                                    // is logged and the rest still run.
                                                    listener.onEvent(msgType, content);
                                                }
                                                catch (Throwable listenerThrowable)
                                                {
                                                    Logger.logDebug("kc_test", "listener failed for MsgType: " + msgType + "  " + listenerThrowable);
                                                }
                                            }
                                        }
                                        // Only the first type whose file name matches is handled.
                                        return;
                                    }

                                }
                            }
                        }
                        catch (Throwable localThrowable)
                        {
                            Logger.logDebug("kc_test", "onEvent failed for path: " + path + "  " + localThrowable);
                        }
                }
            }
        }
