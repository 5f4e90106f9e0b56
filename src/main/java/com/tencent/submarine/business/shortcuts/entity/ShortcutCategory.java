/*
 * Defines the two shortcut categories, STATIC and PERSONALIZE.
 */
package com.tencent.submarine.business.shortcuts.entity;

public enum ShortcutCategory {
    STATIC, PERSONALIZE
}
