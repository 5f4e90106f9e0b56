/*
 * Checks that a reported statistic is batched and handed to the IPC channel as command 3651, and
 * that a success response empties the reporter's pending list. The task dispatcher and a proxy
 * channel that records sendMessageDelayed calls are registered in ServiceLocator before reporting.
 * Robolectric's control of the core looper drives the delayed upload and the handling of the
 * response.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StatReporterTest {

    @Test
    public void queuedEventIsUploadedAsCommand3651AndDroppedOnSuccess() {
        // Each entry is the argument array of one sendMessageDelayed call on the channel.
        final List<Object[]> sent = new ArrayList<>();
        // As KcServiceInitializer registers the dispatcher (DeviceInfoFactory).
        ServiceLocator.register(TaskDispatcher.class, new LazyValue<TaskDispatcher>() {
            @Override
            public TaskDispatcher create() {
                return ThreadPoolManager.getInstance();
            }
        });
        // A dynamic proxy that records every sendMessageDelayed call and returns null for every
        // method, so nothing goes to another process.
        final IpcChannel channel = (IpcChannel) Proxy.newProxyInstance(IpcChannel.class.getClassLoader(),
                new Class<?>[]{IpcChannel.class}, (p, m, args) -> {
                    if (m.getName().equals("sendMessageDelayed")) sent.add(args);
                    return null;
                });
        ServiceLocator.register(IpcChannel.class, new LazyValue<IpcChannel>() {
            @Override
            public IpcChannel create() {
                return channel;
            }
        });

        StatReporter.report(410001, "a", "b");
        // Advances the core looper six seconds of Robolectric time so that the delayed upload
        // runs.
        shadowOf(CoreLooperHolder.getLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, sent.size());
        // Argument 0 is the command, argument 1 the item list, and argument 3 the callback the
        // test answers below.
        assertEquals(3651, sent.get(0)[0]);
        EventRecord record = ((ConchItemList) sent.get(0)[1]).items.get(0);
        assertEquals(410001, record.eventId);
        // The values are joined with ";" after each one, so "a" and "b" give "a;b;".
        assertEquals("a;b;", record.values.get(0));

        ((ResponseCallback) sent.get(0)[3]).onResponse(3651, 0, 0, null);
        // Runs the work the success response queued on the core looper before the pending list is
        // checked.
        shadowOf(CoreLooperHolder.getLooper()).idle();
        assertTrue(StatReporter.Holder.getInstance().pendingList.isEmpty());
    }
}
