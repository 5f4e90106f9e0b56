/*
 * Source-only annotation whose string constants name the three monitors, matching what their
 * getVBMonitorName() methods return.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.PARAMETER, ElementType.METHOD})
public @interface VBMonitorCons {
    String CPU = "CPU";
    String FPS = "FPS";
    String MEMORY = "MEMORY";

}
