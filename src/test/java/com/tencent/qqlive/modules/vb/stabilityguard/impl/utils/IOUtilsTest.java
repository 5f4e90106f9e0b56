/*
 * Checks that IOUtils.readFilesAsString returns the full text of a file of at least 5000
 * characters made of key=value lines, so reading must go on past the first buffer's worth.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IOUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileLongerThanTheReadBufferIsReadWhole() throws Exception {
        StringBuilder text = new StringBuilder();
        // Appends "key1=1\n", "key2=2\n" and so on until the text reaches 5000 characters; it is
        // all ASCII, so the UTF-8 byte count equals the character count.
        for (int i = 1; text.length() < 5000; i++) {
            text.append("key").append(i).append('=').append(i).append('\n');
        }
        File file = folder.newFile("lock_index");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        // Comparing the whole text catches both lost and repeated chunks.
        assertEquals(text.toString(), IOUtils.readFilesAsString(file));
    }
}
