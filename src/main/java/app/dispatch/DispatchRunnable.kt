/*
 * Deferred work item handed off as a Runnable. The fields are fixed at construction and read once
 * in run, where type picks one of four cast-and-call branches or, for any other type, an error
 * dialog. Each branch casts target and argument to the types it expects. A mismatched constructor
 * call therefore fails with ClassCastException only when run executes, not when the object is
 * built.
 */
package app.dispatch

import android.app.Activity
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.monetization.ads.exo.drm.f_2
import app.ads.DialogClickListener
import app.container.AppContainer
import app.dialog.AlertDialogBuilder
import app.state.AppState
import free.puzzle.game.spot.the.difference.R
import app.ui.DismissListener

/**
 * Runs one of several deferred calls; [type] selects the call, [value] and
 * [argument] are handed to it.
 */
class DispatchRunnable : Runnable {
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    @JvmField
    val value: Int

    @JvmField
    val argument: Any?

    constructor(value: Int, target: Any?, argument: Any?, type: Int) {
        this.type = type
        this.target = target
        this.value = value
        this.argument = argument
    }

    /**
     * This constructor always yields type 3, so run passes its values to f_2.a_2.e in the order
     * target, argument, value.
     */
    constructor(target: f_2.a_2?, argument: f_2?, value: Int) {
        type = 3
        this.target = target
        this.argument = argument
        this.value = value
    }

    override fun run() {
        when (type) {
            0 -> (target as CallbackRelay).callback.onEvent(value, argument)
            1 -> (target as AdCallback).onEvent(value, argument)
            2 -> MaxAdPlacer.c(target as MaxAdPlacer, value, argument as Collection<*>)
            3 -> f_2.a_2.e(target as f_2.a_2, argument as f_2, value)
            else -> {
                // Fallback for every type outside 0 to 3: target must be an Activity and argument
                // a no-argument function, which is handed to the dismiss listener.
                val activity = target as Activity
                @Suppress("UNCHECKED_CAST")
                val dismissCallback = argument as () -> Unit
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.load_img_error_title)
                val message = AppContainer.appContext().getString(R.string.load_img_error)
                // The resource string is used as a format pattern, with value as its single
                // argument.
                builder.setMessage(String.format(message, value))
                builder.setPositiveButton(R.string.ok, DialogClickListener(9) {})
                builder.setOnDismissListener(DismissListener(1, dismissCallback))
                val dialog = builder.create()
                dialog.setOwnerActivity(activity)
                // Recorded in AppState.activeDialog before show, replacing any dialog stored
                // there.
                AppState.activeDialog = dialog
                dialog.show()
            }
        }
    }
}
