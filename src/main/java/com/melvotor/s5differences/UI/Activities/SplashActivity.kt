package com.melvotor.s5differences.UI.Activities

import android.os.Bundle
import app.async.ConsentInfoListener
import app.async.splashRedirect
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import free.puzzle.game.spot.the.difference.R
import kotlinx.coroutines.launch
import trbr.mrdr.basegame.UI.Activities.BaseActivity

/**
 * The launcher: asks for consent (the form shows only where it is required), then goes on to the
 * main menu or the first level.
 */
class SplashActivity : BaseActivity() {
    var consentDone = false
    var isRedirected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val listener = ConsentInfoListener(this)
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            listener,
            listener
        )
    }

    /** Goes on once consent is settled; splashRedirect redirects only once. */
    fun proceed() {
        if (!consentDone) return
        mainScope.launch { splashRedirect(this@SplashActivity) }
    }
}
