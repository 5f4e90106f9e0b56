/*
 * Bottom-anchored share sheet built from a ShareDialogBuilder. The constructor copies the
 * builder's values, converts both channel lists to dialog models through ShareModelRegistry, drops
 * share channels the service reports unavailable, then wires two horizontal rows, the close,
 * cancel and outside taps, an optional result receiver and the custom title. show slides the panel
 * up from its own height on the first pre-draw; dismiss slides it down and then calls itself again
 * to really close, clear the listeners, turn off impression tracking and unregister the receiver.
 * mSlidingDown is the shared state that guards close callbacks and repeated dismiss calls.
 */
package com.tencent.videolite.android.share.impl;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.TranslationAnimUtil;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.share.dialog.ShareDialogView;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Overrides show, dismiss and isShowing of the dialog base class to add the slide animation and
 * cleanup.
 */
public class ShareDialog extends ReportDialog implements ShareDialogView {

    /**
     * Duration shared by the slide-up in show and the slide-down in dismiss.
     */
    private static final int sSlideAnimationDuration = 100;
    /**
     * Set by the first pre-draw to the slide-up, replaced by the slide-down in dismiss, and reset
     * to null when the slide-down ends; a non-null value is what makes dismiss animate instead of
     * closing at once.
     */
    private ObjectAnimator mSlideAnimator;
    private Activity mActivity;
    private boolean mShowTitleLayout;
    private ArrayList<ShareDialogModel> mShareModels = new ArrayList<>();
    private ArrayList<ShareDialogModel> mActionModels = new ArrayList<>();
    private String mPreloadImageUrl;
    private LinearLayout dialog_layout;
    private ShareDialogListener mShareDialogListener;
    private ShareResultListener mShareResultListener;

    private String mDialogTitleImageUrl;
    private String mDialogTitleText;
    private View mCustomTitleLayout;
    private LiteImageView mTitleIcon;
    private TextView mTitleTextTv;
    private boolean mDismissWhenShareClick;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * True from the start of the slide-down until it ends; while set, the close taps skip onClose
     * and repeated dismiss calls return early.
     */
    private boolean mSlidingDown;

    protected ShareDialog(ShareDialogBuilder builder) {
        super(builder.getActivity(), R.style.jn);
        // The window is set up before any findViewById, which reads from this content view. Layout
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and window animations are
        // turned off so only the slide animator moves the panel.
        Window window = getWindow();
        window.setContentView(R.layout.a9);
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(0);
        this.mActivity = builder.getActivity();
        this.mShowTitleLayout = builder.isShowTitle();

        // addAll copies the converted models into the dialog's own lists, so later changes to the
        // builder's lists do not reach this dialog.
        this.mShareModels.addAll(ShareModelRegistry.getDialogModels(builder.getShareModels()));
        this.mActionModels.addAll(ShareModelRegistry.getDialogModels(builder.getActionModels()));
        // The preload starts here, before show, and only for a non-empty URL.
        if (!TextUtils.isEmpty(builder.getPreloadImageUrl())) {
            this.mPreloadImageUrl = builder.getPreloadImageUrl();
            ShareServer.getService().preloadImage(mPreloadImageUrl);
        }
        this.mShareDialogListener = builder.getShareDialogListener();
        this.mShareResultListener = builder.getShareResultListener();

        this.mDialogTitleImageUrl = builder.getDialogTitleImageUrl();
        this.mDialogTitleText = builder.getDialogTitleText();
        this.mDismissWhenShareClick = builder.isDismissWhenShareClick();

        // initData must run before initView: the share row and the receiver check both read
        // mShareModels after the unavailable channels are removed.
        initData();
        initView();
    }

    /**
     * Removes share models whose channel the service reports unavailable, using the iterator's
     * remove to avoid ConcurrentModificationException. For example [A, B, C] with B unavailable
     * becomes [A, C], and C's row position drops from 2 to 1. Action models are not filtered.
     */
    private void initData() {
        final Iterator<ShareDialogModel> iterator = mShareModels.iterator();
        while (iterator.hasNext()) {
            ShareDialogModel next = iterator.next();
            if (!ShareServer.getService().isAvailable(next.mItemType))
                iterator.remove();
        }
    }

    private void initView() {
        View marginView = findViewById(R.id.vh);
        // This view is visible only when the builder's showTitle is true.
        marginView.setVisibility(this.mShowTitleLayout ? View.VISIBLE : View.GONE);

        dialog_layout = (LinearLayout) findViewById(R.id.et);
        initShareRecycleView();

        initActionRecycleView();

        initClickEvent();

        initShareResultListener();

        initCustomTitle();
    }

    /**
     * The title row is hidden when both URL and text are empty; otherwise icon and text are shown
     * or hidden each on its own, so text without a URL gives a hidden icon and a visible text.
     */
    private void initCustomTitle() {
        mCustomTitleLayout = findViewById(R.id.e9);
        mTitleIcon = (LiteImageView) findViewById(R.id.vg);
        mTitleTextTv = (TextView) findViewById(R.id.vm);
        if (TextUtils.isEmpty(mDialogTitleImageUrl) && TextUtils.isEmpty(mDialogTitleText)) {
            UIHelper.setVisibility(mCustomTitleLayout, View.GONE);
        } else {
            UIHelper.setVisibility(mCustomTitleLayout, View.VISIBLE);
            if (TextUtils.isEmpty(mDialogTitleImageUrl)) {
                UIHelper.setVisibility(mTitleIcon, View.GONE);
            } else {
                UIHelper.setVisibility(mTitleIcon, View.VISIBLE);
                ImageLoadRequest.create().load(mTitleIcon, mDialogTitleImageUrl).display();
            }

            if (TextUtils.isEmpty(mDialogTitleText)) {
                UIHelper.setVisibility(mTitleTextTv, View.GONE);
            } else {
                mTitleTextTv.setText(mDialogTitleText);
                UIHelper.setVisibility(mTitleTextTv, View.VISIBLE);
            }
        }
    }

    private void initActionRecycleView() {
        RecyclerView recyclerView_action = (RecyclerView) findViewById(R.id.a7);
        // An empty list only hides the row; the adapter is still built and attached below.
        if (this.mActionModels.size() == 0) {
            recyclerView_action.setVisibility(View.GONE);
        } else {
            recyclerView_action.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager actionLayoutManager = new LinearLayoutManager(getContext());
        actionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_action.setLayoutManager(actionLayoutManager);
        final SimpleRecyclerAdapter adapter_action = new SimpleRecyclerAdapter(recyclerView_action, new ItemStore().addItems(this.mActionModels));
        // The cast assumes the item store holds ShareDialogItem entries for the models.
        // onClose(CLICK_ITEM) is sent before dismiss, while the listener is still set; with
        // dismiss-on-click off, the dialog stays open and no onClose is sent.
        adapter_action.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int index) {
                ShareDialogItem shareDialogItem = (ShareDialogItem) adapter_action.getItem(position);
                ShareDialogModel itemModel = shareDialogItem.getModel();
                if (mShareDialogListener != null) {
                    mShareDialogListener.onItemClick(
                            itemModel.mItemType, position, index, shareDialogItem);
                }
                if (mDismissWhenShareClick) {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClose(ShareDialogListener.CLICK_ITEM);
                    }
                    dismiss();
                }
            }
        });
        // Exposure reports pass the adapter's item object, whereas clicks pass the
        // ShareDialogItem.
        adapter_action.setOnItemEventListener(new SimpleRecyclerAdapter.OnItemEventListener() {
            @Override
            public void onItemEvent(RecyclerView.ViewHolder holder,
                                    int position, int index, Object item) {
                ShareDialogItem shareDialogItem = (ShareDialogItem) adapter_action.getItem(position);
                ShareDialogModel itemModel = shareDialogItem.getModel();
                if (mShareDialogListener != null) {
                    mShareDialogListener.onItemExposure(
                            itemModel.mItemType, position, index, item);
                }
            }
        });
        recyclerView_action.setAdapter(adapter_action);
    }

    private void initShareRecycleView() {
        RecyclerView recyclerView_share = (RecyclerView) findViewById(R.id.sn);
        // mShareModels is already filtered by initData, so this row shows only channels the
        // service reports available and is hidden if none remain.
        if (this.mShareModels.size() == 0) {
            recyclerView_share.setVisibility(View.GONE);
        } else {
            recyclerView_share.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(getContext());
        shareLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_share.setLayoutManager(shareLayoutManager);
        final SimpleRecyclerAdapter adapter_share = new SimpleRecyclerAdapter(recyclerView_share, new ItemStore().addItems(this.mShareModels));
        // Same click handling as the action row: report the click, then close only when
        // dismiss-on-click is set.
        adapter_share.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int index) {
                ShareDialogItem shareDialogItem = (ShareDialogItem) adapter_share.getItem(position);
                ShareDialogModel itemModel = shareDialogItem.getModel();
                if (mShareDialogListener != null) {
                    mShareDialogListener.onItemClick(
                            itemModel.mItemType, position, index, shareDialogItem);
                }
                if (mDismissWhenShareClick) {
                    if (mShareDialogListener != null) {
                        mShareDialogListener.onClose(ShareDialogListener.CLICK_ITEM);
                    }
                    dismiss();
                }
            }
        });
        adapter_share.setOnItemEventListener(new SimpleRecyclerAdapter.OnItemEventListener() {
            @Override
            public void onItemEvent(RecyclerView.ViewHolder holder,
                                    int position, int index, Object item) {
                ShareDialogItem shareDialogItem = (ShareDialogItem) adapter_share.getItem(position);
                ShareDialogModel itemModel = shareDialogItem.getModel();
                if (mShareDialogListener != null) {
                    mShareDialogListener.onItemExposure(
                            itemModel.mItemType, position, index, item);
                }
            }
        });
        recyclerView_share.setAdapter(adapter_share);
    }

    private void initClickEvent() {
        FrameLayout close = (FrameLayout) findViewById(R.id.dm);
        // Each of the three close taps reports its own source constant except during the
        // slide-down, so a second tap while the panel is leaving sends no extra onClose, and
        // dismiss then returns early too. The click is reported to EventCollector after dismiss is
        // called.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialogListener != null && !mSlidingDown) {
                    mShareDialogListener.onClose(ShareDialogListener.CLICK_CLOSE_BTN);
                }
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        TextView cancel = (TextView) findViewById(R.id.cw);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialogListener != null && !mSlidingDown) {
                    mShareDialogListener.onClose(ShareDialogListener.CLICK_CANCEL_BTN);
                }
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        View touchOutside = findViewById(R.id.n_);
        touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialogListener != null && !mSlidingDown) {
                    mShareDialogListener.onClose(ShareDialogListener.CLICK_OUTSIDE);
                }
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initShareResultListener() {
        // a receiver is only needed when a kind-0 channel is shown and someone listens for the result
        boolean needResultReceiver = false;
        // The listener check does not depend on the model, so this breaks at the first kind-0
        // model when a result listener is set; with no listener, no receiver is registered however
        // many kind-0 models there are.
        for (ShareDialogModel shareDialogModel : this.mShareModels) {
            if (shareDialogModel.mItemType.getKind() == 0) {
                if (this.mShareResultListener != null) {
                    needResultReceiver = true;
                    break;
                }
            }
        }
        if (!needResultReceiver) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("host_share_result_action");
        filter.addAction("host_wx_share_result_key");
        filter.addAction("host_qq_share_result_key");
        filter.addAction("host_sina_weibo_share_result_key");
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Registered on the application context rather than the activity, so only the unregister
        // in dismiss's final phase ends it. A failed registration is logged; mBroadcastReceiver
        // stays set, and the later unregister's exception is caught there.
        try {
            AppGlobals.getAppContext().registerReceiver(mBroadcastReceiver, filter);
        } catch (Exception e) {
            TraceLog.illegalTrace("ShareDialog", "", "registerShareReceiver error : " + e.getMessage());
        }
    }

    @Override
    public void show() {
        // Does nothing when the activity is finishing or the dialog is already up, so repeated
        // show calls are harmless.
        if (mActivity.isFinishing() || isShowing()) return;

        // The not-focusable flag covers only super.show and is cleared right after, so the shown
        // dialog can take focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        try {
            if (dialog_layout != null) {
                // The slide-up waits for the first pre-draw because the panel's height is known
                // only after layout. The listener removes itself so it runs once; for a 400 px
                // panel the translation goes from 400 to 0.
                dialog_layout.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                dialog_layout.getViewTreeObserver().removeOnPreDrawListener(this);

                                mSlideAnimator = (ObjectAnimator) TranslationAnimUtil.translateY(dialog_layout,
                                        dialog_layout.getHeight(), 0, sSlideAnimationDuration);
                                mSlideAnimator.start();
                                return true;
                            }
                        });
            }
            // An exception from showing is printed and swallowed; the flag is still cleared and
            // impression tracking still enabled.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        ImpressionRecyclerView recyclerView_share = findViewById(R.id.sn);
        ImpressionRecyclerView recyclerView_action = findViewById(R.id.a7);
        // Impression tracking is turned on for both rows, including a row hidden because it is
        // empty.
        recyclerView_share.setIsVisibility(true);
        recyclerView_action.setIsVisibility(true);
    }

    @Override
    public void dismiss() {
        // Ignored when not showing, which also makes a second call after the real close harmless.
        // A call during the slide-down is ignored unless the activity is finishing.
        if (!isShowing()) return;
        if (mSlidingDown && !mActivity.isFinishing()) return;

        // Two-phase close. The first call slides down, and onAnimationEnd nulls mSlideAnimator and
        // calls dismiss again, which then takes the else branch and really closes. With no slide
        // animator, for example when the pre-draw never ran, or while the activity is finishing,
        // it closes at once.
        if (mSlideAnimator != null && dialog_layout != null && !mActivity.isFinishing()) {
            // A slide-up still running is cancelled so two animators do not drive the same view.
            if (mSlideAnimator.isRunning()) {
                mSlideAnimator.cancel();
            }
            // The slide-down starts from the current translation, so a slide-up cancelled at 200
            // of 400 px goes from 200 to 400; the int cast drops any fraction.
            mSlideAnimator = (ObjectAnimator) TranslationAnimUtil.translateY(dialog_layout,
                    (int) dialog_layout.getTranslationY(), dialog_layout.getHeight(), sSlideAnimationDuration);
            mSlideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both fields are reset before the recursive call; otherwise that call would
                    // return early on mSlidingDown, or with the animator still set it would start
                    // another slide-down instead of closing.
                    mSlideAnimator = null;
                    mSlidingDown = false;
                    dismiss();
                }
            });
            // Set before start so a dismiss arriving during the animation is ignored by the guard
            // above.
            mSlidingDown = true;
            mSlideAnimator.start();
        } else {
            try {
                // An exception from the base dismiss is printed, and the cleanup below still runs.
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing the listeners stops any callback reaching callers after the close.
            this.mShareDialogListener = null;
            this.mShareResultListener = null;
            ImpressionRecyclerView recyclerView_share = findViewById(R.id.sn);
            ImpressionRecyclerView recyclerView_action = findViewById(R.id.a7);
            // Impression tracking is switched off, mirroring show.
            recyclerView_share.setIsVisibility(false);
            recyclerView_action.setIsVisibility(false);
            // The receiver is unregistered once and the field cleared, so a later close has
            // nothing left to unregister.
            if (mBroadcastReceiver != null) {
                try {
                    AppGlobals.getAppContext().unregisterReceiver(mBroadcastReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBroadcastReceiver = null;
            }
        }
    }

    /**
     * Delegates to the base dialog; declared here to satisfy ShareDialogView.
     */
    @Override
    public boolean isShowing() {
        return super.isShowing();
    }
}
