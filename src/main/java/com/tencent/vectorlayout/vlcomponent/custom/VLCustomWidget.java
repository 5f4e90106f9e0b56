/*
 * Base for custom nodes whose getCardBusinessDelegate returns either an IVLCardBusinessDelegate or
 * null, adapting any other delegate type from the parent by forwarding lookups to it.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;
import com.tencent.tdf.core.node.custom.TDFCustomNode;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;

public abstract class VLCustomWidget extends TDFCustomNode {

    public VLCustomWidget() {

    }

    @Override
    public IVLCardBusinessDelegate getCardBusinessDelegate() {
        ITDFCardBusinessDelegate delegate = super.getCardBusinessDelegate();
        // A delegate of another type is wrapped in a new forwarding object on every call, so two
        // calls return different instances.
        if (delegate!= null && !(delegate instanceof IVLCardBusinessDelegate)) {
            return new IVLCardBusinessDelegate() {
                @Nullable
                @Override
                public Object getCardBusinessObject(@NonNull String identifier) {
                    return delegate.getCardBusinessObject(identifier);
                }
            };
        }

        // Reached for null or an already matching delegate; casting null yields null.
        return (IVLCardBusinessDelegate) delegate;
    }

    /**
     * Leaves the view untouched on unmount.
     */
    @Override
    public void onUnmountView(@NonNull View view) {
    }
}
