/*
 * Holds the state of one foreach loop: its item and index names, the provider of the list's key
 * path, the current index and listeners for index changes. setCurIndex and
 * setCurIndexWithoutChangeData notify listeners at once with the previous index.
 * setCurIndexWithOutNotify only records the previous index in mOldIndex. notifyCurIndexChanged
 * then reports the change from mOldIndex to mCurIndex once and brings mOldIndex up to date.
 */
package com.tencent.vectorlayout.data.keypath;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class VLForInfo {

   private final String mForIndexName;
   private final String mForItemName;
   private final IVLKeyPathProvider mForProp;
   /**
    * Starts at -1, before the first item.
    */
   private int mCurIndex;
   /**
    * Baseline for notifyCurIndexChanged. Only setCurIndexWithOutNotify and notifyCurIndexChanged
    * update it, not setCurIndex.
    */
   private int mOldIndex;

   private boolean mDataDirty;
   private boolean mDetached;

   /**
    * A set, so adding the same listener twice registers it once.
    */
   private final Set<IVLForInfoListener> mIndexListener;

   public VLForInfo(
           @NonNull String forItemName,
           @NonNull String forIndexName,
           @NonNull IVLKeyPathProvider forProp) {
      mForItemName = forItemName;
      mForIndexName = forIndexName;
      mForProp = forProp;
      mCurIndex = -1;
      mIndexListener = new HashSet<>();
   }

   private static void notifyForInfoIndexChanged(Set<IVLForInfoListener> listeners,
           VLForInfo forInfo, int oldIndex, int newIndex) {
      for (IVLForInfoListener listener : listeners) {
         listener.onForInfoIndexChanged(forInfo, oldIndex, newIndex);
      }
   }

   public void addIndexListener(IVLForInfoListener listener) {
      mIndexListener.add(listener);
   }

   /**
    * 创建一个深拷贝的新对象
    */
   @NonNull
   public VLForInfo deepCopy() {
      // Copies the names, the provider reference and the current index. Listeners, mOldIndex and
      // the dirty and detached flags start fresh.
      VLForInfo forInfo = new VLForInfo(mForItemName, mForIndexName, mForProp);
      forInfo.mCurIndex = mCurIndex;
      return forInfo;
   }

   public int getCurIndex() {
      return mCurIndex;
   }

   public String getForIndexName() {
      return mForIndexName;
   }

   public String getForItemName() {
      return mForItemName;
   }

   public VLKeyPath getForKeyPath() {
      return mForProp.getKeyPath();
   }

   public boolean isDataDirty() {
      return mDataDirty;
   }

   public boolean isDetached() {
      return mDetached;
   }

   public void notifyCurIndexChanged() {
      if (mOldIndex != mCurIndex) {
         // Iterates a copy of the set so a listener can add or remove listeners during its
         // callback.
         notifyForInfoIndexChanged(new HashSet<>(mIndexListener), this, mOldIndex,
                 mCurIndex);
      }
      mOldIndex = mCurIndex;
   }

   public void onIndexMove() {
      // Advances without notifying anyone; VLForContext.moveNext calls it on a fresh copy.
      mCurIndex++;
   }

   public void removeIndexListener(IVLForInfoListener listener) {
      mIndexListener.remove(listener);
   }

   public void setCurIndex(int index) {
      if (mCurIndex == index) {
         return;
      }
      int oldIndex = mCurIndex;
      mCurIndex = index;
      notifyForInfoIndexChanged(new HashSet<>(mIndexListener), this, oldIndex, index);
   }

   public void setCurIndexWithOutNotify(int index){
      if (mCurIndex == index){
         return;
      }
      // Each call overwrites the baseline. From index 2, setting 3 and then 4 makes a later
      // notifyCurIndexChanged report 3 to 4, not 2 to 4.
      mOldIndex = mCurIndex;
      mCurIndex = index;
   }

   public void setCurIndexWithoutChangeData(int index) {
      if (mCurIndex == index) {
         return;
      }
      int oldIndex = mCurIndex;
      mCurIndex = index;
      notifyForInfoIndexChanged(new HashSet<>(mIndexListener), this, oldIndex, index);
   }


   public void setDataDirty(boolean dirty) {
      mDataDirty = dirty;
   }

   public void setDetached(boolean detached) {
      mDetached = detached;
   }

   @Override
   public String toString() {
      return "forItemName : " + mForItemName
              + ", forKeyPath : " + getForKeyPath()
              + ", curIndex : " + mCurIndex;
   }
}
