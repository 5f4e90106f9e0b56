/*
 * Schedules the idle, small and big float cards of an immersive ad to pop one after another,
 * adding each entity's delay to the sum of the ones before it, and forwards pop, close and
 * action-button calls to the view. The three pop runnables are kept as fields so onPopReset can
 * cancel whichever are still pending. startThreeStepAnimation and onPopReset share hasReset: a
 * start runs once, and another start needs a reset first.
 */
package com.tencent.qqlive.immersivead.interactive;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveThreeCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQADThreeCard;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveActionButton;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 三段式UI controller，按累计延时依次弹出idle、small、big卡片
 *
 */
public class QAdInteractiveImmersiveThreeCardControllerV2
        extends QAdInteractiveImmersiveBaseController<QAdImmersiveItem, AbstractQAdImmersiveThreeCardView> implements IQADThreeCard, IQAdImmersiveActionButton {
    private boolean hasReset = true;
    /**
     * One instance per card lets HandlerUtils.removeCallbacks find and drop the exact runnable
     * that was posted.
     */
    private Runnable mIdleCardPopRunnable = new Runnable() {
        @Override
        public void run() {
            onPopIdleCardView();
        }
    };

    private Runnable mSmallCardPopRunnable = new Runnable() {
        @Override
        public void run() {
            onPopSmallCardView();
        }
    };

    private Runnable mBigCardPopRunnable = new Runnable() {
        @Override
        public void run() {
            onPopBigCardView();
        }
    };

    public QAdInteractiveImmersiveThreeCardControllerV2(AbstractQAdImmersiveThreeCardView view) {
        super(view);
    }

    @Override
    public void onNotifyEvent(int type, Object... args) {

    }

    @Override
    public void updateData(QAdImmersiveItem data) {
        super.updateData(data);
        // Binds the item on the view; startThreeStepAnimation later reads the card entities and
        // their delays from data.
        view.setData(data);
    }

    @Override
    public void onCloseBigCardView() {
        if(view != null){
            view.onCloseBigCardView();
        }
    }

    @Override
    public void onPopBigCardView() {
        if(view != null){
            view.onPopBigCardView();
        }
    }

    @Override
    public void onPopIdleCardView() {
        if(view != null){
            view.onPopIdleCardView();
        }
    }

    /**
     * Re-arms startThreeStepAnimation and cancels every pending pop before the view resets, so a
     * card scheduled by the previous start cannot pop after the reset.
     */
    @Override
    public void onPopReset() {
        hasReset = true;
        HandlerUtils.removeCallbacks(mIdleCardPopRunnable);
        HandlerUtils.removeCallbacks(mSmallCardPopRunnable);
        HandlerUtils.removeCallbacks(mBigCardPopRunnable);
        if(view != null){
            view.onPopReset();
        }
    }

    @Override
    public void onPopSmallCardView() {
        if(view != null){
            view.onPopSmallCardView();
        }
    }

    /**
     * With data null nothing happens and hasReset stays true, so a later call after updateData can
     * still start the sequence.
     */
    public void startThreeStepAnimation() {
        if(!hasReset){
            return;
        }

        if(data != null){
            hasReset = false;
            // Delays are cumulative: with idle 1000, small 0 and big 2000, idle and small are both
            // posted at 1000 and big at 3000. A missing entity adds nothing and posts nothing.
            long delayTime = 0;
            if(data.getIdleFloatCardEntity() != null){
                delayTime += QAdPBParseUtils.toInt(data.getIdleFloatCardEntity().card_delay_show_time);
                // When the running total is zero or negative the card pops at once on the calling
                // thread instead of being posted; a negative delay also shortens the delays of the
                // cards after it.
                if(delayTime > 0){
                    HandlerUtils.postDelayed(mIdleCardPopRunnable, delayTime);
                }else {
                    mIdleCardPopRunnable.run();
                }
            }
            if(data.getSmallFloatCardEntity() != null){
                delayTime += QAdPBParseUtils.toInt(data.getSmallFloatCardEntity().card_delay_show_time);
                if(delayTime > 0){
                    HandlerUtils.postDelayed(mSmallCardPopRunnable, delayTime);
                }else {
                    mSmallCardPopRunnable.run();
                }
            }
            if(data.getBigFloatCardEntity() != null){
                delayTime += QAdPBParseUtils.toInt(data.getBigFloatCardEntity().card_delay_show_time);
                if(delayTime > 0){
                    HandlerUtils.postDelayed(mBigCardPopRunnable, delayTime);
                }else {
                    mBigCardPopRunnable.run();
                }
            }
        }
    }

    @Override
    public void updateActBtnIcon(String url, @DrawableRes int defaultIconRes) {
        if(view != null){
            view.updateActBtnIcon(url, defaultIconRes);
        }
    }

    @Override
    public void updateActBtnIcon(AdFloatCardEntityType type, String url, int iconRes) {
        if(view != null){
            view.updateActBtnIcon(type, url, iconRes);
        }
    }

    @Override
    public void updateActBtnText(String text) {
        if(view != null){
            view.updateActBtnText(text);
        }
    }

    @Override
    public void updateActBtnText(AdFloatCardEntityType type, String text) {
        if(view != null){
            view.updateActBtnText(type, text);
        }
    }

    @Override
    public void updateBtnProgress(float progress) {
        if(view != null){
            view.updateBtnProgress(progress);
        }
    }
}
