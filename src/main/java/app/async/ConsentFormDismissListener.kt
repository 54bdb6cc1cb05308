/*
 * Handles the consent form closing by logging whether it ended with an error, then marking consent
 * as settled on the splash activity and letting it continue.
 */
package app.async

import android.content.ContentValues
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.melvotor.s5differences.UI.Activities.SplashActivity

class ConsentFormDismissListener(private val activity: SplashActivity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Log.w(ContentValues.TAG, "error")
        } else {
            Log.w(ContentValues.TAG, "SUCCESS!!")
        }

        // Reached on both outcomes, so a form error still sets consentDone and calls proceed.
        activity.run {
            consentDone = true
            proceed()
        }
    }
}
