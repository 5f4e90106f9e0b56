/*
 * Initialises the managers with a context, then registers extensions by id. A second registration
 * for the same id is refused and the first extension is kept. After uninit, the extension manager
 * is no longer available.
 */
package com.tencent.qadsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QADManagersTest {

    @Test
    public void extensionsRegisterOncePerIdUntilTheManagersAreUninitialised() {
        QADManagers managers = QADManagers.instance();
        // init returns true for this context, whose start type is "cold".
        assertTrue(managers.init(new IQADContext() {
            @Override
            public String getStartType() {
                return "cold";
            }
        }));
        IQADExtension first = new IQADExtension() {
        };
        QADExtensionManager extensions = managers.getManager(QADManagers.EXTENTION_MANAGER);
        assertTrue(extensions.registerExtension(7, first));
        // Same id 7, so the asserts expect false and expect the first extension to remain.
        assertFalse(extensions.registerExtension(7, new IQADExtension() {
        }));
        assertSame(first, ((QADExtensionManager) managers.getManager(QADManagers.EXTENTION_MANAGER)).getExtension(7));

        managers.uninit();
        // uninit drops the managers, so getManager returns null.
        assertNull(managers.getManager(QADManagers.EXTENTION_MANAGER));
    }
}
