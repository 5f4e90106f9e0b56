/*
 * Empty final class with no members or behaviour.
 */
package com.tencent.submarine.crash;

public final class CrashPlaceholder {
}
