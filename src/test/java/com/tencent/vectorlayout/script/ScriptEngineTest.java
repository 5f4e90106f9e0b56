/*
 * Runs scripts through EasyScript in a QuickJS context tied to the main looper, with modules
 * registered as script globals. Timer callbacks fire only when Robolectric's paused main looper is
 * advanced, so the timer tests drive time with idleFor. The data and storage modules route script
 * calls to a VLDataSource and to a storage plugin. Storage results arrive asynchronously and are
 * polled with waitFor, which keeps re-running a condition script.
 */
package com.tencent.vectorlayout.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.vectorlayout.data.data.VLDataSource;
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;
import com.tencent.vectorlayout.easyscript.AbsScriptModule;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.impl.script.plugin.VLData;
import com.tencent.vectorlayout.impl.script.plugin.VLStorage;
import com.tencent.vectorlayout.quickjs.QuickJS;
import com.tencent.vectorlayout.script.modules.DataModule;
import com.tencent.vectorlayout.script.modules.GetModuleApi;
import com.tencent.vectorlayout.script.modules.StorageModule;
import com.tencent.vectorlayout.script.modules.TimerModule;
import com.tencent.vectorlayout.scripting.ScriptException;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

  /**
   * Each test builds a fresh runtime and context with this, so globals such as fired or code never
   * leak between tests. Timer callbacks are run through the main looper given here.
   */
  private static EasyScript newScript() {
    return new EasyScript(QuickJS.createRuntime(Looper.getMainLooper()).createContext());
  }

  @Test
  public void timerModuleRunsScriptCallbacksOnTheLooper() {
    EasyScript script = newScript();
    script.registerGlobalModule("timer", new TimerModule(script));
    // Schedules a at 50 ms and b at 10 ms, then cancels b by its returned id, so only a may ever
    // fire.
    script.executeVoidScript("var fired = [];"
        + "timer.setTimeout(function () { fired.push('a'); }, 50);"
        + "var id = timer.setTimeout(function () { fired.push('b'); }, 10);"
        + "timer.clearTimeout(id);", "timer.js");
    // Nothing has fired yet because the main looper has not been advanced.
    assertEquals("", script.executeStringScript("fired.join(',')", "check.js"));
    // Advancing 100 ms passes the 50 ms timer, while the cancelled 10 ms one stays silent, leaving
    // just a.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals("a", script.executeStringScript("fired.join(',')", "check.js"));
  }

  @Test
  public void scriptErrorIsReportedAndContextStaysUsable() {
    EasyScript script = newScript();
    try {
      // Calling an undefined name throws inside the script, and it reaches Java as a
      // ScriptException whose message names the function.
      script.executeScript("undefinedFunction();", "bad.js");
      fail();
    } catch (ScriptException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("undefinedFunction"));
    }
    // The same context still evaluates code after the error.
    assertEquals(2, script.executeIntegerScript("1 + 1", "ok.js"));
  }

  @Test
  public void getModuleApiHandsTheProvidersModuleToScript() {
    EasyScript script = newScript();
    // An array slot lets the anonymous provider record the engine id the script passed in; -1
    // means it was never asked.
    final int[] askedId = {-1};
    IScriptModuleProvider provider = new IScriptModuleProvider() {
      @Override
      public AbsScriptModule getModule(int engineId, String moduleName) {
        askedId[0] = engineId;
        // Only timer is provided. Any other name returns null, which reaches the script as null.
        return "timer".equals(moduleName) ? new TimerModule(script) : null;
      }

      @Override
      public void registerModule(String name, AbsScriptModule module) {
      }

      @Override
      public void release() {
      }

      @Override
      public void unregisterModule(String name) {
      }
    };
    script.registerGlobalApi("_GetModule", new GetModuleApi(script, provider));
    // The script's first argument, 7, is passed through as engineId, and the returned timer is
    // scheduled for 5 ms.
    script.executeVoidScript("var done = false;"
        + "_GetModule(7, 'timer').setTimeout(function () { done = true; }, 5);", "card.js");
    // Advancing 10 ms passes the 5 ms timer so done becomes true.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    assertEquals(7, askedId[0]);
    // Checks in one expression that the timer callback ran and that an unknown module name yields
    // null.
    assertTrue(script.executeBooleanScript("done && _GetModule(7, 'none') === null", "c.js"));
  }

  @Test
  public void dataModuleReadsAndWritesCardData() {
    EasyScript script = newScript();
    VLDataSource source = new VLDataSource(new VLReactivity(),
        new VLJsonCardDataInfo("{\"user\":{\"name\":\"Tom\"},\"list\":[1,2]}"));
    script.registerGlobalModule("data", new DataModule(script, new VLData(source, script)));
    // After set, the reads give user.name Tom, list length 2, has('count') true and has('none')
    // false, joined as one string.
    assertEquals("Tom,2,true,false", script.executeStringScript(
        "data.set('count', 3);"
            + "[data.get('user').get('name'), data.get('list').get('length'),"
            + " data.has('count'), data.has('none')].join(',')", "data.js"));
    // The script's write is visible from Java on the same source as the number 3.
    assertEquals(3, source.query(new VLKeyPath("count")));
  }

  @Test
  public void dataWatchSeesObjectValuesAndStopsOnRelease() {
    EasyScript script = newScript();
    VLDataSource source = new VLDataSource(new VLReactivity(),
        new VLJsonCardDataInfo("{\"count\":1}"));
    DataModule data = new DataModule(script, new VLData(source, script));
    script.registerGlobalModule("data", data);
    // pick builds a fresh object on each run, so onChange receives both the new and the old value
    // as objects with a c field.
    script.executeVoidScript("var seen = [];"
        + "function pick() { return {c: data.get('count')}; }"
        + "function onChange(n, o) { seen.push(n.c + ':' + o.c); }", "watch.js");
    ScriptValue global = script.globalThis();
    ScriptValue pick = EasyScript.getFunction(global, "pick");
    ScriptValue onChange = EasyScript.getFunction(global, "onChange");
    // The callbacks still fire after the Java handles below are released, so watch must keep its
    // own hold on both functions.
    data.watch(pick, onChange);
    pick.release();
    onChange.release();
    global.release();

    // Each update re-runs pick and reports new:old, first 2:1 and then 3:2.
    source.update(new VLKeyPath("count"), 2);
    source.update(new VLKeyPath("count"), 3);
    // After release the watch is gone, so the update to 4 adds nothing to seen.
    data.release();
    source.update(new VLKeyPath("count"), 4);
    assertEquals("2:1,3:2", script.executeStringScript("seen.join(',')", "check.js"));
  }

  @Test
  public void storageEntryPastItsExpiryTimeIsNotReadBack() throws Exception {
    // The storage plugin is given the application context through VLEnvironment first.
    VLEnvironment.initWithContext(RuntimeEnvironment.getApplication());
    EasyScript script = newScript();
    script.registerGlobalModule("storage", new StorageModule(script, new VLStorage("expiry", script)));
    // The entry expires 50 ms after now, and complete sets code to 1 once the write has finished.
    script.executeVoidScript("var code = 0;"
        + "storage.setStorage({key: 'k', data: 'v', expires: Date.now() + 50,"
        + " complete: function () { code = 1; }});", "set.js");
    // Polls until the asynchronous write has completed.
    waitFor(script, "code === 1");
    // Real time, not looper time: sleeping 100 ms moves Date.now() past the 50 ms expiry.
    Thread.sleep(100);
    script.executeVoidScript("storage.getStorage({key: 'k', success: function () { code = 2; },"
        + " fail: function (e) { code = e; }});", "get.js");
    // Waits until success sets 2 or fail sets its error argument; the expired entry comes back
    // through fail with -2.
    waitFor(script, "code !== 1");
    assertEquals(-2, script.executeIntegerScript("code", "check.js"));
  }

  /**
   * Re-evaluates the condition up to 500 times, 10 ms apart, for about 5 s. On timeout it returns
   * quietly and leaves the following assert to fail.
   */
  private static void waitFor(EasyScript script, String condition) throws InterruptedException {
    for (int i = 0; i < 500 && !script.executeBooleanScript(condition, "wait.js"); i++) {
      Thread.sleep(10);
    }
  }
}
