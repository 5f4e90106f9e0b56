/*
 * A vector-layout card fragment for the favorites page that answers the script call
 * "deleteFavorite". It asks the user to confirm through the remove dialog, builds video records
 * from the script's JSON array and asks the favorite manager to delete them. It then reports the
 * outcome to the script callback and reloads the first page through the shared view model. It also
 * selects VLFavoriteCardViewModel as its view model and pads its root view horizontally once the
 * view is created.
 */
package com.tencent.submarine.business.favorite.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.favorite.ui.helper.FavoriteRemoveDialogHelper;
import com.tencent.submarine.business.favorite.viewmodel.VLFavoriteCardViewModel;
import com.tencent.submarine.vectorlayout.fragment.VLCardViewFragment;
import com.tencent.submarine.vectorlayout.jsapi.VLUtils;
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonViewModel;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VLFavoriteFragment extends VLCardViewFragment {
    private static final String TAG = "VLFavoriteFragment";
    /**
     * Horizontal padding in dp, converted to pixels in onViewCreated.
     */
    private static final int padding = 44;

    /**
     * Each early return answers the script with false, so a bad call is not left without a reply.
     */
    private void deleteFavorite(JSONObject jsonObject, ScriptValue scriptValue) {
        if (jsonObject == null) {
            VLUtils.callMethod(scriptValue, false);
            QQLiveLog.i(TAG, "deleteFavorite params invalid");
            return;
        }

        // opt gives null only when the key is absent; a present value that is not an array passes
        // this check and is handled below as a plain confirm or cancel.
        final Object videoData = jsonObject.opt("params");
        if (videoData == null) {
            VLUtils.callMethod(scriptValue, false);
            QQLiveLog.i(TAG, "deleteFavorite params invalid");
            return;
        }

        QQLiveLog.i(TAG, "deleteFavorite: " + jsonObject);
        FavoriteRemoveDialogHelper.remove(getActivity(), confirm -> {
            // Deletion runs only on confirm with an array; a cancel, or a confirm with any other
            // params type, falls through to the plain callback with the confirm value.
            if (confirm && videoData instanceof JSONArray) {
                List<FavoriteOperationVideoData> videoDataList = new ArrayList<>();
                JSONArray videoArr = (JSONArray) videoData;
                for (int i = 0; i < videoArr.length(); i++) {
                    final Object item = videoArr.opt(i);
                    // Entries that are not objects are skipped, so an array holding only such
                    // entries still sends an empty list to the manager.
                    if (!(item instanceof JSONObject)) {
                        continue;
                    }

                    JSONObject videoJsonObj = (JSONObject) item;
                    // optString returns an empty string for a missing key, so a record may carry
                    // empty ids.
                    FavoriteOperationVideoData favoriteOperationVideoData = new FavoriteOperationVideoData(videoJsonObj.optString("vid"), videoJsonObj.optString("cid"), videoJsonObj.optString("lid"));
                    favoriteOperationVideoData.setFavoriteObjectType(SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO);
                    videoDataList.add(favoriteOperationVideoData);
                }

                FavoriteVideoOperationManager.getInstance().removeVideoFavoriteState(videoDataList, SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_DELETE, (errCode, operateType, deletedList) -> {
                    // Both 0 and 200 count as success; any other code reports false, and the
                    // reload below runs in either case.
                    VLUtils.callMethod(scriptValue, errCode == 0 || errCode == 200);
                    // 重新拉vl页面的数据
                    SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                        vlCommonViewModel.showVLLoadingPage();
                        vlCommonViewModel.retryLoadVLFirstPage();
                    });
                });
                // Returning here keeps the script callback from being called a second time at the
                // end of the lambda.
                return;
            }
            VLUtils.callMethod(scriptValue, confirm);
        });
    }

    public static VLFavoriteFragment newInstance() {
        VLFavoriteFragment fragment = new VLFavoriteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<? extends VLCommonViewModel> getViewModelClass() {
        return VLFavoriteCardViewModel.class;
    }

    @Override
    public void handleJsMethodCall(String method, JSONObject jsonObject, ScriptValue scriptValue) {
        // The parent handles the call first; this switch logs an error for every other name,
        // including names the parent may already have served.
        super.handleJsMethodCall(method, jsonObject, scriptValue);
        switch (method) {
            case "deleteFavorite":
                deleteFavorite(jsonObject, scriptValue);
                break;
            default:
                QQLiveLog.e(TAG, "not handleJsMethodCall " + method);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is null when the fragment is detached, and then no padding is applied.
        if (this.getContext() != null) {
            int padding = (int) UIUtils.dip2px(this.getContext(), VLFavoriteFragment.padding);
            view.setPadding(padding, 0, padding, 0);
        }
    }
}
