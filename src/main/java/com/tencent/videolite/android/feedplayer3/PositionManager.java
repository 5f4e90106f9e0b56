/*
 * Adapts a feed RecyclerView, its optional SwipeToLoadLayout container and an optional sibling
 * ViewPager to the PlayerController contract used by the feed player. Item lookups read the
 * RecyclerView's current adapter, handled as either a SimpleRecyclerAdapter or a ModuleAdapter.
 * They walk adapter positions forward, starting from the visible range or from a given item's
 * stored position, to find PlayItem entries. Scroll and page events from the three views are all
 * sent to the one registered PlayPositionListener as a type code plus an amount, and a shared flag
 * tracks whether the RecyclerView is being dragged. runWhenReady scrolls an item into place
 * through RecyclerScrollHelper before running the caller's task.
 */
package com.tencent.videolite.android.feedplayer3;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.component.mvvm.ModuleAdapter;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.item.PlayMarker;
import com.tencent.videolite.android.feedplayer.item.PlayPositionListener;
import com.tencent.videolite.android.feedplayer.item.PlayerController;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;

public class PositionManager implements PlayerController {

    /**
     * Every lookup reads this view's layout manager and adapter, so it must not be null.
     */
    private RecyclerView recyclerView;

    /**
     * Used only in the constructor, to hook finger-scroll events when it is a SwipeToLoadLayout.
     */
    private ViewGroup container;

    /**
     * Optional; when null no page events are forwarded. removePositionListener sets it to null, so
     * later addPositionListener calls no longer attach the page listener.
     */
    private ViewPager viewPager;
    /**
     * Single slot: a later addPositionListener replaces the earlier listener, and every event
     * source checks it for null before calling.
     */
    private PlayPositionListener positionListener;
    // 用户外力
    private boolean userScrolling;

    /**
     * Stored by addPlayListener and cleared by removePlayListener; no method here reads it.
     */
    private PlayMarker playStateCallback;

    /**
     * Captured once at construction, while the lookups call recyclerView.getAdapter() again, so
     * they see an adapter set after construction.
     */
    private RecyclerView.Adapter adapter;

    /**
     * Kept so addPositionListener can remove the previous instance before adding a new one;
     * otherwise each call would stack another listener and duplicate every event.
     */
    private RecyclerView.OnScrollListener scrollListener;

    // 滑动类型: 1 表示横向滑动, 2 表示纵向滑动
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // View在滑动
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Forwards horizontal movement as type 1; the float positionOffset is truncated to int
            // before it is passed.
            if (positionListener != null) {
                positionListener.onItemSelected(1, (int) positionOffset, true);
            }
        }

        // Only scroll progress is forwarded; selection and scroll-state changes are ignored.
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The RecyclerView must be non-null because its adapter is read here; container and viewPager
     * may be null.
     */
    public PositionManager(RecyclerView recyclerView, ViewGroup container, ViewPager viewPager) {
        this.recyclerView = recyclerView;
        this.container = container;
        this.viewPager = viewPager;
        // Pull-to-refresh finger drags are reported as type 2, with the float percent truncated to
        // int.
        if (container instanceof SwipeToLoadLayout) {
            ((SwipeToLoadLayout) container).setFingerScrollCallback(new SwipeToLoadLayout.FingerScrollCallback() {
                @Override
                public void onFingerScroll(float percent) {
                    if (positionListener != null) {
                        positionListener.onItemSelected(2, (int) percent, true);
                    }
                }
            });
        }

        this.adapter = recyclerView.getAdapter();
    }

    /**
     * Returns the first PlayItem among the visible rows, in adapter order. Example: first visible
     * 3, last 6, rows 3 and 4 are plain items and row 5 is a PlayItem, so row 5 is returned.
     * Returns null when nothing is visible, no visible row is a PlayItem, or the adapter is
     * neither supported type.
     */
    @Override
    public PlayItem getCurrentItem() {
        TraceLog.beginWithCategory("FeedPlayer_PositionMgr_FindFirst", "", "寻找第一个可播放Item");
        // The visible range comes from LinearLayoutManager, so any other layout manager is
        // rejected with an exception.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException("feed player's recyclerview must has linearlayoutmanager");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 获取可视的第一个view
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION (-1) means no row is laid out, for example when the list is empty.
        if (firstItemPosition == RecyclerView.NO_POSITION) {
            TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindFirst", "", "第一个可播放Item没找到，因为firstVisibleItem为-1");
            return null;
        }
        // 获取可视的最后一个view
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (recyclerView.getAdapter() instanceof SimpleRecyclerAdapter) {
            SimpleRecyclerAdapter adp = (SimpleRecyclerAdapter) recyclerView.getAdapter();
            for (int i = firstItemPosition; i <= lastItemPosition; ++i) {
                SimpleItem simpleItem = adp.getItem(i);
                if (simpleItem instanceof PlayItem) {
                    TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindFirst", "", "找到了第一个可播放Item :" + simpleItem);
                    return (PlayItem) simpleItem;
                }
            }
        } else if (recyclerView.getAdapter() instanceof ModuleAdapter) {
            ModuleAdapter adp = (ModuleAdapter) recyclerView.getAdapter();
            for (int i = firstItemPosition; i <= lastItemPosition; ++i) {
                BaseCell baseCell = adp.getProvider().getItem(i);
                if (baseCell instanceof PlayItem) {
                    TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindFirst", "", "找到了第一个可播放Item :" + baseCell);
                    return (PlayItem) baseCell;
                }
            }
        }
        TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindFirst", "", "第一个可播放Item没找到");
        return null;
    }

    /**
     * Scans forward from the position stored on the given item, so that stored position must match
     * the item's current adapter index. Example: 10 items and position 9 gives 9 >= 9, which
     * returns null; position 4 scans 5 through 9 and returns the first PlayItem.
     */
    @Override
    public PlayItem getNextItem(PlayItem currentPlayItem) {
        TraceLog.trace("FeedPlayer_PositionMgr_FindNext", "", "寻找下一个可播放的Item : " + currentPlayItem);
        if (currentPlayItem == null) {
            TraceLog.illegalTrace("FeedPlayer_PositionMgr_FindNext", "", "下一个可播放的Item没找到, 传入的Item是null");
            return null;
        }

        TraceLog.beginWithCategory("FeedPlayer_PositionMgr_FindNext", "", "寻找下一个可播放的Item");
        if (currentPlayItem instanceof SimpleItem) {
            SimpleItem simpleItem = (SimpleItem) currentPlayItem;
            // 找当前的
            int currentPos = simpleItem.getPos();
            SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
            if (currentPos >= adapter.getItemCount() - 1) {
                TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindNext", "", "下一个可播放的Item没找到, 由于Position越界, currentPos : " + currentPos + ", count : " + adapter.getItemCount());
                return null;
            }
            for (int i = currentPos + 1; i <= adapter.getItemCount() - 1; ++i) {
                SimpleItem see = adapter.getItem(i);
                // Writes each scanned index back into the item, so a returned item carries the
                // position the next call will start from.
                see.setPos(i);
                if (see instanceof PlayItem) {
                    TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindNext", "", "找到了下一个可播放的Item: " + see);
                    return (PlayItem) see;
                }
            }
        } else if (currentPlayItem instanceof BaseCell) {
            // In the ModuleAdapter branch the position is read from the cell itself and nothing is
            // written back.
            int currentPos = ((BaseCell) currentPlayItem).getPosition();

            ModuleAdapter adapter = (ModuleAdapter) recyclerView.getAdapter();
            if (currentPos >= adapter.getItemCount() - 1) {
                TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindNext", "", "下一个可播放的Item没找到, 由于Position越界, currentPos : " + currentPos + ", count : " + adapter.getItemCount());
                return null;
            }
            for (int i = currentPos + 1; i <= adapter.getItemCount() - 1; ++i) {
                BaseCell see = adapter.getProvider().getItem(i);
                if (see instanceof PlayItem) {
                    TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindNext", "", "找到了下一个可播放的Item: " + see);
                    return (PlayItem) see;
                }
            }
        }
        TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindNext", "", "下一个可播放的Item没找到");
        return null;
    }

    /**
     * Collects, in adapter order, up to count PlayItems that follow the current item; items before
     * it are not considered. Returns null for a null item, a non-positive count or an item at the
     * last position. Returns an empty list when nothing matches or the item is neither type.
     */
    @Override
    public List<PlayItem> getItemsAround(PlayItem currentPlayItem, int count) {
        TraceLog.trace("FeedPlayer_PositionMgr_FindPreload", "", "寻找预加载的Items : " + currentPlayItem + ", num=" + count);
        if (currentPlayItem == null) {
            TraceLog.illegalTrace("FeedPlayer_PositionMgr_FindPreload", "", "预加载Items没找到, 传入的Item是null");
            return null;
        }
        if (count <= 0) {
            TraceLog.trace("FeedPlayer_PositionMgr_FindPreload", "", "预加载数量非正数，返回null : " + count);
            return null;
        }

        TraceLog.beginWithCategory("FeedPlayer_PositionMgr_FindPreload", "", "寻找预加载的Items");

        List<PlayItem> result = new ArrayList<>(count);

        if (currentPlayItem instanceof SimpleItem) {
            SimpleItem simpleItem = (SimpleItem) currentPlayItem;
            // 找当前的
            int currentPos = simpleItem.getPos();
            SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) recyclerView.getAdapter();
            if (currentPos >= adapter.getItemCount() - 1) {
                TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindPreload", "", "下一个可播放的Item没找到, 由于Position越界, currentPos : " + currentPos + ", count : " + adapter.getItemCount());
                return null;
            }
            for (int i = currentPos + 1; i <= adapter.getItemCount() - 1; ++i) {
                SimpleItem see = adapter.getItem(i);
                see.setPos(i);
                // Once the list is full the loop keeps running to the end without adding, and
                // setPos still updates every later item. Example: count 2 with PlayItems at 5, 7
                // and 8 yields items 5 and 7.
                if (see instanceof PlayItem && result.size() < count) {
                    TraceLog.trace("FeedPlayer_PositionMgr_FindPreload", "", "找到Item : " + see);
                    result.add((PlayItem) see);
                }
            }
        } else if (currentPlayItem instanceof BaseCell) {
            int currentPos = ((BaseCell) currentPlayItem).getPosition();

            ModuleAdapter adapter = (ModuleAdapter) recyclerView.getAdapter();
            if (currentPos >= adapter.getItemCount() - 1) {
                TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindPreload", "", "下一个可播放的Item没找到, 由于Position越界, currentPos : " + currentPos + ", count : " + adapter.getItemCount());
                return null;
            }
            for (int i = currentPos + 1; i <= adapter.getItemCount() - 1; ++i) {
                BaseCell see = adapter.getProvider().getItem(i);
                if (see instanceof PlayItem && result.size() < count) {
                    TraceLog.trace("FeedPlayer_PositionMgr_FindPreload", "", "找到Item : " + see);
                    result.add((PlayItem) see);
                }
            }
        }
        TraceLog.endWithCategory("FeedPlayer_PositionMgr_FindPreload", "", "寻找预加载的Items完毕:" + result.size());
        return result;
    }

    /**
     * The target position comes from the item itself. Items of any other type are logged, and the
     * runnable is never run.
     */
    @Override
    public void runWhenReady(PlayItem playItem, final Runnable runnable) {
        int pos = -1;
        if (playItem instanceof SimpleItem) {
            pos = ((SimpleItem) playItem).getPos();
        } else if (playItem instanceof BaseCell) {
            pos = ((BaseCell) playItem).getPosition();
        } else {
            TraceLog.illegalTrace("FeedPlayer_PositionMgr_FindNext", "", "移动Item到屏幕中间Error : " + playItem);
            return;
        }

        TraceLog.trace("FeedPlayer_PositionMgr", "", "移动Item到屏幕中间 : " + playItem);
        // The runnable runs only after the helper reports arrival at the target view; a null
        // runnable just scrolls.
        RecyclerScrollHelper.scrollToPositionWithCallback(recyclerView, pos, 100, new RecyclerScrollHelper.OnScrollFinishedListener() {
            @Override
            public void onArrived(View targetView) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. The ViewPager callback is the same instance every time, so
     * removing it before adding keeps it registered only once.
     */
    @Override
    public void addPositionListener(final PlayPositionListener listener) {
        positionListener = listener;
        if (viewPager != null) {
            // 监听兄弟view的变化
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        // Drops the scroll listener from a previous call so that only one is attached.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. State 2 (settling)
                // leaves the flag unchanged, so a fling after a drag still counts as user movement
                // until the list stops.
                if (newState == 1) {
                    userScrolling = true;
                } else if (newState == 0) {
                    userScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (positionListener != null) {
                    // Any horizontal delta selects type 1 and passes dx; otherwise type 2 with dy.
                    // Example: dx=3, dy=20 gives (1, 3); dx=0, dy=12 gives (2, 12).
                    int type = dx != 0 ? 1 : 2;
                    int percent = type == 1 ?
                            dx : dy;
                    positionListener.onItemSelected(type, percent, userScrolling);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The argument is ignored. The RecyclerView scroll listener stays attached, but its callback
     * checks positionListener for null and forwards nothing. The ViewPager reference is dropped
     * for good.
     */
    @Override
    public void removePositionListener(PlayPositionListener listener) {
        positionListener = null;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
    }

    /**
     * Single slot; a second call replaces the first callback.
     */
    @Override
    public void addPlayListener(PlayMarker playStateCallback) {
        this.playStateCallback = playStateCallback;
    }

    /**
     * The argument is ignored, and whatever callback is stored is cleared.
     */
    @Override
    public void removePlayListener(PlayMarker playStateCallback) {
        this.playStateCallback = null;
    }

    @Override
    public boolean isPlaying() {
        return userScrolling;
    }
}
