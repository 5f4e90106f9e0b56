package com.tencent.qqlive.qadcommon.splitpage.h5;

/**
 * What the host page tells the H5 half page: the containers to put it in, its scene, and whether
 * it may leave landscape; it is told when the half page opens or closes.
 */
public interface IAdHalfPageProvider {

    ViewId getContainerViewId();

    void onMsgDeliver(@AdHalfPageMsg int msg);

    @AdHalfPageScene
    int getScene();

    boolean unExitLandScape();

    /**
     * Ids of the half page containers in portrait and landscape.
     */
    class ViewId {
        private final int mVerticalId;
        private final int mHorizonId;

        public ViewId(int verticalId, int horizonId) {
            mVerticalId = verticalId;
            mHorizonId = horizonId;
        }

        public int getVerticalId() {
            return mVerticalId;
        }

        public int getHorizonId() {
            return mHorizonId;
        }
    }
}
