package com.tencent.qqlive.modules.vb.tencentvideowebapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.modules.vb.tencentvideowebapp.utils.WebAppFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class WebAppManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadedPackageMapsRemoteUrlToLocalFile() throws Exception {
        File dir = tmp.newFolder("pkg");
        try (FileWriter w = new FileWriter(new File(dir, "rules.json"))) {
            // One rule: the remote index.html maps to app/index.html, relative to the package
            // folder.
            w.write("{\"rules\":[{\"remote\":\"https://m.example.com/app/index.html\",\"local\":\"app/index.html\"}]}");
        }
        WebAppManager manager = WebAppManager.get();
        manager.notifyWebAppLoadSuccess("res1", null);
        manager.onLoadSuccess(dir.getAbsolutePath(), "res1");

        String url = "https://m.example.com/app/index.html?id=7";
        assertEquals("file://" + new File(dir, "app/index.html?id=7").getAbsolutePath(),
                manager.convertUrlToLocalFilePath("res1", url));
        assertFalse(manager.hasLocalUrl("res1", "https://m.example.com/other.html"));
    }

    @Test
    public void resourceKeyFoundOnlyInsideAnotherValueGivesNoResourceId() {
        // The URL has two rid parameters; the expected result is "b", the value of the last one.
        assertEquals("b", WebAppFileUtils.findResourceId("https://m.example.com/p?rid=a&x=1&rid=b", "rid"));
        // "rid" appears only at the end of the value "grid", so null shows that a match inside
        // another value is not taken.
        assertNull(WebAppFileUtils.findResourceId("https://m.example.com/p?from=grid&x=1", "rid"));
    }
}
