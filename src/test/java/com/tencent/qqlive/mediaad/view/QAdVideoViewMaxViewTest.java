package com.tencent.qqlive.mediaad.view;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The pre-roll view routes the return click to the max view while it shows, and to the host
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdVideoViewMaxViewTest {

    @Test
    public void returnClickFollowsMaxViewState() {
        List<String> hostCalls = new ArrayList<>();
        PlayerAdUIBase.VideoAdUIListener host = (PlayerAdUIBase.VideoAdUIListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PlayerAdUIBase.VideoAdUIListener.class},
                (proxy, method, args) -> {
                    hostCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        List<String> maxViewCalls = new ArrayList<>();
        IQAdVideoView.QAdVideoViewForMaxViewListener maxView = new IQAdVideoView.QAdVideoViewForMaxViewListener() {
            @Override
            public void onCountdownSkipClick() {
                maxViewCalls.add("skip");
            }

            @Override
            public void onReturnClick() {
                maxViewCalls.add("return");
            }
        };

        QAdVideoView view = new QAdVideoView(RuntimeEnvironment.getApplication());
        view.setListener(host);

        view.onReturnClick();
        assertEquals("[onReturnClick]", hostCalls.toString());

        hostCalls.clear();
        view.handlerMaxViewShow(maxView);
        view.onReturnClick();
        assertEquals("[onMaxViewStart, onMaxViewReturnClick]", hostCalls.toString());
        assertEquals("[return]", maxViewCalls.toString());
    }
}
