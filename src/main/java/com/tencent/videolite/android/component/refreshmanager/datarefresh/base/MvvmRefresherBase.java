/*
 * Narrows the generic refresher to a RecyclerView with a ModuleDataProvider and adds footer
 * support based on FooterSection.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.videolite.android.component.mvvm.footer.FooterSection;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

/**
 * 使用注意
 * 1.使用 setData时注意刷新的叠加，
 * 需要先clear，才能问题上把板块+footer
 */
public abstract class MvvmRefresherBase extends GenericRefresher<RecyclerView, ModuleDataProvider> {
    /**
     * In MvvmRefresher this is the step that installs the adapter, so data and footer calls made
     * before it leave the list unchanged.
     */
    public abstract void attach(ClickCallback rangeListener, ItemCallback itemListener, ModuleDataProvider provider);

    /**
     * Last footer passed to addFooter, kept so later page loads can re-add or remove it.
     */
    protected FooterSection footer;

    public abstract void addFooter(FooterSection footer);
}
