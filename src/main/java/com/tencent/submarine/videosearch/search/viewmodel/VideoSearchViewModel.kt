/*
 * Drives the search screen by swapping the input fragment and the bottom-area fragments
 * (association, history, result) through a FragmentManager supplied by the host. It also keeps the
 * current keyword and entry source for those fragments to read. setFragmentManager must be called
 * first, otherwise every show method does nothing. Showing a result records the keyword in the
 * persisted search history, which is stored oldest-first and returned newest-first.
 */
package com.tencent.submarine.videosearch.search.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.config.main.BusinessConfigKV
import com.tencent.submarine.business.vectorlayout.utils.VLBundleManager
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.ui.SearchAssociationFragment
import com.tencent.submarine.videosearch.search.ui.SearchHistoryFragment
import com.tencent.submarine.videosearch.search.ui.SearchInputFragment
import com.tencent.submarine.videosearch.search.ui.SearchResultFragment

internal class VideoSearchViewModel : ViewModel() {

    /**
     * 存储的搜索历史的最大条数，超过后会删除最早添加的
     */
    private val historyLimit = 100

    private var supportFragmentManager: FragmentManager? = null

    /**
     * Set by showResult and, when a keyword is given, by showInput; addToHistory stores this
     * value, so it must be updated before history is written.
     */
    var searchKeyWords: String = ""
        private set

    var searchFrom = ""
        set

    var searchResultVLEnable: Boolean = false

    private fun addToHistory(keyWords: String) {
        // When the stored list is null, nothing is recorded. Example with 100 stored entries: a
        // new keyword trims index 0 once, leaving 99, and is then appended to give 100. A keyword
        // that is already present is removed first, leaving 99, so no trimming happens and it
        // moves to the end.
        BusinessConfigKV.KV_SEARCH_HISTORY.get()?.apply {
            // 如果历史中有新添加的关键字，则删除之前的该关键字，再把该关键字重新添加到最后，保证新添加的关键字根据时间顺序是在最后的
            if (contains(keyWords)) {
                remove(keyWords)
            }

            // 到达阈值后删除最早添加的
            while (size >= historyLimit) {
                removeAt(0)
            }

            // 添加到最后
            add(searchKeyWords)

            // 提交更新
            BusinessConfigKV.KV_SEARCH_HISTORY.put(this)
        }
    }

    fun clearHistory() {
        BusinessConfigKV.KV_SEARCH_HISTORY.put(mutableListOf<String>())
    }

    fun getHistory(): MutableList<String> {
        // reverse() flips the list read from storage in place, so the caller sees the newest
        // keyword first.
        return BusinessConfigKV.KV_SEARCH_HISTORY.get()?.apply {
            reverse()    // 存储的历史逆序返回（越新添加的越在前面）
        } ?: mutableListOf()
    }

    fun setFragmentManager(manager: FragmentManager) {
        supportFragmentManager = manager
    }

    fun showAssociation(keyWords: String) {
        supportFragmentManager?.beginTransaction()?.also { ft ->
            ft.replace(R.id.search_bottom_layout, SearchAssociationFragment().also { fragment ->
                fragment.updateKeyWord(keyWords)
            })
            ft.commitAllowingStateLoss()
        }
    }

    fun showHistory() {
        supportFragmentManager?.beginTransaction()?.also { ft ->
            ft.replace(R.id.search_bottom_layout, SearchHistoryFragment())
            ft.commitAllowingStateLoss()
        }
    }

    fun showInput(keyWords: String? = null) {
        showInput(false, keyWords)
    }

    /**
     * A null keyWords leaves searchKeyWords unchanged; only the input container is replaced, and
     * the bottom area is untouched.
     */
    fun showInput(interceptAssociation: Boolean, keyWords: String? = null) {
        keyWords?.apply {
            searchKeyWords = this
        }

        supportFragmentManager?.beginTransaction()?.also { ft ->
            ft.replace(R.id.search_input_layout, SearchInputFragment().also {
                // 设置一次后不拦截
                it.setInterceptAssociationOnce(interceptAssociation)
            })
            ft.commitAllowingStateLoss()
        }
    }

    fun showResult(keyWords: String, from: String) {
        QQLiveLog.i(TAG, "search key word is $keyWords")
        this.searchFrom = from
        searchKeyWords = keyWords
        supportFragmentManager?.beginTransaction()?.also { ft ->
            ft.replace(R.id.search_bottom_layout, SearchResultFragment())
            ft.commitAllowingStateLoss()
        }

        addToHistory(keyWords)
    }

    init {
        // 判断search result是否使用vectorlayout
        searchResultVLEnable = VLBundleManager.getInstance().isVLEnable
    }

}

private const val TAG = "VideoSearchViewModel"
