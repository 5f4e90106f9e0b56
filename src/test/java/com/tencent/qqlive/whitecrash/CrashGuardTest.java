/*
 * Checks two crash-claiming paths. The main-thread catcher is expected to claim an exception whose
 * cause is a system-death exception, and to refuse an ordinary app exception. The sub-thread white
 * list is loaded with one rule through the JSON config, and is then expected to claim only a
 * sub-thread crash that the rule matches.
 */
package com.tencent.qqlive.whitecrash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.DeadSystemException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CrashGuardTest {

    @Test
    public void mainThreadCatcherClaimsTheSystemCrashesItKnows() {
        // The system exception sits only as the cause of a RuntimeException, yet the assertion
        // expects it to be claimed.
        assertTrue(MainThreadCrashCatcher.processExceptionInMainThread(
                new RuntimeException(new DeadSystemException())));
        assertFalse(MainThreadCrashCatcher.processExceptionInMainThread(new NullPointerException("app bug")));
    }

    @Test
    public void whiteListRuleFromConfigClaimsMatchingSubThreadCrashOnly() throws Exception {
        JSONObject rule = new JSONObject()
                .put("crashName", "IllegalStateException")
                .put("crashMessage", "decoder gone")
                .put("androidBuildVersion", "35");
        // The rule's message "decoder gone" is part of "video decoder gone", and the test expects
        // a match on it. "bad state" has the same type and is expected to be refused. "35" equals
        // the sdk in @Config.
        RDWhiteCrashConfig.updateWhiteCrashConfig(new JSONArray().put(rule));

        AtomicBoolean matching = new AtomicBoolean();
        // Starts true, so a false after the join shows that the call ran and refused.
        AtomicBoolean other = new AtomicBoolean(true);
        Thread worker = new Thread(() -> {
            matching.set(RDWhiteCrashManger.handleWhiteCrashSubThread(new IllegalStateException("video decoder gone")));
            other.set(RDWhiteCrashManger.handleWhiteCrashSubThread(new IllegalStateException("bad state")));
        });
        worker.start();
        // Joining makes sure both flags are written before they are read.
        worker.join();

        assertTrue(matching.get());
        assertFalse(other.get());
    }
}
