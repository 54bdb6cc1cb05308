/*
 * Bundles thirty one-argument functions into one class. The constructor value g picks a branch in
 * invoke, and the companion holds one instance for each branch from 0 to 29. invoke casts its
 * argument to the type that branch expects, then either answers directly or hands off to a helper.
 * Some helpers (a, f, g, h) branch on g again, so the same helper can act differently for
 * different instances. A wrong argument type fails at the cast with a ClassCastException, and the
 * branches that use o!! fail on null.
 */
package androidx.lifecycle

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import free.puzzle.game.spot.the.difference.R
import app.selector.Div
import app.selector.DivSeparator
import app.selector.ItemEntry
import app.selector.StateEntry
import app.selector.ValueHolder
import app.selector.Argument
import app.selector.ArgumentType
import app.selector.ColorValue
import app.selector.DivBinding
import kotlin.jvm.internal.Lambda
import app.errors.DetailedException
import app.logging.AppLog
import app.helpers.TextUtils
import app.container.AppContainer
import app.analytics.BaseAnalytics
import app.analytics.GameAnalytics
import s4.CustomKeysBuilder

class q0_2(@JvmField val g: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
  companion object {
    /**
     * h through K are built with g values 0 through 29 in declaration order, so h is branch 0 and
     * K is branch 29.
     */
    @JvmField val h = q0_2(0)
    @JvmField val i = q0_2(1)
    @JvmField val j = q0_2(2)
    @JvmField val k = q0_2(3)
    @JvmField val l = q0_2(4)
    @JvmField val m = q0_2(5)
    @JvmField val n = q0_2(6)
    @JvmField val o = q0_2(7)
    @JvmField val p = q0_2(8)
    @JvmField val q = q0_2(9)
    @JvmField val r = q0_2(10)
    @JvmField val s = q0_2(11)
    @JvmField val t = q0_2(12)
    @JvmField val u = q0_2(13)
    @JvmField val v = q0_2(14)
    @JvmField val w = q0_2(15)
    @JvmField val x = q0_2(16)
    @JvmField val y = q0_2(17)
    @JvmField val z = q0_2(18)
    @JvmField val A = q0_2(19)
    @JvmField val B = q0_2(20)
    @JvmField val C = q0_2(21)
    @JvmField val D = q0_2(22)
    @JvmField val E = q0_2(23)
    @JvmField val F = q0_2(24)
    @JvmField val G = q0_2(25)
    @JvmField val H = q0_2(26)
    @JvmField val I = q0_2(27)
    @JvmField val J = q0_2(28)
    @JvmField val K = q0_2(29)
  }

  /**
   * With g 11 this only checks visibility. Any other g (reached from branch 12) climbs the
   * parents, calling performLongClick on each ViewGroup ancestor until one returns true, and
   * returns false if none does.
   */
  fun a(view: View): Boolean {
    when (this.g) {
      11 -> {
        return view.visibility == View.VISIBLE
      }
      else -> {
        // Walk up the attached ancestors until one handles the long click
        var current: View = view
        var handled = false
        while (true) {
          val parent = current.parent as? ViewGroup
          // Stops before the topmost ViewGroup, whose own parent is null, so that view is never
          // long-clicked; a view with no ViewGroup parent returns false at once.
          if (parent == null || parent.parent == null) {
            break
          }
          handled = parent.performLongClick()
          if (handled) {
            break
          }
          current = parent
        }
        return handled
      }
    }
  }

  fun b(item: DivBinding): Boolean {
    // A null trigger list counts as true, so a div that sets no triggers is treated as reacting to
    // state changes.
    return item.div.base().transitionTriggers()?.contains(ValueHolder.STATE_CHANGE) ?: true
  }

  fun c(div: Div): Boolean {
    return div !is DivSeparator
  }

  fun e(o: Any): CharSequence {
    return TextUtils.toDisplayText(o)
  }

  /**
   * Branch 17 puts a DetailedException's detail first, giving " - detail: message"; branch 18
   * always gives only " - message".
   */
  fun f(throwable: Throwable): String {
    return if (this.g == 17) {
      if (throwable is DetailedException) " - ${throwable.detail}: ${AppLog.messageOf(throwable)}" else " - ${AppLog.messageOf(throwable)}"
    } else (" - ${AppLog.messageOf(throwable)}")
  }

  /**
   * Branch 3 records an interstitial impression; any other g, reached from branch 6, stores value
   * under fbm_token.
   */
  fun g(value: String) {
    when (this.g) {
      3 -> {
        val analytics = AppContainer.analytics
        analytics?.logEvent(
          "ad_interstitial_impression", mapOf(
            "network" to value,
            "responseId" to ""
          )
        )
        val prefs = AppContainer.prefs()
        // The counter is incremented before it is read back, so the first impression reads 1 and
        // the milestone check sees the new count.
        prefs.putInt(prefs.getInt("showed_interstitial", 0) + 1, "showed_interstitial")
        val gameAnalytics = AppContainer.analytics!!
        val showedInterstitial: Int = AppContainer.prefs().getInt("showed_interstitial", 0)
        if (GameAnalytics.isMilestone(showedInterstitial)) gameAnalytics.logEvent("ad_interstitial$showedInterstitial")
        // Fires only when the count equals exactly 10, so later impressions do not repeat it.
        if (showedInterstitial == 10) gameAnalytics.facebookLogger.logEvent("fb_mobile_spent_credits")
      }
      else -> {
        val state = AppContainer.application
        val prefs = AppContainer.prefs()
        val editor = prefs.editor
        editor.putString("fbm_token", value)
        editor.save()
      }
    }
  }

  /**
   * Splits a packed ARGB int by branch: 25 alpha, 26 blue, 27 green, 28 red. For example,
   * 0x80FF4020 gives 128, 32, 64 and 255.
   */
  fun h(i: Int): Int {
    return when (this.g) {
      25 -> i ushr 24
      26 -> i and 255
      27 -> (i shr 8) and 255
      else -> (i shr 16) and 255
    }
  }

  override fun invoke(o: Any?): Any? {
    val unit = Unit
    val zero = 0.0F
    when (this.g) {
      0 -> return s0_2()
      1 -> {
        val view = o as View
        // Returns null when the parent is not itself a View.
        val parent = view.parent
        return parent as? View
      }
      2 -> {
        val view = o as View
        // Yields the owner stored on this exact view, or null when the tag is missing or of
        // another type; it does not search the parents.
        val tag = view.getTag(R.id.view_tree_lifecycle_owner)
        return tag as? u_2
      }
      3 -> {
        g(o as String)
        return unit
      }
      // toInt truncates, so 3.9 gives "3" and -3.9 gives "-3".
      4 -> return (o as Number).toInt().toString()
      5 -> {
        (o as Boolean)
        return unit
      }
      6 -> {
        g(o as String)
        return unit
      }
      7 -> {
        val builder = o as CustomKeysBuilder
        val state = AppContainer.application
        // Each key is read fresh from prefs on every call, so the builder gets the current values.
        builder.putKey(AppContainer.prefs().levelsCompleted(), "total_levels_completed")
        builder.putKey(AppContainer.prefs().levelsCompletedInSession, "session_levels_completed")
        builder.putKey(AppContainer.prefs().levelId(), "current_level_id")
        return unit
      }
      8 -> {
        val entry = o as StateEntry
        return entry.value
      }
      9 -> {
        return (o as ItemEntry).value
      }
      10 -> return o as Div
      11 -> return a(o as View)
      12 -> return a(o as View)
      13 -> return c(o as Div)
      14 -> return b(o as DivBinding)
      15 -> return c(o as Div)
      16 -> return b(o as DivBinding)
      17 -> return f(o as Throwable)
      18 -> return f(o as Throwable)
      19 -> {
        // Clamps negatives to zero: -3 gives 0.0 and 2.5 stays 2.5. NaN fails the comparison and
        // is returned unchanged.
        val floatValue = (o as Number).toFloat()
        return if (floatValue < 0.0f) zero else floatValue
      }
      20 -> {
        val view = o as RecyclerView
        // Empties the pool of recycled views, then resets the translation of the children
        // currently attached.
        view.recycledViewPool.clear()
        val it = view.children.iterator()
        while (it.hasNext()) {
          val child = it.next()
          child.translationX = 0.0f
          child.translationY = 0.0f
        }
        return unit
      }
      21 -> return e(o!!)
      22 -> return e(o!!)
      23 -> {
        val arg = o as Argument
        val isVararg = arg.isVararg
        val type: ArgumentType = arg.type
        // A vararg argument of type T renders as "vararg " plus T's string form; otherwise it uses
        // the enum name.
        return if (isVararg) "vararg $type" else type.name
      }
      24 -> return e(o!!)
      25 -> return h((o as ColorValue).argb)
      26 -> return h((o as ColorValue).argb)
      27 -> return h((o as ColorValue).argb)
      28 -> return h((o as ColorValue).argb)
      else -> return e(o!!)
    }
  }
}
