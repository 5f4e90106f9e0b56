/*
 * Builds developer telemetry events for the splash ad flow and hands them to QAdDevReport. Most
 * public entry points put a few event-specific string fields into a map, such as launch type, cost
 * time, click result or preload type, and pass it to realReport. realReport copies the map and
 * adds the shared fields: business tag, OS type, experiment id and current time. It then attaches
 * a QAdDevEvent built for the event id, with its report hosts. reportQQLive follows its own path,
 * with its own channel gate, experiment source and host. getActionHandlerReportMap sends nothing
 * and returns a prepared map for the caller to report. The class holds no state, and all members
 * are static.
 */
package com.tencent.qqlive.ovbsplash.util;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adaction.wxnativeaction.QAdWxNativeActionHandler;
import com.tencent.qqlive.qadsplash.template.QAdSplashAbTest;
import com.tencent.qqlive.qadtab.manager.QAdTabExperimentManager;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 开屏专用上报工具类
 */
public class OVBSplashDevReport {

    public static final String TAG = "OVBSplashDevReport";

    /**
     * Value stored under KEY_AD_BUSINESS in every map this class builds, both in realReport,
     * reportQQLive and getActionHandlerReportMap.
     */
    public static final String AD_SPLASH = "ad_splash";

    /**
     * Event ids are opaque strings handed to QAdDevEvent.Builder.adEvent; the only place their
     * values are inspected in this class is realReport's exact-match check for "187" to "190".
     */
    public static final String EVENT_SPLASH = "501";
    public static final String EVENT_SPLASH_INIT = "502";
    public static final String EVENT_SPLASH_SELECT = "1";
    public static final String EVENT_SPLASH_SELECT_CPD = "203";

    /**
     * Value stored under KEY_OS_TYPE by every builder of a report map in this class.
     */
    public static final String OS_TYPE_ANDROID = "1";
    /**
     * Suffixed ids such as "2_1" are separate strings in their own right; nothing here splits them
     * on the underscore, so "2_1" is not treated as a kind of "2".
     */
    public static final String EVENT_SPLASH_SELECT_2 = "2";
    public static final String EVENT_SPLASH_SELECT_3 = "3";
    public static final String EVENT_SPLASH_SELECT_4 = "4";
    public static final String EVENT_SPLASH_SELECT_5 = "5";
    public static final String EVENT_SPLASH_SELECT_6 = "6";
    public static final String EVENT_SPLASH_SELECT_7 = "7";
    public static final String EVENT_SPLASH_SELECT_8 = "8";
    public static final String EVENT_SPLASH_SELECT_2_1 = "2_1";
    public static final String EVENT_SPLASH_SELECT_2_2 = "2_2";
    public static final String EVENT_SPLASH_SELECT_2_3 = "2_3";
    public static final String EVENT_SPLASH_SELECT_2_4 = "2_4";
    public static final String EVENT_SPLASH_SELECT_2_5 = "2_5";
    public static final String EVENT_SPLASH_SELECT_2_6 = "2_6";
    public static final String EVENT_SPLASH_SELECT_2_7 = "2_7";
    public static final String EVENT_SPLASH_SELECT_2_8 = "2_8";
    public static final String EVENT_SPLASH_SELECT_2_9 = "2_9";
    public static final String EVENT_SPLASH_SELECT_2_10 = "2_10";
    public static final String EVENT_SPLASH_SELECT_2_11 = "2_11";
    public static final String EVENT_SPLASH_SELECT_2_12 = "2_12";
    public static final String EVENT_SPLASH_SELECT_9 = "9";
    public static final String EVENT_SPLASH_SELECT_10 = "10";
    public static final String EVENT_SPLASH_SELECT_11 = "11";
    public static final String EVENT_SPLASH_SELECT_12 = "12";
    public static final String EVENT_SPLASH_SELECT_13 = "13";
    public static final String EVENT_SPLASH_SELECT_14 = "14";
    public static final String EVENT_SPLASH_SELECT_15 = "15";
    public static final String EVENT_SPLASH_SELECT_16 = "16";
    public static final String EVENT_SPLASH_SELECT_17 = "17";
    public static final String EVENT_SPLASH_SELECT_18 = "18";
    public static final String EVENT_SPLASH_SELECT_19 = "19";
    public static final String EVENT_SPLASH_SELECT_20 = "20";
    public static final String EVENT_SPLASH_SELECT_21 = "21";
    public static final String EVENT_SPLASH_SELECT_22 = "22";
    public static final String EVENT_SPLASH_SELECT_23 = "23";
    public static final String EVENT_SPLASH_SELECT_24 = "24";
    public static final String EVENT_SPLASH_SELECT_25 = "25";
    public static final String EVENT_SPLASH_SELECT_26 = "26";
    public static final String EVENT_SPLASH_SELECT_27 = "27";
    public static final String EVENT_SPLASH_SELECT_28 = "28";
    public static final String EVENT_SPLASH_SELECT_29 = "29";
    public static final String EVENT_SPLASH_SELECT_30 = "30";
    public static final String EVENT_SPLASH_SELECT_31 = "31";
    public static final String EVENT_SPLASH_SELECT_32 = "32";
    public static final String EVENT_SPLASH_SELECT_33 = "33";
    public static final String EVENT_SPLASH_SELECT_34 = "34";
    public static final String EVENT_SPLASH_SELECT_35 = "35";
    public static final String EVENT_SPLASH_SELECT_36 = "36";
    public static final String EVENT_SPLASH_SELECT_37 = "37";
    public static final String EVENT_SPLASH_SELECT_38 = "38";
    public static final String EVENT_SPLASH_SELECT_39 = "39";
    public static final String EVENT_SPLASH_SELECT_40 = "40";
    public static final String EVENT_SPLASH_SELECT_41 = "41";
    public static final String EVENT_SPLASH_SELECT_42 = "42";
    public static final String EVENT_SPLASH_SELECT_43 = "43";
    public static final String EVENT_SPLASH_SELECT_44 = "44";
    public static final String EVENT_SPLASH_SELECT_45 = "45";
    public static final String EVENT_SPLASH_SELECT_46 = "46";
    public static final String EVENT_SPLASH_SELECT_47 = "47";
    public static final String EVENT_SPLASH_SELECT_48 = "48";
    public static final String EVENT_SPLASH_SELECT_49 = "49";
    public static final String EVENT_SPLASH_SELECT_50 = "50";
    public static final String EVENT_SPLASH_SELECT_51 = "51";
    public static final String EVENT_SPLASH_SELECT_52 = "52";
    public static final String EVENT_SPLASH_SELECT_53 = "53";
    public static final String EVENT_SPLASH_SELECT_54 = "54";
    public static final String EVENT_SPLASH_SELECT_55 = "55";
    public static final String EVENT_SPLASH_SELECT_56 = "56";
    public static final String EVENT_SPLASH_SELECT_57 = "57";
    public static final String EVENT_SPLASH_SELECT_58 = "58";
    public static final String EVENT_SPLASH_SELECT_59 = "59";
    public static final String EVENT_SPLASH_SELECT_60 = "60";
    public static final String EVENT_SPLASH_SELECT_61 = "61";
    public static final String EVENT_SPLASH_SELECT_62 = "62";
    public static final String EVENT_SPLASH_SELECT_63 = "63";
    public static final String EVENT_SPLASH_SELECT_64 = "64";
    public static final String EVENT_SPLASH_SELECT_65 = "65";
    public static final String EVENT_SPLASH_SELECT_66 = "66";
    public static final String EVENT_SPLASH_SELECT_67 = "67";
    public static final String EVENT_SPLASH_SELECT_68 = "68";
    public static final String EVENT_SPLASH_SELECT_69 = "69";
    public static final String EVENT_SPLASH_SELECT_70 = "70";
    public static final String EVENT_SPLASH_SELECT_71 = "71";
    public static final String EVENT_SPLASH_SELECT_72 = "72";
    public static final String EVENT_SPLASH_SELECT_73 = "73";
    public static final String EVENT_SPLASH_SELECT_74 = "74";
    public static final String EVENT_SPLASH_SELECT_75 = "75";
    public static final String EVENT_SPLASH_SELECT_76 = "76";
    public static final String EVENT_SPLASH_SELECT_77 = "77";
    public static final String EVENT_SPLASH_SELECT_78 = "78";
    public static final String EVENT_SPLASH_SELECT_79 = "79";
    public static final String EVENT_SPLASH_SELECT_80 = "80";
    public static final String EVENT_SPLASH_SELECT_81 = "81";
    public static final String EVENT_SPLASH_SELECT_82 = "82";
    public static final String EVENT_SPLASH_SELECT_83 = "83";
    public static final String EVENT_SPLASH_SELECT_84 = "84";
    public static final String EVENT_SPLASH_SELECT_85 = "85";
    public static final String EVENT_SPLASH_SELECT_86 = "86";
    public static final String EVENT_SPLASH_SELECT_87 = "87";
    public static final String EVENT_SPLASH_SELECT_88 = "88";
    public static final String EVENT_SPLASH_SELECT_89 = "89";
    /**
     * The 89 family nests one level deeper below ("89_3_1" and on), again as plain distinct
     * strings rather than parsed codes.
     */
    public static final String EVENT_SPLASH_SELECT_89_1 = "89_1";
    public static final String EVENT_SPLASH_SELECT_89_2 = "89_2";
    public static final String EVENT_SPLASH_SELECT_89_3 = "89_3";
    public static final String EVENT_SPLASH_SELECT_89_4 = "89_4";
    public static final String EVENT_SPLASH_SELECT_89_5 = "89_5";
    public static final String EVENT_SPLASH_SELECT_89_3_1 = "89_3_1";
    public static final String EVENT_SPLASH_SELECT_89_3_2 = "89_3_2";
    public static final String EVENT_SPLASH_SELECT_89_3_3 = "89_3_3";
    public static final String EVENT_SPLASH_SELECT_89_3_4 = "89_3_4";
    public static final String EVENT_SPLASH_SELECT_89_3_5 = "89_3_5";
    public static final String EVENT_SPLASH_SELECT_89_3_6 = "89_3_6";
    public static final String EVENT_SPLASH_SELECT_89_3_7 = "89_3_7";
    public static final String EVENT_SPLASH_SELECT_90 = "90";
    public static final String EVENT_SPLASH_SELECT_91 = "91";
    public static final String EVENT_SPLASH_SELECT_92 = "92";
    public static final String EVENT_SPLASH_SELECT_93 = "93";
    public static final String EVENT_SPLASH_SELECT_94 = "94";
    public static final String EVENT_SPLASH_SELECT_95 = "95";
    public static final String EVENT_SPLASH_SELECT_96 = "96";
    /**
     * The 96 family follows the same pattern, with "96_3" carrying its own "96_3_x" sub-ids.
     */
    public static final String EVENT_SPLASH_SELECT_96_1 = "96_1";
    public static final String EVENT_SPLASH_SELECT_96_2 = "96_2";
    public static final String EVENT_SPLASH_SELECT_96_3 = "96_3";
    public static final String EVENT_SPLASH_SELECT_96_3_1 = "96_3_1";
    public static final String EVENT_SPLASH_SELECT_96_3_2 = "96_3_2";
    public static final String EVENT_SPLASH_SELECT_96_3_3 = "96_3_3";
    public static final String EVENT_SPLASH_SELECT_96_3_4 = "96_3_4";
    public static final String EVENT_SPLASH_SELECT_96_4 = "96_4";
    public static final String EVENT_SPLASH_SELECT_96_5 = "96_5";
    public static final String EVENT_SPLASH_SELECT_96_6 = "96_6";
    public static final String EVENT_SPLASH_SELECT_96_7 = "96_7";
    public static final String EVENT_SPLASH_SELECT_96_8 = "96_8";
    public static final String EVENT_SPLASH_SELECT_96_9 = "96_9";
    public static final String EVENT_SPLASH_SELECT_96_10 = "96_10";
    public static final String EVENT_SPLASH_SELECT_96_11 = "96_11";
    public static final String EVENT_SPLASH_SELECT_96_12 = "96_12";
    public static final String EVENT_SPLASH_SELECT_97 = "97";
    public static final String EVENT_SPLASH_SELECT_98 = "98";
    public static final String EVENT_SPLASH_SELECT_99 = "99";
    public static final String EVENT_SPLASH_SELECT_100 = "100";
    public static final String EVENT_SPLASH_SELECT_101 = "101";
    public static final String EVENT_SPLASH_SELECT_102 = "102";
    public static final String EVENT_SPLASH_SELECT_103 = "103";
    public static final String EVENT_SPLASH_SELECT_104 = "104";
    public static final String EVENT_SPLASH_SELECT_105 = "105";
    public static final String EVENT_SPLASH_SELECT_106 = "106";
    public static final String EVENT_SPLASH_SELECT_107 = "107";
    public static final String EVENT_SPLASH_SELECT_108 = "108";
    public static final String EVENT_SPLASH_SELECT_109 = "109";
    public static final String EVENT_SPLASH_SELECT_110 = "110";
    public static final String EVENT_SPLASH_SELECT_111 = "111";
    public static final String EVENT_SPLASH_SELECT_112 = "112";
    public static final String EVENT_SPLASH_SELECT_113 = "113";
    public static final String EVENT_SPLASH_SELECT_114 = "114";
    public static final String EVENT_SPLASH_SELECT_121 = "121";
    /**
     * These ids are reported by the private batch method together with the 122 and 123 groups;
     * each is passed through unchanged as the adEvent value.
     */
    public static final String EVENT_SPLASH_SELECT_121_2 = "121_2";
    public static final String EVENT_SPLASH_SELECT_123_0 = "121_0";
    public static final String EVENT_SPLASH_SELECT_122 = "122";
    public static final String EVENT_SPLASH_SELECT_122_1 = "122_1";
    public static final String EVENT_SPLASH_SELECT_122_2 = "122_2";
    public static final String EVENT_SPLASH_SELECT_122_3 = "122_3";
    public static final String EVENT_SPLASH_SELECT_122_4 = "122_4";
    public static final String EVENT_SPLASH_SELECT_123 = "123";
    public static final String EVENT_SPLASH_SELECT_123_1 = "123_1";
    public static final String EVENT_SPLASH_SELECT_123_2 = "123_2";
    public static final String EVENT_SPLASH_SELECT_123_3 = "123_3";
    public static final String EVENT_SPLASH_SELECT_123_4 = "123_4";
    public static final String EVENT_SPLASH_SELECT_123_11 = "123_11";
    public static final String EVENT_SPLASH_SELECT_123_12 = "123_12";
    public static final String EVENT_SPLASH_SELECT_130 = "130";
    public static final String EVENT_SPLASH_SELECT_131 = "131";
    public static final String EVENT_SPLASH_SELECT_132 = "132";
    public static final String EVENT_SPLASH_SELECT_133 = "133";
    public static final String EVENT_SPLASH_SELECT_134 = "134";
    public static final String EVENT_SPLASH_SELECT_135 = "135";
    public static final String EVENT_SPLASH_SELECT_136 = "136";
    public static final String EVENT_SPLASH_SELECT_141 = "141";
    public static final String EVENT_SPLASH_SELECT_141_0 = "141_0";
    public static final String EVENT_SPLASH_SELECT_141_1 = "141_1";
    public static final String EVENT_SPLASH_SELECT_141_2 = "141_2";
    public static final String EVENT_SPLASH_SELECT_141_3 = "141_3";
    public static final String EVENT_SPLASH_SELECT_142 = "142";
    public static final String EVENT_SPLASH_SELECT_143 = "143";
    public static final String EVENT_SPLASH_SELECT_144 = "144";
    public static final String EVENT_SPLASH_SELECT_150 = "150";
    public static final String EVENT_SPLASH_SELECT_160 = "160";
    public static final String EVENT_SPLASH_SELECT_161 = "161";
    public static final String EVENT_SPLASH_SELECT_162 = "162";
    public static final String EVENT_SPLASH_SELECT_162_0 = "162_0";
    public static final String EVENT_SPLASH_SELECT_162_1 = "162_1";
    public static final String EVENT_SPLASH_SELECT_162_2 = "162_2";
    public static final String EVENT_SPLASH_SELECT_162_3 = "162_3";
    public static final String EVENT_SPLASH_SELECT_163 = "163";
    public static final String EVENT_SPLASH_SELECT_164 = "164";

    public static final String EVENT_SPLASH_SELECT_165 = "165";
    public static final String EVENT_SPLASH_SELECT_166 = "166";
    public static final String EVENT_SPLASH_SELECT_170 = "170";
    public static final String EVENT_SPLASH_SELECT_171 = "171";
    public static final String EVENT_SPLASH_SELECT_172 = "172";
    public static final String EVENT_SPLASH_SELECT_173 = "173";
    public static final String EVENT_SPLASH_SELECT_174 = "174";
    public static final String EVENT_SPLASH_SELECT_175 = "175";
    public static final String EVENT_SPLASH_SELECT_175_1 = "175_1";
    public static final String EVENT_SPLASH_SELECT_176 = "176";
    public static final String EVENT_SPLASH_SELECT_177 = "177";
    public static final String EVENT_SPLASH_SELECT_178 = "178";
    public static final String EVENT_SPLASH_SELECT_179 = "179";

    public static final String EVENT_SPLASH_SELECT_180 = "180";
    public static final String EVENT_SPLASH_SELECT_180_1 = "180_1";
    public static final String EVENT_SPLASH_SELECT_180_2 = "180_2";
    public static final String EVENT_SPLASH_SELECT_180_3 = "180_3";
    public static final String EVENT_SPLASH_SELECT_180_4 = "180_4";
    public static final String EVENT_SPLASH_SELECT_180_5 = "180_5";

    public static final String EVENT_SPLASH_SELECT_181 = "181";
    public static final String EVENT_SPLASH_SELECT_182 = "182";
    public static final String EVENT_SPLASH_SELECT_183 = "183";
    public static final String EVENT_SPLASH_SELECT_184 = "184";
    public static final String EVENT_SPLASH_SELECT_185 = "185";
    public static final String EVENT_SPLASH_SELECT_186 = "186";
    /**
     * realReport compares eventId against the literals "187", "188", "189" and "190" rather than
     * against these constants. Changing the values of the constants for 187 to 190 therefore
     * changes which events get the extra report hosts.
     */
    public static final String EVENT_SPLASH_SELECT_187 = "187";
    public static final String EVENT_SPLASH_SELECT_188 = "188";
    public static final String EVENT_SPLASH_SELECT_189 = "189";
    public static final String EVENT_SPLASH_SELECT_190 = "190";

    /**
     * The 201_0 to 201_11 ids are the values getActionHandlerReportMap chooses from, one per
     * action handler type, with 201_0 as the fallback for any other type.
     */
    public static final String EVENT_SPLASH_SELECT_201 = "201";
    public static final String EVENT_SPLASH_SELECT_201_0 = "201_0";
    public static final String EVENT_SPLASH_SELECT_201_1 = "201_1";
    public static final String EVENT_SPLASH_SELECT_201_2 = "201_2";
    public static final String EVENT_SPLASH_SELECT_201_3 = "201_3";
    public static final String EVENT_SPLASH_SELECT_201_4 = "201_4";
    public static final String EVENT_SPLASH_SELECT_201_5 = "201_5";
    public static final String EVENT_SPLASH_SELECT_201_6 = "201_6";
    public static final String EVENT_SPLASH_SELECT_201_7 = "201_7";
    public static final String EVENT_SPLASH_SELECT_201_8 = "201_8";
    public static final String EVENT_SPLASH_SELECT_201_9 = "201_9";
    public static final String EVENT_SPLASH_SELECT_201_10 = "201_10";
    public static final String EVENT_SPLASH_SELECT_201_11 = "201_11";
    /**
     * The 202 ids are sent without a launch type by the private batch method through reportLaunch.
     */
    public static final String EVENT_SPLASH_SELECT_202 = "202";
    public static final String EVENT_SPLASH_SELECT_202_1 = "202_1";

    /**
     * The EVENT_SPLASH_2xx constants drop SELECT from their names but are plain event id strings
     * like the rest and go through the same report paths.
     */
    public static final String EVENT_SPLASH_211 = "211";
    public static final String EVENT_SPLASH_212 = "212";
    public static final String EVENT_SPLASH_213 = "213";
    public static final String EVENT_SPLASH_214 = "214";
    public static final String EVENT_SPLASH_215 = "215";
    public static final String EVENT_SPLASH_216 = "216";
    public static final String EVENT_SPLASH_217 = "217";
    public static final String EVENT_SPLASH_218 = "218";
    public static final String EVENT_SPLASH_219 = "219";
    public static final String EVENT_SPLASH_220 = "220";
    public static final String EVENT_SPLASH_221 = "221";
    public static final String EVENT_SPLASH_222 = "222";
    public static final String EVENT_SPLASH_223 = "223";
    public static final String EVENT_SPLASH_224 = "224";
    public static final String EVENT_SPLASH_225 = "225";
    public static final String EVENT_SPLASH_226 = "226";
    public static final String EVENT_SPLASH_227 = "227";
    public static final String EVENT_SPLASH_228 = "228";
    public static final String EVENT_SPLASH_229 = "229";
    public static final String EVENT_SPLASH_230 = "230";
    public static final String EVENT_SPLASH_231 = "231";
    public static final String EVENT_SPLASH_232 = "232";
    public static final String EVENT_SPLASH_233 = "233";
    public static final String EVENT_SPLASH_234 = "234";
    public static final String EVENT_SPLASH_235 = "235";
    public static final String EVENT_SPLASH_236 = "236";
    public static final String EVENT_SPLASH_237 = "237";
    public static final String EVENT_SPLASH_238 = "238";
    public static final String EVENT_SPLASH_239 = "239";
    public static final String EVENT_SPLASH_240 = "240";
    public static final String EVENT_SPLASH_241 = "241";
    public static final String EVENT_SPLASH_242 = "242";
    public static final String EVENT_SPLASH_243 = "243";
    public static final String EVENT_SPLASH_244 = "244";
    public static final String EVENT_SPLASH_245 = "245";
    public static final String EVENT_SPLASH_246 = "246";
    /**
     * The sub-ids for 246, 247 and 248 are distinct strings, reported the same way as their base
     * ids.
     */
    public static final String EVENT_SPLASH_246_1 = "246_1";
    public static final String EVENT_SPLASH_246_2 = "246_2";
    public static final String EVENT_SPLASH_246_3 = "246_3";
    public static final String EVENT_SPLASH_246_4 = "246_4";
    public static final String EVENT_SPLASH_247 = "247";
    public static final String EVENT_SPLASH_247_1 = "247_1";
    public static final String EVENT_SPLASH_248 = "248";
    public static final String EVENT_SPLASH_248_1 = "248_1";

    /**
     * The 218_x variants are declared here, apart from 218 itself, but are ordinary strings like
     * the others.
     */
    public static final String EVENT_SPLASH_251 = "251";
    public static final String EVENT_SPLASH_218_1 = "218_1";
    public static final String EVENT_SPLASH_218_2 = "218_2";
    public static final String EVENT_SPLASH_218_3 = "218_3";
    public static final String EVENT_SPLASH_218_4 = "218_4";
    public static final String EVENT_SPLASH_218_5 = "218_5";
    public static final String EVENT_SPLASH_218_6 = "218_6";

    /**
     * The 219 ids combine words such as online, local, cpd, cpm and success in the string itself;
     * the whole string becomes the adEvent value.
     */
    public static final String EVENT_SPLASH_219_PARALLEL = "219_parallel";

    /**
     * The online group of 219 ids: numbered steps, with _success endings for the best and second
     * variants and for the group itself.
     */
    public static final String EVENT_SPLASH_219_ONLINE = "219_online";
    public static final String EVENT_SPLASH_219_ONLINE_1 = "219_online_1";
    public static final String EVENT_SPLASH_219_ONLINE_2 = "219_online_2";
    public static final String EVENT_SPLASH_219_ONLINE_SUCCESS = "219_online_success";
    public static final String EVENT_SPLASH_219_ONLINE_BEST = "219_online_best";
    public static final String EVENT_SPLASH_219_ONLINE_BEST_1 = "219_online_best_1";
    public static final String EVENT_SPLASH_219_ONLINE_BEST_SUCCESS = "219_online_best_success";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND = "219_online_second";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_1 = "219_online_second_1";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_2 = "219_online_second_2";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_3 = "219_online_second_3";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_4 = "219_online_second_4";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_5 = "219_online_second_5";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_6 = "219_online_second_6";
    public static final String EVENT_SPLASH_219_ONLINE_SECOND_SUCCESS = "219_online_second_success";

    /**
     * The local group of 219 ids: sub-groups for cpd, empty, long, cpm and intra, each with
     * numbered steps and a _success id.
     */
    public static final String EVENT_SPLASH_219_LOCAL_CPD = "219_local_cpd";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_1 = "219_local_cpd_1";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_2 = "219_local_cpd_2";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_3 = "219_local_cpd_3";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_4 = "219_local_cpd_4";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_5 = "219_local_cpd_5";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_6 = "219_local_cpd_6";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_7 = "219_local_cpd_7";
    public static final String EVENT_SPLASH_219_LOCAL_CPD_SUCCESS = "219_local_cpd_success";
    public static final String EVENT_SPLASH_219_LOCAL_EMPTY = "219_local_empty";
    public static final String EVENT_SPLASH_219_LOCAL_EMPTY_1 = "219_local_empty_1";
    public static final String EVENT_SPLASH_219_LOCAL_EMPTY_SUCCESS = "219_local_empty_success";
    public static final String EVENT_SPLASH_219_LOCAL_LONG = "219_local_long";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_1 = "219_local_long_1";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_SUCCESS = "219_local_long_success";
    public static final String EVENT_SPLASH_219_LOCAL_CPM = "219_local_cpm";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_1 = "219_local_cpm_1";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_2 = "219_local_cpm_2";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_SUCCESS = "219_local_cpm_success";
    public static final String EVENT_SPLASH_219_LOCAL_INTRA = "219_local_intra";
    public static final String EVENT_SPLASH_219_LOCAL_INTRA_1 = "219_local_intra_1";
    public static final String EVENT_SPLASH_219_LOCAL_INTRA_SUCCESS = "219_local_intra_success";

    /**
     * The long_for ids run 219_local_long_for to _7 and are separate from the 219_local_long ids
     * above.
     */
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR = "219_local_long_for";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_1 = "219_local_long_for_1";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_2 = "219_local_long_for_2";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_3 = "219_local_long_for_3";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_4 = "219_local_long_for_4";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_5 = "219_local_long_for_5";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_6 = "219_local_long_for_6";
    public static final String EVENT_SPLASH_219_LOCAL_LONG_FOR_7 = "219_local_long_for_7";

    /**
     * The cpm_for ids run 219_local_cpm_for to _9 and are separate from the 219_local_cpm ids.
     */
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR = "219_local_cpm_for";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_1 = "219_local_cpm_for_1";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_2 = "219_local_cpm_for_2";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_3 = "219_local_cpm_for_3";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_4 = "219_local_cpm_for_4";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_5 = "219_local_cpm_for_5";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_6 = "219_local_cpm_for_6";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_7 = "219_local_cpm_for_7";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_8 = "219_local_cpm_for_8";
    public static final String EVENT_SPLASH_219_LOCAL_CPM_FOR_9 = "219_local_cpm_for_9";

    /**
     * Map keys for report fields. realReport puts os_type, ad_business, ad_expid and ad_cur_time
     * after copying the caller's map, so any caller value under those four keys is overwritten.
     */
    public static final String KEY_OS_TYPE = "os_type";
    public static final String KEY_AD_BUSINESS = "ad_business";
    /**
     * Filled only by realReport, with System.currentTimeMillis() as a decimal string; reportQQLive
     * and getActionHandlerReportMap do not set it.
     */
    public static final String KEY_CUR_TIME = "ad_cur_time";
    /**
     * Launch type is stored as a decimal string, so launch type 3 becomes "3".
     */
    public static final String KEY_LAUNCH_TYPE = "ad_launchType";
    /**
     * Cost time is stored as text; the long overloads convert with String.valueOf, for example 250
     * becomes "250".
     */
    public static final String KEY_COST_TIME = "ad_cost_time";
    public static final String KEY_CLICK_TYPE = "ad_click_type";
    /**
     * Holds "1" for a successful click and "0" otherwise, as set by reportClick.
     */
    public static final String KEY_CLICK_SUCCESS = "ad_click_success";
    public static final String KEY_RESOURCE_TYPE = "ad_resourceType";
    /**
     * Set only by reportPreload, which passes the caller's requestType through unchanged.
     */
    public static final String KEY_PRELOAD_REQUEST_TYPE = "ad_preload_request_type";
    /**
     * Result type and order type are set only by reportOnlineResult; local type is set only by
     * reportLocalCostTime.
     */
    public static final String KEY_RESULT_TYPE = "ad_result_type";
    public static final String KEY_ORDER_TYPE = "ad_order_type";
    public static final String KEY_LOCAL_TYPE = "ad_local_type";
    /**
     * The experiment id comes from QAdSplashAbTest.getExpId() in realReport and
     * getActionHandlerReportMap, but from QAdTabExperimentManager client experiments in
     * reportQQLive.
     */
    public static final String KEY_EXP_ID = "ad_expid";
    /**
     * Set only in getActionHandlerReportMap, from the actionSource argument.
     */
    public static final String KEY_ACTION_SOURCE = "action_source";

    /**
     * 单次上报（使用新的上报链路）
     * @param launchType 开屏类型
     * @param eventId 事件Id
     */
    public static void report(int launchType, String eventId){
        // Only the launch type is added here; realReport supplies the shared fields. For example,
        // report(3, "219") sends ad_launchType "3" plus business, OS, experiment id and time.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));
        report(map, eventId);
    }

    /**
     * Passes straight through with no channel check, unlike reportOnlineCostTime. paramMap must
     * not be null, because realReport copies it with the HashMap copy constructor, which throws on
     * null. The caller's map is not changed, since only the copy is modified.
     */
    public static void report(HashMap<String, String> paramMap, String eventId) {
        realReport(paramMap, eventId);
    }

    /**
     * 渠道号为"8"时才需要上报
     */
    private static boolean needReport() {
        // Compares the build config's channel id with "8" by calling equals on the literal, so a
        // null channel id gives false and nothing is sent. In the code shown, only
        // reportOnlineCostTime(String) uses this gate.
        return "8".equals(QADUtilsConfig.getBuildConfigInfo().getChid());
    }

    private static void realReport(HashMap<String, String> paramMap, String eventId) {
        // The flag is true only for an exact match with one of the four literals. "189" matches,
        // but "1890" or a suffixed form like "189_1" does not, and a null eventId gives false
        // without throwing.
        boolean report = "187".equals(eventId) || "188".equals(eventId) ||
                "189".equals(eventId) || "190".equals(eventId);
        // Copies into a new map with Object values so the QAdDevEvent can be stored next to the
        // string fields. The caller's HashMap<String, String> is left untouched.
        HashMap<String, Object> map = new HashMap<>(paramMap);
        // The shared fields are put after the copy, so they replace any caller-supplied value
        // under the same keys.
        map.put(KEY_AD_BUSINESS, AD_SPLASH);
        map.put(KEY_OS_TYPE, OS_TYPE_ANDROID);
        map.put(KEY_EXP_ID, QAdSplashAbTest.getExpId());
        // Stamped at the moment realReport runs, as epoch milliseconds in decimal text.
        map.put(KEY_CUR_TIME, String.valueOf(System.currentTimeMillis()));
        // Host "8" is always added. When the 187 to 190 flag is true, "189" and "0" are added as
        // well. When it is false, the builder receives null for the second and third reportHost
        // calls. Sampling is passed false, as in every builder in this class.
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(eventId)//事件名
                .reportHost("8")//上报host
                .reportHost(report ? "189" : null)//上报host
                .reportHost(report ? "0" : null)//上报host
                .reportSample(false)
                .build();
        // The event object goes under the literal key "ad_event", which reportQQLive and
        // getActionHandlerReportMap also use.
        map.put("ad_event", event);
        // Sending is delegated to QAdDevReport.report with the combined map of fields and event.
        QAdDevReport.report(map);
    }

    /**
     * 单次上报（使用新的上报链路）
     * @param eventId 事件Id
     */
    public static void reportLaunch(String eventId){
        // Sends no launch type at all rather than a default, so the event carries only
        // realReport's shared fields. It calls realReport directly, which has the same effect as
        // going through report(HashMap, String).
        HashMap<String, String> map = new HashMap<>();
        realReport(map, eventId);
    }

    /**
     * 开屏服务端cpd数据混出结果
     * @param eventId 事件Id
     */
    public static void reportOnlineResult(String eventId, long costTime, int resultType, int orderType){
        // Carries no launch type. The three numbers are stringified, so costTime 120, resultType 1
        // and orderType 2 become "120", "1" and "2".
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_COST_TIME, String.valueOf(costTime));//时长
        map.put(KEY_RESULT_TYPE, String.valueOf(resultType));//开屏结果类型
        map.put(KEY_ORDER_TYPE, String.valueOf(orderType));//单子订单类型
        report(map, eventId);
    }

    /**
     * 开屏服务端请求耗时
     * @param launchType 开屏类型
     * @param eventId 事件Id
     * @param costTime 耗时
     */
    public static void reportOnlineCostTime(int launchType, String eventId, long costTime){
        // Converts the long to text and reuses the String overload, so the channel gate there also
        // applies to this entry point.
        reportOnlineCostTime(launchType, eventId, String.valueOf(costTime));
    }

    /**
     * 开屏服务端请求耗时
     * @param launchType 开屏类型
     * @param eventId 事件Id
     * @param costTime 耗时
     */
    public static void reportOnlineCostTime(int launchType, String eventId, String costTime) {
        // Returns early, sending nothing, unless the channel id is "8". Other entry points that
        // reach realReport skip this check.
        if(!needReport()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));//开屏入口类型
        // The caller's costTime string is stored as is. HashMap allows a null value, so a null
        // costTime reaches the report map.
        map.put(KEY_COST_TIME, costTime);//时长
        report(map, eventId);
    }

    /**
     * 开屏本地请求耗时
     * @param launchType 开屏类型
     * @param eventId 事件Id
     * @param costTime 耗时
     * @param localType 本地开屏类型
     */
    public static void reportLocalCostTime(int launchType, String eventId, long costTime, int localType){
        // Like reportOnlineCostTime but without the channel gate, and with the local splash type
        // added as a decimal string.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));//开屏入口类型
        map.put(KEY_COST_TIME, String.valueOf(costTime));//时长
        map.put(KEY_LOCAL_TYPE, String.valueOf(localType));//本地开屏类型
        report(map, eventId);
    }

    /**
     * 开屏曝光
     * @param launchType 开屏类型
     * @param eventId 事件Id
     */
    public static void reportQQLive(int launchType, String eventId) {
        // Runs only when the channel id equals "0", a different gate from needReport. A null
        // channel id also returns early, because equals is called on the literal.
        String chid = QADUtilsConfig.getBuildConfigInfo().getChid();
        if(!"0".equals(chid)) {
            return;
        }
        // Builds the map directly instead of going through realReport. That means it has no
        // ad_cur_time, never gets the extra hosts for "187" to "190", and takes its experiment id
        // from the tab experiment manager.
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_AD_BUSINESS, AD_SPLASH);
        map.put(KEY_OS_TYPE, OS_TYPE_ANDROID);
        map.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));//开屏入口类型
        map.put(KEY_EXP_ID, QAdTabExperimentManager.getInstance().getClientExperiments());
        // The only report host added is "0", and host "8" is not added here.
        QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(eventId)//事件名
                .reportHost("0")//上报host
                .reportSample(false)
                .build();
        map.put("ad_event", event);
        QAdDevReport.report(map);
    }

    /**
     * Sends one event per listed id, in the order written, each through realReport. The first run
     * passes launch type 0, and the later run uses reportLaunch, which leaves out launch type.
     * None of the listed ids is "187" to "190", so each event gets only host "8".
     */
    private static void report() {
        report(0, EVENT_SPLASH_SELECT);
        report(0, EVENT_SPLASH_SELECT_2);
        report(0, EVENT_SPLASH_SELECT_3);
        report(0, EVENT_SPLASH_SELECT_4);
        report(0, EVENT_SPLASH_SELECT_5);
        report(0, EVENT_SPLASH_SELECT_6);
        report(0, EVENT_SPLASH_SELECT_7);
        report(0, EVENT_SPLASH_SELECT_8);
        report(0, EVENT_SPLASH_SELECT_9);
        report(0, EVENT_SPLASH_SELECT_10);
        report(0, EVENT_SPLASH_SELECT_11);
        report(0, EVENT_SPLASH_SELECT_12);
        report(0, EVENT_SPLASH_SELECT_13);
        report(0, EVENT_SPLASH_SELECT_14);
        report(0, EVENT_SPLASH_SELECT_15);
        report(0, EVENT_SPLASH_SELECT_16);
        report(0, EVENT_SPLASH_SELECT_17);
        report(0, EVENT_SPLASH_SELECT_18);
        report(0, EVENT_SPLASH_SELECT_19);
        report(0, EVENT_SPLASH_SELECT_20);
        report(0, EVENT_SPLASH_SELECT_21);
        report(0, EVENT_SPLASH_SELECT_22);
        report(0, EVENT_SPLASH_SELECT_23);
        report(0, EVENT_SPLASH_SELECT_24);
        report(0, EVENT_SPLASH_SELECT_25);
        report(0, EVENT_SPLASH_SELECT_26);
        report(0, EVENT_SPLASH_SELECT_27);
        report(0, EVENT_SPLASH_SELECT_28);
        report(0, EVENT_SPLASH_SELECT_29);
        report(0, EVENT_SPLASH_SELECT_30);
        report(0, EVENT_SPLASH_SELECT_31);
        report(0, EVENT_SPLASH_SELECT_32);
        report(0, EVENT_SPLASH_SELECT_33);
        report(0, EVENT_SPLASH_SELECT_34);
        report(0, EVENT_SPLASH_SELECT_35);
        report(0, EVENT_SPLASH_SELECT_36);
        report(0, EVENT_SPLASH_SELECT_37);
        report(0, EVENT_SPLASH_SELECT_38);
        report(0, EVENT_SPLASH_SELECT_39);
        report(0, EVENT_SPLASH_SELECT_40);
        report(0, EVENT_SPLASH_SELECT_41);
        report(0, EVENT_SPLASH_SELECT_42);
        report(0, EVENT_SPLASH_SELECT_43);
        report(0, EVENT_SPLASH_SELECT_44);
        report(0, EVENT_SPLASH_SELECT_45);
        report(0, EVENT_SPLASH_SELECT_46);
        report(0, EVENT_SPLASH_SELECT_47);
        report(0, EVENT_SPLASH_SELECT_48);
        report(0, EVENT_SPLASH_SELECT_49);
        report(0, EVENT_SPLASH_SELECT_50);
        report(0, EVENT_SPLASH_SELECT_51);
        report(0, EVENT_SPLASH_SELECT_52);
        report(0, EVENT_SPLASH_SELECT_53);
        report(0, EVENT_SPLASH_SELECT_54);
        report(0, EVENT_SPLASH_SELECT_55);
        report(0, EVENT_SPLASH_SELECT_56);
        report(0, EVENT_SPLASH_SELECT_57);
        report(0, EVENT_SPLASH_SELECT_58);
        report(0, EVENT_SPLASH_SELECT_59);
        report(0, EVENT_SPLASH_SELECT_60);
        report(0, EVENT_SPLASH_SELECT_61);
        report(0, EVENT_SPLASH_SELECT_62);
        report(0, EVENT_SPLASH_SELECT_63);
        report(0, EVENT_SPLASH_SELECT_64);
        report(0, EVENT_SPLASH_SELECT_65);
        report(0, EVENT_SPLASH_SELECT_66);
        report(0, EVENT_SPLASH_SELECT_67);
        report(0, EVENT_SPLASH_SELECT_68);
        report(0, EVENT_SPLASH_SELECT_69);
        report(0, EVENT_SPLASH_SELECT_70);
        report(0, EVENT_SPLASH_SELECT_71);
        report(0, EVENT_SPLASH_SELECT_72);
        report(0, EVENT_SPLASH_SELECT_73);
        report(0, EVENT_SPLASH_SELECT_74);
        report(0, EVENT_SPLASH_SELECT_75);
        report(0, EVENT_SPLASH_SELECT_76);
        report(0, EVENT_SPLASH_SELECT_77);
        report(0, EVENT_SPLASH_SELECT_78);
        report(0, EVENT_SPLASH_SELECT_79);
        report(0, EVENT_SPLASH_SELECT_80);
        report(0, EVENT_SPLASH_SELECT_81);
        report(0, EVENT_SPLASH_SELECT_82);
        report(0, EVENT_SPLASH_SELECT_83);
        report(0, EVENT_SPLASH_SELECT_84);
        report(0, EVENT_SPLASH_SELECT_85);
        report(0, EVENT_SPLASH_SELECT_86);
        report(0, EVENT_SPLASH_SELECT_87);
        report(0, EVENT_SPLASH_SELECT_88);
        report(0, EVENT_SPLASH_SELECT_88);
        report(0, EVENT_SPLASH_SELECT_89);
        report(0, EVENT_SPLASH_SELECT_90);
        report(0, EVENT_SPLASH_SELECT_91);
        report(0, EVENT_SPLASH_SELECT_92);
        report(0, EVENT_SPLASH_SELECT_93);
        report(0, EVENT_SPLASH_SELECT_94);
        report(0, EVENT_SPLASH_SELECT_95);
        report(0, EVENT_SPLASH_SELECT_96);
        report(0, EVENT_SPLASH_SELECT_96_1);
        report(0, EVENT_SPLASH_SELECT_96_2);
        report(0, EVENT_SPLASH_SELECT_96_3);
        report(0, EVENT_SPLASH_SELECT_96_4);
        report(0, EVENT_SPLASH_SELECT_96_5);
        report(0, EVENT_SPLASH_SELECT_96_6);
        report(0, EVENT_SPLASH_SELECT_96_7);
        report(0, EVENT_SPLASH_SELECT_96_8);
        report(0, EVENT_SPLASH_SELECT_96_9);
        report(0, EVENT_SPLASH_SELECT_96_10);
        report(0, EVENT_SPLASH_SELECT_96_11);
        report(0, EVENT_SPLASH_SELECT_96_12);
        report(0, EVENT_SPLASH_SELECT_97);
        report(0, EVENT_SPLASH_SELECT_98);
        report(0, EVENT_SPLASH_SELECT_99);
        report(0, EVENT_SPLASH_SELECT_100);
        report(0, EVENT_SPLASH_SELECT_101);
        report(0, EVENT_SPLASH_SELECT_102);
        report(0, EVENT_SPLASH_SELECT_103);
        report(0, EVENT_SPLASH_SELECT_104);
        report(0, EVENT_SPLASH_SELECT_105);
        report(0, EVENT_SPLASH_SELECT_106);
        report(0, EVENT_SPLASH_SELECT_107);
        report(0, EVENT_SPLASH_SELECT_108);
        report(0, EVENT_SPLASH_SELECT_109);
        report(0, EVENT_SPLASH_SELECT_110);
        report(0, EVENT_SPLASH_SELECT_111);
        report(0, EVENT_SPLASH_SELECT_112);
        report(0, EVENT_SPLASH_SELECT_122);
        report(0, EVENT_SPLASH_SELECT_122_1);
        report(0, EVENT_SPLASH_SELECT_122_2);
        report(0, EVENT_SPLASH_SELECT_122_3);
        report(0, EVENT_SPLASH_SELECT_122_4);
        report(0, EVENT_SPLASH_SELECT_123_0);
        report(0, EVENT_SPLASH_SELECT_123_1);
        report(0, EVENT_SPLASH_SELECT_123_3);
        report(0, EVENT_SPLASH_SELECT_123_4);
        report(0, EVENT_SPLASH_SELECT_123_11);
        report(0, EVENT_SPLASH_SELECT_123_12);
        report(0, EVENT_SPLASH_SELECT_180);
        report(0, EVENT_SPLASH_SELECT_180_1);
        report(0, EVENT_SPLASH_SELECT_180_2);
        report(0, EVENT_SPLASH_SELECT_180_3);
        report(0, EVENT_SPLASH_SELECT_180_4);
        report(0, EVENT_SPLASH_SELECT_180_5);
        report(0, EVENT_SPLASH_SELECT_181);
        report(0, EVENT_SPLASH_SELECT_182);
        report(0, EVENT_SPLASH_SELECT_183);
        report(0, EVENT_SPLASH_SELECT_184);
        report(0, EVENT_SPLASH_SELECT_185);
        report(0, EVENT_SPLASH_SELECT_186);
        // From here on, ids go through reportLaunch, so these events carry no ad_launchType field
        // instead of "0".
        reportLaunch(EVENT_SPLASH_SELECT_186);
        reportLaunch(EVENT_SPLASH_SELECT_201);
        reportLaunch(EVENT_SPLASH_SELECT_201_1);
        reportLaunch(EVENT_SPLASH_SELECT_201_2);
        reportLaunch(EVENT_SPLASH_SELECT_201_3);
        reportLaunch(EVENT_SPLASH_SELECT_201_4);
        reportLaunch(EVENT_SPLASH_SELECT_201_5);
        reportLaunch(EVENT_SPLASH_SELECT_201_6);
        reportLaunch(EVENT_SPLASH_SELECT_201_7);
        reportLaunch(EVENT_SPLASH_SELECT_201_8);
        reportLaunch(EVENT_SPLASH_SELECT_201_9);
        reportLaunch(EVENT_SPLASH_SELECT_201_10);
        reportLaunch(EVENT_SPLASH_SELECT_201_11);
        reportLaunch(EVENT_SPLASH_SELECT_202);
        reportLaunch(EVENT_SPLASH_SELECT_202_1);
        reportLaunch(EVENT_SPLASH_SELECT_50);
        reportLaunch(EVENT_SPLASH_SELECT_51);
        reportLaunch(EVENT_SPLASH_SELECT_52);
        reportLaunch(EVENT_SPLASH_SELECT_53);
        reportLaunch(EVENT_SPLASH_211);
        reportLaunch(EVENT_SPLASH_212);
        reportLaunch(EVENT_SPLASH_213);
        reportLaunch(EVENT_SPLASH_214);
        reportLaunch(EVENT_SPLASH_215);
        reportLaunch(EVENT_SPLASH_216);
        reportLaunch(EVENT_SPLASH_217);
        reportLaunch(EVENT_SPLASH_218);
        reportLaunch(EVENT_SPLASH_219);
        reportLaunch(EVENT_SPLASH_220);
        reportLaunch(EVENT_SPLASH_221);
        reportLaunch(EVENT_SPLASH_222);
        reportLaunch(EVENT_SPLASH_223);
        reportLaunch(EVENT_SPLASH_224);
        reportLaunch(EVENT_SPLASH_225);
        reportLaunch(EVENT_SPLASH_226);
        reportLaunch(EVENT_SPLASH_227);
        reportLaunch(EVENT_SPLASH_228);
        reportLaunch(EVENT_SPLASH_229);
        reportLaunch(EVENT_SPLASH_230);
        reportLaunch(EVENT_SPLASH_231);
        reportLaunch(EVENT_SPLASH_232);
        reportLaunch(EVENT_SPLASH_233);
        reportLaunch(EVENT_SPLASH_234);
        reportLaunch(EVENT_SPLASH_235);
        reportLaunch(EVENT_SPLASH_236);
        reportLaunch(EVENT_SPLASH_237);
        reportLaunch(EVENT_SPLASH_238);
        reportLaunch(EVENT_SPLASH_239);
        reportLaunch(EVENT_SPLASH_240);
    }

    /**
     * requestType is stored unchanged under KEY_PRELOAD_REQUEST_TYPE. A null value is allowed by
     * HashMap and passes through to realReport.
     */
    public static void reportPreload(String eventId, String requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PRELOAD_REQUEST_TYPE, requestType);
        report(map, eventId);
    }

    /**
     * clickSuccess is encoded as "1" or "0", and clickType is stored as given. No channel gate
     * applies.
     */
    public static void reportClick(String clickType, boolean clickSuccess, int launchType, String eventId){
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));
        map.put(KEY_CLICK_TYPE, clickType);
        map.put(KEY_CLICK_SUCCESS, clickSuccess ? "1" : "0");
        report(map, eventId);
    }

    /**
     * 根据QAdActionHandler的类型获取事件名并组装上报参数
     */
    public static ConcurrentHashMap<String, Object> getActionHandlerReportMap(String launchType,
                                                                    QAdActionHandler actionHandler,
                                                                    String actionSource) {
        // Returns null, not an empty map, when there is no handler or when the host app check
        // fails. Callers must test for null before reporting.
        if(actionHandler == null || !OVBQQSportsUtil.isHostAppQQSports()) {
            return null;
        }

        String sportsEventId;
        // The first matching instanceof wins. A handler type that extends another listed type must
        // stay above it, and the double-link open-app check sits before the plain open-app check.
        if (actionHandler instanceof QADWebActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_1;
        } else if (actionHandler instanceof QADDownloadActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_2;
        } else if (actionHandler instanceof QAdDoubleLinkOpenAppActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_3;
        } else if (actionHandler instanceof QAdOpenAppActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_4;
        } else if (actionHandler instanceof QAdOpenHapAppActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_5;
        } else if (actionHandler instanceof QAdNativeActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_6;
        } else if (actionHandler instanceof QADMiniProgramActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_7;
        } else if (actionHandler instanceof QADCanvasActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_8;
        } else if (actionHandler instanceof QADMiniGameActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_9;
        } else if (actionHandler instanceof QAdWxNativeActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_10;
        } else if (actionHandler instanceof QAdNoActionHandler) {
            sportsEventId = EVENT_SPLASH_SELECT_201_11;
        } else {
            // Any handler type not listed above, including a new subclass of QAdActionHandler,
            // falls back to the 201_0 id.
            sportsEventId = EVENT_SPLASH_SELECT_201_0;
        }

        // ConcurrentHashMap rejects null keys and values, so a null actionSource or a null
        // experiment id makes the later put throw. launchType goes through String.valueOf(Object),
        // so a null launchType becomes the text "null".
        final ConcurrentHashMap<String, Object> reportMap = new ConcurrentHashMap<>();
        reportMap.put(KEY_LAUNCH_TYPE, String.valueOf(launchType));
        reportMap.put(KEY_AD_BUSINESS, OVBSplashDevReport.AD_SPLASH);
        reportMap.put(KEY_OS_TYPE, OVBSplashDevReport.OS_TYPE_ANDROID);

        // Only host "8" is added here, and ad_cur_time is never set. The map differs from what
        // realReport would build for the same id.
        final QAdDevEvent event = new QAdDevEvent.Builder()
                .adEvent(sportsEventId)//事件名
                .reportHost("8")//上报host
                .reportSample(false)
                .build();
        // Uses the same "ad_event" key as realReport, so the caller can hand this map to the same
        // reporting call.
        reportMap.put("ad_event", event);
        reportMap.put(KEY_EXP_ID, QAdSplashAbTest.getExpId());
        // Must be non-null, because this map is a ConcurrentHashMap.
        reportMap.put(KEY_ACTION_SOURCE, actionSource);
        return reportMap;
    }
}
