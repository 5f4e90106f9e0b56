/*
 * Walks a view tree from the request's root view and reports UI rule violations through a
 * callback. startDetect checks the request, then doViewCheckInCycle visits each visible view
 * depth-first. For each view it asks the shared UIDetectMethodFinder for that view class's rules
 * and passes them to doCheckInner. doCheckInner builds one DetectChecker per rule through
 * QAdDetectCheckerFactory and calls onDetectFinish for each rule whose checker returns true. The
 * single instance is reached through getInstance.
 */
package com.tencent.qqlive.uidetect;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.uidetect.checker.DetectChecker;
import com.tencent.qqlive.uidetect.checker.QAdDetectCheckerFactory;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;
import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;
import com.tencent.qqlive.uidetect.data.UIDetectResult;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

public class QAdUIDetectManager implements IQAdUIDetectManager {

    private static final String TAG = "[QAdCheck]UIDetectManager";

    private final UIDetectMethodFinder mUIDetectMethodFinder;

    /**
     * Lazy holder: sHolder is created when Holder is first touched, which getInstance does, and
     * class initialization makes that creation happen once.
     */
    public static class Holder {
        private static final QAdUIDetectManager sHolder = new QAdUIDetectManager();

        private Holder() {
        }
    }

    private void doCheckInner(@Nullable View targetView,
                              @NonNull UIDetectRequestParam params,
                              @Nullable List<UIDetectInfo> detectInfos,
                              @Nullable IQAdUIDetectManager.IUIDetectCallback callback) {
        // With no rules or no callback the checkers are not run at all, so a null callback also
        // skips every check.
        if (Utils.isEmpty(detectInfos) || callback == null) {
            return;
        }
        QAdLog.i(TAG, "start check, targetView is + " + targetView);
        for (UIDetectInfo uiDetectInfo : detectInfos) {
            DetectChecker detectChecker = QAdDetectCheckerFactory.createChecker(uiDetectInfo);
            // Returning here, rather than continuing, leaves any later rules in the list unchecked
            // for this view.
            if (detectChecker == null) {
                QAdLog.i(TAG, "detectChecker is null");
                return;
            }
            boolean res = detectChecker.check(targetView, uiDetectInfo, params);
            if (res) {
                QAdLog.i(TAG, "contains exception, targetView = " + targetView + "," +
                        "uiDetectInfo = " + uiDetectInfo);
                // Reported once per failing rule, so one view may produce several callbacks within
                // a single pass.
                callback.onDetectFinish(targetView, new UIDetectResult(targetView, uiDetectInfo.getDetectType()));
            }
        }
    }

    private void doViewCheckInCycle(@Nullable View targetView,
                                    @NonNull UIDetectRequestParam params,
                                    @Nullable IQAdUIDetectManager.IUIDetectCallback callback) {
        if (targetView == null) {
            return;
        }
        // INVISIBLE and GONE views return before their own check and before their children, which
        // prunes the whole subtree.
        if (targetView.getVisibility() != View.VISIBLE) {
            return;
        }
        // 先检测View本身是否有异常
        doCheckInner(targetView, params, mUIDetectMethodFinder.findUIDetectRule(targetView), callback);
        if (!(targetView instanceof ViewGroup)) {
            return;
        }
        QAdLog.d(TAG, "search view, targetView is = " + targetView.getClass().getName());
        ViewGroup viewGroup = (ViewGroup) targetView;
        // Children are visited in index order after their parent, so reports come out in
        // pre-order, and recursion depth grows with the nesting depth of the tree.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            doViewCheckInCycle(viewGroup.getChildAt(i), params, callback);
        }
    }

    public static QAdUIDetectManager getInstance() {
        return Holder.sHolder;
    }

    private QAdUIDetectManager() {
        mUIDetectMethodFinder = new UIDetectMethodFinder();
    }

    @Override
    public void startDetect(@Nullable UIDetectRequestParam params,
                            @Nullable IQAdUIDetectManager.IUIDetectCallback callback) {
        QAdLog.i(TAG, "startDetect");
        if (params == null) {
            return;
        }
        View rootView = params.getRootView();
        if (rootView == null) {
            return;
        }
        doViewCheckInCycle(rootView, params, callback);
    }
}
