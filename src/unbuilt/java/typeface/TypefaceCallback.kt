/*
 * Handles the outcome of a typeface request for the object in referenceContainer, with
 * callbackType choosing how to refresh it. Type 0 treats the container as a Chip, sets its text
 * again and then re-measures and redraws it. Any other type treats it as a k_2 and sets its d to
 * true; when e.get() returns a value, that value is cast to ChipDrawable and gets u and
 * invalidateSelf.
 */
package typeface

import android.graphics.Typeface
import com.google.android.material.chip.Chip
import com.google.android.material.internal.k_2
import kotlin.jvm.internal.c0_2

private const val CALLBACK_TYPE_CHIP = 0

/**
 * callbackType must match the real type of referenceContainer, or the casts below throw
 * ClassCastException.
 */
class TypefaceCallback(@JvmField val referenceContainer: Any?, @JvmField val callbackType: Int) : c0_2() {
    /**
     * Called when the typeface has been retrieved.
     */
    override fun f0(typeface: Typeface, fromCache: Boolean) {
        when (callbackType) {
            CALLBACK_TYPE_CHIP -> {
                // Use the drawable's text when it is drawn, otherwise the chip's own text.
                val currentChip = referenceContainer as Chip
                val deferredText =
                    if (currentChip.g.F0) currentChip.g.G else currentChip.text
                // Re-setting the text to provide it the typeface we retrieved.
                currentChip.text = deferredText
                currentChip.requestLayout()
                currentChip.invalidate()
            }
            else -> {
                // A typeface served from cache skips this refresh, while the failure path in e0
                // always runs it.
                if (!fromCache) {
                    val delegate = referenceContainer as k_2
                    delegate.d = true
                    val delegateCallback = delegate.e.get()
                    if (delegateCallback != null) {
                        val appliedTypeface = delegateCallback as ChipDrawable
                        appliedTypeface.u()
                        appliedTypeface.invalidateSelf()
                    }
                }
            }
        }
    }

    override fun e0(reason: Int) {
        when (callbackType) {
            CALLBACK_TYPE_CHIP -> {
                // Nothing to be done if the typeface request failed.
            }
            else -> {
                val failureDelegate = referenceContainer as k_2
                failureDelegate.d = true
                val delegateCallback = failureDelegate.e.get()
                if (delegateCallback != null) {
                    val appliedTypeface = delegateCallback as ChipDrawable
                    appliedTypeface.u()
                    appliedTypeface.invalidateSelf()
                }
            }
        }
    }
}
