/*
 * Checks two helpers of EmojiLoader. getUrlExtension must take the extension only from the last
 * path segment: the query is ignored, a dot in a directory name does not count, and null gives "".
 * copyFile must copy a 3-byte file into the share storage folder, and copying a missing source
 * must leave no destination file behind.
 */
package com.tencent.qqlive.share.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.share.ShareConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EmojiLoaderTest {

    @Test
    public void getUrlExtension_readsTheLastPathSegmentOnly() {
        // ".gif" wins even though the query ends in ".png", so the query is stripped before the
        // extension is read.
        assertEquals(".gif", EmojiLoader.getUrlExtension("https://img.example/a/b.gif?w=100&x=y.png"));
        // The last segment "pic" has no dot, so the ".v2" in the directory name is ignored and the
        // result is "".
        assertEquals("", EmojiLoader.getUrlExtension("https://img.example/dir.v2/pic"));
        assertEquals("", EmojiLoader.getUrlExtension(null));
    }

    @Test
    public void copyFile_copiesIntoTheShareFolderAndLeavesNothingOnFailure() throws Exception {
        // The storage folder is resolved only after ShareConfig has the application.
        ShareConfig.init((Application) RuntimeEnvironment.getApplication(), "test", null);
        String dir = EmojiLoader.getStorageDir("/Temp/");
        File src = new File(dir, "src.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The file name is joined to dir directly, so the path from getStorageDir is used as if it
        // ends with a separator.
        String dst = dir + "dst.png";
        EmojiLoader.copyFile(src.getPath(), dst);
        assertTrue(EmojiLoader.isFileExists(dst));
        assertEquals(3, new File(dst).length());

        String missing = dir + "copy-of-missing.png";
        EmojiLoader.copyFile(dir + "missing.png", missing);
        // The failure case is checked with fileExists and the success case with isFileExists; both
        // helpers are used as they stand.
        assertFalse(EmojiLoader.fileExists(missing));
    }
}
