/*
 * Checks the intent preload path: an IntentPreloadConfig is registered for Intent and a resolver
 * is registered for Activity. Starting an activity through AopHelper.startActivityTracked then
 * leaves the resolved ViewModel in PreloadManager, keyed by the started intent. The first load
 * returns that model and the second returns null, so a preloaded entry is handed out only once.
 */
package com.tencent.videolite.android.preload;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.arch.lifecycle.ViewModel;

import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.preload.intent.IntentPreloadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IntentPreloadTest {

    @Test
    public void trackedStartPreloadsTheTargetsViewModelOnce() {
        final ViewModel model = new ViewModel() { };
        PreloadItemTable.register(Intent.class, new IntentPreloadConfig());
        // The resolver ignores its intent and always returns the same instance, so assertSame can
        // recognise it.
        IntentPreloadConfig.resolver.register(Activity.class, intent -> model);
        Application app = RuntimeEnvironment.getApplication();

        AopHelper.startActivityTracked(app, new Intent(app, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        final Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertSame(model, PreloadManager.getInstance().load(() -> started));
        assertNull(PreloadManager.getInstance().load(() -> started));
    }
}
