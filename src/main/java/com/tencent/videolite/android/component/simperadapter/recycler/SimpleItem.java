/*
 * Base class for one row of a SimpleRecyclerAdapter list. It wraps a model, inflates its layout,
 * creates the holder and binds it in a fixed order: bindAction, click wiring, bindElement, the
 * config listener's onBindExtras, then bindView. Before each bind the adapter fills the position
 * and neighbour fields and binds the click and event handlers, so subclasses can read them inside
 * bindView. Each view id that bindAction puts in mActionMap gets the shared ClickHandler, which
 * forwards that id's value to the configured adapter on click.
 */
package com.tencent.videolite.android.component.simperadapter.recycler;

import android.os.Debug;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.debug.TitleDecorator;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SimpleItem<Model> implements ImpressionProvider {
    private static final String EVENT_LAYOUT_ID_ZERO = "event_layout_id_zero";
    private static final String EVENT_GET_EXTRA_TYPE_ERROR = "event_get_extra_type_error";
    private static final String EVENT_BIND_VIEW_SLOWLY = "event_bind_view_slowly";
    public static final int NO_POS = -1;

    public static final String TAG_IMPRESSION = "tag_impression";
    /**
     * The constructor stores the model under this key. getModelWrapper, getDataKeyMap and
     * ItemStore.removeModel read it, so overwriting it with setExtra changes what they see.
     */
    public static final String TAG_WRAPPER = "tag_wrapper";
    protected HashMap<String, Object> mExtra = new HashMap<>(4);
    protected Model mModel;

    /**
     * This and the neighbour fields below are written by the adapter before each bind; until then
     * they hold -1, false or 0.
     */
    protected int mPos = -1;
    protected boolean mIsFirst;
    protected boolean mIsLast;
    protected int mDataCount;
    /**
     * At either end of the list, these hold the adapter's fallback type for an out-of-range
     * position.
     */
    protected int mPreType;
    protected int mNextType;
    protected boolean mIsPreItemHeader;//上一个位置的item是前置头布局
    protected boolean mIsNextItemFooter;//下一个位置的item是后置尾布局
    /**
     * Filled by bindAction and bindElement on every bind. Neither map is cleared, so keys from
     * earlier binds remain.
     */
    protected HashMap<Integer, Object> mActionMap = new HashMap<>(8);
    protected HashMap<Integer, Object> mElementMap = new HashMap<>(8);
    /**
     * True when bound through the adapter's two-argument onBindViewHolder, and false when
     * RecyclerView binds with payloads directly.
     */
    protected boolean mShadowMaking;
    /**
     * One handler per item, shared by all of its clickable views. The adapter rebinds it with the
     * holder and position on each bind.
     */
    protected ClickHandler mSimpleClickListener = new ClickHandler();
    protected EventListener mSimpleEventListener = new EventListener();
    protected int mSubPos = -1;

    //快速滑动标记
    protected boolean mQuickScrolling;

    public SimpleItem(Model model) {
        mModel = model;
        setExtra(TAG_WRAPPER, model);
    }

    protected abstract int getLayoutId();

    public abstract int getViewType();

    /**
     * 申明is full span view type(bind to pos);
     * default is full span view type;
     */
    protected boolean isFullSpanViewType() {
        // The adapter uses this for grid span sizes and staggered full span; returning false lets
        // the row take a single span.
        return true;
    }

    protected boolean isPinnedViewType() {
        return false;
    }

    protected abstract RecyclerView.ViewHolder createHolder(View itemView);

    protected abstract void bindView(RecyclerView.ViewHolder holder, int position, List payloads);

    protected final RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, LayoutInflater inflater) {
        // A non-positive id is only logged, and inflation is still attempted with it.
        if (getLayoutId() <= 0) {
            TraceLog.illegalTrace(EVENT_LAYOUT_ID_ZERO, String.valueOf(hashCode()), getClass().getSimpleName() + ": getLayoutId() <= 0");
        }
        View itemView = inflater.inflate(getLayoutId(), parent, false);

        if (AdapterConfig.isEnabled()) {
            TitleDecorator.attach(this, itemView);
        }
        RecyclerView.ViewHolder holder = createHolder(itemView);
        // The holder can be read back from its view with getTag(R.id.t1).
        itemView.setTag(R.id.t1, holder);
        return holder;
    }


    protected final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (AdapterConfig.isEnabled()) {
            TitleDecorator.updateTitle(holder.itemView, ":" + position);
        }
        long time = 0;
        // Timing runs only in test mode; otherwise time stays 0 and is never read.
        if(AppGlobals.isTestMode()) {
            time = System.currentTimeMillis();
        }
        //执行bindAction
        bindAction(mActionMap);
        // Each key must be the id of a view inside itemView, because findViewById's result is used
        // without a null check. All of them get the same ClickHandler, which looks up the clicked
        // id in mActionMap.
        for (Integer key : mActionMap.keySet()) {
            holder.itemView.findViewById(key).setOnClickListener(getOnItemClickListener());
        }
        //执行converElement
        bindElement(mElementMap);
        // AdapterConfig.getListener() must be non-null here. It sees the element map after
        // bindElement and before bindView.
        AdapterConfig.getListener().onBindExtras(holder.itemView, mElementMap);
        bindView(holder, position, payloads);
        if (AppGlobals.isTestMode()) {
            long diff = System.currentTimeMillis() - time;
            // The limit is 3 * 16 = 48 ms. A slower bind is logged unless a debugger is attached,
            // since stepping through would inflate the time.
            if (diff > 3 * 16L) {
                if (!Debug.isDebuggerConnected()) {
                    TraceLog.illegalTrace(EVENT_BIND_VIEW_SLOWLY, String.valueOf(hashCode()), getClass().getSimpleName() + ": bindView() execute time > 16");
                }
            }
        }
    }

    /**
     * 绑定viewId, 绑定过后会自动setOnClickListener
     */
    public abstract void bindAction(HashMap<Integer, Object> actionMap);

    /**
     * 定义的View, 通过key获取，减去类型强转
     */
    public void bindElement(HashMap<Integer, Object> elementMap) {

    }

    /**
     * 实现层的ViewGroup, 通过key获取，减去类型强转
     */
    public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> subViewGroup) {

    }

    public Model getModel() {
        return mModel;
    }

    public void setExtra(String key, Object value) {
        mExtra.put(key, value);
    }

    /**
     * 用try catch套，防止key对应的类型不为这个泛型对应的类型
     */
    public <T> T getExtra(String key) {
        // Returns null for a missing key or a null value; a conversion exception is logged and
        // also gives null.
        try {
            Object t = (T) mExtra.get(key);
            if (t != null) {
                return (T) t;
            }
        } catch (Exception e) {
            TraceLog.illegalTrace(EVENT_GET_EXTRA_TYPE_ERROR, String.valueOf(hashCode()), "Type convert error: " + e);
        }
        return null;
    }

    public Object getModelWrapper() {
        return mExtra.get(TAG_WRAPPER);
    }

    public Map<String, String> getDataKeyMap() {
        // Casts the wrapper extra to SimpleModel and returns its key map, or null when no wrapper
        // is set.
        SimpleModel model = (SimpleModel) mExtra.get(TAG_WRAPPER);
        if (model == null) {
            return null;
        }
        return model.getDataKeyMap();
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public int getPos() {
        return mPos;
    }

    public boolean isFirst() {
        return mIsFirst;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public int getPreType() {
        return mPreType;
    }

    public int getNextType() {
        return mNextType;
    }

    public boolean isPreItemHeader() {
        return mIsPreItemHeader;
    }

    public boolean isNextItemFooter() {
        return mIsNextItemFooter;
    }

    public boolean isShadowMaking() {
        return mShadowMaking;
    }

    public View.OnClickListener getOnItemClickListener() {
        // Click and long-click are both served by the same ClickHandler instance.
        return mSimpleClickListener;
    }

    public View.OnLongClickListener getOnItemLongClickListener() {
        return mSimpleClickListener;
    }

    public EventListener getOnEventListener() {
        return mSimpleEventListener;
    }

    public void attached(RecyclerView.ViewHolder holder) {
    }

    public void detached(RecyclerView.ViewHolder holder) {
    }

    public int getSubPos() {
        return mSubPos;
    }

    public void setSubPos(int subPos) {
        mSubPos = subPos;
    }

    protected int mSubId;

    public int getSubId() {
        return mSubId;
    }

    public void setSubId(int subId) {
        mSubId = subId;
    }

    public boolean isQuickScroll() {
        return mQuickScrolling;
    }

    protected boolean mIsSelected;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * Its fields stay null or 0 until the adapter calls bind, which it does only when a click
     * listener is set. Until then, clicks still reach the action map and the event collector.
     */
    public class ClickHandler implements View.OnClickListener, View.OnLongClickListener {

        private SimpleRecyclerAdapter.OnItemClickListener listener;
        private RecyclerView.ViewHolder holder;
        private int position;

        void bind(SimpleRecyclerAdapter.OnItemClickListener listener, RecyclerView.ViewHolder holder, int position) {
            this.listener = listener;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // For an id registered in mActionMap, its value goes to the configured adapter's
            // onData before the listener runs.
            if (mActionMap.containsKey(v.getId())) {
                Object obj = mActionMap.get(v.getId());
                if (AdapterConfig.getAdapter() != null) {
                    AdapterConfig.getAdapter().onData(obj);
                }
            }

            if (listener != null) {
                listener.onClick(holder, position, v.getId());
            }

            // Every click is reported, whether or not a listener is bound.
            EventCollector.getInstance().onViewClicked(v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Both branches return true, so long presses are consumed even without a listener.
            if (listener != null) {
                listener.onLongClick(holder, position, v.getId());
                return true;
            }
            return true;
        }
    }


    /**
     * Item code calls dispatch to pass an event and a payload to the adapter's
     * OnItemEventListener. It does nothing before bind or when no listener was set.
     */
    public class EventListener {

        private SimpleRecyclerAdapter.OnItemEventListener listener;
        private RecyclerView.ViewHolder holder;
        private int position;

        void bind(SimpleRecyclerAdapter.OnItemEventListener listener, RecyclerView.ViewHolder holder, int position) {
            this.listener = listener;
            this.holder = holder;
            this.position = position;
        }

        public void dispatch(View v, Object payload) {
            if (listener != null) {
                //SimpleItem 中仅负责回传给业务层被点击的 ID，view 为空时为 -1
                listener.onItemEvent(holder, position, v == null ? -1 : v.getId(), payload);
            }
        }
    }

}
