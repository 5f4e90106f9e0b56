/*
 * Turns an array of AdVideoItemHolder entries into playback descriptions, either a CLIPMP4 XML
 * document or a list of ClipInfo, and writes and reads the playinfo XML used to swap in local
 * URLs. buildPlayInfoXml writes one playinfo per unloaded item, tagged with its array position.
 * parseDwXml reads playinfo entries back into PlayInfo objects, and the WithLocal builders match
 * them by that position, so matched clips use the local URL and the rest keep the remote one.
 * Every builder skips holders with a null link on the way to AdVideoItem.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.StatConfig;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  广告片段 XML 的拼接与解析
 */

public class AdXmlBuilder {

    /**
     * Holds the first non-empty value returned by StatConfig.getMid; while it is null or empty,
     * each getMid call looks it up again.
     */
    private static String cachedMid;


    /**
     * One entry read from a playinfo element; index is compared with vidArray positions, and any
     * field whose child element is missing keeps its default, null or 0.
     */
    public static class PlayInfo {
        private String localUrl;
        private String dataId;
        private int index;

        public String getLocalUrl() {
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Emits one CLIPINFO per usable holder, so there can be fewer clips than vidArray.length.
     * buildUrlParams throws on an empty URL or empty segment, so one bad item aborts the whole
     * build. DURATION is item.duration times 1000, for example 15 becomes 15000.
     */
    public static String buildClipXml(AdVideoItemHolder[] vidArray) throws Exception {
        StringBuilder xmlBuffer = new StringBuilder();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xmlBuffer.append("<CLIPMP4>\n");
        xmlBuffer.append("<ADURL>").append(1).append("</ADURL>\n");
        xmlBuffer.append("<CLIPSINFO>\n");
        for (int i = 0; i < vidArray.length; i++) {
            AdVideoItemHolder info = vidArray[i];
            if (info != null && info.videoItem != null && info.videoItem.videoItem != null) {

                AdVideoItem item = info.videoItem.videoItem;
                xmlBuffer.append("<CLIPINFO>\n");
                xmlBuffer.append(buildUrlParams(item.url));
                xmlBuffer.append("<DURATION>").append(item.duration * 1000).append("</DURATION>\n");
                xmlBuffer.append("</CLIPINFO>\n");
            }
        }
        xmlBuffer.append("</CLIPSINFO>\n");
        xmlBuffer.append("</CLIPMP4>\n");

        return xmlBuffer.toString();
    }

    /**
     * Same skip rule as buildClipXml, but the URL is stored whole without splitting and the
     * duration is copied unscaled; an empty URL throws with its array index in the message.
     */
    public static ArrayList<ClipInfo> buildClipInfoList(AdVideoItemHolder[] vidArray) throws Exception {
        ArrayList<ClipInfo> list = new ArrayList<>();
        for (int i = 0; i < vidArray.length; i++) {
            AdVideoItemHolder info = vidArray[i];
            if (info != null && info.videoItem != null && info.videoItem.videoItem != null) {

                AdVideoItem item = info.videoItem.videoItem;
                if (TextUtils.isEmpty(item.url)) {
                    throw new Exception("PackUrlForSinglePlay url is null, index: " + i);
                }

                ClipInfo clipInfo = new ClipInfo();
                clipInfo.setUrl(item.url);
                clipInfo.setDuration(item.duration);
                list.add(clipInfo);
            }
        }

        return list;
    }

    //有本地下载记录的片段使用其本地 url
    public static String buildClipXmlWithLocal(AdVideoItemHolder[] vidArray, ArrayList<PlayInfo> playInfoList) throws Exception {
        StringBuilder xmlBuffer = new StringBuilder();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xmlBuffer.append("<CLIPMP4>\n");
        xmlBuffer.append("<ADURL>").append(1).append("</ADURL>\n");
        xmlBuffer.append("<CLIPSINFO>\n");
        // For each position, the first PlayInfo whose index equals i supplies the URL and the
        // inner loop breaks, so later duplicates are ignored. With three holders and one PlayInfo
        // at index 1, clips 0 and 2 use item.url and clip 1 the local URL; a PlayInfo at index 5
        // matches nothing.
        for (int i = 0; i < vidArray.length; i++) {
            AdVideoItemHolder info = vidArray[i];
            AdVideoItem item = (info != null && info.videoItem != null) ? info.videoItem.videoItem : null;
            boolean foundLocal = false;
            if (playInfoList != null) {
                for (PlayInfo playInfo : playInfoList) {
                    if (i == playInfo.getIndex() && item != null) {
                        xmlBuffer.append("<CLIPINFO>\n");
                        // The local URL also goes through buildUrlParams, so it is split on & and
                        // throws if null or empty.
                        xmlBuffer.append(buildUrlParams(playInfo.getLocalUrl()));
                        xmlBuffer.append("<DURATION>").append(item.duration * 1000).append("</DURATION>\n");
                        xmlBuffer.append("</CLIPINFO>\n");
                        foundLocal = true;
                        break;
                    }
                }
            }
            if (!foundLocal && item != null) {
                xmlBuffer.append("<CLIPINFO>\n");
                xmlBuffer.append(buildUrlParams(item.url));
                xmlBuffer.append("<DURATION>").append(item.duration * 1000).append("</DURATION>\n");
                xmlBuffer.append("</CLIPINFO>\n");
            }
        }
        xmlBuffer.append("</CLIPSINFO>\n");
        xmlBuffer.append("</CLIPMP4>\n");

        return xmlBuffer.toString();
    }

    /**
     * Matches as buildClipXmlWithLocal does but has no emptiness check, so it declares no
     * exception and stores each URL as found, with the duration unscaled.
     */
    public static ArrayList<ClipInfo> buildClipInfoListWithLocal(AdVideoItemHolder[] vidArray, ArrayList<PlayInfo> playInfoList) {
        ArrayList<ClipInfo> list = new ArrayList<>();
        for (int i = 0; i < vidArray.length; i++) {
            AdVideoItemHolder info = vidArray[i];
            AdVideoItem item = (info != null && info.videoItem != null) ? info.videoItem.videoItem : null;
            boolean foundLocal = false;
            if (playInfoList != null) {
                for (PlayInfo playInfo : playInfoList) {
                    if (i == playInfo.getIndex() && item != null) {
                        ClipInfo clipInfo = new ClipInfo();
                        clipInfo.setUrl(playInfo.getLocalUrl());
                        clipInfo.setDuration(item.duration);
                        list.add(clipInfo);
                        foundLocal = true;
                        break;
                    }
                }
            }
            if (!foundLocal && item != null) {
                ClipInfo clipInfo = new ClipInfo();
                clipInfo.setUrl(item.url);
                clipInfo.setDuration(item.duration);
                list.add(clipInfo);
            }
        }

        return list;
    }


    /**
     * Lists only holders that have an item and whose loaded flag is false. index is the array
     * position, not a running count: with holder 0 loaded and holder 1 not, the sole entry carries
     * index 1. Tags are padded with newlines, so the index text reads as a newline followed by 1.
     */
    public static String buildPlayInfoXml(AdVideoItemHolder[] vidArray) {
        String xml = "";
        xml += "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n";
        xml += "<root>\n";
        for (int i = 0; i < vidArray.length; i++) {
            AdVideoItemHolder info = vidArray[i];
            AdVideoItem item = (info != null && info.videoItem != null) ? info.videoItem.videoItem : null;

            if (info != null && item != null && !info.loaded) {
                xml += "<playinfo>\n";
                xml += "<index>\n";
                xml += String.valueOf(i);
                xml += "</index>\n";
                xml += "<vid>\n";
                xml += item.vid;
                xml += "</vid>\n";
                xml += "<dltype>\n";
                xml += "6";
                xml += "</dltype>\n";
                xml += "<format>\n";
                xml += escapeXml(info.url);
                xml += "</format>\n";
                xml += "<url>\n";
                xml += "<address>\n";
                xml += escapeXml(item.url);
                xml += "</address>\n";
                xml += "</url>\n";
                xml += "<savepath>\n";
                xml += escapeXml(vidArray[i].title);
                xml += "</savepath>\n";
                xml += "<formatid>\n";
                xml += item.encodeFormat;
                xml += "</formatid>\n";
                xml += "<filesize>";
                xml += item.fileSize;
                xml += "</filesize>\n";
                xml += "</playinfo>\n";
            }
        }
        xml += "</root>\n";

        return xml;
    }

    /**
     * Every playinfo element, at any depth, yields one PlayInfo, even one with no matching child,
     * filled from direct children named localurl, dataid or index in any letter case; a repeated
     * child overwrites the earlier value. Parser and DOM errors are logged and the entries built
     * so far are returned. A null dwResult is not caught, since StringReader throws
     * NullPointerException.
     */
    public static ArrayList<PlayInfo> parseDwXml(String dwResult) {
        ArrayList<PlayInfo> playInfoList = new ArrayList<>();

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Asks the parser to reject any DOCTYPE declaration; a parser that does not
                // recognise the feature throws ParserConfigurationException, which is ignored so
                // parsing goes on without it.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // 解析器不支持该特性时忽略
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(new InputSource(new StringReader(dwResult)));

            NodeList playinfoNode = dom.getElementsByTagName("playinfo");
            for (int i = 0; i < playinfoNode.getLength(); i++) {
                PlayInfo playInfo = new PlayInfo();

                NodeList nodeList = playinfoNode.item(i).getChildNodes();
                for (int j = 0; j < nodeList.getLength(); j++) {
                    if (nodeList.item(j).getNodeName().equalsIgnoreCase("localurl")) {
                        playInfo.setLocalUrl(nodeList.item(j).getTextContent());
                    } else if (nodeList.item(j).getNodeName().equalsIgnoreCase("dataid")) {
                        playInfo.setDataId(nodeList.item(j).getTextContent());
                    } else if (nodeList.item(j).getNodeName().equalsIgnoreCase("index")) {
                        // An entry with no index child keeps 0 and so pairs with vidArray position
                        // 0 in the WithLocal builders.
                        playInfo.setIndex(ReportValueUtils.parseInt(nodeList.item(j).getTextContent(), 0));
                    }
                }

                playInfoList.add(playInfo);
            }
        } catch (DOMException e) {
            Logger2.e("MediaPlayerMgr", "parseDwXml, DOMException");
            Logger2.printException("MediaPlayerMgr", e);
        } catch (ParserConfigurationException e) {
            Logger2.e("MediaPlayerMgr", "parseDwXml, ParserConfigurationException");
            Logger2.printException("MediaPlayerMgr", e);
        } catch (SAXException e) {
            Logger2.e("MediaPlayerMgr", "parseDwXml, SAXException");
            Logger2.printException("MediaPlayerMgr", e);
        } catch (IOException e) {
            Logger2.e("MediaPlayerMgr", "parseDwXml, IOException");
            Logger2.printException("MediaPlayerMgr", e);
        }

        return playInfoList;
    }

    /**
     * Splits on &, wrapping the first piece in URL and each later piece in CLIPPARAM without
     * escaping: a?x=1&y=2 yields URL a?x=1 and CLIPPARAM y=2. An empty leading or inner piece such
     * as a&&b throws, while a trailing one, as in a&, is dropped by String.split and passes.
     */
    private static String buildUrlParams(String strURL) throws Exception {
        String tempURL = "";
        if (TextUtils.isEmpty(strURL)) {
            throw new Exception("parseURL url is NULL");
        }

        String[] strURLParam = strURL.split("&");
        if (strURLParam == null) {
            Logger2.e("MediaPlayerMgr", "stringarray not contain&, : " + strURL);
        } else {
            for (int i = 0; i < strURLParam.length; i++) {
                if (TextUtils.isEmpty(strURLParam[i])) {
                    throw new Exception("url is invalid, url: " + strURL);
                }

                if (i == 0) {
                    tempURL += "<URL>";
                    tempURL += strURLParam[i];
                    tempURL += "</URL>\n";
                } else {
                    tempURL += "<CLIPPARAM>";
                    tempURL += strURLParam[i];
                    tempURL += "</CLIPPARAM>\n";
                }
            }
        }

        return tempURL;
    }

    /**
     * String.valueOf turns null into the text null. & is replaced first, so the entities added for
     * < and > are not escaped again, and quotes are left alone: a<b&c becomes a&lt;b&amp;c.
     */
    private static String escapeXml(String text) {
        String s = String.valueOf(text);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void applyCidAndType(String cid, int comm) {
    }

    public static void applyVideoInfo(TVKPlayerVideoInfo videoInfo) {
        applyCidAndType(videoInfo.getCid(), videoInfo.getPlayType());
    }

    /**
     * Returns the cached value when it is non-empty, else asks StatConfig.getMid; any Throwable is
     * logged and the earlier cached value, possibly null, is returned. Once set, the value is
     * reused whatever context later callers pass.
     */
    public static String getMid(Context context) {
        if (!TextUtils.isEmpty(cachedMid)) {
            return cachedMid;
        }
        try {
            cachedMid = StatConfig.getMid(context);
        } catch (Throwable e) {
            Logger2.printException("MediaPlayerMgr", e);
        }

        return cachedMid;
    }
}
