/*
 * Final class with no members beyond its own type declaration.
 */
package com.tencent.submarine.promotionevents.taskcenter;

public final class TaskCenterUtils {
}
