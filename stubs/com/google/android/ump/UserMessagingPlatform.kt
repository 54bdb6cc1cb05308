// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), the GDPR
// consent SDK. There is no consent server here: the consent information answers "not required" and shows no
// form, unless a run or a test sets `ConsentInformation.status` (REQUIRED makes loadAndShowConsentFormIfRequired
// show the form and report its dismissal, as a user closing it would) or `updateError` (the update fails).
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post {
            if (information.status == ConsentInformation.ConsentStatus.REQUIRED) {
                information.formsShown++
                information.status = ConsentInformation.ConsentStatus.OBTAINED
            }
            listener.onConsentFormDismissed(null)
        }
    }
}

class ConsentInformation internal constructor() {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    /** What the consent server would answer; set by a run or a test. */
    var status: Int = ConsentStatus.NOT_REQUIRED
    /** When set, the next updates fail with this error. */
    var updateError: FormError? = null
    /** How many consent forms were shown. */
    var formsShown = 0

    fun getConsentStatus(): Int = status

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters?,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            val error = updateError
            if (error != null) onFailure.onConsentInfoUpdateFailure(error) else onSuccess.onConsentInfoUpdateSuccess()
        }
    }
}

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(value: Boolean) = apply { underAge = value }
        fun build() = ConsentRequestParameters(underAge)
    }
}

class ConsentForm {
    interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)
