/*
 * Builds a node request with a container, creates a node whose onCreate returns a plain View, and
 * checks the container's child count. It expects one child after create and none after destroy.
 */
package com.tencent.qadsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QADNodeBaseTest {

    @Test
    public void destroyTakesTheNodeViewOutOfItsContainer() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        // The container is the view group that create() adds the node's view to and destroy()
        // removes it from.
        IQADNodeRequest request = new QADNodeRequest.Builder()
                .setContext(context)
                .setContainer(container)
                .setData("ad")
                .build();
        // An anonymous subclass, because only onCreate needs a body for this test.
        QADNodeBase node = new QADNodeBase(1, request) {
            @Override
            public View onCreate(Context context, int template, IQADNodeData data) {
                return new View(context);
            }
        };
        // create() calls onCreate and attaches the returned view.
        node.create();
        assertEquals(1, container.getChildCount());

        node.destroy();

        assertEquals(0, container.getChildCount());
    }
}
