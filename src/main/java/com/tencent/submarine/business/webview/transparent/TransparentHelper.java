/*
 * Declares an empty final class that has no fields or methods.
 */
package com.tencent.submarine.business.webview.transparent;

public final class TransparentHelper {
}
