/*
 * Binds a RecyclerView item to a wormhole managed by WormholeManager. The first bind gets a new
 * wormhole id, clears the item view and hands it over with the data map. Later binds send updated
 * data if the first child is a HippyWormholeView, and otherwise destroy the wormhole. isCreated
 * selects the branch and onViewAbandon clears it, so the bind after an abandon creates a fresh id.
 */
package com.tencent.common.wormhole.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.common.wormhole.WormholeManager;
import com.tencent.common.wormhole.log.WormholeLogUtils;
import com.tencent.common.wormhole.views.HippyWormholeView;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class WormholeItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "WormholeItemViewHolder";

    public String wormholeId;
    public boolean isCreated;

    /**
     * Overwritten on each creating bind. onViewAbandon reports with this value, while the update
     * path uses the rootId argument.
     */
    private int rootId;

    public WormholeItemViewHolder(View itemView, int rootId) {
        super(itemView);

        this.rootId = rootId;
    }

    // Woven hook: notifies ViewHooker before ViewGroup.removeAllViews
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_common_wormhole_viewholder_WormholeItemViewHolder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(ViewGroup group) {
        ViewHooker.onRemoveAllViews(group);
        group.removeAllViews();
    }

    public void onNativeBindItemView(int rootId, HippyMap map) {
        if (!isCreated) {
            wormholeId = WormholeManager.getInstance().generateWormholeId();
            this.rootId = rootId;
            // 须在添加V层前显式释放
            INVOKEVIRTUAL_com_tencent_common_wormhole_viewholder_WormholeItemViewHolder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews((ViewGroup) this.itemView);
            map.pushString("wormholeId", wormholeId);
            WormholeManager.getInstance().onNativeBindItemView(wormholeId, this.itemView, map, rootId);

            // Set only after the manager call, so if that call throws, the next bind tries
            // creation again.
            isCreated = true;
            WormholeLogUtils.d(TAG, "do create " + wormholeId + ",rootId:" + this.rootId);
        } else {
            // A first child of another type, or no child at all, takes the destroy path.
            if (((ViewGroup) this.itemView).getChildAt(0) instanceof HippyWormholeView) {
                map.pushString("wormholeId", wormholeId);
                WormholeManager.getInstance().sendDataUpdatedMessageToServer(map, rootId);
                WormholeLogUtils.d(TAG, "do update " + wormholeId + ",rootId:" + this.rootId);
            } else {
                WormholeLogUtils.d(TAG, "do delete " + wormholeId + ",rootId:" + this.rootId);
                // This bind creates nothing; the next bind does, with a new id.
                onViewAbandon();
            }
        }
    }

    public void onViewAbandon() {
        WormholeLogUtils.d(TAG, "onViewAbandon " + wormholeId);
        isCreated = false;
        WormholeManager.getInstance().onNativeWormholeDestroy(wormholeId, rootId);
    }

}
