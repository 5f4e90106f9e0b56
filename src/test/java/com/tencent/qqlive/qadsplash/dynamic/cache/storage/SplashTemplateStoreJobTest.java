/*
 * Runs the unzip job and the store-to-file job as one linked chain on a TemplateJobData, which
 * carries the downloaded bytes, the save path, the template element and the update info through
 * both jobs. An archive with template.json and databind.json is expected to be saved as a model
 * that CacheFileUtil reads back with the element id, both contents and the ad type. An archive
 * without databind.json leaves no file.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.dynamic.cache.VIGXTemplateModel;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash template archive chain of SplashCDNStorage after the download: the unzip job builds
 * the template model from the two JSON entries and the store job writes it where the cache reads
 * it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashTemplateStoreJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come as name and content pairs, so the count must be even or the loop reads past
     * the end.
     */
    private static byte[] zip(String... namesAndContents) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the zip's central directory, so the bytes are taken only after
        // the try block.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static TemplateJobData data(byte[] zip, String path) {
        TemplateJobData data = new TemplateJobData();
        data.result = zip;
        data.savePath = path;
        data.element = new AdTemplateElement();
        // The element id and ad type set here are what the stored model must carry back.
        data.element.id = 42;
        data.info = new AdTemplateUpdateInfo();
        data.info.adType = "splashTemplate";
        return data;
    }

    private static void runChain(TemplateJobData data) {
        Job<TemplateJobData> unzip = new SplashUnZipJob(data, null);
        // With run-next-on-fail off, a failed unzip stops the chain, and the store job never
        // writes.
        unzip.setRunNextWhenFail(false);
        unzip.link(new CDNStoreToFileJob(data, null));
        JobController controller = () -> null; // SplashCDNStorage runs the chain without a context
        // The test reads the file right after run returns, so both jobs must have finished by
        // then.
        unzip.run(controller);
    }

    @Test
    public void archiveIsStoredAsTemplateModel() throws Exception {
        // The path sits under the temporary folder, named by ad type and element id; the folder is
        // removed after each test.
        String path = new File(tmp.getRoot(), "splashTemplate/42").getPath();
        runChain(data(zip("template.json", "{\"root\":1}", "databind.json", "[]"), path));

        VIGXTemplateModel model = (VIGXTemplateModel) CacheFileUtil.readObjFromByteFile(path);
        assertEquals(42, model.id);
        assertEquals("{\"root\":1}", model.templateContent);
        assertEquals("[]", model.dataBindContent);
        assertEquals("splashTemplate", model.adType);
    }

    @Test
    public void archiveWithoutDataBindIsNotStored() throws Exception {
        String path = new File(tmp.getRoot(), "splashTemplate/43").getPath();
        runChain(data(zip("template.json", "{\"root\":1}"), path));

        // Without databind.json the unzip fails, and the chain stops before any file is written.
        assertFalse(new File(path).exists());
    }
}
