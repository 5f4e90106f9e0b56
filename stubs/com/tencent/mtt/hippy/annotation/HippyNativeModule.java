// plain stand-in for the Hippy renderer's native module annotation (com.tencent.mtt.hippy.annotation):
// names the module that script code reaches and the thread its methods run on.
package com.tencent.mtt.hippy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HippyNativeModule {
    String name();

    Thread thread() default Thread.BRIDGE;

    enum Thread {
        BRIDGE
    }
}
