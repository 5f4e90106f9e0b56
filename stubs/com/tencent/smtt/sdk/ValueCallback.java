// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
