/*
 * Evaluates an XPath expression against a DOM node, building a new XPath object on every call. It
 * returns either the first match's text or all matches copied into an ArrayList, and evaluation
 * errors are logged and swallowed.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

/**
 * 按 XPath 读取 XML 节点：取节点文本、取节点列表；路径为空或无效时分别返回 null 和空列表。
 */
public class XmlParser {
    private static final String TAG = "XmlParser";

    public static String getNodeTextValue(Node node, String xpath) {
        if (node == null || TextUtils.isEmpty(xpath)) {
            return null;
        }
        try {
            XPath path = XPathFactory.newInstance().newXPath();
            Node target = (Node) path.evaluate(xpath, node, XPathConstants.NODE);
            // With several matches, NODE yields the first in document order. getTextContent joins
            // the text of all descendants, so for <ad><t>a</t><t>b</t></ad> the node ad gives
            // "ab".
            return target == null ? null : target.getTextContent();
        } catch (Exception e) {
            QAdLog.e(TAG, "getNodeTextValue error, xpath=" + xpath + ", " + e.getMessage());
            return null;
        }
    }

    public static ArrayList<Node> getNodeList(Node node, String xpath) {
        ArrayList<Node> result = new ArrayList<>();
        if (node == null || TextUtils.isEmpty(xpath)) {
            return result;
        }
        try {
            XPath path = XPathFactory.newInstance().newXPath();
            // Matches are copied into an ArrayList of the same Node objects; an exception here
            // leaves the list empty.
            NodeList list = (NodeList) path.evaluate(xpath, node, XPathConstants.NODESET);
            if (list != null) {
                for (int i = 0; i < list.getLength(); i++) {
                    result.add(list.item(i));
                }
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "getNodeList error, xpath=" + xpath + ", " + e.getMessage());
        }
        return result;
    }
}
