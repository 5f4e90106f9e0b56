/*
 * Checks that KcActivationHelper turns incoming IPC calls into events on the process-wide
 * OrderEventPublisher. One call code delivers the bundle's "state" result to onChanged and the
 * next code delivers it to onNetworkChanged. A third code, or a bundle without "state", gives -1
 * and raises no event. The second test checks that a listener which unregisters itself while an
 * event is being dispatched does not keep the event from the listener registered after it.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class KcActivationHelperTest {
    @Test
    public void theServiceStateBroadcastReachesTheListenersOfThisProcess() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        // The IPC client, as the SDK's service start registers it (no service is bound here).
        ServiceLocator.register(IpcClient2.class, new LazyValue<IpcClient2>() {
            @Override
            public IpcClient2 create() {
                return new IpcClient();
            }
        });
        final List<String> seen = new ArrayList<>();
        final List<OrderCheckResult> states = new ArrayList<>();
        OrderEventPublisher.getInstance().registerOnChangeListener(new IKingCardInterface.OnChangeListener() {
            @Override public void onChanged(OrderCheckResult result) { seen.add("state"); states.add(result); }
            @Override public void onNetworkChanged(OrderCheckResult result) { seen.add("network"); states.add(result); }
        });
        OrderCheckResult state = new OrderCheckResult();
        state.jalmerex = 1;
        state.phoneNum = "186****0000";
        Bundle in = new Bundle();
        in.putParcelable("state", state);

        // The codes traced below: 536870929 goes to onChanged, 536870930 goes to onNetworkChanged,
        // and 536870931 is refused with -1.
        KcActivationHelper helper = new KcActivationHelper();
        assertEquals(0, helper.handleCall(536870929, in, new Bundle()));
        assertEquals(0, helper.handleCall(536870930, in, new Bundle()));
        assertEquals(-1, helper.handleCall(536870931, in, new Bundle()));
        // A known code without a "state" entry gives -1 and calls no listener, so seen still holds
        // only two entries.
        assertEquals(-1, helper.handleCall(536870929, new Bundle(), new Bundle()));

        assertEquals("[state, network]", seen.toString());
        // The listener receives the very object that was put in the bundle.
        assertSame(state, states.get(0));
    }

    @Test
    public void aListenerThatLeavesOnTheStateDoesNotKeepItFromTheNextOne() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        ServiceLocator.register(IpcClient2.class, new LazyValue<IpcClient2>() {
            @Override
            public IpcClient2 create() {
                return new IpcClient();
            }
        });
        final List<String> seen = new ArrayList<>();
        final OrderEventPublisher publisher = OrderEventPublisher.getInstance();
        publisher.registerOnChangeListener(new IKingCardInterface.OnChangeListener() {
            // The listener removes itself from inside onChanged, so dispatch has to cope with the
            // listener list changing while it runs.
            @Override public void onChanged(OrderCheckResult result) { seen.add("once"); publisher.unRegisterOnChangeListener(this); }
            @Override public void onNetworkChanged(OrderCheckResult result) { }
        });
        IKingCardInterface.OnChangeListener next = new IKingCardInterface.OnChangeListener() {
            @Override public void onChanged(OrderCheckResult result) { seen.add("next"); }
            @Override public void onNetworkChanged(OrderCheckResult result) { }
        };
        publisher.registerOnChangeListener(next);
        Bundle in = new Bundle();
        in.putParcelable("state", new OrderCheckResult());

        assertEquals(0, new KcActivationHelper().handleCall(536870929, in, new Bundle()));
        // Removed afterwards so this listener does not stay on the singleton publisher for later
        // tests.
        publisher.unRegisterOnChangeListener(next);

        // Both listeners ran, in the order they were registered.
        assertEquals("[once, next]", seen.toString());
    }
}
