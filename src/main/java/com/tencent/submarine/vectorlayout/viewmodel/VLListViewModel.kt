package com.tencent.submarine.vectorlayout.viewmodel

import trpc.vector_layout.page_view.Card

/**
 * VL列表的ViewModel
 */
class VLListViewModel : VLCommonViewModel() {

    // VL卡片列表
    val cards: ArrayList<Card> = arrayListOf()
}
