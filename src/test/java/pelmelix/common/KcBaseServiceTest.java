/*
 * Drives the service that hosts the card SDK in its process, first through binding and then
 * through its IPC stub. Binding creates the service, runs the initializer, and leaves the network
 * API, the current service and a connectivity receiver registered process-wide. IPC calls on the
 * stub are answered according to their protocol and service id. Remote callbacks are stored under
 * a protocol, module and request-id key, and the static ipcCallToRemoteCliencts fans a call out to
 * every callback stored under that key. Both tests depend on state held in process-wide
 * singletons, so their outcome depends on what ran earlier in the same JVM.
 */
package pelmelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import dualsim.common.IIpcCallback;
import dualsim.common.IKingCardInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import talvarix.internal.KcServiceInitializer;
import talvarix.internal.NetworkTaskManager;
import talvarix.internal.ServiceHolder;
import talvarix.internal.ServiceLocator;
import talvarix.internal.SharkNetworkApi;

/** Runs in a JVM of its own: the carrier SDK keeps its services in process-wide singletons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class KcBaseServiceTest {

    @Test
    public void bindingRunsTheInitializerAndBringsUpTheEngine() throws Exception {
        // The extra key must be spelled exactly as the service reads it; here it is set to true.
        ServiceController<KcBaseService> controller = Robolectric.buildService(KcBaseService.class,
                new Intent().putExtra("hasPermmision", true));
        // onBind is called by hand after create, as the system would call it, and it must return
        // the same stub that the service keeps in ipcStub.
        IBinder binder = controller.create().get().onBind(controller.getIntent());

        KcBaseService service = controller.get();
        assertSame(service.ipcStub, binder);
        assertTrue(KcServiceInitializer.getInstance().baseRegistered.get());
        assertNotNull(ServiceLocator.get(SharkNetworkApi.class));
        assertNotNull(ServiceHolder.getCurrentService());
        // The network task manager listens for connectivity changes on the dispatcher's looper.
        boolean registered = false;
        // Walks every receiver registered on the application; the |= keeps the flag true once any
        // wrapper holds the task manager's receiver.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver == NetworkTaskManager.getInstance().connectivityReceiver;
        }
        assertTrue(registered);
        // The SDK's hidden strings decode to nothing and no card result is cached: the card interface
        // still answers, with the built-in activation page.
        String url = ServiceLocator.get(IKingCardInterface.class).getResult().activationUrl;
        // The URL is passed as the assertion message, so a failure shows the URL that actually
        // came back.
        assertTrue(url, url.startsWith("https://portal.example/"));
        // IPC: service 1 is the bundle command handler the initializer registered (an unknown call
        // type gives its 5); 1 for another protocol, 4 for a service nobody registered.
        assertEquals(5, service.ipcStub.ipcCallSync(1, 1, 2, new Bundle(), new Bundle()));
        assertEquals(1, service.ipcStub.ipcCallSync(2, 1, 0, new Bundle(), new Bundle()));
        assertEquals(4, service.ipcStub.ipcCallSync(1, 99, 0, new Bundle(), new Bundle()));
    }

    @Test
    public void callbacksAreKeptOnceAndOneFailingClientDoesNotStopTheOthers() throws Exception {
        // This service is created without the permission extra and is never bound, so only
        // onCreate has run.
        ServiceController<KcBaseService> controller = Robolectric.buildService(KcBaseService.class).create();
        KcBaseService service = controller.get();
        final List<String> calls = new ArrayList<>();
        IIpcCallback failing = new IIpcCallback.Stub() {
            @Override
            public void callback(int module, int requestId, Bundle params, Bundle response) {
                calls.add("failing");
                throw new IllegalStateException();
            }
        };
        IIpcCallback counting = new IIpcCallback.Stub() {
            @Override
            public void callback(int module, int requestId, Bundle params, Bundle response) {
                calls.add("counting " + module + "/" + requestId);
            }
        };
        // The arguments are the protocol, then the module and request id that form the key, then
        // the callback; the callback later receives module 3 and request 7.
        service.ipcStub.registerCallback(1, 3, 7, failing);
        service.ipcStub.registerCallback(1, 3, 7, counting);
        // The second registration of the same callback adds nothing, as the single "counting"
        // entry in the expected output shows.
        service.ipcStub.registerCallback(1, 3, 7, counting);
        // A registration under protocol 2 is refused with 1, the same code that ipcCallSync gives
        // for another protocol.
        assertEquals(1, service.ipcStub.registerCallback(2, 3, 7, counting));

        // The call still returns 0 even though the first callback throws; callbacks run in
        // registration order, and the exception does not keep the second callback from running.
        assertEquals(0, KcBaseService.ipcCallToRemoteCliencts(3, 7, new Bundle(), new Bundle()));
        assertEquals("[failing, counting 3/7]", calls.toString());

        // Only the failing callback is removed; the counting one stays under the same key.
        service.ipcStub.unregisterCallback(1, 3, 7, failing);
        calls.clear();
        KcBaseService.ipcCallToRemoteCliencts(3, 7, new Bundle(), new Bundle());
        assertEquals("[counting 3/7]", calls.toString());

        controller.destroy();
        // Once the service is destroyed, the same fan-out returns 2 instead of 0.
        assertEquals(2, KcBaseService.ipcCallToRemoteCliencts(3, 7, new Bundle(), new Bundle()));
    }
}
