/*
 * Checks how the JSON-to-protobuf converter fills repeated fields. JSON string arrays become
 * string lists unchanged. JSON integer arrays become Long lists that the message adapter can
 * encode and decode back.
 */
package com.tencent.submariene.data.convert;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.CreatorStatusResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineSmartSearchResponse;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JSONToPBFormatTest {

    /** A repeated string field (the search suggestions) takes the JSON array's texts. */
    @Test
    public void repeatedStringsAreTakenAsTheyAre() throws Exception {
        SubmarineSmartSearchResponse response = new JSONToPBFormat().convertPB(SubmarineSmartSearchResponse.class,
                new JSONObject("{\"smart_result_html_string\": [\"<em>moon</em> river\", \"moonlight\"]}"));
        assertEquals(Arrays.asList("<em>moon</em> river", "moonlight"), response.smart_result_html_string);
    }

    /** A repeated int64 field takes the JSON array's numbers as longs, so the message encodes. */
    @Test
    public void repeatedInt64NumbersEncodeAsLongs() throws Exception {
        CreatorStatusResponse response = new JSONToPBFormat().convertPB(CreatorStatusResponse.class,
                new JSONObject("{\"vcuid_list\": [7, 8], \"creator_info_list\": []}"));
        // The encode and decode round trip checks that the list values were built as longs, as the
        // int64 field needs.
        byte[] bytes = CreatorStatusResponse.ADAPTER.encode(response);
        assertEquals(Arrays.asList(7L, 8L), CreatorStatusResponse.ADAPTER.decode(bytes).vcuid_list);
    }
}
