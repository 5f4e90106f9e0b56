/*
 * Resizes the inherited avatar and praise views of an immersive ad's right-side column to fixed dp
 * sizes and draws the avatar through a curvature mask. Each constructor calls resizeView after the
 * superclass one; it sizes both views and loads the mask bitmap into a CurvatureImageManager.
 * setAvatarUrl then passes each new URL to that manager, which cuts the image into the avatar's
 * image view. Clicks on the avatar and praise views go to the feed listener, and setData copies
 * the praise state and count into the praise view.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveRightFloatView;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;

/**
 * 右下角提及信息的区域View，包括头像、关注icon、点赞数、点赞状态
 */
public class QAdInteractiveImmersiveRightFloatView extends QAdImmersiveRightFloatView {

    private static final int WIDTH = 40;
    private static final int AVATAR_HEIGHT = 50;
    private static final int PRAISE_MARGIN_TOP = 14;
    //曲度渲染器
    private CurvatureImageManager mCurvatureImageManager;

    public QAdInteractiveImmersiveRightFloatView(Context context) {
        super(context);
        resizeView();
    }

    /**
     * Runs after the superclass constructor, so mAvatarView and mPraiseView must already be set;
     * with 40 dp width and 50 dp height the avatar container is 40 by 50 dp while its image is 40
     * by 40 dp.
     */
    private void resizeView() {
        // 头像等各类的尺寸调整
        int width = QAdUIUtils.dip2px(WIDTH);
        int height = QAdUIUtils.dip2px(AVATAR_HEIGHT);

        // 头像的尺寸调整
        RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) mAvatarView.getLayoutParams();
        // A view without layout params gets new RelativeLayout ones; existing params are cast, so
        // both views are expected to sit in a RelativeLayout.
        if (avatarLayoutParams == null) {
            avatarLayoutParams = new RelativeLayout.LayoutParams(width, height);
        }

        avatarLayoutParams.width = width;
        avatarLayoutParams.height = height;

        mAvatarView.setLayoutParams(avatarLayoutParams);
        mAvatarView.updateAvatarSize(width, width);
        // 修改部分属性
        mAvatarView.setAvatarBorderWidth(0);
        mAvatarView.setAvatarBorderColor(0);

        // 点赞控件尺寸的调整
        RelativeLayout.LayoutParams likeLayoutParams = (RelativeLayout.LayoutParams) mPraiseView.getLayoutParams();
        if (likeLayoutParams == null) {
            likeLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        likeLayoutParams.width = width;
        likeLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The praise view matches the 40 dp avatar width and sits 14 dp lower, its height
        // following its content.
        likeLayoutParams.topMargin = QAdUIUtils.dip2px(PRAISE_MARGIN_TOP);
        mPraiseView.setLayoutParams(likeLayoutParams);

        // 曲度渲染的蒙版
        mCurvatureImageManager = new CurvatureImageManager();
        // The mask bitmap is decoded here once per view, and updateCurvatureImage relies on this
        // manager already existing.
        mCurvatureImageManager.setCurvatureBp(BitmapFactory.decodeResource(getResources(), R.drawable.creator_head_filter_mask));
    }

    private void updateCurvatureImage(String imageUrl) {
        mCurvatureImageManager.setImageUrl(imageUrl);
        // The cut area is a 40 by 40 dp square at the origin, matching the avatar image size set
        // in resizeView rather than its 50 dp container height.
        RectF rectF = new RectF(0,0, QAdUIUtils.dip2px(WIDTH), QAdUIUtils.dip2px(WIDTH));
        mCurvatureImageManager.setCurvatureRect(rectF);
        mCurvatureImageManager.doCut(mAvatarView.getAvatarView());
    }

    @Override
    public void initFeedClickListener(final OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(mAvatarView, mPraiseView);

        // 防穿透
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mAvatarView);
    }

    @Override
    public void setAvatarFollowBtnUrl(String followBtnUrl, int viewType) {
        mAvatarView.updateFollowIcon(followBtnUrl, viewType);
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        // Every avatar URL is drawn through the curvature mask instead of being set on the avatar
        // directly.
        updateCurvatureImage(avatarUrl);
    }

    @Override
    public void setData(QAdPraiseItem praiseItem) {
        if (praiseItem == null) {
            // A null item leaves the previously shown praise state and count.
            return;
        }

        // 点赞数量或者状态的设置
        mPraiseView.setPraiseState(praiseItem.isPraise);
        mPraiseView.setPraiseCount(praiseItem.mPraiseCount, praiseItem.isPraise);
    }

    public QAdInteractiveImmersiveRightFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeView();
    }

    public QAdInteractiveImmersiveRightFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resizeView();
    }
}
