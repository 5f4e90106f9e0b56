/*
 * Checks that BeanFactory makes beans by calling the Config methods that the
 * RAFT$$Target$$BeanFactoryTest metadata names. It also checks that scope decides reuse. The
 * "single" bean comes back as the same instance on each call, and the prototype "fresh" bean comes
 * back as a new instance each call. A target name with no entries gives null.
 */
package com.tencent.raft.raftannotation.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.raft.raftannotation.RService;

import org.junit.Test;

public class BeanFactoryTest {

    /**
     * Prototype scope is what the test expects to produce a distinct instance per getBean.
     */
    @RService(scope = RService.Scope.Prototype)
    public static class FreshBean {
    }

    public static class Config {
        /**
         * Instance method, listed with modifier 0 in the metadata, so a Config instance is needed
         * to call it.
         */
        StringBuilder single() {
            return new StringBuilder("single");
        }

        /**
         * Static, matching the Modifier.STATIC given to the "fresh" entry in the metadata.
         */
        static FreshBean fresh() {
            return new FreshBean();
        }
    }

    @Test
    public void beansAreMadeByTheirConfigMethodAndKeptByTheirScope() {
        Object single = BeanFactory.getBean("BeanFactoryTest", "app.Owner", "single", StringBuilder.class.getName(), null);
        assertNotNull(single);
        assertSame(single, BeanFactory.getBean("BeanFactoryTest", "app.Owner", "single", StringBuilder.class.getName(), null));

        Object fresh = BeanFactory.getBean("BeanFactoryTest", "app.Owner", "fresh", FreshBean.class.getName(), null);
        assertNotNull(fresh);
        assertNotSame(fresh, BeanFactory.getBean("BeanFactoryTest", "app.Owner", "fresh", FreshBean.class.getName(), null));

        // no generated target of that name: no bean
        assertNull(BeanFactory.getBean("NoSuchTarget", "app.Owner", "single", StringBuilder.class.getName(), null));
    }
}
