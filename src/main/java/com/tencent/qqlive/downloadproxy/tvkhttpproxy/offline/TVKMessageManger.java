/*
 * Runs offline-download commands one at a time on a single background worker. A caller builds a
 * Message with an id and up to two parameters, and putMessage queues it under the queue's lock and
 * wakes the worker. The worker then polls it and passes it to the handler registered for that id
 * in init. Handlers connect the database manager (storage and records) to the offline manager
 * (tasks and callbacks). The singleton's constructor fills both maps before it starts the worker,
 * and the worker discards every handler's return code.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.qqlive.utils.TVKUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class TVKMessageManger {
    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "TVKMessageManger";

    /**
     * Message ids accepted by putMessage; each of these eleven ids has exactly one handler
     * registered in init, and any other id is rejected.
     */
    public static final int eInternMessage_PushEvent = 1002;
    public static final int eInternMessage_SwitchVideoStorage = 1003;
    public static final int eInternMessage_SetVideoStorage = 1004;
    public static final int eInternMessage_RemoveVideoStorage = 1005;

    public static final int eInternMessage_StartOffline = 2000;
    public static final int eInternMessage_StopOffline = 2001;
    public static final int eInternMessage_RemoveOffline = 2003;
    public static final int eInternMessage_UpdateOfflinePosition = 2004;

    public static final int eInternMessage_SwitchRecordStorage = 2008;
    public static final int eInternMessage_LoadOfflineRecords = 2009;


    public static final int eInternMessage_ResumeOffline = 5007;

    /**
     * Upper bound on one idle wait in the worker loop; once it passes, the loop checks the queue
     * again even without a notify.
     */
    private static final int MSG_MAX_WAIT_TIME_MS = 3000;

    /**
     * Filled only in init, then read by putMessage and the worker; an id missing here makes
     * putMessage return -1.
     */
    private Map<Integer, MessageHandler> msgReq;


    /**
     * Guarded by synchronizing on the queue itself for add, poll, wait and notify.
     */
    private Queue<Message> msgQueue;


    private static TVKMessageManger messageManger = null;

    public interface MessageHandler {
        int process(Message msg);
    }


    /**
     * Both maps and the queue must exist before init and process run, because the worker reads
     * them as soon as it starts.
     */
    private TVKMessageManger() {
        // 类构造函数， 初始化一系列的关联
        msgReq = new HashMap<>();
        storageIDToPath = Collections.synchronizedMap(new HashMap<String, String>());
        msgQueue = new LinkedList<>();

        init();
        process();

        TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "init TVKMessageManager");

    }

    /**
     * Creates the single instance lazily; the synchronized lock keeps two threads from building
     * two managers and starting two workers.
     */
    public synchronized static TVKMessageManger getInstance() {
        if (null == messageManger) {
            messageManger = new TVKMessageManger();
        }
        return messageManger;
    }

    /**
     * param1 and param2 are untyped, and each handler casts them to what it expects, so a wrong
     * type fails inside the worker with an exception that the loop catches and logs.
     */
    public static class Message {
        public int msgId;
        public Object param1;
        public Object param2;

        public Message(int msgId) {
            this.msgId = msgId;
        }

    }

    private void init() {

        // push event
        final MessageHandler pushEventHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                // param1 must be a boxed Integer, which the cast unboxes. Codes 3 and 1 both pause
                // all tasks, 4 resumes them, and any other code is only logged.
                int event = (int)msg.param1;
                TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "pushEvent:" + event);
                switch (event) {
                    case 3:
                        // handled event pause
                        TVKOfflineManager.getInstance().pauseAllTask();
                        break;
                    case 1:
                        // handled event back ground
                        TVKOfflineManager.getInstance().pauseAllTask();
                        break;
                    case 4:
                        // handled event resume
                        TVKOfflineManager.getInstance().resumeAllTask();
                        break;

                }
                return 0;
            }
        };

        msgReq.put(eInternMessage_PushEvent, pushEventHandler);

        // set video storage
        final MessageHandler setVideoStorageHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                // 先加载数据库操作
                String storageId = (String)msg.param1;
                String path = (String)msg.param2;
                // The result of adding the database is only logged; the path is still stored and
                // passed on when it fails.
                int ret = TVKDatabaseManager.getInstace().addDataBase(storageId);
                TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "storageId:" + storageId + ", path:" + path + ", ret:" + ret);
                storageIDToPath.put(storageId, path);
                TVKOfflineManager.getInstance().setVideoStorage(storageId, path);
                return 0;
            }
        };

        msgReq.put(eInternMessage_SetVideoStorage, setVideoStorageHandler);


        // 切换存储卡。
        final MessageHandler switchVideoStorageHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String path = (String)msg.param1;
                // A failed switch is reported and returned before any records load, so the offline
                // manager gets no switch or load calls for that path.
                int ret = TVKDatabaseManager.getInstace().switchDataBase(path);
                if (ret != 0) {
                    // 失败也需要通知。
                    TVKOfflineManager.getInstance().switchVideoStorageFailded(path, ret);
                    return ret;
                } else {
                    TVKOfflineManager.getInstance().switchvideoStorageSuccess(path);
                }
                // The switch result is reported first. After a successful switch the value
                // returned comes from loadRecord, not switchDataBase.
                TVKOfflineManager.getInstance().switchVideoStorage(path);
                // 加载记录的下载任务。
                ret = TVKDatabaseManager.getInstace().loadRecord();
                TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "load fini" + ret);
                // 开始检测相关的目录，保证正常。
                TVKThreadUtil.getScheduledExecutorServiceInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        TVKDatabaseManager.getInstace().verifyOfflineRecords(storageIDToPath.get(path));
                    }
                });

                // 不等待目录检测完成即通知加载成功
                TVKOfflineManager.getInstance().loadOfflineSuccess(path);

                TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "storageId:" + path);

                return ret;

            }
        };

        msgReq.put(eInternMessage_SwitchVideoStorage, switchVideoStorageHandler);





        // remove video storage
        final MessageHandler removeVideoStorageHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String storageId = (String)msg.param1;
                // Returns the database manager's code directly; the offline manager is not told
                // about the removal here.
                return TVKDatabaseManager.getInstace().removeDataBase(storageId);

            }
        };

        msgReq.put(eInternMessage_RemoveVideoStorage, removeVideoStorageHandler);


        // start offline task
        final MessageHandler startOfflineHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                TVKRecordInfo recordInfo = (TVKRecordInfo)msg.param1;
                // Only a successfully inserted record is announced and queued for download; a
                // nonzero code goes to the failure callback with the same record and global ids.
                int ret = TVKDatabaseManager.getInstace().insertRecord(recordInfo);
                if (ret == 0) {
                    TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "insert record success");
                    // 插入记录成功后，进行流转。
                    TVKOfflineManager.getInstance().onDownloadAdded(recordInfo.getRecordId(), recordInfo.getGlobalId());
                    // 开始尝试下载。
                    TVKOfflineManager.getInstance().addTask(recordInfo.getRecordId());
                } else {
                    TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "insert record failed! ret:" + ret);
                    TVKOfflineManager.getInstance().onDownloadFailedToAdd(recordInfo.getRecordId(), ret, recordInfo.getGlobalId());
                }
                return ret;

            }
        };

        msgReq.put(eInternMessage_StartOffline, startOfflineHandler);



        // stop offline task
        final MessageHandler stopOfflineHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String gId = (String)msg.param1;
                String qua = (String)msg.param2;
                // Returns stopTask's code unchanged; no callback is made here on failure.
                return TVKOfflineManager.getInstance().stopTask(gId, qua, true);
            }
        };

        msgReq.put(eInternMessage_StopOffline, stopOfflineHandler);


        // remove offline task
        final MessageHandler removeOfflineHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String gId = (String)msg.param1;
                String qua = (String)msg.param2;
                // A failed stop is reported but does not prevent removal, so one message can
                // report two failures. The returned code is the removal's, so a failed stop
                // followed by a successful removal still returns 0.
                int ret = TVKOfflineManager.getInstance().stopTask(gId, qua, true);
                if (ret != 0) {
                    TVKOfflineManager.getInstance().onDownloadFailedToRemove(
                            TVKUtils.makeRecordID(gId, qua),
                            ret, "");
                }
                ret = TVKOfflineManager.getInstance().removeRecord(TVKUtils.makeRecordID(gId, qua));
                if (ret != 0) {
                    TVKOfflineManager.getInstance().onDownloadFailedToRemove(
                            TVKUtils.makeRecordID(gId, qua),
                            ret, "");
                }
                return ret;
            }
        };

        msgReq.put(eInternMessage_RemoveOffline, removeOfflineHandler);

        // update offline postion, 实际上就是重新开始。
        final MessageHandler updateOfflinePositionHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String gId = (String)msg.param1;
                String qua = (String)msg.param2;
                // Calls the same resumeTask as the resume message, so these two ids behave the
                // same.
                return TVKOfflineManager.getInstance().resumeTask(gId, qua);

            }
        };

        msgReq.put(eInternMessage_UpdateOfflinePosition, updateOfflinePositionHandler);


        // switch path
        final MessageHandler switchRecordStorageHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String path = (String)msg.param1;
                // Unlike the video-storage switch, this one only swaps the database and reports
                // the result; it loads no records and starts no directory check.
                int ret = TVKDatabaseManager.getInstace().switchDataBase(path);
                if (ret != 0) {
                    // 失败也需要通知。
                    TVKOfflineManager.getInstance().switchVideoStorageFailded(path, ret);
                } else {
                    TVKOfflineManager.getInstance().switchvideoStorageSuccess(path);
                }
                return ret;

            }
        };

        msgReq.put(eInternMessage_SwitchRecordStorage, switchRecordStorageHandler);



        final MessageHandler loadOfflineRecordsHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                // Loads records without telling the offline manager; the code goes only to the
                // loop, which ignores it.
                int ret = TVKDatabaseManager.getInstace().loadRecord();
                return ret;

            }
        };

        msgReq.put(eInternMessage_LoadOfflineRecords, loadOfflineRecordsHandler);




        // resume offline task
        final MessageHandler resumeOfflineHandler = new MessageHandler() {
            @Override
            public int process(Message msg) {
                String gId = (String)msg.param1;
                String qua = (String)msg.param2;
                return TVKOfflineManager.getInstance().resumeTask(gId, qua);
            }
        };

        msgReq.put(eInternMessage_ResumeOffline, resumeOfflineHandler);

    }

    /**
     * Written by the set-video-storage handler on the worker and read by the check task on the
     * executor, hence the synchronized wrapper.
     */
    private Map<String, String> storageIDToPath;


    /**
     * Starts one endless loop on the shared executor, so that executor gives up one thread that
     * never returns.
     */
    private void process() {
        // 然后建立处理消息的线程

        TVKThreadUtil.getScheduledExecutorServiceInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try {

                                if (msgQueue.isEmpty()) {
                                    // 等待新消息，同时可以超时
                                    synchronized (msgQueue) {
                                        // wait releases the lock; either the notify from
                                        // putMessage or the timeout ends it, and the loop then
                                        // checks the queue again.
                                        msgQueue.wait(MSG_MAX_WAIT_TIME_MS);
                                    }
                                } else {
                                    Message msg;
                                    synchronized (msgQueue) {
                                        msg = msgQueue.poll();
                                    }
                                    int msgId = msg.msgId;
                                    // Handlers run one after another on this thread, so a slow
                                    // handler delays every queued message.
                                    MessageHandler handler = msgReq.get(msgId);
                                    if (null == handler) {
                                        TVKUtils.printTag(FILE_NAME,0, Log.ERROR, TAG, "msg handler not found! msgId:" + msgId);
                                    } else {
                                        handler.process(msg);
                                    }

                                }
                            } catch (Throwable throwable) {
                                // Any failure, including a bad cast in a handler, is caught here
                                // so the loop keeps running; the failed message has already been
                                // polled and is not retried.
                                throwable.printStackTrace();
                                TVKUtils.printTag(FILE_NAME,0, Log.ERROR, TAG, throwable.toString());
                            }

                        }

                    }
                })
                ;
    }

    /**
     * Returns 0 when the message is queued and -1 for null or an id with no handler; it does not
     * wait for the handler, so the caller never sees the handler's result.
     */
    public int putMessage(Message msg) {
        if (null != msg) {
            if (msgReq.containsKey(msg.msgId)) {
                TVKUtils.printTag(FILE_NAME,0, Log.INFO, TAG, "putMessage msg:" + msg.msgId);
                synchronized (msgQueue) {
                    msgQueue.add(msg);
                    // Wakes the worker if it is waiting on the queue; without this a new message
                    // could sit for up to MSG_MAX_WAIT_TIME_MS.
                    msgQueue.notify();
                }

                return 0;
            }

        }
        return -1;

    }
}
