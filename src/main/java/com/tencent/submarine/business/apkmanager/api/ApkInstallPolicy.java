/*
 * Install policy carried by apk download params; builders default to ALL.
 */
package com.tencent.submarine.business.apkmanager.api;

public enum ApkInstallPolicy {
    ALL,
    NONE;
}
