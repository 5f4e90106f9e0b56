/*
 * Narrows the generic refresher to a RecyclerView with a ModuleAdapter and adds footer support
 * based on FooterCard.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;

/**
 * 使用注意
 * 1.使用 setData时注意刷新的叠加，
 * 需要先clear，才能问题上把板块+footer
 */
public abstract class RecyclerRefresherBase extends GenericRefresher<RecyclerView, ModuleAdapter> {
    /**
     * In LegacyMvvmRefresher this installs the adapter; data and footer calls made before it do
     * not change the list.
     */
    public abstract void attach(ClickCallback rangeListener, ItemCallback itemListener, ModuleAdapter provider);

    /**
     * Last footer stored by addFooter, reused by loadPage to show or remove it.
     */
    protected FooterCard footer;

    public abstract void addFooter(FooterCard footer);
}
