/*
 * Holds a single Context, with the static-field-leak lint warning suppressed.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context

class ContextHolder(@param:SuppressLint("StaticFieldLeak") val context: Context)
