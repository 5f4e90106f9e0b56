/*
 * Empty final class that declares no fields or methods.
 */
package com.tencent.submarine.manager;

public final class PlayManagerEmptyMarker {
}
