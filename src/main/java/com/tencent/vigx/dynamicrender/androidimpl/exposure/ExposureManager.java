/*
 * Keeps a process-wide registry linking exposure-tracked views to the RecyclerView and ViewPager
 * ancestors that scroll them. findParent walks up from a view, reuses or attaches a scroll or page
 * listener for each such ancestor, and records the listener-view and listener-parent links both
 * ways in weak-keyed maps. While an ancestor scrolls it is marked in mScrollingParent, which
 * isParentScrolling reads. When scrolling stops, the mark is cleared and every DRView still linked
 * to that listener gets checkExposure. releaseView removes a view's links and detaches a listener
 * from its parent once no view uses it.
 */
package com.tencent.vigx.dynamicrender.androidimpl.exposure;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.vigx.dynamicrender.androidimpl.view.DRView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class ExposureManager {

//    支持一个曝光帮助类添加多个监听，一般是父view的监听
    private Map<Object, ArrayList<WeakReference<View>>> mListenerToViewListMap = new WeakHashMap<>();
    /**
     * Maps each view to every listener it was linked to. It is the reverse of the map above and is
     * read by releaseView.
     */
    private Map<View, ArrayList<WeakReference<Object>>> mViewToListenerListMap = new WeakHashMap<>();

    /**
     * Holds one listener per scrolling ancestor and is checked before a new listener is created.
     * Values are weak; the listener stays reachable through the ancestor's own listener list.
     */
    private Map<View, WeakReference<Object>> mParentToListenerMap = new WeakHashMap<>();
    private Map<Object, WeakReference<View>> mListenerToParentMap = new WeakHashMap<>();

    /**
     * Only the presence of a key matters: an ancestor is in this map while its scroll state is not
     * idle.
     */
    private Map<View,Boolean> mScrollingParent = new WeakHashMap<>();

    private static volatile ExposureManager sInstance = null;

    /**
     * Double-checked lazy creation; volatile makes the constructed instance visible to other
     * threads.
     */
    public static ExposureManager getInstance(){
        if(sInstance ==null){
            synchronized (ExposureManager.class){
                if(sInstance ==null) {
                    sInstance = new ExposureManager();
                }
            }
        }
        return sInstance;
    }


    private ExposureManager(){

    }

    private RecyclerView.OnScrollListener newRecyclerViewScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At idle, the scrolling mark is cleared and exposure is re-checked for every
                // linked DRView, pruning collected references along the way. Any other state marks
                // the RecyclerView as scrolling.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mScrollingParent.remove(recyclerView);
                    // The map is keyed by the listener itself, so this, inside the anonymous
                    // class, finds its own entry.
                    ArrayList<WeakReference<View>> refList = mListenerToViewListMap.get(this);
                    if(refList == null) {
                        return ;
                    }
                    Iterator<WeakReference<View >> it = refList.iterator();
                    while (it.hasNext()){
                        WeakReference<View> item = it.next();
                        View subView = item.get();
                        if(subView == null){
                            it.remove();
                        }else if(subView instanceof DRView){
                            ((DRView) subView).checkExposure();
                        }
                    }
                }else {
                    mScrollingParent.put(recyclerView, true);
                }
            }


        };
    }

    private ViewPager.OnPageChangeListener newViewPagerChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state. The RecyclerView listener gets its parent as
                // an argument; this one looks the pager up through mListenerToParentMap instead.
                if(state == 0) {
                    WeakReference<View> ref = mListenerToParentMap.get(this);
                    if(ref == null || ref.get() == null) {
                        mListenerToParentMap.remove(this);
                    }else {
                        View parentView = ref.get();
                        mScrollingParent.remove(parentView);
                    }
                    ArrayList<WeakReference<View>> refList = mListenerToViewListMap.get(this);
                    if(refList == null) {
                        return ;
                    }
                    Iterator<WeakReference<View >> it = refList.iterator();
                    while (it.hasNext()){
                        WeakReference<View> item = it.next();
                        View subView = item.get();
                        if(subView == null){
                            it.remove();
                        }else if(subView instanceof DRView){
                            ((DRView) subView).checkExposure();
                        }
                    }
                }else {
                    // Any non-idle state marks the pager as scrolling. A recorded parent that was
                    // already collected has its entry removed instead.
                    WeakReference<View> ref = mListenerToParentMap.get(this);
                    if(ref == null || ref.get() == null) {
                        mListenerToParentMap.remove(this);
                    }else {
                        View parentView = ref.get();
                        mScrollingParent.put(parentView, true);
                    }
                }
            }
        };
    }


    public void findParent(View subView)  {
        ViewParent parent = subView.getParent();
        // Every ancestor is visited rather than only the first match, so a view inside a
        // RecyclerView inside a ViewPager is linked to both listeners. The walk ends at the first
        // parent that is not a ViewGroup.
        while(parent instanceof ViewGroup){
            Object listener = null;
            if(parent instanceof RecyclerView ){
                if(mParentToListenerMap.get(parent) !=null && mParentToListenerMap.get(parent).get() != null) {
                    listener = mParentToListenerMap.get(parent).get();
                }else {
                    listener = newRecyclerViewScrollListener();
                    ((RecyclerView) parent).addOnScrollListener((RecyclerView.OnScrollListener) listener);
                    mParentToListenerMap.put((View)parent, new WeakReference<>(listener));
                    mListenerToParentMap.put(listener, new WeakReference<>((View)parent));
                }
            }else if(parent instanceof  ViewPager) {
                if(mParentToListenerMap.get(parent) != null && mParentToListenerMap.get(parent).get() != null) {
                    listener = mParentToListenerMap.get(parent).get();
                }else {
                    listener = newViewPagerChangeListener();
                    ((ViewPager)parent).addOnPageChangeListener((ViewPager.OnPageChangeListener) listener);
                    mParentToListenerMap.put((View)parent, new WeakReference<>(listener));
                    mListenerToParentMap.put(listener, new WeakReference<>((View)parent));
                }

            }

            // Links are recorded in both directions: a scroll stop can then reach the views, and
            // releaseView can reach the listeners.
            if(listener !=null){
                ArrayList<WeakReference<View>> viewRefList = mListenerToViewListMap.get(listener);
                if(viewRefList == null){
                    viewRefList = new ArrayList<>();
                }
                viewRefList.add(new WeakReference<>(subView));
                mListenerToViewListMap.put(listener, viewRefList);

                ArrayList<WeakReference<Object>> listenerRefList = mViewToListenerListMap.get(subView);
                if(listenerRefList == null){
                    listenerRefList = new ArrayList<>();
                }
                listenerRefList.add(new WeakReference<>(listener));
                mViewToListenerListMap.put(subView, listenerRefList);

            }
            parent = parent.getParent();
        }
    }

    public boolean isParentScrolling(View subView) {
        ViewParent parent = subView.getParent();

        // Any marked ancestor counts, not just the nearest one.
        while (parent !=null){
            if(mScrollingParent.get(parent) !=null){
                return true;
            }
            parent = parent.getParent();
        }

        return false;

    }

//    目前只能清理父view的监听
    public void releaseView(View subView)  {
        // A view never passed to findParent has no entry and returns at once.
        ArrayList<WeakReference<Object>>  listenerRefList = mViewToListenerListMap.get(subView);
        if(listenerRefList == null){
            return;
        }
        Iterator<WeakReference<Object>> listenerIt = listenerRefList.iterator();
        while (listenerIt.hasNext()){
            WeakReference<Object> itemListener = listenerIt.next();
            Object listener = itemListener.get();
            if(listener == null){
                listenerIt.remove();
                continue;
            }

            ArrayList<WeakReference<View>> viewRefList = mListenerToViewListMap.get(listener);
            Iterator<WeakReference<View>> viewListRefIt = viewRefList.iterator();

            while (viewListRefIt.hasNext()){
                WeakReference<View> itemView = viewListRefIt.next();
                View view = itemView.get();
                // Collected references are pruned along with every entry for the released view.
                if(view == null || view == subView){
                    viewListRefIt.remove();
                }
            }
            // Once no view is left, the listener is detached from its parent and its scrolling
            // mark is cleared. The scan also removes entries whose listener was already collected.
            if(viewRefList.size() ==0){
                mListenerToViewListMap.remove(listener);
                Iterator<Map.Entry<View, WeakReference<Object>>> parentToListenerRefIt = mParentToListenerMap.entrySet().iterator();

                while (parentToListenerRefIt.hasNext()){
                    Map.Entry<View, WeakReference<Object>> item = parentToListenerRefIt.next();
                    WeakReference<Object> curListenerRef = item.getValue();
                    Object curListener = curListenerRef.get();
                    if(curListener == null || curListener == listener){
                        View parentView = item.getKey();
                        if(parentView instanceof RecyclerView && listener instanceof RecyclerView.OnScrollListener){
                            ((RecyclerView)parentView).removeOnScrollListener((RecyclerView.OnScrollListener) listener);
                        }else if(parentView instanceof ViewPager && listener instanceof ViewPager.OnPageChangeListener){
                            ((ViewPager)parentView).removeOnPageChangeListener((ViewPager.OnPageChangeListener) listener);
                        }
                        mScrollingParent.remove(parentView);
                        parentToListenerRefIt.remove();
                    }
                }
            }

        }
        // The view's own entry is dropped last, once each of its listeners has been handled.
        mViewToListenerListMap.remove(subView);

    }

}
