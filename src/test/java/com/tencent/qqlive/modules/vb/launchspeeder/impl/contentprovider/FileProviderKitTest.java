/*
 * Checks under Robolectric that FileProviderKit.inject registers path roots which FileProvider
 * then uses to turn a file in the app's files folder into a content URI, with no XML involved. The
 * test compares the exact string that getUriForFile builds for the injected authority.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.contentprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FileProviderKitTest {

    @Test
    public void theInjectedPathsLetFileProviderShareAFileWithoutParsingItsXml() {
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does on its launch pool
        FileProviderKit.inject(app);

        File apk = new File(app.getFilesDir(), "Download/update.apk");
        // getUriForFile throws IllegalArgumentException when no configured root contains the file,
        // so reaching the assertion already shows that an injected root matched.
        Uri uri = FileProvider.getUriForFile(app, "com.tencent.videolite.android.fileprovider", apk);

        // the most specific injected root wins: files-path "Download"
        assertEquals("content://com.tencent.videolite.android.fileprovider/tt_internal_file_download/update.apk", uri.toString());
    }
}
