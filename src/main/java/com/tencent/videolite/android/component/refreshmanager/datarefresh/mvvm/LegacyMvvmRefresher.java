/*
 * Drives a RecyclerView through a SectionAdapter whose provider is a ModuleAdapter. attach creates
 * and installs the adapter, and the data methods change the provider's modules and then redraw the
 * whole adapter. The footer last passed to addFooter is kept in the inherited footer field.
 * loadPage uses that footer and pageSize to show the footer with an updated page index when there
 * are more items than one page, or to drop it otherwise. The adapter is looked up from the view on
 * each call, so data and footer calls made before attach leave the list unchanged.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.mvvm;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.SectionAdapter;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;

import java.util.ArrayList;

public class LegacyMvvmRefresher extends RecyclerRefresherBase {
    /**
     * Stores only the view and the lifecycle owner; no adapter exists until attach.
     */
    public LegacyMvvmRefresher(RecyclerView view, LifecycleOwner lifecycleOwner) {
        this.recyclerView = view;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void attach(ClickCallback rangeListener, ItemCallback itemListener, ModuleAdapter providers) {
        SectionAdapter adapter = new SectionAdapter(recyclerView);
        adapter.setProvider(providers);
        adapter.setLifecycleOwner(lifecycleOwner);
        adapter.addRangeListener(rangeListener);
        if (itemListener != null) {
            adapter.addItemListener(itemListener);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scans the provider's items from the last one backwards, comparing with equals, and treats a
     * null item list as no footer. The cast result is dereferenced at once, so an adapter must be
     * attached before this is called.
     */
    private boolean containsFooter(FooterCard footerSection) {
        ArrayList<BaseCell> sections = ((SectionAdapter) recyclerView.getAdapter()).getProvider().getItems();
        if (sections == null) {
            return false;
        }
        for (int i = sections.size() - 1; i >= 0; i--) {
            BaseCell section = sections.get(i);
            if (section.equals(footerSection)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addFooter(FooterCard footer) {
        // A null footer is ignored and the stored footer stays as it was.
        if (footer == null) {
            return;
        }
        // Keeps repeated loadPage calls from adding the same footer twice. With no adapter the
        // check is skipped, so the footer is only stored below.
        if (recyclerView.getAdapter() != null && containsFooter(footer)) {
            return;
        }
        // Stored even when no adapter is set, so loadPage can use it after attach.
        this.footer = footer;
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleAdapter provider = (ModuleAdapter) adapter.getProvider();
            provider.addFooter(footer);
            provider.setThreshold(pageSize);
            notifyChanged();
        }
    }

    /**
     * Removes the footer from the ModuleAdapter provider and redraws; a null footer or a missing
     * adapter does nothing. The stored footer field is left as it is, so a later loadPage can add
     * the footer back.
     */
    public void removeFooter(FooterCard footerSection) {
        if (footerSection == null) {
            return;
        }
        MVVMViewHolder adapter = (MVVMViewHolder) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleAdapter provider = (ModuleAdapter) adapter.getProvider();
            provider.removeFooter(footerSection);
            notifyChanged();
        }
    }

    private FooterCard getFooter() {
        return footer;
    }

    @Override
    public void setData(ArrayList list) {
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            provider.clearModules();
            provider.setModules(list);
            notifyChanged();
        }
    }

    @Override
    public void insertData(int position, ArrayList list) {
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            if (position < provider.getModuleCount()) {
                provider.insertModules(position, list);
            } else {
                provider.setModules(list);
            }
            notifyChanged();
        }
    }

    @Override
    public Context getContext() {
        return recyclerView.getContext();
    }

    @Override
    public ModuleAdapter getAdapter() {
        return getDataProvider();
    }

    /**
     * With no adapter attached, each call returns a new ModuleAdapter that this method does not
     * connect to the view.
     */
    public ModuleAdapter getDataProvider() {
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            return (ModuleAdapter) adapter.getProvider();
        } else {
            return new ModuleAdapter();
        }
    }

    @Override
    public void notifyChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        if (recyclerView != null) {
            return recyclerView.getAdapter();
        } else {
            return null;
        }
    }

    @Override
    public AdapterContext getAdapterInfo() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return null;
        } else {
            return ((SectionAdapter) recyclerView.getAdapter()).getAdapterContext();
        }
    }

    /**
     * @param page 页码
     */
    @Override
    public void loadPage(final int page) {
        // Nothing happens without a view, an attached adapter, a provider or a stored footer.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        SectionAdapter adapter = (SectionAdapter) recyclerView.getAdapter();
        if (adapter.getProvider() == null || getFooter() == null) {
            return;
        }
        // The footer is shown only when the adapter holds more items than pageSize, and is removed
        // otherwise. Example: with pageSize 10, an item count of 11 keeps the footer and a count
        // of 10 removes it.
        if (adapter.getItemCount() > pageSize) {
            // Pages after the first update the footer index 500 ms later through the view's
            // message queue, while page 1 updates at once. The runnable reads getFooter and footer
            // when it runs, not when it is posted.
            if (page != 1) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFooter().updateIndex(page);
                        addFooter(footer);
                    }
                }, 500);
            } else {
                getFooter().updateIndex(page);
                // addFooter returns early when the footer is already listed, so this call re-adds
                // the footer only when it is missing.
                addFooter(footer);
            }
        } else {
            // The list fits in one page, so the stored footer is removed from the provider but
            // kept in the field.
            removeFooter(footer);
        }
    }
}
