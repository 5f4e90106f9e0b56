/*
 * Checks that a QAdFileFetcher whose synchronous fetch has just failed still returns a bitmap for
 * a url whose image is already on disk. The test sets the static QADUtilsConfig to host "8" for
 * the fetches. The finally block resets it to a config with only the application, so later tests
 * in the same run do not inherit that chid.
 */
package com.tencent.qqlive.qadview.qadimageview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QAdFileFetcherTest {

    @Test
    public void cachedImageLoadsAfterAFailedFetchOnTheSameFetcher() throws Exception {
        // Host "8" decodes with BitmapFactory instead of the native SharpP decoder.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(RuntimeEnvironment.getApplication())
                .chid("8").build(), null);
        try {
            QAdFileFetcher fetcher = new QAdFileFetcher();
            // A url that cannot be parsed fails the download without any network access.
            assertNull(fetcher.fetchImgSync("not a url", null));

            String cachedUrl = "https://example.com/cached.png";
            // FileOutputStream throws FileNotFoundException when the parent directory is missing,
            // so the cache directory is created before the image file is opened.
            new File(QAdFileManager.getCacheDir()).mkdirs();
            // The PNG is written at the path QAdFileManager.getImageFileName derives from the url,
            // which is where the fetch below is expected to find it.
            try (FileOutputStream out = new FileOutputStream(QAdFileManager.getImageFileName(cachedUrl))) {
                // A 4 by 4 ARGB bitmap at quality 100 is enough for a decodable PNG; its pixel
                // content does not matter to the assertion.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The same fetcher instance is reused, so a non-null result here shows the earlier
            // failure left it able to load the cached file.
            assertNotNull(fetcher.fetchImgSync(cachedUrl, null));
        } finally {
            QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(RuntimeEnvironment.getApplication()).build(), null);
        }
    }
}
