package com.tencent.videolite.android.component.simperadapter.recycler.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;

import java.util.Map;

/**
 * Description: 对适配器{@link SimpleRecyclerAdapter}绑定ItemModel流程的监听
 */
public interface ItemBindListener {
    /**
     * 适配器关联到recyclerView
     *
     * @param recyclerView
     * @param adapter      当前适配器
     */
    void onAttach(RecyclerView recyclerView, SimpleRecyclerAdapter adapter);

    /**
     * 执行ItemView的绑定数据流程
     *
     * @param recyclerView
     * @param holder
     * @param position     当前索引
     */
    void onBindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position);

    /**
     * 执行ItemModel的绑定数据流程
     *
     * @param recyclerView
     * @param holder
     * @param simpleItem   已绑定数据的SimpleItem
     */
    void onBindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem);

    /**
     * 执行Model的绑定数据流程
     *
     * @param itemView
     * @param datas    附加数据
     */
    void onBindExtras(View itemView, Map<Integer, Object> datas);

    /**
     * 对应{@link #onBindItem(RecyclerView, RecyclerView.ViewHolder, int)}方法
     */
    void onUnbindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position);

    /**
     * 对应{@link #onBindModel(RecyclerView, RecyclerView.ViewHolder, SimpleItem)}方法
     */
    void onUnbindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem);

}
