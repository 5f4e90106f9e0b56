package com.tencent.submarine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.submarine.application.SubmarineProxyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's host (not a test): the application that the manifest names, the launcher
 * activity, 20 s of the main looper's clock, then the screen as text. Settings (system properties):
 * {@code submarine.server.data} (the servers' stand-in's data folder), {@code submarine.tap} (texts
 * of views that the user taps on the first screen, comma-separated, such as the privacy dialog's agree
 * button), {@code submarine.open} (an activity class, with string extras as {@code Class?key=value&...},
 * or a link such as {@code submarine://com.tencent.submarine/...}, opened after those taps),
 * {@code submarine.type} (text that the user then types into the shown text field) and
 * {@code submarine.then} (texts of views that the user taps on the opened screen after that); with
 * {@code submarine.network=wifi} the device is on Wi-Fi (else on the host's default, mobile data).
 * Activities and services that the app starts are started as the system would (an activity that another
 * covers is paused and stopped, and comes back to the front when those above it finish; a service that the
 * app binds is created and hands its binder over, and a bind alone does not start it); the device's external
 * storage is mounted; a permission request is answered as the system does for what the app does not
 * hold (denied); web views load pages served on the loopback address. The watch record's manager
 * ({@code com.tencent.submarine.manager}) measures watch time on the wall clock, which runs together with
 * the looper's on a device; instrumented, it reads the host's clock.
 */
@RunWith(StartRunner.Host.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class, instrumentedPackages = "com.tencent.submarine.manager",
        shadows = StartRunner.Binds.class)
public class StartRunner {

    /** Robolectric as the host; everything but the screen (the app's and the host's own lines) goes nowhere. */
    public static class Host extends RobolectricTestRunner {

        public Host(Class<?> testClass) throws InitializationError {
            super(silence(testClass));
        }

        private static Class<?> silence(Class<?> testClass) {
            System.getProperties().put(OUT, System.out);
            System.getProperties().put(ERR, System.err);
            PrintStream none = new PrintStream(OutputStream.nullOutputStream());
            System.setOut(none);
            System.setErr(none);
            return testClass;
        }

        /** As on a device, the external storage is mounted when the app starts (the host's default: removed). */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            sandbox.bootstrappedClass(ShadowEnvironment.class).getMethod("setExternalStorageState", String.class)
                    .invoke(null, Environment.MEDIA_MOUNTED);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                System.setOut((PrintStream) System.getProperties().remove(OUT));
                System.setErr((PrintStream) System.getProperties().remove(ERR));
            }
        }
    }

    /** Robolectric lists the intent of a bind among the started services; the host notes the app's binds here. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Binds extends ShadowContextImpl {
        static final Set<Intent> INTENTS = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            INTENTS.add(service);
            return super.bindService(service, connection, flags);
        }
    }

    private static final String OUT = "submarine.start.out";
    private static final String ERR = "submarine.start.err";

    private static final String SERVER = "com.tencent.submarine.stubserver.LocalServer";

    /** The task's activities, bottom first. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The activities that one started above them covers: paused and stopped until they show again. */
    private final Set<ActivityController<? extends Activity>> covered = new HashSet<>();

    /** The page that each web view was last given. */
    private final Map<WebView, String> loaded = new WeakHashMap<>();

    /** The services that the app started, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Test
    public void start() throws Exception {
        Object server = null;
        try {
            if (System.getProperty("submarine.server.data") != null) {
                server = Class.forName(SERVER).getMethod("startFromSettings").invoke(null);
            }
            // a service that the app binds is created and hands its binder over, as the system does
            System.setProperty("robolectric.bindRealServices", "true");
            Application app = RuntimeEnvironment.getApplication();
            // a device unpacks the app's native libraries into this folder
            File lib = new File(app.getApplicationInfo().dataDir, "lib");
            lib.mkdirs();
            app.getApplicationInfo().nativeLibraryDir = lib.getAbsolutePath();

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            launch(app, launcher);
            run(Duration.ofSeconds(20));
            tapAll(System.getProperty("submarine.tap", ""));
            if ("wifi".equals(System.getProperty("submarine.network"))) {
                // the device joins a Wi-Fi network, and the system tells the app
                NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                        .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
            }
            String open = System.getProperty("submarine.open", "");
            if (!open.isEmpty()) {
                Intent intent = open.matches("^[a-z]+://.*")
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse(open)).setPackage(app.getPackageName())
                        : withExtras(new Intent().setClassName(app, open.split("\\?", 2)[0]), open);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launch(app, intent);
                run(Duration.ofSeconds(20));
            }
            type(System.getProperty("submarine.type", ""));
            tapAll(System.getProperty("submarine.then", ""));
            print((PrintStream) System.getProperties().get(OUT));
        } finally {
            if (server != null) {
                server.getClass().getMethod("stop").invoke(server);
            }
            // the app swaps in its own Instrumentation (HookInstrumentationManager); the host's goes back
            Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"),
                    "currentActivityThread");
            Object host = ReflectionHelpers.callStaticMethod(
                    Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
            ReflectionHelpers.setField(thread, "mInstrumentation", host);
        }
    }

    /**
     * Starts the activity that the intent resolves to, as the system does: a singleTask activity (or a
     * singleTop one on top, or one asked for with FLAG_ACTIVITY_SINGLE_TOP) that is already running
     * gets the intent as a new one, the activities above it end; FLAG_ACTIVITY_CLEAR_TOP ends the
     * running one and those above it before a new one starts.
     */
    private void launch(Application app, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        int running = -1;
        for (int i = 0; i < started.size(); i++) {
            Activity activity = started.get(i).get();
            if (activity.getClass().getName().equals(info.name) && !activity.isFinishing()) {
                running = i;
            }
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean reuse = running >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (singleTop && (running == started.size() - 1 || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)));
        if (running >= 0 && (reuse || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            for (int i = started.size() - 1; i > running || (i == running && !reuse); i--) {
                end(started.remove(i));
            }
        }
        if (reuse) {
            ActivityController<? extends Activity> shown = started.get(running);
            boolean back = covered.remove(shown);
            if (back) {
                shown.restart();
            }
            shown.newIntent(intent);
            if (back) {
                shown.resume();
            }
            return;
        }
        ActivityController<? extends Activity> below = covered.contains(topController()) ? null : topController();
        if (below != null) {
            below.pause();
            // what its pause posted runs before the system starts the next one
            shadowOf(Looper.getMainLooper()).idle();
        }
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        started.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
            covered.add(below);
        }
    }

    /** As the system does: an activity that finished ends, and the one that shows again comes back to the front. */
    private void showTop() {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().isFinishing()) {
                end(controller);
            }
        }
        ActivityController<? extends Activity> top = topController();
        if (top != null && covered.remove(top)) {
            top.restart().resume();
        }
    }

    private void end(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            (covered.remove(controller) ? controller : controller.pause().stop()).destroy();
        }
    }

    /** Runs the main looper for the given time on its clock, starting what the app starts. */
    private void run(Duration time) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10); // the app's worker threads run on real time
            if (top() != null) {
                loadPages(top().getWindow().getDecorView());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            for (int i = 0; next == null && i < started.size(); i++) {
                next = shadowOf(started.get(i).get()).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                answerPermissions(top());
            } else if (next != null) {
                launch(app, next);
            }
            Intent service = shadowOf(app).getNextStartedService();
            // a bind's intent: its service is created and bound, not started (one instance, no onStartCommand)
            if (service != null && !Binds.INTENTS.remove(service)) {
                startService(app, service);
            }
            showTop();
        }
    }

    /** The system's answer to the top activity's permission request: what the app holds (the host grants none). */
    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** An activity class's string extras, given as {@code Class?key=value&key2=value2} (values URL-encoded). */
    private static Intent withExtras(Intent intent, String open) {
        int query = open.indexOf('?');
        for (String pair : query < 0 ? new String[0] : open.substring(query + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            intent.putExtra(keyValue[0], keyValue.length > 1 ? Uri.decode(keyValue[1]) : "");
        }
        return intent;
    }

    /**
     * The host's web engine, as far as the screen shows it: a web view's new page on the loopback
     * address is fetched, and the web view's clients hear that it started, its title, and that it
     * finished. Other pages stay unloaded.
     */
    private void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            Uri uri = url == null ? null : Uri.parse(url);
            if (uri != null && ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()))
                    && !url.equals(loaded.put(web, url))) {
                String page;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);
                    try (InputStream in = connection.getInputStream()) {
                        page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (IOException e) {
                    return; // the page did not come
                }
                Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(page);
                WebViewClient client = shadowOf(web).getWebViewClient();
                WebChromeClient chrome = shadowOf(web).getWebChromeClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                }
                if (chrome != null) {
                    chrome.onReceivedTitle(web, title.find() ? title.group(1).trim() : "");
                    chrome.onProgressChanged(web, 100);
                }
                if (client != null) {
                    client.onPageFinished(web, url);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loadPages(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Types the text into the top activity's first shown text field, a character a second, then 20 s of the looper. */
    private void type(String text) throws Exception {
        EditText field = text.isEmpty() || top() == null ? null : firstField(top().getWindow().getDecorView());
        if (!text.isEmpty() && field == null) {
            throw new IllegalStateException("no text field shows");
        }
        for (int i = 0; i < text.length(); i++) {
            field.append(text.substring(i, i + 1));
            run(Duration.ofSeconds(i == text.length() - 1 ? 20 : 1));
        }
    }

    private static EditText firstField(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Starts a service that the app starts (the host lists the services it binds with them), as the system does:
     * created once, each start handed to it.
     */
    private void startService(Application app, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
        if (service == null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            service = Robolectric.buildService(type, intent).create();
            services.put(intent.getComponent().getClassName(), service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
    }

    /** Taps each of the comma-separated texts in turn, each followed by 20 s of the looper. */
    private void tapAll(String texts) throws Exception {
        for (String text : texts.split(",")) {
            if (!text.isEmpty()) {
                tap(text);
                run(Duration.ofSeconds(20));
            }
        }
    }

    /** Taps the shown view with this text: in a showing dialog first, else in the top activity. */
    private void tap(String text) {
        Dialog dialog = shownDialog();
        View view = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null && top() != null) {
            view = find(top().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new IllegalStateException("no view shows \"" + text + "\"");
        }
        // the tap lands on the text, the view that handles it may be around it
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view whose whole text this is, in the view's tree (the walk in SubmarineStartTest taps it too). */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity top() {
        ActivityController<? extends Activity> top = topController();
        return top == null ? null : top.get();
    }

    private ActivityController<? extends Activity> topController() {
        ActivityController<? extends Activity> top = null;
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isFinishing() && !controller.get().isDestroyed()) {
                top = controller;
            }
        }
        return top;
    }

    private void print(PrintStream out) {
        Activity top = top();
        if (top == null) {
            out.println("no activity is showing");
        } else {
            out.println("activity " + top.getClass().getName());
            print(out, top.getWindow().getDecorView(), "");
        }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            out.println("dialog " + dialog.getClass().getName());
            print(out, dialog.getWindow().getDecorView(), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** The dialog that shows: one of an activity below the top one is covered by it. */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Activity owner = activityOf(dialog.getContext());
        return owner == null || owner == top() ? dialog : null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void print(PrintStream out, View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String id;
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
            line.append(" #").append(id);
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(out, group.getChildAt(i), indent + "  ");
            }
        }
    }
}
