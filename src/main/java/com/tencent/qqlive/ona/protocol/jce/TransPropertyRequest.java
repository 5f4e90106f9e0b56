/*
 * Encodes a request of two strings, a list of integer coin types, a platform string and two
 * integer scene codes as JCE tags 0 through 5. Unlike the optional fields in the neighbouring
 * structs, every tag here is required: readFrom fails on any missing tag, and writeTo writes all
 * six with no null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TransPropertyRequest extends JceStruct {
   public static ArrayList<Integer> cache_vecCoinType = new ArrayList<>();
   public int iSceneSubType;
   public int iSceneType;
   public String strPf;
   public String tk;
   public String ts;
   public ArrayList<Integer> vecCoinType;

   static {
      // The element-type template gets one Integer, so the stream decodes tag 2's entries as
      // integers. An empty list would give it no element type.
      Integer integer = Integer.valueOf(0);
      cache_vecCoinType.add(integer);
   }

   public TransPropertyRequest() {
      this.tk = "";
      this.ts = "";
      this.vecCoinType = null;
      this.strPf = "";
      this.iSceneType = 0;
      this.iSceneSubType = 0;
   }

   public TransPropertyRequest(String tk, String ts, ArrayList<Integer> vecCoinType, String strPf, int iSceneType, int iSceneSubType) {
      this.tk = "";
      this.ts = "";
      this.vecCoinType = null;
      this.strPf = "";
      this.iSceneType = 0;
      this.iSceneSubType = 0;
      this.tk = tk;
      this.ts = ts;
      this.vecCoinType = vecCoinType;
      this.strPf = strPf;
      this.iSceneType = iSceneType;
      this.iSceneSubType = iSceneSubType;
   }

   public void readFrom(JceInputStream stream) {
      this.tk = stream.readString(0, true);
      this.ts = stream.readString(1, true);
      // cache_vecCoinType is passed only as the list template, and the decoded list becomes
      // vecCoinType.
      this.vecCoinType = (ArrayList)stream.read(cache_vecCoinType, 2, true);
      this.strPf = stream.readString(3, true);
      this.iSceneType = stream.read(this.iSceneType, 4, true);
      this.iSceneSubType = stream.read(this.iSceneSubType, 5, true);
   }

   public void writeTo(JceOutputStream stream) {
      // No field is null-checked, because every tag is required on read. The no-arg constructor
      // gives the strings empty values but leaves vecCoinType null.
      stream.write(this.tk, 0);
      stream.write(this.ts, 1);
      stream.write(this.vecCoinType, 2);
      stream.write(this.strPf, 3);
      stream.write(this.iSceneType, 4);
      stream.write(this.iSceneSubType, 5);
   }
}
