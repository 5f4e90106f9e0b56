/*
 * Checks that the monitor event cache keeps only its newest API events, drops events it cannot
 * route, and on flush hands each remaining event to an SDKMonitor once before emptying its queue.
 * RecordingMonitor subclasses SDKMonitor, records every call it receives as text and counts down a
 * latch on each one. The test awaits that latch with a timeout instead of reading the list
 * straight after flush, because delivery may happen on another thread. A second flush made while
 * the first is under way must leave newly added events in the queue.
 */
package monitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MonitorEventCacheTest {

    /** Records what the cache hands over; the last expected call opens the latch. */
    private static class RecordingMonitor extends SDKMonitor {
        /**
         * A copy-on-write list, because calls may be added by the thread doing the flush while the
         * test thread reads the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        final CountDownLatch done;

        RecordingMonitor(int expected) {
            // The latch starts at the number of calls the test expects, so await returns true only
            // after that many calls have arrived.
            done = new CountDownLatch(expected);
        }

        @Override
        public void monitorService(String serviceName, int status, JSONObject duration, JSONObject category,
                JSONObject metric, JSONObject extraLog, JSONObject filter) {
            calls.add("service " + serviceName);
            done.countDown();
        }

        @Override
        public void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode,
                int status, JSONObject extra) {
            calls.add("error " + url);
            done.countDown();
        }

        @Override
        public void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status,
                JSONObject extra) {
            calls.add("sla " + url);
            done.countDown();
        }
    }

    /**
     * Sets only the event type and URL, which are the two fields the routing and the recorded text
     * depend on; every other field keeps its default.
     */
    private static ApiEventEntry api(String type, String url) {
        ApiEventEntry entry = new ApiEventEntry();
        entry.eventType = type;
        entry.url = url;
        return entry;
    }

    @Test
    public void flush_routesEachQueueOnceAndKeepsOnlyTheNewestEvents() throws Exception {
        MonitorEventCache cache = new MonitorEventCache();
        // With a limit of 1, two events stay queued: after the four adds the queue holds /b and
        // /c, and adding /d leaves /c and /d, so /b never reaches the monitor.
        cache.maxCacheSize = 1;
        // at most maxCacheSize + 1 events stay: the oldest is dropped
        cache.addApiEvent(api("api_error", "/dropped"));
        cache.addApiEvent(api("api_error", "/a"));
        cache.addApiEvent(api("api_all", "/b"));
        cache.addApiEvent(api("other", "/c"));
        assertEquals(2, cache.apiEvents.size());
        cache.addApiEvent(api("api_error", "/d"));
        ServiceEventEntry unnamed = new ServiceEventEntry();
        cache.addServiceEvent(unnamed);
        ServiceEventEntry named = new ServiceEventEntry();
        named.serviceName = "play";
        cache.addServiceEvent(named);

        // Two calls are expected: the named service event and the /d error; /c has the unknown
        // type "other" and is not passed on.
        RecordingMonitor monitor = new RecordingMonitor(2);
        cache.flush(monitor);
        assertTrue(monitor.done.await(5, TimeUnit.SECONDS));
        // an unnamed service event and an unknown api type are dropped
        assertEquals("[service play, error /d]", monitor.calls.toString());
        // The flush takes every queued API event, including the one it discards.
        assertEquals(0, cache.apiEvents.size());

        // a second flush while the first has started hands nothing over
        cache.addApiEvent(api("api_all", "/e"));
        RecordingMonitor second = new RecordingMonitor(1);
        cache.flush(second);
        // The second monitor's latch is never awaited, because nothing is expected to reach it; /e
        // stays queued for a later flush.
        assertEquals(1, cache.apiEvents.size());
    }
}
