/*
 * Checks that clearOldFiles, given a folder and an age in milliseconds, deletes files whose
 * last-modified time is older than that age and keeps the newer ones.
 */
package com.tencent.videolite.android.basicapi.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void clearOldFilesDeletesOnlyFilesOlderThanTheThreshold() throws Exception {
        long hour = 60 * 60 * 1000L;
        File old = folder.newFile("old.tmp");
        // Two hours old, against a one-hour threshold, so this file must go.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 2 * hour));
        // Modified just now, so this file is younger than the threshold and stays.
        File fresh = folder.newFile("fresh.tmp");

        FileUtil.clearOldFiles(folder.getRoot(), hour);

        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
