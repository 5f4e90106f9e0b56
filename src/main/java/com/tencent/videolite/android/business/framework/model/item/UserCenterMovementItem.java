/*
 * Binds a user-centre activity entry: a poster image, two text lines and a button on the right,
 * all filled from the model's origin data. bindView hands off to updateView, which loads the
 * poster with a colour placeholder and applies each text field through TextInfoUtils. bindAction
 * registers click actions keyed by view id, and getImpression supplies the poster's impression.
 * When mOriginData is null, the image request gets a null url, the text views keep what the
 * recycled holder last showed, and no actions or impression are supplied.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.model.UserCenterMovementModel;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.UserCenterActivitiesResponse;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class UserCenterMovementItem extends SimpleItem<UserCenterMovementModel> {

    public UserCenterMovementItem(UserCenterMovementModel data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder itemHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) itemHolder;
        updateView(holder);
    }

    private void updateView(ViewHolder viewHolder) {
        // The load request is made on every bind, with a null url when there is no origin data, so
        // the poster view always goes through the loader.
        String url = mModel.mOriginData != null ? mModel.mOriginData.leftPoster.imageUrl : null;
        ImageLoadRequest.create()
                .load(viewHolder.poster, url)
                .setPlaceholder(R.color.bd, null)
                .display();
        // Text is applied only when data is present. Otherwise the text views are not touched and
        // keep their earlier content.
        if (mModel.mOriginData != null) {
            TextInfoUtils.applyTextInfo(viewHolder.firstLineTv, mModel.mOriginData.leftPoster.firstLine);
            TextInfoUtils.applyTextInfo(viewHolder.secondLineTv, mModel.mOriginData.leftPoster.secondLine);
            TextInfoUtils.applyTextInfo(viewHolder.secondLineTv, mModel.mOriginData.leftPoster.secondLine);
            TextInfoUtils.applyTextInfo(viewHolder.rightBtn, mModel.mOriginData.btn.button);
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.USER_CENTER_MOVEMENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dh;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // The poster action is always registered. The button action is added only when ActionUtils
        // accepts it, so an invalid one leaves the button with no action. The key is the same id
        // the holder uses to find the button view. Without origin data nothing is registered.
        if (mModel.mOriginData == null) {
            return;
        }
        map.put(R.id.dx, mModel.mOriginData.leftPoster.action);
        if (ActionUtils.isValidAction(mModel.mOriginData.btn.action)) {
            map.put(R.id.cb, mModel.mOriginData.btn.action);
        }
    }

    @Override
    public Object getImpression() {
        // The impression comes from the left poster. With no origin data, null is returned.
        if (mModel.mOriginData != null) {
            return mModel.mOriginData.leftPoster.impression;
        }
        return null;
    }

    /**
     * Holds the four views, found once per inflated layout, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LiteImageView poster;
        private TextView firstLineTv;
        private TextView secondLineTv;
        private TextView rightBtn;

        public ViewHolder(View view) {
            super(view);
            poster = (LiteImageView) view.findViewById(R.id.p8);
            firstLineTv = view.findViewById(R.id.h3);
            secondLineTv = view.findViewById(R.id.rr);
            rightBtn = view.findViewById(R.id.cb);
        }
    }
}
