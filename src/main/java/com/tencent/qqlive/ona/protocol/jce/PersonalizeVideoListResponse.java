/*
 * Carries a reply holding an error code, a list of PersonalizeVideoItem, a list of Long time
 * points and a String-to-String wording map, encoded as JCE tags 0 to 3. Only errCode is required;
 * the three collections start null, are written only when set, and are decoded against the static
 * cache_ templates built in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PersonalizeVideoListResponse extends JceStruct {
    public static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
    /**
     * Each collection template holds one sample entry, 0L for the list and an empty key with an
     * empty value for the map, which is how the reader learns the element, key and value types.
     */
    public static ArrayList<Long> cache_updateTimePointList;
    public static Map<String, String> cache_wordingMap;
    public ArrayList<PersonalizeVideoItem> itemList;
    public ArrayList<Long> updateTimePointList;
    public Map<String, String> wordingMap;
    public int errCode = 0;

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.itemList = (ArrayList) _is.read(cache_itemList, 1, false);
        this.updateTimePointList = (ArrayList) _is.read(cache_updateTimePointList, 2, false);
        this.wordingMap = (Map) _is.read(cache_wordingMap, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        // errCode is always written; each collection is written only when non-null, so a null
        // field simply leaves its tag out of the stream.
        _os.write(this.errCode, 0);
        ArrayList<PersonalizeVideoItem> itemList = this.itemList;
        if (itemList != null) {
            _os.write(itemList, 1);
        }
        ArrayList<Long> updateTimePointList = this.updateTimePointList;
        if (updateTimePointList != null) {
            _os.write(updateTimePointList, 2);
        }
        Map<String, String> wordingMap = this.wordingMap;
        if (wordingMap != null) {
            _os.write(wordingMap, 3);
        }
    }

    public PersonalizeVideoListResponse() {
        this.itemList = null;
        this.updateTimePointList = null;
        this.wordingMap = null;
    }

    public PersonalizeVideoListResponse(int errCode, ArrayList<PersonalizeVideoItem> itemList, ArrayList<Long> updateTimePointList, Map<String, String> wordingMap) {
        this.itemList = null;
        this.updateTimePointList = null;
        this.wordingMap = null;
        this.errCode = errCode;
        this.itemList = itemList;
        this.updateTimePointList = updateTimePointList;
        this.wordingMap = wordingMap;
    }

    static {
        cache_itemList.add(new PersonalizeVideoItem());
        cache_updateTimePointList = new ArrayList<>();
        cache_updateTimePointList.add(0L);
        cache_wordingMap = new HashMap<>();
        cache_wordingMap.put("", "");
    }
}
