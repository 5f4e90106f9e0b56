/*
 * Holds app-wide static tracking state for the user's navigation path: the current page id and the
 * three pages before it, a page step counter, content ids such as cid, vid, pid and lid, caller
 * and launch details, and a stack of ptags. Only setPageId shifts the page history, bumps
 * mPageStep and notifies CriticalPathObserver listeners. setRefPageId and setSellPageId each
 * overwrite a single slot without doing any of that. getPageIdFromName turns a stored page name
 * into a numeric REMARK_OPENFROM_2ND code by running the PageNameCheck list in order.
 */
package com.tencent.qqlive.action.jump;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.StatConfig;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CriticalPathLog
{
  public static final String CALL_TYPE_OUT = "";
  public static final String CALL_TYPE_PUSH = "push";
  public static final String CALL_TYPE_SELF = "self";
  /**
   * Matches the -1 that every PageNameCheck returns for "no match", which getPageIdFromName skips
   * over.
   */
  public static final int ERROR_PAGE_ID = -1;
  public static final String PAGE_TYPE_JCE = "jce";
  public static final String PAGE_TYPE_UN = "universal";
  public static final String PAGE_TYPE_UNKNOW = "un_know";
  /**
   * The REMARK_OPENFROM_2ND values are the codes getPageIdFromName can return, with
   * REMARK_OPENFROM_2ND_OTHER (999) as its fallback.
   */
  public static final int REMARK_OPENFROM_2ND_CHANNELPAGE = 1;
  public static final int REMARK_OPENFROM_2ND_FANTUAN = 20;
  public static final int REMARK_OPENFROM_2ND_GIFT = 813;
  public static final int REMARK_OPENFROM_2ND_HOTSPOT = 19;
  public static final int REMARK_OPENFROM_2ND_INVITE = 812;
  public static final int REMARK_OPENFROM_2ND_LISTPAGE = 2;
  public static final int REMARK_OPENFROM_2ND_MYCENIMA = 5;
  public static final int REMARK_OPENFROM_2ND_OPERATIONPAGE = 18;
  public static final int REMARK_OPENFROM_2ND_OTHER = 999;
  public static final int REMARK_OPENFROM_2ND_RELATED = 3;
  public static final int REMARK_OPENFROM_2ND_SEARCH = 6;
  public static final int REMARK_OPENFROM_2ND_SW_CREATE_WAT = 810;
  public static final int REMARK_OPENFROM_2ND_USERCENTER = 4;
  public static final int REMARK_OPENFROM_2ND_USERCENTER_ATTENT = 15;
  public static final int REMARK_OPENFROM_2ND_USERCENTER_CIRCLE = 17;
  public static final int REMARK_OPENFROM_2ND_USERCENTER_PLAYHISTORY = 16;
  public static final int REMARK_OPENFROM_2ND_VIPTAB = 14;
  public static final int REMARK_OPENFROM_2ND_VPLUS = 21;
  /**
   * Values overlap between this group and the REMARK_OPENFROM_2ND group (5 is both
   * REMARK_OPENFROM_LIVE and REMARK_OPENFROM_2ND_MYCENIMA), so a bare number does not tell which
   * group it came from.
   */
  public static final int REMARK_OPENFROM_ACCELERATE_AFTER = 71;
  public static final int REMARK_OPENFROM_ACCELERATE_BEFORE = 70;
  public static final int REMARK_OPENFROM_CACHE_CHOICE_SWITH_DEFINITION = 85;
  public static final int REMARK_OPENFROM_CACHE_CHOICE_SWITH_DEFINITION_DOLBY = 237;
  public static final int REMARK_OPENFROM_CACHE_CHOICE_SWITH_DEFINITION_HDR = 236;
  public static final int REMARK_OPENFROM_CACHE_SWITCH_DOLBY_DEFINITION = 190;
  public static final int REMARK_OPENFROM_CACHE_VIDEO = 54;
  public static final int REMARK_OPENFROM_CEMRA_PAY = 65;
  public static final int REMARK_OPENFROM_CHOICE_OFFLINE = 83;
  public static final int REMARK_OPENFROM_CIRCLE = 53;
  public static final int REMARK_OPENFROM_DANMU_BUBBLE = 81;
  public static final int REMARK_OPENFROM_DANMU_COLOR = 177;
  public static final int REMARK_OPENFROM_DANMU_ROLE = 178;
  public static final int REMARK_OPENFROM_DANMU_STICKER = 179;
  public static final int REMARK_OPENFROM_DOLBY_AUDIO = 189;
  public static final int REMARK_OPENFROM_DOLBY_NEW_GUIDE_VISION = 191;
  public static final int REMARK_OPENFROM_DOLBY_VISION = 188;
  public static final int REMARK_OPENFROM_DOWNLOAD = 40;
  public static final int REMARK_OPENFROM_DOWNLOADING_OFFLINE = 42;
  public static final int REMARK_OPENFROM_HDR_LOGO_VISION = 199;
  public static final int REMARK_OPENFROM_HDR_PLUS_VISION = 234;
  public static final int REMARK_OPENFROM_HDR_VISION = 195;
  public static final int REMARK_OPENFROM_LIVE = 5;
  public static final int REMARK_OPENFROM_LIVE_SEEK_BACK = 105;
  public static final int REMARK_OPENFROM_LIVE_WAIT = 69;
  public static final int REMARK_OPENFROM_PGC_DETAIL_BOTTOM_BANNER = 210;
  public static final int REMARK_OPENFROM_PGC_DETAIL_ONA = 207;
  public static final int REMARK_OPENFROM_PLAYER_DEFINITION_1080P = 8;
  public static final int REMARK_OPENFROM_PLAYFINISH_BIG = 39;
  public static final int REMARK_OPENFROM_PLAYFINISH_CURRENT_PAGE = 115;
  public static final int REMARK_OPENFROM_PLAYFINISH_SMALL = 37;
  public static final int REMARK_OPENFROM_PLAYING_BIG = 38;
  public static final int REMARK_OPENFROM_PLAYING_CURRENT_PAGE = 114;
  public static final int REMARK_OPENFROM_PLAYING_SMALL = 36;
  public static final int REMARK_OPENFROM_PLAYPAGE = 2;
  public static final int REMARK_OPENFROM_PRESENT_MOVIE = 66;
  public static final int REMARK_OPENFROM_PRE_CACHE = 84;
  public static final int REMARK_OPENFROM_RENEWALS_FOR_TICKETS = 112;
  public static final int REMARK_OPENFROM_SETTING_CACHE_COUNT = 94;
  public static final int REMARK_OPENFROM_SKIPAD = 1;
  public static final int REMARK_OPENFROM_TOOLS = 6;
  public static final int REMARK_OPENFROM_USERCENTER = 3;
  public static final int REMARK_OPENFROM_USERCENTER_SWITH_1080P_DEFINITION = 41;
  public static final int REMARK_OPENFROM_VIPCHANNEL = 4;
  public static final int REMARK_OPENFROM_VIPTAB_HEAD = 47;
  public static final int REMARK_OPENFROM_VIP_FOR_ALL = 89;
  public static final int REMARK_PAY_DOWNLOAD = 240;
  public static final int REMARK_PAY_TIPS = 241;
  private static final String TAG = "CriticalPathLog";
  private static String mCallExtra = "";
  private static String mCallSchemeUrl = "";
  /**
   * Starts equal to CALL_TYPE_SELF until setCallType changes it.
   */
  private static String mCallType = "self";
  private static String mCid = "";
  private static String mFrom = "";
  private static String mLastLastRefPageId = "";
  private static String mLastRefPageId = "";
  private static String mLid = "";
  private static int mOpenVipRefPageId;
  private static String mPageCid = "";
  private static String mPageId = "";
  private static String mPagePid = "";
  /**
   * Raised by one in setPageId, zeroed by resetPageSetp and overwritten by setPageStep.
   */
  private static int mPageStep;
  private static String mPageVid = "";
  private static int mPayVideoRefPageId;
  private static String mPid = "";
  private static String mPtag = "";
  private static String mPushExtra = "";
  private static String mRefPageId = "";
  private static String mStreamid = "";
  private static String mTeTrackExtra = "";
  private static String mVid = "";
  /**
   * Read by CHANNELPAGE_CHECKER, so changing it changes how later getPageIdFromName calls classify
   * "HomeActivityTab" pages.
   */
  private static boolean sIsRecommendPageView;
  /**
   * Used as a stack through offerLast, peekLast and pollLast at the tail, and kept separate from
   * the single mPtag value.
   */
  private static LinkedList<String> mPTagStack = new LinkedList<String>();
  private static String mChannelId = "";
  private static String mListId = "";
  private static String mMid = "";
  /**
   * Any value below 1 counts as "not yet set" in both getAppStartTime and setAppStartTime.
   */
  private static long mAppStartTime = 0L;
  private static String mZtid = "";
  private static String mPageType = "unknow";
  /**
   * Starts as LaunchWay.COLD_LAUNCH.
   */
  private static String mLaunchWay = "1";
  private static String mCallId = "";
  private static String mCallPackageName = "";
  
  public static void addPtag(String ptag)
  {
    // Pushes onto the tail. getLastPtag reads this tail entry and removeLastPtag removes it, so
    // pushes and pops must pair up.
    mPTagStack.offerLast(ptag);
  }
  
  // Joins the non-empty parts with "&".
  private static String appendString(String... parts)
  {
    // A null varargs array gives "" rather than failing.
    if (parts != null)
    {
      if (parts.length == 0) {
        return "";
      }
      StringBuilder builder = new StringBuilder();
      int count = parts.length;
      int index = 0;
      while (index < count)
      {
        String part = parts[index];
        if (!Utils.isEmpty(part))
        {
          builder.append("&");
          builder.append(part);
        }
        index += 1;
      }
      if (builder.length() > 0) {
        builder.deleteCharAt(0);
      }
      return builder.toString();
    }
    return "";
  }
  
  public static long getAppStartTime()
  {
    // The first read fills in the current time when nothing was set. After that, setAppStartTime
    // can no longer change the value.
    if (mAppStartTime < 1L) {
      mAppStartTime = System.currentTimeMillis();
    }
    return mAppStartTime;
  }
  
  public static String getCallExtra()
  {
    return mCallExtra;
  }
  
  public static String getCallId()
  {
    return mCallId;
  }
  
  public static String getCallPackageName()
  {
    return mCallPackageName;
  }
  
  public static String getCallSchemeUrl()
  {
    return mCallSchemeUrl;
  }
  
  public static String getCallType()
  {
    return mCallType;
  }
  
  public static String getChannelId()
  {
    if (TextUtils.isEmpty(mChannelId)) {
      return "";
    }
    return mChannelId;
  }
  
  public static String getCid()
  {
    if (TextUtils.isEmpty(mCid)) {
      return "";
    }
    return mCid;
  }
  
  public static String getFrom()
  {
    if (TextUtils.isEmpty(mFrom)) {
      return "";
    }
    return mFrom;
  }
  
  public static String getLastLastRefPageId()
  {
    return mLastLastRefPageId;
  }
  
  public static String getLastPtag()
  {
    // LinkedList.peekLast returns null when the stack is empty, so callers may get null here.
    return mPTagStack.peekLast();
  }
  
  public static String getLastRefPageId()
  {
    // Only null is replaced; an empty string is returned as is, which gives the same result.
    if (mLastRefPageId == null) {
      return "";
    }
    return mLastRefPageId;
  }
  
  public static String getLaunchWay()
  {
    return mLaunchWay;
  }
  
  public static String getLid()
  {
    if (TextUtils.isEmpty(mLid)) {
      return "";
    }
    return mLid;
  }
  
  public static String getListId()
  {
    if (TextUtils.isEmpty(mListId)) {
      return "";
    }
    return mListId;
  }
  
  public static String getMid(Context context)
  {
    // Caches the StatConfig mid once it is non-empty. An empty result is asked for again on the
    // next call.
    if (TextUtils.isEmpty(mMid)) {
      mMid = StatConfig.getMid(context);
    }
    return mMid;
  }
  
  public static int getOpenVipCurPageId()
  {
    // Classifies mRefPageId, the page before the current one. Example:
    // setPageId("SearchPagerActivity") followed by setPageId("X") leaves mRefPageId as
    // "SearchPagerActivity", so this returns 6.
    int pageId = getPageIdFromName(mRefPageId);
    QQLiveLog.d("CriticalPathLog", "getOpenVipCurPageId, pageId = " + pageId);
    return pageId;
  }
  
  public static int getOpenVipLastRefPageId()
  {
    // Same as getOpenVipCurPageId, but for the page two steps back.
    int pageId = getPageIdFromName(mLastRefPageId);
    QQLiveLog.d("CriticalPathLog", "getOpenVipLastRefPageId, pageId = " + pageId);
    return pageId;
  }
  
  public static int getOpenVipRefPageId()
  {
    return mOpenVipRefPageId;
  }
  
  public static String getPageCid()
  {
    if (TextUtils.isEmpty(mPageCid)) {
      return "";
    }
    return mPageCid;
  }
  
  public static String getPageId()
  {
    if (mPageId == null) {
      return "";
    }
    return mPageId;
  }
  
  // Returns the first checker's match, or 999 (other) when none matches.
  public static int getPageIdFromName(String pageName)
  {
    // Null or empty names return 999 before any checker runs, so the checkers never receive null.
    if (TextUtils.isEmpty(pageName)) {
      return 999;
    }
    // The first checker that matches wins, so list order is priority. Example:
    // "HomeActivityTab1_100165" returns 19 from HOTSPOT_CHECKER, which runs first, even though
    // CHANNELPAGE_CHECKER would give 1 when sIsRecommendPageView is true.
    Iterator<PageNameCheck> iterator = PageNameCheck.CHECKERS.iterator();
    while (iterator.hasNext())
    {
      int pageId = iterator.next().check(pageName);
      if (-1 != pageId) {
        return pageId;
      }
    }
    return 999;
  }
  
  public static String getPagePid()
  {
    if (TextUtils.isEmpty(mPagePid)) {
      return "";
    }
    return mPagePid;
  }
  
  public static int getPageStep()
  {
    return mPageStep;
  }
  
  public static String getPageType()
  {
    return mPageType;
  }
  
  public static String getPageVid()
  {
    if (TextUtils.isEmpty(mPageVid)) {
      return "";
    }
    return mPageVid;
  }
  
  public static int getPayVideoRefPageId()
  {
    return mPayVideoRefPageId;
  }
  
  public static String getPid()
  {
    if (TextUtils.isEmpty(mPid)) {
      return "";
    }
    return mPid;
  }
  
  public static String getPtag()
  {
    return mPtag;
  }
  
  public static String getPushExtra()
  {
    return mPushExtra;
  }
  
  public static String getRefPageId()
  {
    if (mRefPageId == null) {
      return "";
    }
    return mRefPageId;
  }
  
  public static String getStreamid()
  {
    if (TextUtils.isEmpty(mStreamid)) {
      return "";
    }
    return mStreamid;
  }
  
  public static String getTeTrackExtra()
  {
    return mTeTrackExtra;
  }
  
  public static String getVRCallExtra()
  {
    // Example: callExtra "a=1", teTrackExtra "" and pushExtra "push_unique=7" yield
    // "a=1&push_unique=7".
    return appendString(new String[] { mCallExtra, mTeTrackExtra, mPushExtra });
  }
  
  public static String getVid()
  {
    if (TextUtils.isEmpty(mVid)) {
      return "";
    }
    return mVid;
  }
  
  public static String getZtid()
  {
    if (TextUtils.isEmpty(mZtid)) {
      return "";
    }
    return mZtid;
  }
  
  /**
   * Runs during static initialization of PageNameCheck.CHECKERS, and the order here sets matching
   * priority. The specific HomeActivityTab checkers (HOTSPOT, FANTUAN, USERCENTER, VIPTAB) come
   * before CHANNELPAGE_CHECKER, which matches any name containing "HomeActivityTab" while
   * sIsRecommendPageView is set.
   */
  private static List<PageNameCheck> initCheckerList()
  {
    List<PageNameCheck> list = new ArrayList<PageNameCheck>();
    list.add(PageNameCheck.HOTSPOT_CHECKER);
    list.add(PageNameCheck.FANTUAN_CHECKER);
    list.add(PageNameCheck.USERCENTER_CHECKER);
    list.add(PageNameCheck.VIPTAB_CHECKER);
    list.add(PageNameCheck.CHANNELPAGE_CHECKER);
    list.add(PageNameCheck.LISTPAGE_CHECKER);
    list.add(PageNameCheck.RELATED_CHECKER);
    list.add(PageNameCheck.MYCENIMA_CHECKER);
    list.add(PageNameCheck.USERCENTER_ATTENT_CHECKER);
    list.add(PageNameCheck.USERCENTER_PLAYHISTORY_CHECKER);
    list.add(PageNameCheck.USERCENTER_CIRCLE_CHECKER);
    list.add(PageNameCheck.SEARCH_CHECKER);
    list.add(PageNameCheck.OPERATIONPAGE_CHECKER);
    list.add(PageNameCheck.VPLUS_CHECKER);
    list.add(PageNameCheck.INVITE_CHECKER);
    list.add(PageNameCheck.GIFT_CHECKER);
    list.add(PageNameCheck.SW_CREATE_WAT_CHECKER);
    return list;
  }
  
  public static void removeLastPtag()
  {
    // LinkedList.pollLast on an empty stack returns null and does not throw, so an extra remove is
    // harmless.
    mPTagStack.pollLast();
  }
  
  public static void resetPageSetp()
  {
    // The next setPageId then raises the step to 1.
    mPageStep = 0;
  }
  
  public static void setAppStartTime(long appStartTime)
  {
    // Only the first value of 1 or more is kept. Later calls, and calls after getAppStartTime has
    // filled in the time, are ignored.
    if (mAppStartTime < 1L) {
      mAppStartTime = appStartTime;
    }
  }
  
  public static void setCallExtra(String callExtra)
  {
    mCallExtra = callExtra;
  }
  
  public static void setCallId(String callId)
  {
    mCallId = callId;
  }
  
  public static void setCallPackageName(String callPackageName)
  {
    // An empty or null name is ignored and the previous package name is kept, unlike setCallId,
    // which stores anything.
    if (TextUtils.isEmpty(callPackageName)) {
      return;
    }
    mCallPackageName = callPackageName;
  }
  
  public static void setCallSchemeUrl(String callSchemeUrl)
  {
    mCallSchemeUrl = callSchemeUrl;
  }
  
  public static void setCallType(String callType)
  {
    mCallType = callType;
  }
  
  public static void setChannelId(String channelId)
  {
    mChannelId = channelId;
  }
  
  public static void setCid(String cid)
  {
    mCid = cid;
  }
  
  public static void setFrom(String from)
  {
    mFrom = from;
  }
  
  public static void setIsRecommendPageView(boolean isRecommendPageView)
  {
    sIsRecommendPageView = isRecommendPageView;
  }
  
  public static void setLastLastRefPageId(String lastLastRefPageId)
  {
    mLastLastRefPageId = lastLastRefPageId;
  }
  
  public static void setLastRefPageId(String lastRefPageId)
  {
    mLastRefPageId = lastRefPageId;
  }
  
  public static void setLaunchWay(String launchWay)
  {
    // An empty value keeps the current launch way, so the field can't become empty.
    if (TextUtils.isEmpty(launchWay)) {
      return;
    }
    mLaunchWay = launchWay;
  }
  
  public static void setLid(String lid)
  {
    mLid = lid;
  }
  
  public static void setListId(String listId)
  {
    mListId = listId;
  }
  
  public static int setOpenVipRefPageId(int openVipRefPageId)
  {
    mOpenVipRefPageId = openVipRefPageId;
    // Returns its argument, so a caller can store the value and use it in one expression.
    return openVipRefPageId;
  }
  
  public static void setPageCid(String pageCid)
  {
    mPageCid = pageCid;
  }
  
  // Shifts the page history back by one step before storing the new page.
  public static void setPageId(String pageId)
  {
    // Each assignment reads the slot that the next line overwrites, so the order must stay from
    // oldest to newest. Example: with lastLast=W, last=X, ref=Y, page=Z, calling setPageId("N")
    // gives lastLast=X, last=Y, ref=Z, page=N, and W is dropped.
    mLastLastRefPageId = mLastRefPageId;
    mLastRefPageId = mRefPageId;
    mRefPageId = mPageId;
    mPageId = pageId;
    mPageStep += 1;
    // Runs after every field is updated, so listeners that read the getters see the new path.
    CriticalPathObserver.criticalPathChanged();
  }
  
  public static void setPagePid(String pagePid)
  {
    mPagePid = pagePid;
  }
  
  public static void setPageStep(int pageStep)
  {
    mPageStep = pageStep;
  }
  
  public static void setPageType(String pageType)
  {
    mPageType = pageType;
    QQLiveLog.d("CriticalPathLog", "setPageType :" + pageType);
  }
  
  public static void setPageVid(String pageVid)
  {
    mPageVid = pageVid;
  }
  
  public static void setPayVideoRefPageId(int payVideoRefPageId)
  {
    mPayVideoRefPageId = payVideoRefPageId;
  }
  
  public static void setPid(String pid)
  {
    mPid = pid;
  }
  
  public static void setPtag(String ptag)
  {
    mPtag = ptag;
  }
  
  public static void setPushExtra(String pushUnique)
  {
    if (!TextUtils.isEmpty(pushUnique)) {
      // An empty or null value keeps the previous push extra. The "push_unique=" prefix makes the
      // stored value a key=value pair ready for getVRCallExtra to join.
      mPushExtra = "push_unique=" + pushUnique;
    }
  }
  
  public static void setRefPageId(String refPageId)
  {
    // Overwrites only this slot. No history shift, step change or observer notification happens.
    mRefPageId = refPageId;
  }
  
  public static void setSellPageId(String pageId)
  {
    // Replaces only the current page id, leaving the history, mPageStep and observers untouched,
    // unlike setPageId.
    mPageId = pageId;
  }
  
  public static void setStreamid(String streamid)
  {
    mStreamid = streamid;
  }
  
  public static void setTeTrackExtra(String teTrackExtra)
  {
    mTeTrackExtra = Utils.nullAs(teTrackExtra, "");
  }
  
  public static void setVid(String vid)
  {
    QQLiveLog.i("CriticalPathLog", "setVid = " + vid);
    mVid = vid;
  }
  
  public static void setZtid(String ztid)
  {
    mZtid = ztid;
    QQLiveLog.d("CriticalPathLog", "setZtid :" + ztid);
  }
  
  @Retention(RetentionPolicy.SOURCE)
  public static @interface LaunchWay
  {
    /**
     * Source-retention constants for the values passed to setLaunchWay.
     */
    public static final String COLD_LAUNCH = "1";
    public static final String HOT_LAUNCH = "2";
  }
  
  /**
   * Each checker gets a non-null name from getPageIdFromName. It returns its REMARK_OPENFROM_2ND
   * code on a match, or -1 otherwise.
   */
  public static abstract interface PageNameCheck
  {
    public static final PageNameCheck CHANNELPAGE_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // Depends on the mutable sIsRecommendPageView, so the same name can give 1 or -1 at
        // different times.
        if ((pageName.contains("HomeActivityTab")) && (CriticalPathLog.sIsRecommendPageView)) {
          return 1;
        }
        return -1;
      }
    };
    public static final PageNameCheck FANTUAN_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // The name must contain the tab marker and end with the given digits. Both are plain text
        // comparisons.
        if ((pageName.contains("HomeActivityTab2")) && (pageName.endsWith("100179"))) {
          return 20;
        }
        return -1;
      }
    };
    public static final PageNameCheck GIFT_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // GIFT, INVITE and SW_CREATE_WAT share one activity name and differ only by the suffix,
        // which is their own return code as text. Example: a name containing
        // "WatchTogetherLoadingActivity" and ending in "813" returns 813.
        if ((pageName.contains("WatchTogetherLoadingActivity")) && (pageName.endsWith(String.valueOf(813)))) {
          return 813;
        }
        return -1;
      }
    };
    public static final PageNameCheck HOTSPOT_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ((pageName.contains("HomeActivityTab1")) && (pageName.endsWith("100165"))) {
          return 19;
        }
        return -1;
      }
    };
    public static final PageNameCheck INVITE_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ((pageName.contains("WatchTogetherLoadingActivity")) && (pageName.endsWith(String.valueOf(812)))) {
          return 812;
        }
        return -1;
      }
    };
    public static final PageNameCheck LISTPAGE_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // Exact match, so any suffixed form of this name falls through to 999.
        if ("VideoListExhibitActivity".equals(pageName)) {
          return 2;
        }
        return -1;
      }
    };
    public static final PageNameCheck MYCENIMA_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("PersonalizeListActivity".equals(pageName)) {
          return 5;
        }
        return -1;
      }
    };
    public static final PageNameCheck OPERATIONPAGE_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // Substring match, so any prefix or suffix around the activity name still returns 18.
        if (pageName.contains("OperationPageActivity")) {
          return 18;
        }
        return -1;
      }
    };
    public static final PageNameCheck RELATED_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("VideoDetailActivity".equals(pageName)) {
          return 3;
        }
        return -1;
      }
    };
    public static final PageNameCheck SEARCH_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("SearchPagerActivity".equals(pageName)) {
          return 6;
        }
        return -1;
      }
    };
    public static final PageNameCheck SW_CREATE_WAT_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ((pageName.contains("WatchTogetherLoadingActivity")) && (pageName.endsWith(String.valueOf(810)))) {
          return 810;
        }
        return -1;
      }
    };
    public static final PageNameCheck USERCENTER_ATTENT_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("AttentActivity".equals(pageName)) {
          return 15;
        }
        return -1;
      }
    };
    public static final PageNameCheck USERCENTER_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("HomeActivityTab3".equals(pageName)) {
          return 4;
        }
        return -1;
      }
    };
    public static final PageNameCheck USERCENTER_CIRCLE_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("HomeTimelineActivityTab1".equals(pageName)) {
          return 17;
        }
        return -1;
      }
    };
    public static final PageNameCheck USERCENTER_PLAYHISTORY_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ("PlayHistroryActivity".equals(pageName)) {
          return 16;
        }
        return -1;
      }
    };
    public static final PageNameCheck VIPTAB_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        // Matches in two ways: any name containing "HomeActivityTab4", or exactly
        // "HomeActivityTab0_100137".
        if ((pageName.contains("HomeActivityTab4")) || (pageName.equals("HomeActivityTab0_100137"))) {
          return 14;
        }
        return -1;
      }
    };
    public static final PageNameCheck VPLUS_CHECKER = new PageNameCheck()
    {
      public int check(String pageName)
      {
        if ((pageName.contains("RecommendSinglePagerActivity")) && (pageName.endsWith("100231"))) {
          return 21;
        }
        return -1;
      }
    };
    
    // Declared after the checkers so they are all initialized when the list is built.
    public static final List<PageNameCheck> CHECKERS = CriticalPathLog.initCheckerList();
    
    /**
     * Must return a code from the REMARK_OPENFROM_2ND group, or -1, which tells getPageIdFromName
     * to try the next checker.
     */
    public abstract int check(String pageName);
  }
}
