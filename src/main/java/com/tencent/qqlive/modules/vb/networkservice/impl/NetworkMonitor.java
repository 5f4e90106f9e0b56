/*
 * Starts monitoring; NetworkStateMonitor registers its broadcast receiver in start().
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

interface NetworkMonitor {
    void start();
}
