package com.tencent.raft.generator.annotation;

import com.tencent.raft.raftannotation.entity.BeanMeta;
import com.tencent.raft.raftannotation.impl.BeanFactoryTest;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Test data in the form of a generated bean target: a singleton bean and a prototype bean. */
public class RAFT$$Target$$BeanFactoryTest {
    static final Map<Integer, BeanMeta> sBeanMap = new HashMap<>();

    static {
        sBeanMap.put(1, new BeanMeta(1, "BeanFactoryTest", "single", Collections.emptyList(), 0,
                StringBuilder.class.getName(), BeanFactoryTest.Config.class.getName(), "single"));
        sBeanMap.put(2, new BeanMeta(2, "BeanFactoryTest", "fresh", Collections.emptyList(), Modifier.STATIC,
                BeanFactoryTest.FreshBean.class.getName(), BeanFactoryTest.Config.class.getName(), "fresh"));
    }
}
