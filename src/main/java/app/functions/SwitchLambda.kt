/*
 * One callback class stands in for many unrelated one-argument hooks: the integer targetType,
 * fixed at construction, picks the branch of invoke that runs and fixes how both target and the
 * argument are cast. Side-effect branches return Unit, and the rest return a Boolean, a String or
 * the result of a database query. Several codes are passed to typed helpers: setText and the
 * Float, Throwable and Boolean overloads of invoke, and matches. Each helper switches on
 * targetType again, and its else branch handles the highest code of its group. If targetType does
 * not fit the types of target or the argument, a cast fails with a ClassCastException.
 */
package app.functions

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.v0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.p_2
import com.melvotor.s5differences.UI.Activities.PlayingActivity
import com.melvotor.s5differences.UI.Activities.PlayingActivity2
import dailybonus.DailyBonusDialog
import free.puzzle.game.spot.the.difference.R
import app.levels.AppHelper
import app.async.RefreshMainCardsJob
import app.async.UpdateCardsCoroutine
import app.core.CardUpdate
import app.core.CloseableAction
import app.core.CompositeLogId
import app.core.TaskHandlerOwner
import app.data.Variable
import app.drawables.ImageDrawable
import app.errors.ErrorCollectors
import app.errors.ErrorDetailsView
import app.errors.ErrorModel
import app.errors.ErrorState
import app.errors.ErrorViewAction
import app.errors.ErrorViewController
import app.expressions.VariableController
import app.filters.ItemFilter
import app.futures.Cancellable
import app.helpers.ActivityUtils
import app.image.ScaledImageView
import app.image.ToggleTarget
import app.items.ListItem
import app.logging.DataTag
import app.observers.ObserverListIterator
import app.observers.Subscription
import app.selector.ImageScale
import app.storage.StorageDatabase
import app.logging.AppLog
import app.variables.VariableRegistry
import app.variables.VariableSource
import app.views.ColumnGridView
import app.views.InputView
import app.views.PathedView
import app.views.TouchInterceptView
import app.widgets.BadgeContainer
import app.widgets.EllipsizedTextView
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch

// Shared one-argument callback: targetType selects the behaviour and what target is.
class SwitchLambda(val target: Any, val targetType: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Branches 5, 6, 11, 13 and 25 return a Boolean, 26 returns the query result, 27 and the final
     * branch return a String, and every other branch returns Unit after its side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (targetType){
            // Codes 0, 1 and 2 go to the Throwable overload, where 0 cleans up a FileStore, 1
            // completes the future held by p_2 and 2 cancels a Cancellable.
            0, 1, 2 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            // Any Number is accepted here and narrowed to Float before it is passed to the
            // progress overload.
            3, 4 -> {
                invoke((p1 as Number).toFloat())
                return Unit
            }
            5, 6 -> {
               // Code 5 compares whole pairs, while code 6 compares only their second components
               // as ints.
               return matches(p1 as Pair<*, *>)
            }
            // Adds target itself to the list, so each call appends one more reference, even if the
            // list already holds it.
            7 -> {
                (p1 as MutableList<Any?>).add(target)
                return Unit
            }
            8 -> {
                val variable = p1 as Variable
                val controller = target as VariableController
                // Dependents are looked up by variable name, and toList copies them so the loop
                // below works on a snapshot; if no entry exists, nothing is invalidated.
                val result = controller.variableDependents[variable.getName()]
                val orNull = result?.toList()
                if (orNull != null) {
                    for (obj in orNull) {
                        // The cached value is removed before that expression's observers run, so
                        // they run after the stale entry is gone.
                        controller.evaluationCache.remove(obj)
                        val observers = controller.observers[obj]
                        if (observers != null){
                            // Each observer is cast to a no-argument function and called in turn
                            // for every dependent expression.
                            val iterator = ObserverListIterator(observers)
                            while (iterator.hasNext()) {
                                (iterator.next() as Function0<*>).invoke()
                            }
                        }
                    }
                }
                return Unit
            }
            9, 10 -> {
                val read = p1 as String
                // Codes 9 and 10 differ only in the kind of target whose listeners receive the
                // string; each listener is called once, in iteration order.
                if (targetType == 9){
                    val iterator = (target as VariableSource).listeners.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().invoke(read)
                    }
                }
                else {
                    val iterator = (target as VariableRegistry).listeners.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().invoke(read)
                    }
                }
                return Unit
            }
            11 -> {
                // Returns true only when the id's dataTag equals the tag's id.
                return ((p1 as CompositeLogId).dataTag == (target as DataTag).id)
            }
            // Passing p1 as the token to the Android Handler removes only the callbacks and
            // messages posted with that token object and leaves the rest of the queue alone.
            12 -> {
                (target as TaskHandlerOwner).handler.removeCallbacksAndMessages(p1 as Map<*, *>)
                return Unit
            }
            13 -> {
                val view = p1 as View
                // A view without a path returns true and is not recorded. A PathedView returns
                // false even when its path is null, and only a non-null path is stored. A later
                // view with the same path replaces the earlier one.
                if (view !is PathedView) {
                    return true
                }
                val path = view.path
                if (path != null){
                    (target as MutableMap<Any, Any>).put(path, view)
                }
                return false
            }
            14 -> {
                val currentBitmap = p1 as Bitmap
                val drawable = target as ImageDrawable
                // Swaps in the new bitmap, drops the current shader and sets isDirty before
                // calling invalidateSelf, which asks for a redraw with the new image.
                drawable.bitmap = currentBitmap
                drawable.shader = null
                drawable.isDirty = true
                drawable.invalidateSelf()
                return Unit
            }
            15 -> {
                // Worked values: 5 gives a high part of 0 and stays 5; -5 gives -1 and stays -5;
                // 3,000,000,000 shifted right by 31 gives 1, so the column count becomes
                // Int.MAX_VALUE.
                val objValue = (p1 as Number).toLong()
                // clamp the long to the int range
                val high = objValue shr 31
                (target as ColumnGridView).columnCount =
                    if (high != 0L && high != -1L) (if (objValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE) else objValue.toInt()
                return Unit
            }
            // Codes 16, 19 and 21 share the Boolean overload, which branches on targetType again.
            16 , 19, 21 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            // Code 17 sets the ellipsis text of an EllipsizedTextView, and code 18 sets the text
            // of a plain TextView.
            17 , 18 -> {
                setText(p1 as CharSequence)
                return Unit
            }
            // Applies the given ImageScale to the ScaledImageView.
            20 -> {
                (target as ScaledImageView).setScale(p1 as ImageScale)
                return Unit
            }
            22 -> {
                val parsedCard = p1 as ErrorState
                val controller = target as ErrorViewController
                val lastState = controller.lastState
                val showDetails = parsedCard.showDetails
                val root = controller.root
                // On the first state, or when showDetails flips, both the badge and the details
                // panel are removed and their references cleared, so only the view for the current
                // mode is built below.
                if (lastState == null || lastState.showDetails != showDetails) {
                    val counterContainer = controller.counterContainer
                    if (counterContainer != null) {
                        root.removeView(counterContainer)
                    }
                    controller.counterContainer = null
                    val detailsView = controller.detailsView
                    if (detailsView != null) {
                        root.removeView(detailsView)
                    }
                    controller.detailsView = null
                }
                val warningCount = parsedCard.warningCount
                val errorCount = parsedCard.errorCount
                // In details mode the full-size ErrorDetailsView is created once and reused while
                // showDetails stays true.
                if (showDetails) {
                    val errorCardContainer = controller.detailsView
                    if (errorCardContainer == null) {
                        val context = root.getContext()
                        // The controller is wrapped in ErrorViewAction with kinds 0 and 1, and
                        // both are passed to the details view.
                        val errorPinnedCardOnClickListener = ErrorViewAction(controller, 0)
                        val errorPinnedCardOnClickListener2 = ErrorViewAction(controller, 1)
                        val detailsView = ErrorDetailsView(context, errorPinnedCardOnClickListener, errorPinnedCardOnClickListener2)
                        root.addView(detailsView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        controller.detailsView = detailsView
                    }
                    val errorCardContainer2 = controller.detailsView
                    if (errorCardContainer2 != null){
                        // Worked values: 2 errors and 1 warning show the error details, a blank
                        // line, then the warning details; 0 errors and 3 warnings show only the
                        // warnings; with no warnings the error details are shown.
                        errorCardContainer2.detailsText.setText(if (errorCount > 0 && warningCount > 0) parsedCard.errorDetails + "\n\n" + parsedCard.warningDetails else if (warningCount > 0) parsedCard.warningDetails else parsedCard.errorDetails)
                    }
                } else {
                    // In counter mode a badge exists only while counterText is non-empty; an empty
                    // text removes any badge and clears the reference.
                    if (parsedCard.counterText().isNotEmpty()) {
                        if (controller.counterContainer == null) {
                            val context = root.getContext()
                            val counterView = v0_2(context, null)
                            counterView.setBackgroundResource(R.drawable.error_counter_background)
                            counterView.setTextSize(12.0f)
                            counterView.setTextColor(Color.BLACK)
                            counterView.setGravity(Gravity.CENTER)
                            counterView.setElevation(counterView.getResources().getDimension(R.dimen.div_shadow_elevation))
                            counterView.setOnClickListener(app.listeners.KindClickListener(controller, 7))
                            val displayMetrics = root.getContext().getResources().getDisplayMetrics()
                            // The badge is 24 dp square with an 8 dp margin on each side,
                            // converted to pixels with the screen's display metrics.
                            val dpToPx = ActivityUtils.dpToPx(24, displayMetrics)
                            val marginLayoutParams = ViewGroup.MarginLayoutParams(dpToPx, dpToPx)
                            val dpToPx2 = ActivityUtils.dpToPx(8, displayMetrics)
                            marginLayoutParams.topMargin = dpToPx2
                            marginLayoutParams.leftMargin = dpToPx2
                            marginLayoutParams.rightMargin = dpToPx2
                            marginLayoutParams.bottomMargin = dpToPx2
                            // The badge is wrapped in a BadgeContainer that fills the root, and
                            // the container, not the badge, is stored as counterContainer.
                            val parentView = BadgeContainer(root.getContext(), null, 0)
                            parentView.addView(counterView, marginLayoutParams)
                            root.addView(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            controller.counterContainer = parentView
                        }
                    } else {
                        val counterContainer = controller.counterContainer
                        if (counterContainer != null) {
                            root.removeView(counterContainer)
                        }
                        controller.counterContainer = null
                    }
                    val errorCardContainer3 = controller.counterContainer
                    // The badge is found again as the container's first child, so its text and
                    // background are refreshed on every call, even when the container already
                    // existed.
                    val firstChild = errorCardContainer3?.getChildAt(0)
                    val appCompatTextView = if (firstChild is v0_2) firstChild else null
                    if (appCompatTextView != null){
                        appCompatTextView.setText(parsedCard.counterText())
                        // Both counts above zero use the mixed background, warnings alone use the
                        // warning background, and any other case uses the error background.
                        appCompatTextView.setBackgroundResource(if (warningCount > 0 && errorCount > 0) R.drawable.warning_error_counter_background else if (warningCount > 0) R.drawable.warning_counter_background else R.drawable.error_counter_background)
                    }
                }
                // lastState is set last, so the next call compares its showDetails with this
                // state.
                controller.lastState = parsedCard
                return Unit
            }
            23 -> {
                val cardUpdate = p1 as CardUpdate
                val parsedCardHandler = (target as ErrorModel).connection
                // Closing the CloseableAction stored by the previous call first keeps each update
                // from leaving an earlier one open.
                val closeable = parsedCardHandler.f as Subscription?
                if (closeable != null) {
                    closeable.close()
                }
                val observe = (parsedCardHandler.a as ErrorCollectors).getOrCreate(cardUpdate.tag, cardUpdate.data)
                val initAction = parsedCardHandler.g as Function2<Any?, Any?, Any?>
                observe.observers.add(initAction)
                observe.refresh()
                // After the observer is added and the errors refreshed, initAction is called once
                // directly, so it gets the current errors and warnings at once.
                initAction.invoke(observe.errors, observe.warnings)
                // The new CloseableAction is stored so that the next update can close it before
                // making its own.
                parsedCardHandler.f = CloseableAction(1, observe, initAction)
                return Unit
            }
            // Gives the RecyclerView in p1 the RecycledViewPool held as target, so every view
            // given the same pool shares it.
            24 ->  {
                (p1 as RecyclerView).setRecycledViewPool(target as RecyclerView.RecycledViewPool)
                return Unit
            }
            25 -> {
                // The filter result is inverted, so this returns true for items whose key the
                // filter does not match.
                return !(target as ItemFilter).matches((p1 as ListItem).key)
            }
            26 -> {
                // Worked value: the ids a and b'c become ('a', 'b''c'). An empty set becomes ('')
                // and matches only an empty id.
                val database = p1 as StorageDatabase
                // quotes inside ids are doubled so each id stays one SQL literal
                return database.mDb.rawQuery("\n" +
                        "    SELECT raw_json_id, raw_json_data\n" +
                        "    FROM raw_json\n" +
                        "    WHERE raw_json_id IN\n" +
                        " " + (target as Set<*>).joinToString("', '", "('", "')") { it.toString().replace("'", "''") }, arrayOf<String>())
            }
            27 -> {
                // A collection that contains itself prints as "(this Collection)", so rendering it
                // does not recurse without end.
                return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            // Appends the string to the target list, duplicates included.
            28 -> {
                (target as ArrayList<String>).add(p1 as String)
                return Unit
            }
            else -> {
                // Every code not listed above, including any above 28, renders a KTypeProjection
                // as text.
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which is written as *.
                return if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // If the type is a d0_2, its own a(true) text is used; any other type falls
                    // back to toString.
                    val typeString = (type as? kotlin.jvm.internal.d0_2)?.a(true) ?: type.toString()
                    // Worked values: for a type rendered as T, INVARIANT gives T, IN gives "in T"
                    // and OUT gives "out T".
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
        }
    }

    /**
     * Code 17 goes to the EllipsizedTextView branch, and every other code, in practice 18, sets
     * normal text on a TextView.
     */
    fun setText(text: CharSequence){
        when (targetType){
            17 -> {
                (target as EllipsizedTextView).setEllipsis(text)
                return
            }
            else -> {
                (target as TextView).setText(text, TextView.BufferType.NORMAL)
                return
            }
        }
    }

    /**
     * Progress is turned into a whole percent by truncation, so 0.425 becomes 42 and 0.999 becomes
     * 99. Code 3 starts UpdateCardsCoroutine and code 4 starts RefreshMainCardsJob, each in the
     * activity's mainScope.
     */
    fun invoke(progress: Float){
        when(targetType){
            3 -> {
                (target as PlayingActivity).mainScope.launch { UpdateCardsCoroutine((progress * 100).toInt(), (target as PlayingActivity)).run(this) }
                return
            }
            else -> {
                (target as PlayingActivity2).mainScope.launch { RefreshMainCardsJob(target as PlayingActivity2, (progress * 100).toInt()).run() }
                return
            }
        }
    }

    fun invoke(throwable: Throwable?){
        when (targetType){
            0 -> {
                // A failure is sent as a message only when a throwable is present, but the cleanup
                // below runs either way.
                if (throwable != null) {
                    (target as FileStore).messages.send(FailureMessage(throwable))
                }
                val lock = FileStore.lock
                val store = target as FileStore
                // The store's absolute path is removed from the shared activeFiles set while
                // holding the class-wide lock, so concurrent stores do not change the set at the
                // same time.
                synchronized(lock) { FileStore.activeFiles.remove(store.file().getAbsolutePath()) }
                return
            }
            1 -> {
                val compare = target as p_2
                // With no throwable, compare.b must already be done, or the requirement fails with
                // IllegalArgumentException.
                if (throwable == null) {
                    if (compare.b.isDone()) {
                        return
                    }
                    throw IllegalArgumentException("Failed requirement.".toString())
                } else if (throwable is CancellationException) {
                    compare.b.cancel(true)
                } else {
                    // Any other throwable is unwrapped one level: its cause is recorded if
                    // present, or else the throwable itself.
                    compare.b.setException(throwable.cause ?: throwable)
                }
                return
            }
            else -> {
                (target as Cancellable).cancel(false)
                return
            }
        }
    }

    fun invoke(invoke: Boolean){
        // Code 16 toggles an InputView, code 19 only checks the target's type, and every other
        // code, in practice 21, installs the shared AppHelper.touchInterceptor when true and
        // removes it when false.
        when(targetType){
            16 ->{
                // When disabling, a focused input is logged first, while it is still focused and
                // enabled.
                if (!invoke) {
                    val view = target as InputView
                    if (view.isFocused) {
                        AppLog.logView(view)
                    }
                }
                (target as InputView).enabled = invoke
                return
            }
            19 -> {
                // only the target's type is checked; the value is not used
                target as ToggleTarget
                return
            }
            else -> {
                (target as TouchInterceptView).setOnInterceptTouchEventListener(if (invoke) AppHelper.touchInterceptor else null)
                return
            }
        }
    }

    /**
     * Code 5 uses Pair equality on both components, and every other code, in practice 6, compares
     * only the second components against the dialog's state.
     */
    fun matches(matches: Pair<*, *>): Boolean {
        when(targetType){
            5 -> {
                return (matches == target as Pair<*, *>)
            }
            else -> {
                // Both values are truncated to Int before comparing, so 2.7 and 2 count as equal,
                // while 3 and 2 do not.
                if (!((((matches.second as Number).toInt()) == (((target as DailyBonusDialog).state.second as Number).toInt()))))
                    return false
                return true
            }
        }
    }
}
