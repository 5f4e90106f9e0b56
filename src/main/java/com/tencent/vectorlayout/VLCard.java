/*
 * Public card handle whose delegate is fixed when the card is made. The TDFCard constructor wraps
 * that card in a TDFCardInternal. The other constructor builds a VLCardInternal from the widget
 * map, bundle, URL, parsed card info, root URL and bundle data source, and hands it this card.
 * Only getUiToken and yield depend on the delegate's type, and both do nothing special for the TDF
 * delegate. setBusinessDelegate keeps its own weak reference as well as forwarding.
 */
package com.tencent.vectorlayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tdf.card.TDFCard;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;
import com.tencent.vectorlayout.core.root.IVLSurface;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.delegate.compat.VLCardCompat;
import com.tencent.vectorlayout.delegate.v1.VLCardInternal;
import com.tencent.vectorlayout.delegate.v2.TDFCardInternal;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * A card handed out by VLBundle.getCard. Every call goes to its delegate: a TDFCardInternal for
 * card version 2, a VLCardInternal otherwise.
 */
public class VLCard {

    /**
     * The data a card is updated with.
     */
    public static class Data {
        /**
         * Stored as given, not copied, so the caller and the card share this JSONObject.
         */
        public final JSONObject mData;

        public Data(JSONObject data) {
            mData = data;
        }
    }

    /**
     * Receives the card's current root data object.
     */
    public interface VLOnManageCardDataCallback {
        void onManageCardData(JSONObject cardData);
    }

    /**
     * Set once in a constructor and never replaced. Every method below reads it.
     */
    private final VLCardCompat mVLCardCompat;

    /**
     * Read by VLCardImpl.getBusinessDelegate; held weakly so the card does not keep its business
     * object alive.
     */
    public volatile WeakReference<IVLCardBusinessDelegate> businessDelegateReference;

    /**
     * Card-version-2 path. The TDF card supplies all behavior, and no bundle info is needed here.
     */
    public VLCard(@NonNull TDFCard card) {
        mVLCardCompat = new TDFCardInternal(card);
    }

    public VLCard(Map<String, Class<? extends VLCustomWidget>> nativeWidgetMap, VLBundle vlBundle,
            VLCardUrl url, CardInfoData cardInfoData, String rootUrl,
            VLWeakObserverDataSource bundleDataSource) {
        // Passes this card to the internal object, which can then refer back to its public handle.
        mVLCardCompat = new VLCardInternal(nativeWidgetMap, vlBundle, url, cardInfoData, rootUrl,
                bundleDataSource, this);
    }

    public VLCardCompat getVlCardCompat() {
        return mVLCardCompat;
    }

    /**
     * The token a surface update carries; VLCardView drops updates whose token is not its card's.
     */
    public Object getUiToken() {
        // Only the VLCardInternal delegate has its own token. For the TDF delegate, the card
        // itself serves as the token.
        if (mVLCardCompat instanceof VLCardInternal) {
            return ((VLCardInternal) mVLCardCompat).getUiToken();
        }
        return this;
    }

    /**
     * No-op for the TDF delegate. Only VLCardInternal has a yield step.
     */
    public void yield() {
        if (mVLCardCompat instanceof VLCardInternal) {
            ((VLCardInternal) mVLCardCompat).yield();
        }
    }

    public String getCardId() {
        return mVLCardCompat.getCardId();
    }

    public void setCardId(String cardId) {
        mVLCardCompat.setCardId(cardId);
    }

    public String getCardType() {
        return mVLCardCompat.getCardType();
    }

    public void setCardType(String cardType) {
        mVLCardCompat.setCardType(cardType);
    }

    public void attachSurface(@NonNull IVLSurface surface) {
        mVLCardCompat.attachSurface(surface);
    }

    public void detachSurface(@Nullable IVLSurface surface) {
        mVLCardCompat.detachSurface(surface);
    }

    public void build() {
        mVLCardCompat.build();
    }

    public void build(boolean async) {
        mVLCardCompat.build(async);
    }

    public void destroy() {
        mVLCardCompat.destroy();
    }

    public boolean isDestroyed() {
        return mVLCardCompat.isDestroyed();
    }

    public void manageCardData(@NonNull VLOnManageCardDataCallback callback) {
        mVLCardCompat.manageCardData(callback);
    }

    public void setBusinessDelegate(IVLCardBusinessDelegate delegate) {
        // A null delegate clears the weak reference. The delegate object is not told in that case,
        // so whatever it was given earlier is left in place.
        businessDelegateReference = delegate != null ? new WeakReference<>(delegate) : null;
        if (delegate != null) {
            mVLCardCompat.setBusinessDelegate(delegate);
        }
    }

    public void triggerRender(boolean allowAsync, boolean forceUpdate) {
        mVLCardCompat.triggerRender(allowAsync, forceUpdate);
    }

    public void updateCardConfigurations(VLCardConfigurations configurations) {
        mVLCardCompat.updateCardConfigurations(configurations);
    }

    public void updateData(@NonNull Data data) {
        mVLCardCompat.updateData(data);
    }

    public void updateData(@NonNull String keyPath, @Nullable Object value) {
        mVLCardCompat.updateData(keyPath, value);
    }

    /**
     * The result may be null, as the annotation allows, so callers must check it.
     */
    @Nullable
    public JSONObject dumpBoundsRectTree() {
        return mVLCardCompat.dumpBoundsRectTree();
    }

    @Nullable
    public VLCardUrl getCardUrl() {
        return mVLCardCompat.getCardUrl();
    }

    @Nullable
    public Data getData() {
        return mVLCardCompat.getData();
    }

    @Nullable
    public VLBundle getVLBundle() {
        return mVLCardCompat.getVLBundle();
    }
}
