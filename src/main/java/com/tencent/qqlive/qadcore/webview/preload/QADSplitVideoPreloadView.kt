/*
 * Video preload view whose callOnCreate inflates the layout detached into mView instead of into
 * itself. onCreate then finds the player container in mView and has the adapter supply a player,
 * initialised inside that container. onDestroy empties the container and creates and initialises a
 * fresh player, so the view holds a player again for its next use.
 */
package com.tencent.qqlive.qadcore.webview.preload

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.qqlive.bridge.adapter.QADSplitPageServiceAdapter
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer
import com.tencent.qqlive.qadcore.R

class QADSplitVideoPreloadView : QADPreloadView {
    /**
     * JvmName gives Java callers getPlayer and getView rather than getMPlayer and getMView.
     */
    @get:JvmName("getPlayer")
    var mPlayer: ISplitPagePlayer? = null
    private lateinit var mPlayerContainer: ViewGroup
    @get:JvmName("getView")
    var mView : View? = null
    constructor(context: Context) : super(context) {
    }

    private fun initPlayer(root: ViewGroup) {
        mPlayer = QADSplitPageServiceAdapter.getAdSplitPagePlayer()
        mPlayer?.init(context, root);
    }

    override  fun callOnCreate(savedInstanceState: Bundle?) {
        if (!isPreLoaded) {
            // Inflated detached; the caller attaches the view itself
            mView = LayoutInflater.from(context).inflate(layoutResId(), null)
            this.onCreate(savedInstanceState)
            isPreLoaded = true
        }
    }

    override fun layoutResId(): Int {
        return R.layout.qad_fragment_ad_spit_page_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when mView is null, which leaves the lateinit mPlayerContainer unset; onDestroy
        // reads it, so this block must have run first.
        mView?.let { root ->
            mPlayerContainer = root.findViewById<ViewGroup>(R.id.player_container_view)!!
            initPlayer(mPlayerContainer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The old player's views are cleared before the new player is initialised into the same
        // container.
        mPlayerContainer.removeAllViews()
        initPlayer(mPlayerContainer)
    }
}
