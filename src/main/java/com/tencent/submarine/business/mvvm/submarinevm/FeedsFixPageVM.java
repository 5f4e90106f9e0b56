/*
 * Poster group view model for the new-drama page that loads more blocks on demand through a
 * refresh button. It reads an optional attach/detach callback from the adapter context extras. On
 * each button press it lets an ExtraBlockListHelper fetch a change batch, reporting loading,
 * next-page state and completion to an optional UI listener. A loading flag keeps presses from
 * overlapping.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.groupcell.FeedsFixPageCell;
import com.tencent.submarine.business.mvvm.utils.ExtraBlockListHelper;

public class FeedsFixPageVM extends BaseFeedsPosterGroupVM {
    private final NewDramaPageCallback mCallback;
    /**
     * Extras key under which the callback is looked up.
     */
    private static final String EXTRA_KEY_NEW_DRAMA_CALLBACK = "new_drama_callback";
    private ExtraBlockListHelper mHelper;

    private UiStateChangeListener mUiStateChangeListener;
    private boolean isLoading;

    public FeedsFixPageVM(BaseSectionController sectionController, CellListContainer container,
            AdapterContext context) {
        super(sectionController, container, context);
        mCallback = getNewDramaCallback(context);
    }

    private NewDramaPageCallback getNewDramaCallback(AdapterContext context) {
        if (context == null) {
            return null;
        }
        return (NewDramaPageCallback) context.getExtra().get(EXTRA_KEY_NEW_DRAMA_CALLBACK);
    }

    public NewDramaPageCallback getCallback() {
        return mCallback;
    }

    public interface NewDramaPageCallback {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    @Override
    public String getPageId() {
        return "page_new_drama_home";
    }

    public boolean hasNextPageInit() {
        BaseCell targetCell = getTargetCell();
        // Only a FeedsFixPageCell supplies the initial next-page state. Any other or missing
        // target cell means no next page.
        if (!(targetCell instanceof FeedsFixPageCell)) {
            return false;
        }
        return ((FeedsFixPageCell)targetCell).hasNextPage();
    }

    public void onClickRefreshButton() {
        // Presses are ignored while a change is in flight, and the flag is cleared only in onEnd.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The helper is built once and then reused. It takes the section data, this view model,
        // the change-bar operation key and the initial next-page state.
        if (mHelper == null) {
            mHelper = new ExtraBlockListHelper((Section) mSectionController.getData(), this, OperationMapKey.OPERATION_MAP_KEY_CHANGE_BAR, hasNextPageInit());
        }
        mHelper.change(new ExtraBlockListHelper.OnListener() {
            @Override
            public void onStart() {
                if (mUiStateChangeListener != null) {
                    mUiStateChangeListener.onLoading();
                }
            }

            @Override
            public void onEnd(boolean isSuccess) {
                isLoading = false;
                if (mUiStateChangeListener != null) {
                    // The helper's next-page state is reported before load completion.
                    mUiStateChangeListener.onRefreshButtonUpdate(mHelper.hasNextPage());
                    mUiStateChangeListener.onLoadFinished(isSuccess);
                }
            }
        });
    }

    /**
     * 如果提供了UiStateChangeListener，外层vm在状态变更时，执行对应的监听方法
     */
    public void setUiStateChangeListener(UiStateChangeListener listener) {
        mUiStateChangeListener = listener;
    }
}
