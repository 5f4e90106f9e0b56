package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.AdWebActionJumpType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;

import org.junit.Test;

/**
 * A PB web action comes back as the JCE H5 item that the click handlers read: its jump type as a
 * number (1 the parallel jump), the default type when the order sent none.
 */
public class AdH5UrlItemConverterTest {

    @Test
    public void webActionConvertsWithItsJumpType() throws Exception {
        AdWebAction parallel = new AdWebAction.Builder().url("https://land/1")
                .action_jump_type(AdWebActionJumpType.AD_WEB_ACTION_JUMP_TYPE_PARALLEL).build();
        // through the wire, as the order arrives
        AdWebAction decoded = AdWebAction.ADAPTER.decode(AdWebAction.ADAPTER.encode(parallel));
        AdH5UrlItem item = (AdH5UrlItem) JCEConvertManager.get().convert(decoded);
        assertEquals("https://land/1", item.url);
        assertEquals(1, item.actionJumpType);

        AdH5UrlItem plain = (AdH5UrlItem) JCEConvertManager.get().convert(new AdWebAction.Builder().url("u").build());
        assertEquals(0, plain.actionJumpType);
    }
}
