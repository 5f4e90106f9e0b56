/*
 * Base model for one pager page, wrapping a data object and the view built from it.
 * SimplePagerAdapter sets position, first, last and count and binds the handlers before calling
 * createView. createView inflates getLayoutId, lets the subclass bind the view, gathers tags
 * through prepareTags and hands them to the listener from AdapterConfig. The inner ClickHandler
 * forwards clicks and long clicks to the adapter's PageClickListener with the bound position and
 * the clicked view's id. PageEventHandler only stores its binding.
 */
package com.tencent.videolite.android.component.simperadapter.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class ViewItem<T> implements ImpressionProvider {

    protected int position;

    protected boolean first;

    protected boolean last;

    protected int count;

    /* {key:value}
     * 用于存储数据，可提供extra供外部取用 */
    protected HashMap<String, Object> extras = new HashMap<>(4);

    /**
     * Filled by prepareTags on each createView and never cleared here, so entries from earlier
     * calls remain.
     */
    protected HashMap<Integer, Object> tags = new HashMap<>(8);

    /**
     * One handler per item; getClickHandler exposes it so it can be attached to views.
     */
    protected ClickHandler clickHandler = new ClickHandler();

    protected PageEventHandler pageEventHandler = new PageEventHandler();

    protected T data;

    /**
     * Set by createView; null until the first view is built.
     */
    protected View itemView;

    public ViewItem(T input) {
        this.data = input;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view, int pos, List payloads);

    public void putExtra(String key, Object object) {
        extras.put(key, object);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public View createView(ViewGroup container, LayoutInflater inflater, int position) {
        final int layoutId = getLayoutId();
        // attachToRoot is false because SimplePagerAdapter adds the view to the container itself.
        View view = inflater.inflate(layoutId, container, false);
        // The first bind passes an empty payload list.
        bindView(view, position, Collections.EMPTY_LIST);
        prepareTags(tags);
        // AdapterConfig installs the older start's listener if nothing installed one yet.
        AdapterConfig.getListener().onBindExtras(view, tags);
        itemView = view;
        return view;
    }

    public View getView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * Empty hook; subclasses put their tags into the given map before the map goes to
     * onBindExtras.
     */
    public void prepareTags(HashMap<Integer, Object> sTempTags) {

    }

    /**
     * Null by default, and SimplePagerAdapter.getPageTitle returns it as the page title.
     */
    public CharSequence getTitle() {
        return null;
    }

    public class ClickHandler implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The view passed to bind, which SimplePagerAdapter sets to the pager container; the
         * listener receives this view, not the clicked one.
         */
        private View view;
        private int position;
        private SimplePagerAdapter.PageClickListener listener;

        void bind(SimplePagerAdapter.PageClickListener listener, View view, int position) {
            this.listener = listener;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // v.getId() tells the listener which child view was clicked.
                listener.onClick(view, position, v.getId());
            }
            // The click is reported to EventCollector even when no listener is bound.
            EventCollector.getInstance().onViewClicked(v);
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onLongClick(view, position, v.getId());
            }
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true;
        }
    }

    public class PageEventHandler {

        private View container;
        private int position;
        private SimplePagerAdapter.PageEventListener listener;

        void bind(SimplePagerAdapter.PageEventListener listener, View container, int position) {
            this.listener = listener;
            this.container = container;
            this.position = position;
        }
    }

}
