package com.tencent.qqlive.moduleupdate;

/**
 * Settings an UpdateAssembly is built with; it holds no values yet.
 */
public class ModuleConfig {
}
