/*
 * Checks that the preview activity opens the card named by its intent extras and shows it. The
 * test first builds the smallest card with FlatBuffers: a single view widget as the DOM and an
 * empty style sheet. It writes that card as main.card into a temporary folder, which then serves
 * as the bundle path. It loads the card once on the test thread before starting the activity. Then
 * it polls the main looper until the card view holds a card, and checks that the tips layout is
 * hidden.
 */
package com.tencent.tdf.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.tdf.view.TDFCardView;
import com.tencent.vectorlayout.R;
import com.tencent.vectorlayout.VectorLayout;
import com.tencent.vectorlayout.protocol.FBNodeParams;
import com.tencent.vectorlayout.protocol.FBStyleSheet;
import com.tencent.vectorlayout.protocol.FBTDFCard;
import com.tencent.vectorlayout.protocol.FBTDFNode;
import com.tencent.vectorlayout.protocol.FBWidgetParams;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TDFPreviewActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void previewShowsTheCardNamedByTheIntent() throws Exception {
        // A FlatBuffers builder writes children before their parents, so the widget params, the
        // node and the style sheet all exist before the card table is started.
        FlatBufferBuilder b = new FlatBufferBuilder();
        // Widget parameters carrying only the tag "view"; every other field is left at zero, false
        // or absent.
        int params = FBWidgetParams.createFBWidgetParams(b, 0, b.createString("view"), 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0);
        int dom = FBTDFNode.createFBTDFNode(b, FBNodeParams.FBWidgetParams, params, 0);
        FBStyleSheet.startFBStyleSheet(b);
        int styleSheet = FBStyleSheet.endFBStyleSheet(b);
        FBTDFCard.startFBTDFCard(b);
        FBTDFCard.addDom(b, dom);
        FBTDFCard.addStyleSheet(b, styleSheet);
        // Finishing with the card's own method also writes the file identifier that the card
        // loader can check for.
        FBTDFCard.finishFBTDFCardBuffer(b, FBTDFCard.endFBTDFCard(b));
        // The bundle folder is the temp root and the card file is "main.card", which is why the
        // card path extra below is just "main".
        try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "main.card"))) {
            out.write(b.sizedByteArray());
        }

        // The preview loads on an IO thread with a 64 KiB stack, too small for the sandbox's first
        // class loads, so the card classes are loaded here first.
        VectorLayout.setVLCardVersion(VectorLayout.VL_CARD_VERSION_2);
        // The card is built and destroyed at once; only the class loading it causes is wanted.
        VectorLayout.getInstance().newBundle(tmp.getRoot().getPath()).getCard("main").destroy();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TDFPreviewActivity.class)
                .putExtra(TDFPreviewActivity.PARAM_BUNDLE_NAME, tmp.getRoot().getPath())
                .putExtra(TDFPreviewActivity.PARAM_CARD_PATH, "main");
        // setup() drives the activity through create, start and resume, so its background load has
        // begun when this returns.
        TDFPreviewActivity activity = Robolectric.buildActivity(TDFPreviewActivity.class, intent).setup().get();
        TDFCardView cardView = activity.findViewById(R.id.card_view);
        // Up to 50 rounds of draining the main looper and sleeping 100 ms, about five seconds in
        // all, for the IO thread to hand the card back.
        for (int i = 0; i < 50 && cardView.getCurrentCard() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertNotNull(cardView.getCurrentCard());
        // The tips layout stays hidden once the card has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.tips_layout).getVisibility());
    }
}
