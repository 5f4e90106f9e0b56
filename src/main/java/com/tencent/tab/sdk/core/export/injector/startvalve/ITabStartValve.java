package com.tencent.tab.sdk.core.export.injector.startvalve;

import java.util.List;

/**
 * Lets the host hold back TAB's start: the valve state, how long a closed valve stays closed (ms,
 * positive to apply), and the scene ids that ignore the valve.
 */
public interface ITabStartValve {
    boolean getTabStartValve();

    long getStartValveCloseTimeInterval();

    List<String> ignoreValveSceneIdWhiteList();
}
