package com.tencent.qqlive.modules.adapter_architecture;

import android.content.Context;

/**
 * Holder for the provider, adapter, context and extras shared by an adapter and its items.
 */
public final class AdapterContext {

    private ItemProvider provider;
    private ProviderAdapter adapter;
    private Context context;
    /**
     * The extras object is created once and never replaced, so everyone holding this context
     * shares the same extras.
     */
    private final SimpleExtraMap extras = new SimpleExtraMap(4);

    public ItemProvider getProvider() {
        return provider;
    }

    public void setProvider(ItemProvider provider) {
        this.provider = provider;
    }

    public ProviderAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ProviderAdapter adapter) {
        this.adapter = adapter;
    }

    public Context getContext() {
        return context;
    }

    /**
     * ProviderAdapter fills this in from its RecyclerView, and it stays null until a view is set.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    public SimpleExtraMap getExtras() {
        return extras;
    }
}
