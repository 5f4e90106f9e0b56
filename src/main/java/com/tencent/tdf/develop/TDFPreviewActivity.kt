/*
 * Shows a preview of one card from a named bundle. The bundle name and card path come from the
 * launching intent, and the activity finishes if either is missing. The card is built on an IO
 * thread and then bound to the card view on the UI thread. While resumed, it listens for
 * `refresh_card` debug messages, which run the same rebuild again. The IO rebuild task and the
 * release in onDestroy share `bundle`, and both guard it with `bundleLock`.
 */
package com.tencent.tdf.develop

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.HookImpl
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.view.TDFCardView
import com.tencent.vectorlayout.R
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.VectorLayout
import com.tencent.vectorlayout.vnutil.VLEnvironment
import com.tencent.vectorlayout.vnutil.tool.VLLogger
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import kotlinx.coroutines.runBlocking

/**
 * Vector layout preview activity.
 * Receiving the `refresh_card` message from [TDFDebugBox] reloads the card for preview.
 *
 * It can be used for debugging through the DebugBox mechanism.
 *
 */
class TDFPreviewActivity : Activity() {

    /**
     * Built lazily, so the first access happens inside rebuildCardAndBind on an IO thread, with
     * this activity set as the card's activity.
     */
    private val configurations: VLCardConfigurations by lazy {
        VLCardConfigurations.Builder()
                .setActivity(this)
                .setAuto()
                .build()
    }

    private var cardPath: String? = null
    private var bundleName: String? = null

    /**
     * Held in one field so the same function reference is passed to both TDFDebugBox.on and
     * TDFDebugBox.off.
     */
    private val refreshCardCallback: (Any?) -> Unit = {
        VLLogger.d("debugbox", "[TDFPreviewActivity] received message to refresh card")
        reloadPreviewCard()
    }

    /**
     * Read and replaced only while holding bundleLock. It is rebuilt when its bundleUrl no longer
     * equals the requested bundleName.
     */
    internal var bundle: TDFBundle? = null
    private val bundleLock = Any()
    private var titleText: TextView? = null
    private var cardView: TDFCardView? = null
    private var tipsLayout: View? = null

    /**
     * Both extras are stored before they are validated, so a rejected intent still overwrites the
     * earlier values. Only the first missing value, checked in the order bundleName then cardPath,
     * gets a toast.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        bundleName = intent?.getStringExtra(PARAM_BUNDLE_NAME)
        cardPath = intent?.getStringExtra(PARAM_CARD_PATH)

        if (bundleName.isNullOrEmpty()) {
            Toast.makeText(VLEnvironment.getApplicationContext(), "Miss required param `bundleName`!", Toast.LENGTH_LONG).show()
            return false
        }

        if (cardPath.isNullOrEmpty()) {
            Toast.makeText(VLEnvironment.getApplicationContext(), "Miss required param `cardPath`!", Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vl_activity_tdf_preview)

        // Returning straight after finish skips view lookup and card loading for an intent that is
        // missing a parameter.
        if (!handleIntent(intent)) {
            finish()
            return
        }

        initializeViews()
        reloadPreviewCard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The release runs under bundleLock, so it waits for any creation still holding the lock
        // instead of freeing the bundle while it is in use.
        VLThreadManager.getInstance().execIo(Runnable {
            synchronized(bundleLock) {
                bundle?.release()
                bundle = null
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A valid new intent updates bundleName and cardPath but does not reload the card. The new
        // values are used on the next `refresh_card` message.
        if (!handleIntent(intent)) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Registering in onResume and removing in onPause means refreshes are handled only while
        // the activity is in the foreground.
        TDFDebugBox.off("refresh_card", refreshCardCallback)
    }

    override fun onResume() {
        super.onResume()
        // Register message for refreshing preview card.
        TDFDebugBox.on("refresh_card", refreshCardCallback)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The collector is called before dispatch, with false as the result, and again afterwards
        // with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Routed through activityUnregisterReceiver, which reaches the platform method by way of
        // superUnregisterReceiver.
        activityUnregisterReceiver(receiver)
    }

    /**
     * Calls the platform implementation of [unregisterReceiver] directly.
     */
    fun superUnregisterReceiver(receiver: BroadcastReceiver) {
        super.unregisterReceiver(receiver)
    }

    private fun initializeViews() {
        titleText = findViewById(R.id.title_text)
        cardView = findViewById(R.id.card_view)
        tipsLayout = findViewById(R.id.tips_layout)
    }

    private fun updateTitleBarInfo() {
        runOnUiThread {
            titleText?.text = "$bundleName - $cardPath"
        }
    }

    private fun rebuildCardAndBind() {
        VLThreadManager.getInstance().execIo(Runnable {
            // The destroyed check, the bundle swap and card creation all happen under one lock, so
            // onDestroy cannot release the bundle between these steps.
            val creationResult = synchronized(bundleLock) {
                if (isDestroyed) {
                    // Leaves the whole task, so nothing is shown or bound after destruction.
                    return@Runnable
                }
                bundle.run {
                    // For example, if the current bundle has bundleUrl "a" and the intent now
                    // names "b", the old bundle is released and a new one is created for "b". If
                    // the names match, the existing bundle is reused.
                    if (this == null || bundleUrl != bundleName) {
                        this?.release()
                        bundle = TDFBundle(bundleName!!, VectorLayout.getInstance().getNativeWidgetMap())
                    }
                }

                // runBlocking keeps this IO thread, and the lock, busy until createCard finishes.
                runBlocking {
                    bundle!!.createCard(cardPath!!)
                }
            }

            // A failed creation shows its message in a toast. A successful result can still hold a
            // null card, which is reported separately.
            creationResult.onFailure { error ->
                showToast("Create card failure: ${error.localizedMessage}")
            }.onSuccess { card ->
                if (card == null) {
                    showToast("Card is null")
                    return@Runnable
                }
                val oldCard = cardView?.currentCard as? TDFCard
                // Copies the debug data of the card currently bound into the new card, so a
                // refresh keeps the data already applied.
                oldCard?.debugCardData?.let { card.updateData(it) }

                // Build and configuration run on the IO thread; only binding is posted to the UI
                // thread.
                card.build(false)
                card.updateCardConfigurations(configurations)
                runOnUiThread {
                    VLLogger.d("debugbox", "[TDFPreviewActivity] bindCard")
                    // The tips view is hidden once a card has been built.
                    tipsLayout?.visibility = View.GONE
                    cardView?.bindCard(card, false)
                }
            }
        })
    }

    private fun reloadPreviewCard() {
        updateTitleBarInfo()
        rebuildCardAndBind()
    }

    private fun showToast(message: String) {
        runOnUiThread {
            Toast.makeText(VLEnvironment.getApplicationContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        const val PARAM_BUNDLE_NAME = "param_bundle_name"
        const val PARAM_CARD_PATH = "param_card_path"

        /**
         * Start TDFPreviewActivity with bundle name and card path.
         */
        @JvmStatic
        fun startWithParams(context: Context, bundleName: String?, cardPath: String?) {
            val intent = Intent(context, TDFPreviewActivity::class.java)
            intent.run {
                putExtra(PARAM_BUNDLE_NAME, bundleName)
                putExtra(PARAM_CARD_PATH, cardPath)
                // NEW_TASK allows this to start from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}

/**
 * Unregisters [receiver], swallowing the [IllegalArgumentException] unless it should be rethrown.
 *
 * @see android.app.Activity.unregisterReceiver
 */
@HookClass(value = "android.app.Activity", scope = Scope.DIRECT)
@HookImpl(value = "unregisterReceiver", mayCreateSuper = true)
@Skip(
    "com.tencent.rfix+",
    "com.tencent.tinker+",
    "com.tencent.mobileqq.qfix+",
    "com.tencent.mobileqq.commonutils+"
)
/**
 * Used by TDFPreviewActivity.unregisterReceiver.
 */
fun TDFPreviewActivity.activityUnregisterReceiver(receiver: BroadcastReceiver) {
    try {
        superUnregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        // Any other IllegalArgumentException, such as one for a receiver that was never
        // registered, is swallowed.
        if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
            throw e
        }
    }
}
