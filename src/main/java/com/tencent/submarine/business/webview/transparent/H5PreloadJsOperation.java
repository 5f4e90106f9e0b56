package com.tencent.submarine.business.webview.transparent;

/**
 * web预加载相关jsapi接口，实现相关方法后，和{@link TransparentWebviewPopupWindow} 绑定，jsapi控制web视图
 *
 */
public interface H5PreloadJsOperation {

    /**
     * web加载结束，显示web视图
     */
    void showH5();

    /**
     * web加载出错，隐藏web视图
     */
    void hideH5();

    /**
     * 销毁web视图
     */
    void closeH5();

}
