package com.tencent.vectorlayout.data.keypath;

/**
 * Receives a VLForInfo's previous and new current index once it changes.
 */
public interface IVLForInfoListener {

   /**
    *
    * @param forInfo
    *         forInfo
    * @param oldIndex
    *         oldIndex 上个frame的index
    * @param newIndex
    *         newIndex 最新的index
    */
   void onForInfoIndexChanged(VLForInfo forInfo, int oldIndex, int newIndex);
}
