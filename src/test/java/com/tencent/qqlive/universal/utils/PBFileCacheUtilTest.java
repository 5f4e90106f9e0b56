/*
 * Writes a protobuf Action to a file on a non-main thread and reads it back. The path sits in a
 * "cache" subfolder that the test never creates, so the write itself must make it and return true.
 * The message read back must equal the one written, and reading a path that does not exist must
 * return null instead of throwing.
 */
package com.tencent.qqlive.universal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.protocol.pb.Action;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PBFileCacheUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMessageWrittenOffTheMainThreadIsReadBackAndAMissingFileGivesNull() throws Exception {
        // The TemporaryFolder rule deletes the folder after the test, so nothing stays between
        // runs.
        final String path = new File(folder.getRoot(), "cache/page.pb").getPath();
        final Action action = new Action.Builder().url("submarine://page?id=7").build();
        final AtomicBoolean written = new AtomicBoolean();
        // The result is kept in an AtomicBoolean because the lambda cannot assign a local; join()
        // also makes the worker's writes visible to the test thread.
        Thread worker = new Thread(() -> written.set(PBFileCacheUtil.writePB2File(path, action)));
        worker.start();
        worker.join();

        assertTrue(written.get());
        // Action is a generated message compared by field values, so equality means the url field
        // round-tripped.
        assertEquals(action, PBFileCacheUtil.readPBFromFile(path, Action.class));
        assertNull(PBFileCacheUtil.readPBFromFile(path + ".missing", Action.class));
    }
}
