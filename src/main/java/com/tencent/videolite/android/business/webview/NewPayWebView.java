/*
 * A web view that can show a page from a locally stored web app package instead of the network.
 * When the cloud flag and the business config both allow web apps and the URL carries a _bid
 * parameter, loadUrl() remembers the URL and asks WebAppManager for that package. The manager
 * answers through onResult() or onError(), and both read pendingUrl, so they depend on loadUrl()
 * having set it first. onError() loads the matching file from the package directory when the file
 * exists inside that directory, and otherwise loads the remote URL.
 */
package com.tencent.videolite.android.business.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.webapp.WebAppUtils;
import com.tencent.videolite.android.webapp.manager.KeyStoreCallback;
import com.tencent.videolite.android.webapp.manager.WebAppManager;
import com.tencent.videolite.android.webview.H5BaseView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NewPayWebView extends H5BaseView implements KeyStoreCallback {

    protected VideoPageHost payService = ServiceRegistry.get(VideoPageHost.class);
    protected BusinessConfig loginService = ServiceRegistry.get(BusinessConfig.class);
    private String pendingUrl;


    public NewPayWebView(Context context) {
        super(context);
    }

    public NewPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void loadUrl(final String url) {
        // Failures while parsing the URL or reading its parameters are logged, and the method
        // falls through to a normal load.
        if (loginService != null && ConfigFlags.cloudUseWebApp.isEnabled() && loginService.useWebApp()) {
            try {
                Uri uri = Uri.parse(url);
                Map<String, String> params = RouteUtils.getParams(uri);
                String bid = params.get("_bid");
                if (!TextUtils.isEmpty(bid)) {
                    // Kept for the WebAppManager callbacks, which load either this URL or a local
                    // copy of it.
                    pendingUrl = url;
                    WebAppManager.getInstance().loadWebApp(bid, this);
                    return;
                }
            } catch (Exception e) {
                LogUtil.debug("NewPay", e);
            }

        }
        super.loadUrl(url);

    }


    @Override
    public void onResult(String bid, boolean b, int i) {
        // Ignores the result flags and loads the remembered remote URL.
        super.loadUrl(pendingUrl);
    }

    @Override
    public void onError(String s) {
        LogUtil.debug("NewPay", "openJsSuccess " + s);
        String dir = WebAppUtils.getAppDir(s);
        // Joins the app directory with the URL's last path segment. For example,
        // ".../a/index.html?x=1" becomes dir + "index.html?x=1". The existence check then uses the
        // path without the query, dir + "index.html", while the file URL keeps the query.
        String local = dir + pendingUrl.substring(pendingUrl.lastIndexOf("/") + 1);
        String localPath = local;
        if (local.contains("?")) {
            localPath = local.substring(0, local.indexOf("?"));
        }
        if (isInsideDir(dir, localPath) && new File(localPath).exists()) {
            LogUtil.debug("NewPay", "file.exists, " + local);
            // Lets the local page read other files through file URLs.
            setAllowFileAccessFromFileURLs(true);
            super.loadUrl("file://" + local);
        } else {
            LogUtil.debug("NewPay", "file not exists, " + pendingUrl);
            super.loadUrl(pendingUrl);
        }
    }

    private static boolean isInsideDir(String dir, String path) {
        if (dir == null || path == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." segments before the comparison. The trailing separator
            // keeps a sibling such as /data/app2 from matching the base /data/app.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
