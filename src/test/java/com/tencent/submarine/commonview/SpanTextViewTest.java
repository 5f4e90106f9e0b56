package com.tencent.submarine.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;

import com.tencent.submariene.data.HyperlinksKeyWord;
import com.tencent.submarine.business.framework.adapter.HyperLinkSpanTextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpanTextViewTest {

    /** A keyword that came without its word (the default "") is passed over; the others link. */
    @Test
    public void keywordWithoutWordIsSkipped() throws Exception {
        HyperlinksKeyWord terms = new HyperlinksKeyWord();
        terms.word = "terms";
        SpanTextView view = new SpanTextView(RuntimeEnvironment.getApplication());
        view.setAdapter(new HyperLinkSpanTextAdapter("read the terms",
                new ArrayList<>(Arrays.asList(new HyperlinksKeyWord(), terms))));

        // drawn on a thread of its own, so that a draw that never ends fails the test
        Thread draw = new Thread(() -> view.draw(new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888))));
        draw.setDaemon(true);
        draw.start();
        draw.join(10000);
        assertFalse(draw.isAlive());

        Spanned text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), SpanTextView.StringClickSpan.class).length);
    }
}
