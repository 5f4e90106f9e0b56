package com.tencent.qqlive.qadutils.resource.video;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response body of the diffVMind endpoint (parsed with QADUtil.fromJson): the playable files of each
 * requested vid.
 */
public class DiffVMindRsp implements Serializable {

    public Map<String, DiffVMindVideoItem> vidMap;

    public static class DiffVMindVideoItem implements Serializable {
        public String vid;
        public String md5;
        public int filesize;
        public int hevc;
        public String duration;
        public List<DiffVMindUrlInfo> urlInfoList;
    }

    public static class DiffVMindUrlInfo implements Serializable {
        public String url;
    }
}
