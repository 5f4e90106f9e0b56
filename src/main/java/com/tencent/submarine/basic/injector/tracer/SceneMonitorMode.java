/*
 * String constants naming scene monitoring modes: main page only, all scenes, or none.
 */
package com.tencent.submarine.basic.injector.tracer;

public interface SceneMonitorMode {
    String MAIN_PAGE = "main_page";
    String ALL = "all";
    String NONE = "none";
}
