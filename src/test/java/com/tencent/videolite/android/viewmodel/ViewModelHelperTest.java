/*
 * Registers a preload loader for FragmentActivity that builds and remembers a PageViewModel. The
 * test then preloads the launch intent, starts the activity with that same intent, and checks that
 * ViewModelHelper hands back the preloaded instance on the first lookup and on a repeated one.
 * PreloadInitializer.init runs before the resolver is used, and the preload runs before the
 * activity is built.
 */
package com.tencent.videolite.android.viewmodel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.preload.PreloadInitializer;
import com.tencent.videolite.android.preload.PreloadManager;
import com.tencent.videolite.android.preload.intent.IntentPreloadConfig;
import com.tencent.videolite.android.preload.item.PreloadLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ViewModelHelperTest {

    /**
     * Public and static with a no-argument constructor, so a view model factory can create it
     * without an outer instance.
     */
    public static class PageViewModel extends ViewModel {
    }

    /**
     * The view model preloaded for the activity's launch intent is the one the page gets, and
     * every later lookup in that activity answers the same instance.
     */
    @Test
    public void preloadedViewModelIsHandedToTheActivity() {
        // A one-element array lets the anonymous loader hand out the instance it creates.
        final PageViewModel[] preloaded = new PageViewModel[1];
        PreloadInitializer.init();
        IntentPreloadConfig.resolver.register(FragmentActivity.class, new PreloadLoader<Intent>() {
            @Override
            public ViewModel createLiveData(Intent data) {
                preloaded[0] = new PageViewModel();
                return preloaded[0];
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        // The preload is keyed by this intent, and the activity is then built with the very same
        // intent.
        PreloadManager.getInstance().preload(intent);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();

        PageViewModel first = ViewModelHelper.obtainViewModel(activity, PageViewModel.class);
        assertNotNull(preloaded[0]);
        assertSame(preloaded[0], first);
        assertSame(first, ViewModelHelper.obtainViewModel(activity, PageViewModel.class));
    }
}
