/*
 * Buffers service events, common log entries and API events in three bounded queues until an
 * SDKMonitor is ready, then flush drains them on a ThreadManager task and passes each to the
 * matching monitor method. Each queue is guarded by its own lock, and flush only copies under
 * those locks, so adders are not held up while reporting runs. Only the first flush does any work;
 * the started flag turns later calls into no-ops.
 */
package monitor.report;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import com.tencent.qqlive.utils.ThreadManager;

import java.util.LinkedList;

public class MonitorEventCache {

    public final LinkedList<ServiceEventEntry> serviceEvents = new LinkedList<>();

    public final LinkedList<CommonLogEntry> commonLogEvents = new LinkedList<>();

    public final LinkedList<ApiEventEntry> apiEvents = new LinkedList<>();

    /**
     * This class only ever sets it to true, in the first flush, so entries added after that stay
     * in the queues.
     */
    public boolean started;

    /**
     * Shared cap for all three queues; an add drops the oldest entry only when the size already
     * exceeds it, so a queue tops out at 201: at 200 the add makes 201, and at 201 one poll and
     * one add keep it at 201.
     */
    public int maxCacheSize = 200;

    public void addServiceEvent(ServiceEventEntry options) {
        if (options == null) {
            return;
        }
        synchronized (serviceEvents) {
            if (serviceEvents.size() > maxCacheSize) {
                serviceEvents.poll();
            }
            serviceEvents.add(options);
        }
    }

    public void addCommonLog(CommonLogEntry entry) {
        if (entry == null) {
            return;
        }

        synchronized (commonLogEvents) {
            if (commonLogEvents.size() > maxCacheSize) {
                commonLogEvents.poll();
            }
            commonLogEvents.add(entry);
        }
    }

    public void addApiEvent(ApiEventEntry apiEvent) {
        if (apiEvent == null) {
            return;
        }
        synchronized (apiEvents) {
            if (apiEvents.size() > maxCacheSize) {
                apiEvents.poll();
            }
            apiEvents.add(apiEvent);
        }
    }

    public void flush(final SDKMonitor monitor) {
        if (started) {
            return;
        }
        started = true;

        // Reports run in a fixed order: all service events, then common logs, then API events,
        // each from a copy taken and cleared under its lock.
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                try {
                    LinkedList<ServiceEventEntry> serviceEventLinkedList;
                    synchronized (serviceEvents) {
                        serviceEventLinkedList = new LinkedList<>(serviceEvents);
                        serviceEvents.clear();
                    }
                    for (ServiceEventEntry options : serviceEventLinkedList) {
                        reportServiceEvent(monitor, options);
                    }

                    LinkedList<CommonLogEntry> commonLogList;
                    synchronized (commonLogEvents) {
                        commonLogList = new LinkedList<>(commonLogEvents);
                        commonLogEvents.clear();
                    }

                    for (CommonLogEntry entry : commonLogList) {
                        reportCommonLog(monitor, entry);
                    }

                    LinkedList<ApiEventEntry> apiEventLinkedList;
                    synchronized (apiEvents) {
                        apiEventLinkedList = new LinkedList<>(apiEvents);
                        apiEvents.clear();
                    }
                    for (ApiEventEntry apiEvent : apiEventLinkedList) {
                        reportApiEvent(monitor, apiEvent);
                    }
                } catch (Throwable e) {
                    // Any throwable ends the task; entries of the batch not yet reported are
                    // dropped, since their queue was already cleared.
                    return;
                }
            }
        });
    }

    public final void reportServiceEvent(SDKMonitor monitor, ServiceEventEntry options) {
        if (options == null) {
            return;
        }

        // Service events without a service name are not reported.
        if (TextUtils.isEmpty(options.serviceName)) {
            return;
        }

        monitor.monitorService(options.serviceName, options.status, options.duration, options.category,
                options.metric, options.extraLog, options.filter);
    }

    public final void reportCommonLog(SDKMonitor monitor, CommonLogEntry entry) {
        if (entry == null) {
            return;
        }

        monitor.monitorCommonLogInternal(entry.name, entry.params, entry.timestamp);
    }

    public final void reportApiEvent(SDKMonitor monitor, ApiEventEntry apiEvent) {
        if (apiEvent == null) {
            return;
        }

        if (TextUtils.isEmpty(apiEvent.eventType)) {
            return;
        }

        // Only the event types "api_error" and "api_all" are reported, to monitorApiError and
        // monitorSLA respectively; any other type is ignored.
        if (apiEvent.eventType.equals("api_error")) {
            monitor.monitorApiError(apiEvent.duration, apiEvent.sendTime, apiEvent.url, apiEvent.ip,
                    apiEvent.traceCode, apiEvent.status, apiEvent.extra);
        } else if (apiEvent.eventType.equals("api_all")) {
            monitor.monitorSLA(apiEvent.duration, apiEvent.sendTime, apiEvent.url, apiEvent.ip, apiEvent.traceCode, apiEvent.status, apiEvent.extra);
        }
    }
}
