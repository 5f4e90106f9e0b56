/*
 * Drives a RecyclerView through a CellAdapter whose provider is a ModuleDataProvider, with the
 * footer held as a FooterSection module that wraps a FooterCard. attach installs the adapter, and
 * the data methods change the provider's modules and then redraw the whole list. loadPage uses the
 * stored footer and pageSize to show the footer with an updated page index when there are more
 * items than one page, or to remove it otherwise. Data and footer calls made before attach leave
 * the list unchanged, because each call looks the adapter up from the view.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.mvvm;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.listener.ClickCallback;
import com.tencent.qqlive.modules.adapter_architecture.listener.ItemCallback;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.CellAdapter;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.footer.FooterSection;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;

import java.util.ArrayList;

public class MvvmRefresher extends MvvmRefresherBase {
    /**
     * Stores only the view and the lifecycle owner; no adapter exists until attach.
     */
    public MvvmRefresher(RecyclerView view, LifecycleOwner lifecycleOwner) {
        this.recyclerView = view;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Removes the footer section from the provider as a module and redraws; a null footer or a
     * missing adapter does nothing. The stored footer field is kept, so a later page load can add
     * the footer back.
     */
    public void removeFooter(FooterSection footerSection) {
        if (footerSection == null) {
            return;
        }
        MVVMViewHolder adapter = (MVVMViewHolder) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            provider.removeModule(footerSection);
            notifyChanged();
        }
    }


    /**
     * Looks among the provider's items for the section's FooterCard rather than the section
     * itself, scanning from the last item backwards with equals. A null section, a section without
     * a card, or a null item list all count as absent.
     */
    private boolean containsFooter(FooterSection footer) {
        if (footer == null || footer.getFooterCard() == null) {
            return false;
        }
        FooterCard footerCard = footer.getFooterCard();
        // With no adapter set, the footer counts as absent.
        CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        ArrayList<BaseCell> sections = adapter.getProvider().getItems();
        if (sections == null) {
            return false;
        }
        for (int i = sections.size() - 1; i >= 0; i--) {
            BaseCell section = sections.get(i);
            if (section.equals(footerCard)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addFooter(FooterSection footer) {
        // A null footer is ignored and the stored one kept.
        if (footer == null) {
            return;
        }
        // Keeps repeated loadPage calls for the same footer from adding a second footer module.
        if (containsFooter(footer)) {
            return;
        }
        // Stored even when no adapter is set, so loadPage can use it after attach.
        this.footer = footer;
        CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            // The whole section is added as a module, but containsFooter later finds it by its
            // FooterCard among the items.
            provider.addModule(footer);
            provider.setThreshold(pageSize);
            notifyChanged();
        }

    }

    /**
     * Null when no section is stored; otherwise the card the section holds, which can itself be
     * null.
     */
    private FooterCard getFooter() {
        if (footer != null) {
            return footer.getFooterCard();
        }
        return null;
    }

    @Override
    public void attach(ClickCallback rangeListener, ItemCallback itemListener, ModuleDataProvider providers) {
        CellAdapter adapter = new CellAdapter(recyclerView);
        adapter.setProvider(providers);
        adapter.setLifecycleOwner(lifecycleOwner);
        adapter.addRangeListener(rangeListener);
        if (itemListener != null) {
            adapter.addItemListener(itemListener);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void insertData(int position, ArrayList list) {
        CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            if (position < provider.getModuleCount()) {
                provider.insertModules(position, list);
            } else {
                provider.appendModules(list);
            }
            notifyChanged();
        }
    }

    @Override
    public void setData(ArrayList list) {
        CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            ModuleDataProvider provider = (ModuleDataProvider) adapter.getProvider();
            provider.setModules(list);
            notifyChanged();
        }
    }

    @Override
    public Context getContext() {
        return recyclerView.getContext();
    }

    @Override
    public ModuleDataProvider getAdapter() {
        return getDataProvider();
    }

    /**
     * Without an adapter, each call returns a new, separate ModuleDataProvider that this class
     * does not install on the view.
     */
    public ModuleDataProvider getDataProvider() {
        CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            return (ModuleDataProvider) adapter.getProvider();
        } else {
            return new ModuleDataProvider();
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
            return ((CellAdapter) recyclerView.getAdapter()).getAdapterContext();
        }
    }

    /**
     * @param page 页码
     */
    @Override
    public void loadPage(final int page) {
        // Returns without action if there is no view, adapter, provider, stored section or card
        // inside that section.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        final CellAdapter adapter = (CellAdapter) recyclerView.getAdapter();
        if (adapter.getProvider() == null || getFooter() == null) {
            return;
        }
        // The footer shows only when the adapter's item count exceeds pageSize. Example: with
        // pageSize 10, a count of 12 shows the footer with the page index, while a count of 10
        // removes it.
        if (adapter.getItemCount() > pageSize) {
            // Later pages apply the index 500 ms later through the view's queue, while page 1
            // applies it at once. The runnable reads getFooter and footer when it runs, not when
            // it is posted.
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
                // addFooter skips when the card is already listed, so this re-adds only a missing
                // footer.
                addFooter(footer);
            }
        } else {
            // The list fits in one page, so the stored section is removed from the provider but
            // kept in the field.
            removeFooter(footer);
        }
    }

}
