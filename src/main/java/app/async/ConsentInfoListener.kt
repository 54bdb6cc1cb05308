/*
 * Receives the result of a consent-information update for the splash activity. On failure it marks
 * consent done and proceeds at once; on success it asks the messaging platform to show the consent
 * form if one is required.
 */
package app.async

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.melvotor.s5differences.UI.Activities.SplashActivity

class ConsentInfoListener (private val activity: SplashActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        activity.run {
            consentDone = true
            proceed()
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        // The dismiss listener finishes the same way as the failure path, so both routes end with
        // consentDone set and proceed called.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity,
            ConsentFormDismissListener(activity)
        )
    }
}
