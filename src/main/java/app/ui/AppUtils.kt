/*
 * Stateless UI helpers: splitting a timestamp into year and day, saving a bitmap for sharing,
 * opening a store listing, scaling rectangles, capitalising words and naming the device, moving a
 * view between screen rectangles, checking memory and a short vibration. totalMemoryMb is set once
 * in init and read by hasLargeMemory, and settings and the app context come from AppContainer.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import app.container.AppContainer
import app.core.ErrorLogger
import app.time.YearDay

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Initialising this object reads memory info through the app context, so the application must exist before
 * the first access.
 */
object AppUtils {

	val totalMemoryMb: Long
	var lastText = ""

	/**
	 * Uses the default time zone, so timestamp 0 gives year 1970, day 1 in UTC, but year 1969, day
	 * 365 west of it.
	 */
	fun getYearAndDay(timestamp: Long): YearDay {
		val cal = GregorianCalendar()
		cal.time = Date(timestamp)
		return YearDay(
			cal[Calendar.YEAR],
			cal[Calendar.DAY_OF_YEAR]
		)
	}

	/**
	 * Writes a quality-100 JPEG with a time-stamped name into the app's external Pictures folder
	 * and returns a content Uri for it. The authority packageName + ".fileprovider" must match a
	 * declared FileProvider. An IOException is recorded and gives null.
	 */
	fun saveShareImage(context: Context, bitmap: Bitmap?): Uri? {
		var output: Uri? = null
		try {
			val outFile = File(
				context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"share_image_" + System.currentTimeMillis() + ".jpeg"
			)
			val fos = FileOutputStream(outFile)
			bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
			fos.close()
			output = FileProvider.getUriForFile(
				context,
				context.packageName + ".fileprovider",
				outFile
			)
		} catch (e: IOException) {
			ErrorLogger.getInstance().recordException(e)
			e.printStackTrace()
		}
		return output
	}

	fun openStorePage(context: Context, appId: String) {

		// Prefer the Play Store app, fall back to the web page
		var opened = false
		try { // Market app
			val intent =
				Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
			val list = context.packageManager.queryIntentActivities(intent, 0)

			var info: ResolveInfo
			val iterator = list.iterator()

			while (iterator.hasNext()) {
				info = iterator.next()!!
				if (info.activityInfo.applicationInfo.packageName == "com.android.vending")
				{
					val activity = info.activityInfo

					val name = ComponentName(
						activity.applicationInfo.packageName, activity.name
					)

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					intent.component = name
					context.startActivity(intent)
					opened = true
					break
				}
			}
		} catch (e: Exception) {
			try {
				ErrorLogger.getInstance().recordException(e)
				e.printStackTrace()
			} catch (e2: Exception) {
				ErrorLogger.getInstance().recordException(e2)
				// If recording the first exception fails too, the web fallback is skipped.
				return
			}
		}
		if (opened) return
		try {
			context.startActivity(
				Intent(
					Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")
				)
			)
		} catch (e: Exception) {
			ErrorLogger.getInstance().recordException(e)
		}
	}

	fun openOwnStorePage(activity: Activity) {
		openStorePage(activity, activity.packageName)
	}

	/**
	 * Keeps the centre and scales both sides: (0, 0, 10, 20) with scale 0.5 gives (2.5, 5, 7.5,
	 * 15).
	 */
	fun scaleRect(rectangle: RectF, scale: Float): RectF {
		val x_centre = rectangle.centerX()
		val y_centre = rectangle.centerY()
		val new_width = rectangle.width() * scale
		val new_height = rectangle.height() * scale
		return RectF(
			x_centre - new_width / 2,
			y_centre - new_height / 2,
			x_centre + new_width / 2,
			y_centre + new_height / 2
		)
	}

	/**
	 * Uppercases the first letter after the start or after any whitespace. The flag clears only at
	 * a letter, so "1st place" becomes "1St Place".
	 */
	fun capitalizeWords(str: String): String {
		if (TextUtils.isEmpty(str)) return str
		val arr = str.toCharArray()
		var capitalizeNext = true

		val phrase = StringBuilder()
		for (c in arr) {
			if (capitalizeNext && Character.isLetter(c)) {
				phrase.append(Character.toUpperCase(c))
				capitalizeNext = false
				continue
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true
			}
			phrase.append(c)
		}

		return phrase.toString()
	}

	val deviceName: String
		get() {
			val manufacturer = Build.MANUFACTURER
			val model = Build.MODEL
			// This startsWith is case-sensitive: manufacturer "acme" with model "acme x1" or with
			// model "X1" both give "Acme X1".
			return if (model.startsWith(manufacturer, false)) capitalizeWords(model) else (capitalizeWords(
				manufacturer
			) + " " + model)
		}

	/**
	 * Positions are made relative to rootFrame's global corner, which matches the view's X and Y
	 * only when rootFrame is its parent. With the root at (0, 100), a move from (50, 300) to (200,
	 * 150) animates X from 50 to 200 and Y from 200 to 50. The caller starts the set.
	 */
	fun createRectAnimator(
		rootFrame: ConstraintLayout,
		viewToAnimate: ImageView,
		fromViewRect: Rect, toViewRect: Rect, duration: Long
	): AnimatorSet {
		val parentRect = Rect()
		val viewRect = Rect()
		rootFrame.getGlobalVisibleRect(parentRect)
		viewToAnimate.getGlobalVisibleRect(viewRect)
		viewToAnimate.scaleX = 1.0f
		viewToAnimate.scaleY = 1.0f
		val animatorX = ObjectAnimator.ofFloat(
			viewToAnimate,
			"X", (fromViewRect.left - parentRect.left).toFloat(),
			(toViewRect.left - parentRect.left).toFloat()
		)
		val animatorY = ObjectAnimator.ofFloat(
			viewToAnimate,
			"Y",
			(fromViewRect.top - parentRect.top).toFloat(),
			(toViewRect.top - parentRect.top).toFloat()
		)

		val animSet = AnimatorSet()
		animSet.interpolator = DecelerateInterpolator(1.0f)
		animSet.duration = duration
		animSet.startDelay = 0
		animSet.playTogether(animatorX, animatorY)
		return animSet
	}

	fun hasLargeMemory(): Boolean {
		return totalMemoryMb > 1024
	}

	fun vibrateBriefly() {
		// Skips when the isVibro setting is off (it defaults to on) or the device has no vibrator;
		// any exception is swallowed.
		if (!AppContainer.prefs().getBooleanPref("isVibro", true)) return
		try {
			val v = AppContainer.appContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
			if (!v.hasVibrator()) return
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				v.vibrate(
					VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE)
				)
			} else {
				v.vibrate(80)
			}
		} catch (e: Exception) {
		}
	}

	init {
		val mi = ActivityManager.MemoryInfo()
		(AppContainer.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
			mi
		)
		// Integer division truncates: 3221225472 bytes gives 3072, and one byte less gives 3071.
		totalMemoryMb = mi.totalMem / 1048576L //1024 * 1024
	}
}
