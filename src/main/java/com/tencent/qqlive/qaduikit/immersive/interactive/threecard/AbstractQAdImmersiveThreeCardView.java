/*
 * Hosts up to three floating card views (idle, small and big) and keeps them in step. setData
 * first creates any missing card through the utils factory from the item's matching float card
 * entity, then binds the item and entity to each card, then registers each card's action icon with
 * the shake controller. Action button updates go to every card, or only to cards whose getType
 * matches in the typed overloads. The pop and close calls run show and dismiss animations: showing
 * the big card dismisses the other two, and closing it brings them back. Every card reports
 * animation ends here, and each one starts the shake.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.qadcore.widget.shake.QAdPriorityShakeController;
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData;
import com.tencent.qqlive.qadcore.widget.shake.ShakeCenter;
import com.tencent.qqlive.qadcore.widget.shake.ShakeViewType;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.IBigCardView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveThreeCardEntityPopViewUtils;

public class AbstractQAdImmersiveThreeCardView extends QAdFeedBaseUI<QAdImmersiveItem, QAdFeedBaseUiParams>
        implements IQAdImmersiveThreeCardView, IBigCardView.OnBigCardCloseListener,
        AbstractQAdImmersiveEntityPopView.AnimationEndListener {

    /**
     * Each card field stays null when the factory returns no view for the entity, so every method
     * checks for null before using it.
     */
    public AbstractQAdImmersiveEntityPopView mIdleCardView;
    public AbstractQAdImmersiveEntityPopView mSmallCardView;
    public AbstractQAdImmersiveEntityPopView mBigCardView;
    /**
     * Optional controller. It must be set before setData for the action icons to be bound. While
     * it is null, no binding or shaking takes place.
     */
    public QAdPriorityShakeController mShakeController;


    public AbstractQAdImmersiveThreeCardView(Context context) {
        super(context);
    }

    public AbstractQAdImmersiveThreeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractQAdImmersiveThreeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null data is ignored. Card views are created only while their field is null, so a later item
     * only rebinds data on the views built from the first item that produced them. The shake
     * binding runs again on each call.
     */
    @CallSuper
    @Override
    public void setData(QAdImmersiveItem data) {
        if (data == null) {
            return;
        }
        initViews(data);

        setCardViewData(mIdleCardView, data, data.getIdleFloatCardEntity());
        setCardViewData(mSmallCardView, data, data.getSmallFloatCardEntity());
        setCardViewData(mBigCardView, data, data.getBigFloatCardEntity());
        initShakeView();
    }

    /**
     * The entity is passed through even when null; only a missing view or item skips the bind.
     */
    public void setCardViewData(AbstractQAdImmersiveEntityPopView cardView, QAdImmersiveItem item, AdFloatCardEntity entity) {
        if (cardView == null || item == null) {
            return;
        }
        cardView.setData(item, entity);
    }

    /**
     * Idle, small, big is also the order of addView, so the big card ends up as the last child of
     * the three.
     */
    public void initViews(QAdImmersiveItem data) {
        initIdleCardView(data);
        initSmallCardView(data);
        initBigCardView(data);
    }

    @Override
    public void performActionBtnClick() {
    }

    /**
     * data must be non-null here because its entity is read when the view is created; setData
     * guarantees this. Only the big card gets a close listener, which leads to onBigCardClose.
     */
    public void initBigCardView(QAdImmersiveItem data) {
        if (mBigCardView == null) {
            mBigCardView = QAdImmersiveThreeCardEntityPopViewUtils.createBigCardView(
                    data.getBigFloatCardEntity(),
                    getContext());
            if (mBigCardView != null) {
                addView(mBigCardView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The factory's return type does not promise IBigCardView, so the close listener
                // is attached only when the created view implements it.
                if (mBigCardView instanceof IBigCardView) {
                    ((IBigCardView) mBigCardView).setBigCardCloseListener(this);
                }
                mBigCardView.setOnAnimationEndListener(this);
            }
        }
    }

    public void initSmallCardView(QAdImmersiveItem data) {
        if (mSmallCardView == null) {
            mSmallCardView = QAdImmersiveThreeCardEntityPopViewUtils.createSmallCardView(
                    data.getSmallFloatCardEntity(),
                    getContext());
            if (mSmallCardView != null) {
                addView(mSmallCardView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mSmallCardView.setOnAnimationEndListener(this);
            }
        }
    }

    /**
     * Forwards the listener only to cards that exist at call time. Cards created by a later
     * setData do not receive it, so this should be called after setData.
     */
    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        super.initFeedClickListener(clickListener);
        // The assignment compiles because the pop view type is a QAdFeedBaseUI.
        QAdFeedBaseUI mIdleCardQAdFeedBaseUIVew = mIdleCardView;
        if (mIdleCardQAdFeedBaseUIVew != null) {
            mIdleCardQAdFeedBaseUIVew.initFeedClickListener(clickListener);
        }

        QAdFeedBaseUI mSmallCardQAdFeedBaseUIVew = mSmallCardView;
        if (mSmallCardQAdFeedBaseUIVew != null) {
            mSmallCardQAdFeedBaseUIVew.initFeedClickListener(clickListener);
        }

        QAdFeedBaseUI mBigCardQAdFeedBaseUIVew = mBigCardView;
        if (mBigCardQAdFeedBaseUIVew != null) {
            mBigCardQAdFeedBaseUIVew.initFeedClickListener(clickListener);
        }
    }

    public void initIdleCardView(QAdImmersiveItem data) {
        if (mIdleCardView == null) {
            mIdleCardView = QAdImmersiveThreeCardEntityPopViewUtils.createIdleCardView(
                    data.getIdleFloatCardEntity(),
                    getContext());
            if (mIdleCardView != null) {
                addView(mIdleCardView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mIdleCardView.setOnAnimationEndListener(this);
            }
        }
    }

    /**
     * Same icon and placeholder sent to every existing card, whatever its type.
     */
    @Override
    public void updateActBtnIcon(String url, @DrawableRes int defaultResId) {
        if (mIdleCardView != null) {
            mIdleCardView.updateActBtnIcon(url, defaultResId);
        }

        if (mSmallCardView != null) {
            mSmallCardView.updateActBtnIcon(url, defaultResId);
        }

        if (mBigCardView != null) {
            mBigCardView.updateActBtnIcon(url, defaultResId);
        }
    }

    @Override
    public void updateActBtnText(String text) {
        if (mIdleCardView != null) {
            mIdleCardView.updateActBtnText(text);
        }

        if (mSmallCardView != null) {
            mSmallCardView.updateActBtnText(text);
        }

        if (mBigCardView != null) {
            mBigCardView.updateActBtnText(text);
        }
    }

    /**
     * Only cards whose type equals the argument are updated, and each of them gets both the plain
     * and the typed update. For example, if only the small card has the given type, the idle and
     * big cards are left unchanged.
     */
    @Override
    public void updateActBtnIcon(AdFloatCardEntityType type, String url, @DrawableRes int defaultResId) {
        if (mIdleCardView != null && mIdleCardView.getType() == type) {
            mIdleCardView.updateActBtnIcon(url, defaultResId);
            mIdleCardView.updateActBtnIcon(type, url, defaultResId);
        }
        if (mSmallCardView != null && mSmallCardView.getType() == type) {
            mSmallCardView.updateActBtnIcon(url, defaultResId);
            mSmallCardView.updateActBtnIcon(type, url, defaultResId);
        }
        if (mBigCardView != null && mBigCardView.getType() == type) {
            mBigCardView.updateActBtnIcon(url, defaultResId);
            mBigCardView.updateActBtnIcon(type, url, defaultResId);
        }
    }

    /**
     * Same type filter as the typed icon update: a matching card receives the plain text update
     * and then the typed one.
     */
    @Override
    public void updateActBtnText(AdFloatCardEntityType type, String text) {
        if (mIdleCardView != null && mIdleCardView.getType() == type) {
            mIdleCardView.updateActBtnText(text);
            mIdleCardView.updateActBtnText(type, text);
        }
        if (mSmallCardView != null && mSmallCardView.getType() == type) {
            mSmallCardView.updateActBtnText(text);
            mSmallCardView.updateActBtnText(type, text);
        }
        if (mBigCardView != null && mBigCardView.getType() == type) {
            mBigCardView.updateActBtnText(text);
            mBigCardView.updateActBtnText(type, text);
        }
    }

    /**
     * The progress value goes unchanged to every existing card; no range is checked here.
     */
    @Override
    public void updateBtnProgress(float progress) {
        if (mIdleCardView != null) {
            mIdleCardView.updateBtnProgress(progress);
        }

        if (mSmallCardView != null) {
            mSmallCardView.updateBtnProgress(progress);
        }

        if (mBigCardView != null) {
            mBigCardView.updateBtnProgress(progress);
        }
    }

    /**
     * The big card's own close action takes the same path as an external onCloseBigCardView.
     */
    @Override
    public void onBigCardClose() {
        onCloseBigCardView();
    }

    /**
     * Clears the reset flag set by onPopReset before the card runs its main show animation.
     */
    @Override
    public void onPopIdleCardView() {
        if (mIdleCardView != null) {
            mIdleCardView.setHasReset(false);
            mIdleCardView.showWithAnimation(mIdleCardView.getShowAnimationMain());
        }
    }

    @Override
    public void onPopSmallCardView() {
        if (mSmallCardView != null) {
            mSmallCardView.setHasReset(false);
            mSmallCardView.showWithAnimation(mSmallCardView.getShowAnimationMain());
        }
    }

    /**
     * The idle and small cards are dismissed with their own dismiss animations only when a big
     * card exists. Without one, this call does nothing.
     */
    @Override
    public void onPopBigCardView() {
        if (mBigCardView != null) {
            mBigCardView.setHasReset(false);
            mBigCardView.showWithAnimation(mBigCardView.getShowAnimationMain());

            if (mIdleCardView != null) {
                mIdleCardView.dismissWithAnimation(mIdleCardView.getDismissAnimationWhenBigCardShow());
            }
            if (mSmallCardView != null) {
                mSmallCardView.dismissWithAnimation(mSmallCardView.getDismissAnimationWhenBigCardShow());
            }
        }
    }

    /**
     * Reverses onPopBigCardView. The idle and small cards reappear with their animations for when
     * the big card hides, even when there is no big card to dismiss.
     */
    @Override
    public void onCloseBigCardView() {
        if (mBigCardView != null) {
            mBigCardView.dismissWithAnimation(mBigCardView.getDismissAnimationWhenBigCardShow());
        }
        if (mIdleCardView != null) {
            mIdleCardView.showWithAnimation(mIdleCardView.getShowAnimationWhenBigCardHide());
        }
        if (mSmallCardView != null) {
            mSmallCardView.showWithAnimation(mSmallCardView.getShowAnimationWhenBigCardHide());
        }
    }

    /**
     * Marks each card as reset and lets it restore itself, then requests a layout so the container
     * measures the cards again.
     */
    @Override
    public void onPopReset() {
        if (mIdleCardView != null) {
            mIdleCardView.setHasReset(true);
            mIdleCardView.onPopReset();
        }

        if (mSmallCardView != null) {
            mSmallCardView.setHasReset(true);
            mSmallCardView.onPopReset();
        }

        if (mBigCardView != null) {
            mBigCardView.setHasReset(true);
            mBigCardView.onPopReset();
        }
        requestLayout();
    }

    /**
     * Every card registers this listener, so the end of any card animation starts the shake, if a
     * controller is set.
     */
    @Override
    public void onCardAnimationEnd(View view, Animator animator) {
        if (mShakeController != null) {
            mShakeController.startShake();
        }
    }

    public void setShakeController(QAdPriorityShakeController shakeController) {
        this.mShakeController = shakeController;
    }

    /**
     * Binds one centred, normal shake target per card. The target is null when the card or its
     * action button is missing.
     */
    private void initShakeView() {
        if (mShakeController == null) {
            return;
        }

        mShakeController.bindShakeView(new QAdShakeData.Builder()
                .setTargetView(getActionIcon(mIdleCardView))
                .setViewType(ShakeViewType.NORMAL)
                .setShakeCenter(ShakeCenter.CENTER)
                .build());

        mShakeController.bindShakeView(new QAdShakeData.Builder()
                .setTargetView(getActionIcon(mSmallCardView))
                .setViewType(ShakeViewType.NORMAL)
                .setShakeCenter(ShakeCenter.CENTER)
                .build());

        mShakeController.bindShakeView(new QAdShakeData.Builder()
                .setTargetView(getActionIcon(mBigCardView))
                .setViewType(ShakeViewType.NORMAL)
                .setShakeCenter(ShakeCenter.CENTER)
                .build());
    }

    /**
     * Returns the icon inside the card's action button, or null when the card or the button is
     * absent.
     */
    private TXImageView getActionIcon(AbstractQAdImmersiveEntityPopView smallCardViewTemp) {
        if (smallCardViewTemp == null) {
            return null;
        }
        QAdActionButtonView actionButtonView = smallCardViewTemp.getActionButton();
        if (actionButtonView != null) {
            return actionButtonView.getActionIcon();
        }
        return null;
    }
}
