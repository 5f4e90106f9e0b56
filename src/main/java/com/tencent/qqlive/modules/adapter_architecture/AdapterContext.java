package com.tencent.qqlive.modules.adapter_architecture;

import android.content.Context;

/**
 * Holder for the provider, adapter, context and extras shared by an adapter and its items.
 */
public final class AdapterContext<T extends CardItem> {

    private CardItemProvider<T> itemProvider;
    private CardAdapter adapter;
    private Context viewContext;
    /**
     * The older version's support-library adapter and its item source, for its cards.
     */
    private ProviderAdapter providerAdapter;
    private ItemProvider provider;
    /**
     * The extras object is created once and never replaced, so everyone holding this context
     * shares the same extras.
     */
    private final SimpleExtraMap extras = new SimpleExtraMap(4);

    public CardItemProvider<T> getItemProvider() {
        return itemProvider;
    }

    public void setItemProvider(CardItemProvider<T> itemProvider) {
        this.itemProvider = itemProvider;
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
    }

    public ProviderAdapter getProviderAdapter() {
        return providerAdapter;
    }

    public void setProviderAdapter(ProviderAdapter providerAdapter) {
        this.providerAdapter = providerAdapter;
    }

    public ItemProvider getProvider() {
        return provider;
    }

    public void setProvider(ItemProvider provider) {
        this.provider = provider;
    }

    public Context getViewContext() {
        return viewContext;
    }

    /**
     * CardAdapter fills this in from its RecyclerView, and it stays null until a view is set.
     */
    public void setViewContext(Context viewContext) {
        this.viewContext = viewContext;
    }


    public SimpleExtraMap getExtra() {
        return extras;
    }
}
