/*
 * Wire response struct with a required int errCode at tag 0 and six optional fields: a
 * ChannelListItem list, two DokiBaseLiteInfo lists at tags 2 and 6, an int defaultSelectedType and
 * two strings. The static block gives each template list one element so readFrom can decode the
 * three list tags. writeTo mirrors readFrom tag for tag, skipping null lists and strings but
 * always writing the two ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiMainNavResponse extends JceStruct {
    /**
     * Only the channel template list is created in its declaration. Its element is added in the
     * static block.
     */
    public static ArrayList<ChannelListItem> cache_channelList = new ArrayList<>();
    /**
     * This template and cache_creationList are not assigned at declaration. The static block
     * creates both DokiBaseLiteInfo templates, so they exist before any instance decodes.
     */
    public static ArrayList<DokiBaseLiteInfo> cache_actorList;
    public static ArrayList<DokiBaseLiteInfo> cache_creationList;
    public int errCode = 0;
    public ArrayList<ChannelListItem> channelList = null;
    public ArrayList<DokiBaseLiteInfo> actorList = null;
    public int defaultSelectedType = 0;
    public String defaultSelectedId = "";
    public String navBucketId = "";
    public ArrayList<DokiBaseLiteInfo> creationList = null;

    public DokiMainNavResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required. A stream carrying just errCode still decodes, and with tag 3
        // absent defaultSelectedType keeps 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.channelList = (ArrayList) jceInputStream.read(cache_channelList, 1, false);
        // actorList and creationList have the same element type but read from separate templates,
        // at tags 2 and 6.
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 2, false);
        this.defaultSelectedType = jceInputStream.read(this.defaultSelectedType, 3, false);
        this.defaultSelectedId = jceInputStream.readString(4, false);
        this.navBucketId = jceInputStream.readString(5, false);
        this.creationList = (ArrayList) jceInputStream.read(cache_creationList, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<ChannelListItem> channelList = this.channelList;
        if (channelList != null) {
            jceOutputStream.write(channelList, 1);
        }
        ArrayList<DokiBaseLiteInfo> actorList = this.actorList;
        if (actorList != null) {
            jceOutputStream.write(actorList, 2);
        }
        jceOutputStream.write(this.defaultSelectedType, 3);
        String defaultSelectedId = this.defaultSelectedId;
        if (defaultSelectedId != null) {
            jceOutputStream.write(defaultSelectedId, 4);
        }
        String navBucketId = this.navBucketId;
        if (navBucketId != null) {
            jceOutputStream.write(navBucketId, 5);
        }
        ArrayList<DokiBaseLiteInfo> creationList = this.creationList;
        if (creationList != null) {
            jceOutputStream.write(creationList, 6);
        }
    }

    public DokiMainNavResponse(int errCode, ArrayList<ChannelListItem> channelList, ArrayList<DokiBaseLiteInfo> actorList, int defaultSelectedType, String defaultSelectedId, String navBucketId, ArrayList<DokiBaseLiteInfo> creationList) {
        this.errCode = errCode;
        this.channelList = channelList;
        this.actorList = actorList;
        this.defaultSelectedType = defaultSelectedType;
        this.defaultSelectedId = defaultSelectedId;
        this.navBucketId = navBucketId;
        this.creationList = creationList;
    }

    static {
        cache_channelList.add(new ChannelListItem());
        // Each list template holds exactly one element, which serves as the element-type sample
        // for its tag.
        cache_actorList = new ArrayList<>();
        cache_actorList.add(new DokiBaseLiteInfo());
        cache_creationList = new ArrayList<>();
        cache_creationList.add(new DokiBaseLiteInfo());
    }
}
