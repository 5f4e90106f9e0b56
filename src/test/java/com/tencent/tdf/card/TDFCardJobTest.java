/*
 * Writes two card files into a temporary folder and opens the folder as a VLBundle under card
 * version 2. The test then checks that a domless card is refused with code 126 and that a card
 * with a dom loads with code 0. It goes on to check that data given to that card reaches a
 * manageCardData listener. Finally, binding the card to a VLCardView gives the inner LithoView a
 * component tree, and unbinding clears that tree.
 */
package com.tencent.tdf.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import com.facebook.litho.LithoView;
import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardView;
import com.tencent.vectorlayout.VectorLayout;
import com.tencent.vectorlayout.protocol.FBNodeParams;
import com.tencent.vectorlayout.protocol.FBStyleSheet;
import com.tencent.vectorlayout.protocol.FBTDFCard;
import com.tencent.vectorlayout.protocol.FBTDFNode;
import com.tencent.vectorlayout.protocol.FBWidgetParams;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TDFCardJobTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a card file with a root dom node of the given tag (none when null). */
    private void writeCard(String name, String tagName) throws Exception {
        // The dom, the path string and the empty style sheet are all built before the card table
        // starts, because FlatBuffers cannot build another object while a table is open.
        FlatBufferBuilder b = new FlatBufferBuilder();
        int dom = 0;
        if (tagName != null) {
            int params = FBWidgetParams.createFBWidgetParams(b, 0, b.createString(tagName), 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0);
            dom = FBTDFNode.createFBTDFNode(b, FBNodeParams.FBWidgetParams, params, 0);
        }
        int path = b.createString(name + ".card");
        FBStyleSheet.startFBStyleSheet(b);
        int styleSheet = FBStyleSheet.endFBStyleSheet(b);
        FBTDFCard.startFBTDFCard(b);
        FBTDFCard.addStyleSheet(b, styleSheet);
        FBTDFCard.addFilePath(b, path);
        if (dom != 0) FBTDFCard.addDom(b, dom);
        FBTDFCard.finishFBTDFCardBuffer(b, FBTDFCard.endFBTDFCard(b));
        // The file is named name.card, while the test asks the bundle for the card by the bare
        // name.
        try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), name + ".card"))) {
            out.write(b.sizedByteArray());
        }
    }

    @Test
    public void bundleCreatesCardThatTakesItsDataAndRenders() throws Exception {
        // The version is set before the bundle is created.
        VectorLayout.setVLCardVersion(VectorLayout.VL_CARD_VERSION_2);
        writeCard("main", "view");
        writeCard("empty", null);
        VLBundle bundle = VectorLayout.getInstance().newBundle(tmp.getRoot().getPath());

        // A one-slot array receives the error code from getCard.
        int[] error = new int[1];
        assertNull(bundle.getCard("empty", error));
        assertEquals(126, error[0]);

        VLCard card = bundle.getCard("main", error);
        // The successful call resets the slot from 126 to 0.
        assertEquals(0, error[0]);
        assertNotNull(card);

        card.updateData(new VLCard.Data(new JSONObject().put("title", "hello")));
        // The listener may be called on another thread, so a blocking queue with a 10-second poll
        // carries the data to the test thread.
        BlockingQueue<JSONObject> data = new LinkedBlockingQueue<>();
        card.manageCardData(data::add);
        JSONObject cardData = data.poll(10, TimeUnit.SECONDS);
        assertNotNull(cardData);
        assertEquals("hello", cardData.getString("title"));

        // Bound to a card view, the card renders its dom into the view's Litho tree.
        VLCardView view = new VLCardView(RuntimeEnvironment.getApplication());
        view.bindCard(card);
        // The LithoView is reached as the first child of the card view's first child.
        LithoView content = (LithoView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        // Up to 50 rounds of running the main looper with a 100 ms pause, about 5 seconds in all,
        // until a component tree appears.
        for (int i = 0; i < 50 && content.getComponentTree() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertNotNull(content.getComponentTree());
        // Unbound, the view lets the card go and shows nothing.
        view.bindCard(null);
        assertNull(content.getComponentTree());
        // The card is destroyed only after the view has let it go.
        card.destroy();
    }
}
