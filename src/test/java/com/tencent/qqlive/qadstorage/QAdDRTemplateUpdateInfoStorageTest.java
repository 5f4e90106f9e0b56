/*
 * Exercises the static template storage by writing a string and a byte array and reading them
 * back. The test then reads a key with a different type than the one it was stored as and expects
 * the caller's default. Finally it removes a key and expects contains to be false and a typed read
 * to give null. setUp hands the Robolectric application to UtilsConfig before each test.
 */
package com.tencent.qqlive.qadstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdDRTemplateUpdateInfoStorageTest {

    @Before
    public void setUp() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), true, 1, "1.0");
    }

    @Test
    public void valuesAreKeptAndReadBackByKind() {
        QAdDRTemplateUpdateInfoStorage.putString("template_version", "v2");
        // The byte array goes through the typed put, and getByParadigm is given byte[].class to
        // read it back as that type.
        QAdDRTemplateUpdateInfoStorage.putByParadigm("template_bytes", new byte[] {1, 2, 3});

        assertEquals("v2", QAdDRTemplateUpdateInfoStorage.getString("template_version", null));
        assertArrayEquals(new byte[] {1, 2, 3},
                QAdDRTemplateUpdateInfoStorage.getByParadigm("template_bytes", byte[].class));
        // A value kept as one kind reads as the default under another.
        assertEquals(7, QAdDRTemplateUpdateInfoStorage.getInt("template_version", 7));

        // After remove, the typed read gives null rather than the old bytes, and contains turns
        // false.
        QAdDRTemplateUpdateInfoStorage.remove("template_bytes");
        assertFalse(QAdDRTemplateUpdateInfoStorage.contains("template_bytes"));
        assertNull(QAdDRTemplateUpdateInfoStorage.getByParadigm("template_bytes", byte[].class));
    }
}
