/*
 * Tests the carrier SDK's JS bridge, its card-state monitor and its file-based events between
 * processes. setUp points SdkEnv at the test application and registers a ConfigService whose
 * stores are PrefsWrappers on that application. Bridge answers reach a ResultListener as
 * "javascript:callbackId(json)" strings once the main looper is idled, and answer() unwraps them.
 * NetworkStateMonitor, EventDispatcher and CloudConfigManager are reached through getInstance(),
 * so state stored through them is shared within each test.
 */
package jalmerex.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.api.JsBridgeExecutor;
import talvarix.api.KcManager;
import talvarix.api.KcResultInfo;
import talvarix.internal.ConfigService;
import talvarix.internal.CoreLooperHolder;
import talvarix.internal.KeyValueStore;
import talvarix.internal.LazyValue;
import talvarix.internal.PrefsWrapper;
import talvarix.internal.SdkEnv;
import talvarix.internal.ServiceLocator;

/** Own JVM: the carrier SDK keeps its context and services in process-wide singletons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JsApiHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK reads its context from this static field, so it must be set before any SDK
        // object is created.
        SdkEnv.appContext = app;
        // The SDK's settings store as its service registers it, on the app's own preferences.
        SdkEnv.setDebugMode(true);
        // getConfig(name) opens a separate store for each name, and getDefaultConfig uses the
        // store named "kc_default".
        ServiceLocator.register(ConfigService.class, new LazyValue<ConfigService>() {
            @Override
            public ConfigService create() {
                return new ConfigService() {
                    @Override
                    public KeyValueStore getDefaultConfig() {
                        return new PrefsWrapper(app, "kc_default");
                    }

                    @Override
                    public KeyValueStore getConfig(String name) {
                        return new PrefsWrapper(app, name);
                    }
                };
            }
        });
    }

    /**
     * Asserts the script has the form "javascript:cb(...)" and returns the JSON between the
     * parentheses. For example, "javascript:cb({\"ret\":0})" yields {"ret":0}; on a mismatch the
     * assertion message is the whole script.
     */
    private static JSONObject answer(String script, String callbackId) throws Exception {
        String prefix = "javascript:" + callbackId + "(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void bridgeAnswersJsCalls() throws Exception {
        JsBridgeExecutor bridge = NetworkStateMonitor.getInstance().createBridge(app);
        final List<String> scripts = new ArrayList<>();
        bridge.setListener(new JsBridgeExecutor.ResultListener() {
            @Override
            public void onResult(String callbackStr) {
                scripts.add(callbackStr);
            }
        });

        // handleJsCall returns true for any well-formed call, even one with missing params or an
        // unknown function. Only text that is not a call, such as "not a call", returns false, and
        // that call gets no answer.
        assertTrue(bridge.handleJsCall("{\"func\":\"platform\",\"callbackId\":\"cb\",\"seqId\":3}", "page"));
        assertTrue(bridge.handleJsCall("{\"func\":\"isPkgInstalled\",\"callbackId\":\"cb\",\"seqId\":4,"
                + "\"params\":{\"pkgName\":\"" + app.getPackageName() + "\"}}", "page"));
        // Leaving out params makes the call fail its argument check, and it is answered with ret
        // -1.
        assertTrue(bridge.handleJsCall("{\"func\":\"isPkgInstalled\",\"callbackId\":\"cb\",\"seqId\":5}", "page"));
        assertTrue(bridge.handleJsCall("{\"func\":\"noSuchApi\",\"callbackId\":\"cb\",\"seqId\":6}", "page"));
        assertFalse(bridge.handleJsCall("not a call", "page"));
        // Answers are delivered only when the main looper runs, so nothing is counted before this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Four accepted calls give four answers, in the order they were made.
        assertEquals(scripts.toString(), 4, scripts.size());
        JSONObject platform = answer(scripts.get(0), "cb");
        assertEquals(0, platform.getInt("ret"));
        assertEquals(3, platform.getInt("seqId"));
        assertEquals("android", platform.getString("result"));
        assertTrue(answer(scripts.get(1), "cb").getBoolean("result"));
        JSONObject missing = answer(scripts.get(2), "cb");
        assertEquals(-1, missing.getInt("ret"));
        assertEquals("check_arg:pkgName is null", missing.getString("errMsg"));
        assertEquals("system:function_not_exist", answer(scripts.get(3), "cb").getString("errMsg"));

        // Without a callback id the page asked for no answer; after removeListener none arrives.
        bridge.removeListener();
        // The call is still handled after removeListener, but with no listener its answer is
        // dropped.
        bridge.handleJsCall("{\"func\":\"platform\",\"callbackId\":\"cb\",\"seqId\":7}", "page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, scripts.size());
    }

    /**
     * Builds a state as the card check reports it. valid is true only when result is 0 and
     * carrierCard is true, and the phone number is copied into both phone fields.
     */
    private static CardState state(int result, boolean carrierCard, String phone) {
        CardState s = new CardState();
        s.result = result;
        s.isJalmeRex = carrierCard;
        s.valid = result == 0 && carrierCard;
        s.phoneNumber = phone;
        s.phone = phone;
        return s;
    }

    @Test
    public void cardStateIsStoredAndToldOnlyOnChange() throws Exception {
        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        final List<KcResultInfo> results = new ArrayList<>();
        monitor.addResultListener(new KcManager.ResultListener() {
            @Override
            public void onResult(KcResultInfo info) {
                results.add(info);
            }
        });

        // Two identical valid states in a row give only one notification, because an unchanged
        // state is not reported.
        monitor.handleState(state(0, true, "13800001234"));
        monitor.handleState(state(0, true, "13800001234"));
        assertEquals(1, results.size());
        // A valid carrier card is reported with status 1 and numberType 1.
        assertEquals(1, results.get(0).status);
        assertEquals(1, results.get(0).numberType);
        assertEquals(1, monitor.getKcState().jalmeRex);

        // A failed check keeps a valid stored card and tells nobody.
        monitor.handleState(state(-10004, false, null));
        assertEquals(1, results.size());
        assertEquals(1, monitor.getResult().status);

        // Once a refresh is asked for, the stored card no longer counts and the failure is told.
        monitor.refreshCardState();
        // The same failing state as before is now reported, with status 0, and it replaces the
        // stored card.
        monitor.handleState(state(-10004, false, null));
        assertEquals(2, results.size());
        assertEquals(0, results.get(1).status);
        assertEquals(0, monitor.getKcState().jalmeRex);

        // The JS API answers the same state.
        JsBridgeExecutor bridge = monitor.createBridge(app);
        final List<String> scripts = new ArrayList<>();
        bridge.setListener(new JsBridgeExecutor.ResultListener() {
            @Override
            public void onResult(String callbackStr) {
                scripts.add(callbackStr);
            }
        });
        bridge.handleJsCall("{\"func\":\"getKcState\",\"callbackId\":\"st\",\"seqId\":1}", "page");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge reports "0" for jalmerex, the same value the monitor stored after the
        // failure.
        assertEquals("0", answer(scripts.get(0), "st").getJSONObject("result").getString("jalmerex"));
    }

    @Test
    public void callsFromAnotherProcessAreAnsweredUnderTheirKey() throws Exception {
        // The base process runs a handed-over call and writes its answer for the other process.
        JSONObject call = new JSONObject();
        // The key names the bridge in the asking process; content is the raw JS call it handed
        // over.
        call.put("key", "fore-1");
        call.put("content", "{\"func\":\"apiVersion\",\"callbackId\":\"cb\",\"seqId\":9}");
        // handle runs the call, and the answer is written to the TO_FORE_JS_BACK file in eventDir
        // from a worker thread, so the test polls for it.
        JsCallHandler.handle(call.toString());
        shadowOf(Looper.getMainLooper()).idle();
        File back = new File(EventDispatcher.eventDir, EventDispatcher.EventType.TO_FORE_JS_BACK.fileName);
        // If no complete answer appears within 10 s, sent stays null and the assertions below
        // fail.
        long deadline = System.currentTimeMillis() + 10000;
        JSONObject sent = null;
        // Waits for the worker thread's whole write: the marker line, then the answer.
        while (sent == null && System.currentTimeMillis() < deadline) {
            // readFileLines fills up to two lines: a marker line, then the JSON answer.
            String[] lines = new String[2];
            if (back.exists()) {
                EventDispatcher.getInstance().readFileLines(back, lines);
                try {
                    // The second line may be only partly written; the parse then fails and the
                    // loop reads the file again.
                    sent = lines[0] == null ? null : new JSONObject(lines[1]);
                } catch (Exception partialWrite) {
                    sent = null;
                }
            }
            Thread.yield();
        }
        assertEquals("fore-1", sent.getString("key"));
        // The apiVersion call is answered with "101".
        assertEquals("101", answer(sent.getString("callbackStr"), "cb").getString("result"));

        // The other process hands each answer only to the bridge whose key it carries.
        final List<String> scripts = new ArrayList<>();
        // The new handler has its own key, so only answers carrying that key belong to it.
        JsApiHandler fore = new JsApiHandler(app, new JsCallback() {
            @Override
            public void onCallback(String callbackStr) {
                scripts.add(callbackStr);
            }
        });
        JsBridgeListener listener = new JsBridgeListener(fore);
        listener.onEvent(EventDispatcher.EventType.TO_FORE_JS_BACK,
                "{\"key\":\"" + fore.getKey() + "\",\"callbackStr\":\"javascript:cb(1)\"}");
        // This answer carries "fore-1", not the handler's key, so the listener drops it.
        listener.onEvent(EventDispatcher.EventType.TO_FORE_JS_BACK, "{\"key\":\"fore-1\",\"callbackStr\":\"javascript:cb(2)\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[javascript:cb(1)]", scripts.toString());
    }

    @Test
    public void eachEventWriteIsDeliveredOnce() {
        final List<String> got = new ArrayList<>();
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        EventDispatcher.EventListener l = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(EventDispatcher.EventType type, String content) {
                got.add(content);
            }
        };
        dispatcher.addListener(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, l);
        // The observer's onEvent is called by hand rather than waiting for the file system to
        // report changes.
        MessageFileObserver observer = new MessageFileObserver(dispatcher, EventDispatcher.eventDir);
        String file = EventDispatcher.EventType.TO_BASE_FORCE_CHECK.fileName;

        // dispatchEvent writes the content to the event's file. The line break is dropped on
        // delivery, so "a\nb" arrives as "ab".
        dispatcher.dispatchEvent(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, "a\nb");
        // One write raises several modify events: the listener hears it once.
        observer.onEvent(2, file);
        observer.onEvent(2, file);
        // Empty content is never sent.
        dispatcher.dispatchEvent(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, "");
        observer.onEvent(2, file);
        // The same content written again is a new event.
        dispatcher.dispatchEvent(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, "a\nb");
        observer.onEvent(2, file);
        dispatcher.removeListener(l);
        // Two deliveries: the first write and the repeat. The duplicate modify event and the empty
        // write add nothing.
        assertEquals("[ab, ab]", got.toString());
    }

    @Test
    public void aJfKeyCallWithoutAPhoneNumberIsAnsweredWithAnError() throws Exception {
        JsBridgeExecutor bridge = NetworkStateMonitor.getInstance().createBridge(app);
        final List<String> scripts = new ArrayList<>();
        bridge.setListener(new JsBridgeExecutor.ResultListener() {
            @Override
            public void onResult(String callbackStr) {
                scripts.add(callbackStr);
            }
        });

        // An empty params object has no phone number, so the call is accepted but answered with
        // ret -1.
        assertTrue(bridge.handleJsCall("{\"func\":\"JFtk\",\"callbackId\":\"cb\",\"seqId\":2,\"params\":{}}", "page"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(scripts.toString(), 1, scripts.size());
        assertEquals(-1, answer(scripts.get(0), "cb").getInt("ret"));
    }

    @Test
    public void aFailingListenerDoesNotKeepTheEventFromTheOthers() {
        final List<String> got = new ArrayList<>();
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        EventDispatcher.EventListener failing = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(EventDispatcher.EventType type, String content) {
                throw new IllegalStateException();
            }
        };
        EventDispatcher.EventListener counting = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(EventDispatcher.EventType type, String content) {
                got.add(content);
            }
        };
        // The failing listener is added before the counting one, so the check covers a throw in a
        // listener added earlier.
        dispatcher.addListener(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, failing);
        dispatcher.addListener(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, counting);
        MessageFileObserver observer = new MessageFileObserver(dispatcher, EventDispatcher.eventDir);

        dispatcher.dispatchEvent(EventDispatcher.EventType.TO_BASE_FORCE_CHECK, "c");
        observer.onEvent(2, EventDispatcher.EventType.TO_BASE_FORCE_CHECK.fileName);
        dispatcher.removeListener(failing);
        dispatcher.removeListener(counting);
        // The counting listener still gets "c" even though the listener added before it threw.
        assertEquals("[c]", got.toString());
    }

    @Test
    public void aBurstOfCheckRequestsRunsOneCheckAndAFailedCheckIsRetried() {
        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        final List<KcResultInfo> results = new ArrayList<>();
        monitor.addResultListener(new KcManager.ResultListener() {
            @Override
            public void onResult(KcResultInfo info) {
                results.add(info);
            }
        });
        // A valid card is stored and reported once. refreshCardState by itself reports nothing, so
        // the count stays at 1.
        monitor.handleState(state(0, true, "13800001234"));
        monitor.refreshCardState();
        assertEquals(1, results.size());

        // The engine's order check answers -10004 (no order server): each check is told.
        monitor.notifyCheck("android.net.conn.CONNECTIVITY_CHANGE", false);
        monitor.notifyCheck("android.intent.action.SIM_STATE_CHANGED", false);
        ShadowLooper checks = shadowOf(CoreLooperHolder.getLooper());
        // At 2999 ms the check has not run yet; one more millisecond runs it, and the failure is
        // reported with status 0.
        checks.idleFor(Duration.ofMillis(2999));
        assertEquals(1, results.size());
        checks.idleFor(Duration.ofMillis(1));
        assertEquals(2, results.size());
        assertEquals(0, results.get(1).status);
        // The failed check is retried 60 s later: at 59 s there is still nothing new, and at 60 s
        // the third result arrives.
        checks.idleFor(Duration.ofSeconds(59));
        assertEquals(2, results.size());
        checks.idleFor(Duration.ofSeconds(1));
        assertEquals(3, results.size());
    }
}
