/*
 * Binds a title row with left and right text, a parsed background color and an optional height. An
 * enter button is shown only when the model's action has a URL. Clicks on the container go to the
 * item click listener. The model's impression is bound to that same container, and bindAction
 * decides whether the model's action is registered for it.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;

import java.util.HashMap;
import java.util.List;

public class RichTitleItem extends SimpleItem<ONARichTitleItem> {

    public RichTitleItem(ONARichTitleItem model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return mModel.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementBinder) {
        elementBinder.put(R.id.dx, mModel.impression);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Only a non-zero model height is applied to the container; zero keeps the height from the
     * layout.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        int height = mModel.height;
        if (height != 0) {
            ViewUtils.setSize(viewHolder.container, -100, height);
        }
        String bgColorStr = mModel.bgColor;
        viewHolder.container.setBackgroundColor(ColorUtils.parseColor(bgColorStr));
        TextInfoUtils.applyTextInfo(viewHolder.left_title, mModel.leftTitleInfo);
        TextInfoUtils.applyTextInfo(viewHolder.right_title, mModel.rightTitleInfo);
        if (mModel.action != null && !AndroidUtils.isEmpty(mModel.action.url)) {
            viewHolder.enter_btn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.enter_btn.setVisibility(View.GONE);
        }
        viewHolder.container.setOnClickListener(getOnItemClickListener());
    }



    @Override
    public int getViewType() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d2;
    }

    /**
     * Registers the action only when three conditions hold: its URL is non-empty, a top activity
     * exists, and the current activity's simple class name and the URL's route path are not both
     * VideoDetailActivity. In any other case, this item puts no action for the container.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> actionContainer) {
        if (mModel.action != null && !TextUtils.isEmpty(mModel.action.url)) {
            Activity topActivity = LifecycleManager.getTopActivity();
            if (topActivity == null) {
                return;
            }
            if ("VideoDetailActivity".equals(topActivity.getClass().getSimpleName()) && "VideoDetailActivity".equals(RouteUtils.getPath(mModel.action.url))) {
                return;
            }
            actionContainer.put(R.id.dx, mModel.action);
        }
    }

    /**
     * Holds the container, both title views and the enter button, looked up once when the view is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        TextView left_title;
        TextView right_title;
        View enter_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            left_title = itemView.findViewById(R.id.ku);
            right_title = itemView.findViewById(R.id.qm);
            enter_btn = itemView.findViewById(R.id.g2);
        }
    }
}
