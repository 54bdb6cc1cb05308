package app.levels

import app.container.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigInitTest {
    @Test
    fun startUpSetsTheDefaultsFromTheXmlResource() {
        // The application has loaded RemoteConfigInit: the defaults come from its fixed-id XML.
        assertEquals(60L, remoteConfig().getLong("interstitial_delay"))
        assertEquals("applovin", remoteConfig().getString("default_mediation"))
    }
}
