/*
 * Declares the contract of the feed play service: running visibility passes now or delayed,
 * loading video into items, looking up player proxies and event handlers by play key, dispatching
 * data and events to players, and reporting page state. The shown implementation forwards every
 * method to an AttachPlayManager and is obtained through AttachableFeedServiceFactory. By its own
 * note, isVisible gives a meaningful answer only after a check has run.
 */
package com.tencent.qqlive.modules.attachable.service;

import android.app.Activity;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.modules.attachable.impl.IContinuePlayListener;
import com.tencent.qqlive.modules.attachable.impl.IPlayerEventHandler;
import com.tencent.qqlive.modules.attachable.impl.IPlayerPreloadListener;
import com.tencent.qqlive.modules.attachable.impl.OnDestroyListener;
import com.tencent.qqlive.modules.attachable.impl.PlayerEventDispatcher;

import java.util.LinkedList;
import java.util.List;

public interface IAttachableFeedService {

    /**
     * 检查列表的可见性
     */
    void performTravels();

    /**
     * 主动更新可见项的所有播放器列表的属性
     */
    void performTravels(IAttachableSupplier supplier);

    /**
     * 延迟检查列表的可见性
     */
    void performTraversalDelay();

    /**
     * 延迟检查列表的可见性
     */
    void performTraversalDelay(IAttachableSupplier supplier);

    /**
     * In the shown implementation this is the manager's list, with no copy made by the service.
     */
    List<AttachPlayerProxy> getPlayerProxyList();

    /**
     * Keyed by the same kind of play key string that isVideoLoaded, getPlayerEventHandler and
     * dispatchToPlayer take.
     */
    AttachPlayerProxy getPlayerProxy(String itemPlayKey);

    /**
     * Declared as LinkedList rather than List, so implementations must return that concrete type.
     */
    LinkedList<IAttachableItem> getPlayViewOnScreen();

    /**
     * 播放
     * 要显示播放需要 {@link com.tencent.qqlive.modules.attachable.impl.IAttachableItem} 设置数据源,具体看 {@link ViewPlayParams}
     */
    boolean loadVideo(ViewPlayParams param);

    /**
     * 播放
     */
    boolean loadVideo(ViewPlayParams param, IAttachableSupplier supplier);

    /**
     * 主动分发数据到播放器
     */
    void dispatchToPlayer(String playKey, int mode, Object data);

    /**
     * The add side is typed with Object while removeHandler takes the raw type, so any handler
     * added here can be passed back for removal.
     */
    void addEventHandler(IPlayerEventHandler<Object> handler);

    void removeHandler(IPlayerEventHandler handler);

    IAttachableSupplier getAdapterViewSupplier();

    /**
     * 是否小屏模式
     */
    boolean isSmallScreenMode();
    /**
     * 当前屏幕是否开启滚动检测
     */
    boolean isDetectOnScroll();

    /**
     * 当前页面是否处于 resume 状态
     */
    boolean isPageResume();

    /**
     * 页面可见就是true
     * 注意：检查后此接口才能生效
     */
    boolean isVisible();

    /**
     * 当前屏幕是否开启滚动检测
     */
    void setDetectOnScroll(boolean isDetectOnScroll);

    /**
     * 开始进行可见性的检测
     */
    void startCheckingVisibility(Activity activity);

    void releaseAllPlayerProxy();

    void addOnDestroyListener(OnDestroyListener listener);

    /**
     * 绑定数据后
     */
    void onBindIAttachableItem(IAttachableItem iAttachableItem);

    /**
     * 根据 playKey 查询 可见的 item
     */
    IAttachableItem findVisibleItemByPlayKey(String playKey);

    /**
     * 获取 IAttachableItem 的曝光率
     */
    float getItemViewExposureRate(IAttachableItem item);

    /**
     * Single-item counterpart of releaseAllPlayerProxy.
     */
    void releasePlayer(IAttachableItem item);

    void setContinuePlayListener(IContinuePlayListener continuePlayListener);

    /**
     * 设置预加载监听
     */
    void setIPlayerPreloadListener(IPlayerPreloadListener listener);

    /**
     * 视频是否预加载完毕
     */
    boolean isVideoLoaded(String itemPlayKey);

    /**
     * 获取播放事件的处理对象
     */
    IPlayerEventHandler getPlayerEventHandler(String itemPlayKey);

    /**
     * 获取事件分发器
     */
    PlayerEventDispatcher getEventDispatcher();

    /**
     * The shown implementation stores nothing itself, so getMaxPlayCount returns whatever the
     * manager keeps after setMaxPlayCount, with no range check in the service.
     */
    void setMaxPlayCount(int maxPlayCount);
    int getMaxPlayCount();
}
