/*
 * Opens ImageLoaderTestActivity through a full Robolectric lifecycle and checks that its layout
 * holds the LiteImageView with id ud.
 */
package com.tencent.videolite.android.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.imageloader.LiteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DebugScreensTest {

    @Test
    public void theImageLoaderScreenShowsItsImageView() {
        // A device unpacks the app's native libraries into a folder of its own; the older image set-up's SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // setup() runs create, start and resume, so the activity's image set-up happens before the
        // lookup. That is why nativeLibraryDir has to be assigned first.
        ImageLoaderTestActivity activity = Robolectric.buildActivity(ImageLoaderTestActivity.class).setup().get();

        LiteImageView image = activity.findViewById(R.id.ud);
        assertNotNull(image);
    }
}
