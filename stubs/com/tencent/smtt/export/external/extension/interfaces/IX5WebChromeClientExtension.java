// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
// Only an X5 core calls these back; with the system web view they are never called.
package com.tencent.smtt.export.external.extension.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;

import java.util.HashMap;

public interface IX5WebChromeClientExtension {
    void onAllMetaDataFinished(IX5WebViewExtension extension, HashMap<String, String> metaData);

    void onBackforwardFinished(int step);

    void onColorModeChanged(long colorMode);

    void onHitTestResultFinished(IX5WebViewExtension extension, IX5WebViewBase.HitTestResult hitTestResult);

    boolean onPageNotResponding(Runnable runnable);

    void onPrintPage();

    boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback);

    boolean onAddFavorite(IX5WebViewExtension extension, String url, String title, JsResult jsResult);

    void h5videoExitFullScreen(String s);

    void h5videoRequestFullScreen(String s);

    void jsExitFullScreen();

    void jsRequestFullScreen();

    View getVideoLoadingProgressView();

    Object getX5WebChromeClientInstance();

    boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username,
                           String password, String nameElement, String passwordElement, boolean replace);

    boolean onSavePassword(String host, String username, String password, boolean replace, Message resumeMsg);

    void addFlashView(View view, ViewGroup.LayoutParams params);

    void exitFullScreenFlash();

    void openFileChooser(ValueCallback<Uri[]> callback, String acceptType, String capture);

    void requestFullScreenFlash();

    void acquireWakeLock();

    void releaseWakeLock();

    Context getApplicationContex();

    Object onMiscCallBack(String method, android.os.Bundle bundle);
}
