/*
 * Checks where the splash screen goes after the consent step. With consent not required, it starts
 * the game screen and finishes, and a second proceed starts nothing. With consent required, it
 * shows the form once and then opens the main menu when the tutorial is done. Consent information
 * comes from the UMP library for the application and is reset after each test.
 */
package com.melvotor.s5differences.UI.Activities

import android.os.Looper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val consent get() = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())

    @After
    fun resetConsent() {
        // Status and shown count go back to NOT_REQUIRED and 0, so the next test starts with no
        // form pending.
        consent.status = ConsentInformation.ConsentStatus.NOT_REQUIRED
        consent.formsShown = 0
    }

    @Test
    fun consentNotRequiredGoesOnToTheFirstLevelOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, next.component!!.className)
        // Both bits of the mask 0x10008000 must be set in the started intent's flags.
        assertEquals(0x10008000, next.flags and 0x10008000)
        assertTrue(splash.isFinishing)
        assertEquals(0, consent.formsShown)
        // A second proceed does not redirect again.
        splash.proceed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun dismissedConsentFormGoesOnToTheMainMenuWhenTutorialIsDone() {
        consent.status = ConsentInformation.ConsentStatus.REQUIRED
        app.container.AppContainer.prefs().putBoolean("tytorIsComplete", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form is shown exactly once, and no user input is given before the menu opens.
        assertEquals(1, consent.formsShown)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
