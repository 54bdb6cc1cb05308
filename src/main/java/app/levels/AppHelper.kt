/*
 * Holds unrelated helpers: static functions in the companion, and instance methods that the
 * companion exposes through several role-named instances. The block comparison functions call each
 * other recursively. sameDiffList calls sameResolvedDiff, which checks sameIdentity and then
 * compares children from getChildDiffs through sameDiffList again. Each side is evaluated against
 * its own Resolver. The byte helpers build ImmutableBytes from hex, UTF-8, raw arrays or Base64.
 * The instance methods cover touch interception, card padding, logging under the
 * FirebaseCrashlytics tag, encoder registration and fixed-answer callback implementations.
 */
package app.levels

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.ui.GoneOnEndListener
import blockutils.BlockUtils
import bounds.Bounds
import bytes.ImmutableBytes
import cardview.RoundedCardDrawable
import cardview.ShadowCardDrawable
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentLookup
import components.InstanceFactory
import coroutine.CoroutineKey
import customview.CustomViewAdapter
import customview.CustomViewBinder
import customview.EmptyPreloadReference
import customview.PreloadCallback
import customview.PreloadReference
import datastore.DataUpdater
import datastore.MigrationBlock
import elevation.ElevationHandler
import encoding.EncoderConfig
import encodingsetup.EncoderConfigurator
import environment.ParsingEnvironment
import environment.ParsingLogger
import expressions.Resolver
import free.puzzle.game.spot.the.difference.R
import io.realm.internal.TableQuery
import io.realm.internal.objectstore.OsKeyPathMapping
import items.Converters
import items.ResolvedBlock
import jsonencoding.JsonEncoderConfig
import kotlin.math.ceil
import kotlinsupport.Provider
import menu.MenuCallback
import menu.MenuModel
import model.Block
import model.BlockBase
import model.BlockData
import model.ContainerBlock
import model.ContainerModel
import model.ContainerOrientation
import model.CustomBlock
import model.CustomModel
import model.GalleryBlock
import model.GifImageBlock
import model.GridBlock
import model.ImageBlock
import model.IndicatorBlock
import model.InputBlock
import model.PagerBlock
import model.SelectBlock
import model.SeparatorBlock
import model.SliderBlock
import model.StateBlock
import model.StringVariable
import model.TabsBlock
import model.TextBlock
import model.UrlValue
import model.UrlVariable
import model.VideoBlock
import org.json.JSONObject
import parser.JsonFields
import parser.SimpleTypeHelper
import parser.TypeHelper
import parser.TypeHelpers
import sources.DataSource
import storage.StorageProvider
import touch.TouchInterceptor
import util.Functions
import views.BlockView
import viewsupport.ViewSupport
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Arrays

/**
 * Declares no instance properties, so instances hold no state. The three secondary constructors
 * all delegate to the private one.
 */
class AppHelper private constructor() :
    TouchInterceptor,
    MenuCallback,
    CoroutineKey,
    EncoderConfigurator,
    InstanceFactory,
    TypeHelper,
    CustomViewAdapter,
    CustomViewBinder,
    ElevationHandler,
    ViewSupport {

    constructor(id: Int) : this()

    constructor(json: JSONObject) : this() {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    constructor(
        dataSource: DataSource,
        storageProvider: StorageProvider,
        firstDelegate: androidx.appcompat.app.s0_2,
        provider: Provider,
        secondDelegate: androidx.appcompat.app.s0_2,
    ) : this() {
        LinkedHashMap<Any?, Any?>()
    }

    companion object {
        /**
         * Each role field below holds its own AppHelper. Since no instance holds state, they
         * differ only in the name callers reach them by.
         */
        @JvmField
        val touchInterceptor = AppHelper()

        @JvmField
        val menuCallback = AppHelper()

        @JvmField
        val coroutineKey = AppHelper()

        @JvmField
        val encoderConfigurator = AppHelper()

        @JvmField
        val instanceFactory = AppHelper()

        /**
         * One shared object that preload returns on every call.
         */
        @JvmField
        val emptyPreloadReference = EmptyPreloadReference()

        @JvmField
        val colorTypeHelper = AppHelper()

        @JvmField
        val customViewAdapter = AppHelper()

        @JvmField
        val crashlyticsLogger = AppHelper()

        /**
         * Reads an asset line by line and joins the lines. readLine drops line terminators and
         * none are added back, so "a\nb" comes back as "ab". Any exception is swallowed and the
         * text read so far is returned, which is empty if the asset could not be opened.
         */
        @JvmStatic
        fun readAssetText(context: Context, fileName: String): String {
            var inputStream: InputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null

            val stringBuilder = StringBuilder()
            try {
                inputStream = context.resources.assets.open(fileName, 1)
                inputStreamReader = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(inputStreamReader)
                var line: String?
                while ((bufferedReader.readLine().also { line = it }) != null) {
                    stringBuilder.append(line)
                }
            } catch (e: Exception) {
                e.message
            } finally {
                // The ?. calls skip streams that were never created because opening failed. The
                // closes share one try, so a failing close skips the ones after it, and that
                // failure is swallowed.
                try {
                    inputStreamReader?.close()
                    inputStream?.close()
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.message
                }
            }
            return stringBuilder.toString()
        }

        // Runs the update block, then every collected clean-up; clean-up failures are combined and rethrown.
        @JvmStatic
        suspend fun AppHelper.runMigrations(
            migrations: List<*>,
            api: DataUpdater,
        ) {
            // Passed into MigrationBlock so that whatever it holds after updateData returns is run
            // below, in list order. If updateData throws, none of it runs.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData(MigrationBlock(migrations, cleanUps, null))
            var failure: Throwable? = null
            // Every clean-up runs even when an earlier one fails. The first failure is kept and
            // later ones are attached with addSuppressed, so with failures A then B, A is thrown
            // carrying B.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        /** Fades the view's alpha from [min] to [max] over [duration] ms. */
        @JvmStatic
        fun animateFade(
            view: View,
            min: Float = 0.5f,
            max: Float = 1f,
            duration: Long = 1000L,
        ) {
            // Cancelling first stops a running fade from competing with this one. Setting alpha
            // directly makes each call restart at min: with the defaults, alpha jumps to 0.5 and
            // rises to 1 over 1000 ms.
            view.animate().cancel()
            view.alpha = min
            view.animate().alpha(max).setDuration(duration).start()
        }

        /**
         * Lists match only when their lengths are equal and each pair at the same index passes
         * sameResolvedDiff, each item using its own resolver. Two empty lists match.
         */
        @JvmStatic
        fun sameDiffList(
            old: List<ResolvedBlock>,
            new: List<ResolvedBlock>,
        ): Boolean {
            if (old.size != new.size) return false
            return old.zip(new).all { (o, n) ->
                sameResolvedDiff(o.block, n.block, o.resolver, n.resolver)
            }
        }

        @JvmStatic
        fun sameResolvedDiff(
            old: Block?,
            new: Block?,
            oldResolver: Resolver,
            newResolver: Resolver,
        ): Boolean {
            // javaClass of null is null, so one null and one non-null block return false here. Two
            // nulls pass and return true on the next line.
            if (old?.javaClass != new?.javaClass) return false
            // The same instance on both sides returns true without evaluating either resolver.
            if (old == null || new == null || old === new) return true

            val oldIdentity = old.base()
            val newIdentity = new.base()
            if (!sameIdentity(oldIdentity, newIdentity, oldResolver, newResolver)) return false

            // Only container and grid blocks yield children, so for every other type this compares
            // two empty lists and returns true.
            return sameDiffList(getChildDiffs(old, oldResolver), getChildDiffs(new, newResolver))
        }

        /**
         * As a when expression with no else branch, this must stay exhaustive: a new Block subtype
         * fails to compile until it is listed here.
         */
        @JvmStatic
        fun getChildDiffs(
            diff: Block,
            resolver: Resolver,
        ): List<ResolvedBlock> =
            when (diff) {
                is ContainerBlock -> BlockUtils.containerItems(diff.value, resolver)
                is GridBlock -> BlockUtils.gridItems(diff.value, resolver)

                is ImageBlock,
                is GifImageBlock,
                is TextBlock,
                is SeparatorBlock,
                is GalleryBlock,
                is PagerBlock,
                is TabsBlock,
                is StateBlock,
                is CustomBlock,
                is InputBlock,
                is SelectBlock,
                is IndicatorBlock,
                is SliderBlock,
                is VideoBlock,
                -> emptyList()
            }

        @JvmStatic
        fun sameItemChange(
            old: BlockData?,
            new: BlockData,
            key: Long,
            oldResolver: Resolver,
            newResolver: Resolver,
        ): Boolean {
            // Finds the first state whose stateId equals key on each side. A null old, or a key
            // missing on either side, gives false.
            val oldChange = old?.states?.find { it.stateId == key } ?: return false
            val newChange = new.states.find { it.stateId == key } ?: return false
            return sameResolvedDiff(
                oldChange.block,
                newChange.block,
                oldResolver,
                newResolver,
            )
        }

        @JvmStatic
        fun sameIdentity(
            old: BlockBase,
            new: BlockBase,
            oldResolver: Resolver,
            newResolver: Resolver,
        ): Boolean {
            // True when either id is null or both are equal. Only two different non-null ids bring
            // in the transition check below.
            val oldFallback = old.getId() == null || new.getId() == null || old.getId() == new.getId()
            if (!oldFallback) {
                // With two different non-null ids, a transitionIn, transitionChange or
                // transitionOut on either block returns false. With no transitions on either side,
                // the check falls through to the type checks.
                val hasTransitions =
                    (old.transitionIn() != null || old.transitionChange() != null || old.transitionOut() != null) ||
                        (new.transitionIn() != null || new.transitionChange() != null || new.transitionOut() != null)
                if (hasTransitions) return false
            }

            // Custom blocks must share the same customType.
            if (old is CustomModel && new is CustomModel && old.customType != new.customType) return false
            // Each container is evaluated against its own resolver. If an orientation resolves to
            // OVERLAP on one side only, or the wrap result differs, the blocks differ even when
            // their models look alike.
            if (old is ContainerModel && new is ContainerModel) {
                val oldOverlap = old.orientation.evaluate(oldResolver) == ContainerOrientation.OVERLAP
                val newOverlap = new.orientation.evaluate(newResolver) == ContainerOrientation.OVERLAP
                if (oldOverlap != newOverlap) return false
                if (BlockUtils.isWrapContainer(old, oldResolver) != BlockUtils.isWrapContainer(new, newResolver)) return false
            }

            return true
        }

        @JvmStatic
        fun bindQueryArgs(
            query: TableQuery,
            columnKeys: OsKeyPathMapping,
            condition: String,
            vararg argRealmModels: io.realm.b0_2,
        ) {
            // Holds one long per argument, filled in argument order from a(). An
            // IllegalStateException from any argument is rethrown as IllegalArgumentException with
            // the original as cause, and query.c is then never reached.
            val args = LongArray(argRealmModels.size)
            try {
                for (i in argRealmModels.indices) {
                    args[i] = argRealmModels[i].a()
                }
            } catch (e: IllegalStateException) {
                throw IllegalArgumentException(
                    "Unmanaged Realm objects are not valid query arguments",
                    e,
                )
            }
            query.c(columnKeys, condition, args)
        }

        @JvmStatic
        fun flipViews(context: Activity, front: View, back: View) {
            try {
                // Visibility is set before either animator starts, so front is shown from the
                // first frame.
                front.visibility = View.VISIBLE

                val scale = context.resources.displayMetrics.density
                // Scales with density, for example 8000 at density 1 and 16000 at density 2. It is
                // set on both views so they share the same perspective.
                val cameraDistance = 8000 * scale
                front.cameraDistance = cameraDistance
                back.cameraDistance = cameraDistance

                val frontAnimator =
                    AnimatorInflater.loadAnimator(
                        context,
                        R.animator.flip_out,
                    ) as
                        AnimatorSet
                // As the setTarget calls show, flip_out is applied to back and flip_in to front.
                frontAnimator.setTarget(back)
                val backAnimator =
                    AnimatorInflater.loadAnimator(
                        context,
                        R.animator.flip_in,
                    ) as
                        AnimatorSet
                backAnimator.setTarget(front)

                frontAnimator.start()
                backAnimator.start()
                // The GoneOnEndListener built for back is attached to the animator that runs on
                // front.
                backAnimator.addListener(
                    GoneOnEndListener(back, true),
                )
            } catch (e: Exception) {
                // Any exception, such as an animator resource that is not an AnimatorSet, is
                // printed and swallowed, and front stays visible.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun decodeHex(hex: String): ImmutableBytes {
            // Odd lengths throw IllegalArgumentException. Each pair becomes one byte, high digit
            // first: "0aff" gives 0x0A, then 0xF0 + 0x0F = 255, which is stored as -1.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = Functions.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = Functions.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ImmutableBytes(result)
        }

        @JvmStatic
        fun encodeUtf8(
            s: String,
        ): ImmutableBytes {
            // Stores the source string on the result's utf8 field next to its UTF-8 bytes. For
            // example, "é" encodes to two bytes.
            val result =
                ImmutableBytes(s.toByteArray(Charsets.UTF_8))
            result.utf8 = s
            return result
        }

        @JvmStatic
        fun copyBytes(bArr: ByteArray): ImmutableBytes {
            val length = bArr.size
            // The check covers offset 0 and the full length. copyOfRange makes a fresh array, so
            // later writes to bArr do not reach the result.
            Bounds.checkOffsetAndCount(bArr.size.toLong(), 0L, length.toLong())
            return ImmutableBytes(bArr.copyOfRange(0, 0 + length))
        }

        @JvmStatic
        fun decodeBase64(s: String): ImmutableBytes? {
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            // Example: "TWE=\n" trims to limit 3, which keeps "TWE".
            while (limit > 0) {
                val c = s[limit - 1]
                if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    limit--
                } else {
                    break
                }
            }

            // If the input includes internal padding or any invalid characters, return null.
            val out = ByteArray((limit * 6L / 8L).toInt())
            // out is sized from limit at 6 bits per character, using Long arithmetic. Inner
            // whitespace still counts toward limit, so out can be longer than needed and is
            // trimmed at the end.
            var outCount = 0
            var inCount = 0
            var bitString = 0

            // Each accepted character shifts in six bits. Standard '+' and '/' and URL-safe '-'
            // and '_' both map to 62 and 63. Whitespace is skipped without touching the counters,
            // and any other character, including an inner '=', returns null.
            for (pos in 0 until limit) {
                val c = s[pos]

                when (c) {
                    in 'A'..'Z' -> {
                        bitString = bitString shl 6
                        inCount++
                        bitString = bitString or (c.code - 'A'.code)
                    }

                    in 'a'..'z' -> {
                        bitString = bitString shl 6
                        inCount++
                        bitString = bitString or (c.code - 'a'.code + 26)
                    }

                    in '0'..'9' -> {
                        bitString = bitString shl 6
                        inCount++
                        bitString = bitString or (c.code - '0'.code + 52)
                    }

                    '+', '-' -> {
                        bitString = bitString shl 6
                        inCount++
                        bitString = bitString or 0x3e
                    }

                    '/', '_' -> {
                        bitString = bitString shl 6
                        inCount++
                        bitString = bitString or 0x3f
                    }

                    '\n', '\r', ' ', '\t' -> continue

                    else -> return null
                }

                // Four characters fill 24 bits. These are written out as three bytes, high byte
                // first, and then the accumulator resets.
                if (inCount == 4) {
                    out[outCount++] = (bitString shr 16).toByte()
                    out[outCount++] = (bitString shr 8).toByte()
                    out[outCount++] = bitString.toByte()
                    bitString = 0
                    inCount = 0
                }
            }

            // Decode the final partial group.
            when (inCount % 4) {
                0 -> {
                }

                // Two leftover characters hold 12 bits. Shifting by 12 moves them to the top of 24
                // bits, and one byte is written.
                2 -> {
                    bitString = bitString shl 12
                    out[outCount++] = (bitString shr 16).toByte()
                }

                // Worked example: "TWE" gives 19, 22 and 4, so bitString is 79236. Shifting by 6
                // gives 5071104, whose two top bytes are 77 and 97, that is "Ma".
                3 -> {
                    bitString = bitString shl 6
                    out[outCount++] = (bitString shr 16).toByte()
                    out[outCount++] = (bitString shr 8).toByte()
                }
                else -> return null // We have one sextet and no padding. Invalid encoding.
            }

            // Trimmed to outCount only when whitespace made the size estimate too large. For
            // "TWE", out has size 2 and is returned as is.
            return ImmutableBytes(
                if (outCount == out.size) out else Arrays.copyOf(out, outCount),
            )
        }

        @JvmStatic
        fun lazyValue(
            value: Any,
            function: (Any) -> Boolean,
        ): SimpleTypeHelper {
            return SimpleTypeHelper(value, function)
        }

        @JvmStatic
        fun parseNameValue(
            env: ParsingEnvironment,
            json: JSONObject,
        ): StringVariable {
            val key = "name"
            env.logger()
            // Both fields are read with ALWAYS_VALID and cast to String, so a result of any other
            // type throws ClassCastException.
            return StringVariable(
                JsonFields.read(json, key, JsonFields.ALWAYS_VALID) as String,
                JsonFields.read(json, "value", JsonFields.ALWAYS_VALID) as String,
            )
        }

        @JvmStatic
        fun parseNameUri(
            env: ParsingEnvironment,
            json: JSONObject,
        ): UrlVariable {
            val _name = "name"
            env.logger()
            // The name is read as in parseNameValue. The value goes through STRING_TO_URI and is
            // cast to Uri, so any other result type throws ClassCastException.
            return UrlVariable(
                JsonFields.read(json, _name, JsonFields.ALWAYS_VALID) as String,
                JsonFields.read(
                    json,
                    "value",
                    Converters.STRING_TO_URI,
                ) as Uri,
            )
        }

        @JvmStatic
        fun parseValueOnly(
            env: ParsingEnvironment,
            obj: JSONObject,
        ): UrlValue {
            val logger: ParsingLogger =
                com.google.android.gms.internal.ads.b_2.q(
                    env,
                    "env",
                    obj,
                    "json",
                )
            // Unlike the two functions above, there is no name field. The value is read with
            // readExpression, using TypeHelpers.URI and the logger obtained above.
            return UrlValue(
                JsonFields.readExpression(obj, "value", Converters.STRING_TO_URI, logger, TypeHelpers.URI),
            )
        }
    }

    fun disallowInterceptTouch(
        scrollView: ViewGroup,
        event: MotionEvent,
    ) {
        // A view with no parent ignores the event. DOWN claims the gesture and UP or CANCEL
        // releases it. MOVE leaves the earlier request in place, so the parent stays blocked for
        // the whole drag.
        val parent = scrollView.parent ?: return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    fun updateCardPadding(
        state: androidx.appcompat.widget.y_2,
        min: Float,
    ) {
        // Reads the drawable and the card from state by cast. Any other type there throws
        // ClassCastException.
        val helper: RoundedCardDrawable = state.c as RoundedCardDrawable

        val useCompatPadding = (state.d as CardView).useCompatPadding
        val preventCornerOverlap = (state.d as CardView).preventCornerOverlap
        // The drawable is updated, rebounded and invalidated only when the padding, compat padding
        // or corner-overlap setting has changed. Repeated calls with the same values skip the
        // work.
        if (min != helper.padding || helper.insetForPadding != useCompatPadding || helper.insetForRadius != preventCornerOverlap) {
            helper.padding = min
            helper.insetForPadding = useCompatPadding
            helper.insetForRadius = preventCornerOverlap
            helper.updateBounds(null)
            helper.invalidateSelf()
        }

        // Without compat padding, all four paddings are zero. With it, horizontal padding is
        // ceil(border), or ceil(border + radius*(1 - COS_45)) when corner overlap is prevented.
        // For example, border 3.2 without overlap prevention gives 4. Vertical padding comes from
        // calculateVerticalPadding, rounded up the same way.
        if (!(state.d as CardView).useCompatPadding) {
            state.j(0, 0, 0, 0)
        } else {
            val helper1 = state.c as RoundedCardDrawable
            val border = helper1.padding
            val max = helper1.radius
            val fixedHorizontalPadding =
                ceil(
                    if ((state.d as CardView).preventCornerOverlap) {
                        (border + max * (1 - ShadowCardDrawable.COS_45)).toDouble()
                    } else {
                        border.toDouble()
                    },
                ).toInt()

            val fixedVerticalPadding =
                ceil(
                    ShadowCardDrawable.calculateVerticalPadding(border, max, (state.d as CardView).preventCornerOverlap),
                ).toInt()

            // Passed as left, top, right, bottom, so left equals right and top equals bottom.
            state.j(fixedHorizontalPadding, fixedVerticalPadding, fixedHorizontalPadding, fixedVerticalPadding)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // Levels 4 and above always pass, whatever the tag setting. Below 4, the level configured
        // for the FirebaseCrashlytics tag decides, so debug (3) output appears only when enabled
        // for that tag.
        return 4 <= level || android.util.Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) {
            android.util.Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logDebug(message: String) {
        if (isLoggable(3)) {
            android.util.Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(
        message: String,
        throwable: Exception?,
    ) {
        // Since 5 is at least 4, warnings are always logged.
        if (isLoggable(5)) {
            android.util.Log.w("FirebaseCrashlytics", message, throwable)
        }
    }

    fun registerEncoders(encoderConfig: EncoderConfig) {
        // The cast requires a JsonEncoderConfig. Any other EncoderConfig throws ClassCastException
        // before anything is registered.
        var registry = encoderConfig as JsonEncoderConfig
        // Each transport type and its Value counterpart are registered to the same encoder
        // instance, six pairs in all.
        registry.registerEncoder(transport.BatchedRequest::class.java, transport.BatchedRequestEncoder.INSTANCE)
        registry.registerEncoder(transport.BatchedRequestValue::class.java, transport.BatchedRequestEncoder.INSTANCE)
        registry.registerEncoder(transport.Request::class.java, transport.RequestEncoder.INSTANCE)
        registry.registerEncoder(transport.RequestValue::class.java, transport.RequestEncoder.INSTANCE)
        registry.registerEncoder(transport.ClientDetails::class.java, transport.ClientDetailsEncoder.INSTANCE)
        registry.registerEncoder(transport.ClientDetailsValue::class.java, transport.ClientDetailsEncoder.INSTANCE)
        registry.registerEncoder(transport.AndroidDetails::class.java, transport.AndroidDetailsEncoder.INSTANCE)
        registry.registerEncoder(transport.AndroidDetailsValue::class.java, transport.AndroidDetailsEncoder.INSTANCE)
        registry.registerEncoder(transport.Event::class.java, transport.EventEncoder.INSTANCE)
        registry.registerEncoder(transport.EventValue::class.java, transport.EventEncoder.INSTANCE)
        registry.registerEncoder(transport.ConnectionInfo::class.java, transport.ConnectionInfoEncoder.INSTANCE)
        registry.registerEncoder(transport.ConnectionInfoValue::class.java, transport.ConnectionInfoEncoder.INSTANCE)
    }

    override fun createView(
        data: CustomModel,
        divView: BlockView,
    ): View {
        // Custom views are never created here. isCustomTypeSupported rejects every type, and
        // calling this method anyway throws.
        throw UnsupportedOperationException()
    }

    override fun isCustomTypeSupported(customType: String): Boolean {
        return false
    }

    override fun bindView(
        view: View,
        div: CustomModel,
        divView: BlockView,
    ) {
    }

    override fun preload(
        data: CustomModel,
        callBack: PreloadCallback,
    ): PreloadReference {
        // Always returns the shared emptyPreloadReference and never touches the callback.
        return emptyPreloadReference
    }

    override fun release(
        view: View,
        div: CustomModel,
    ) {
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        // Never handles a submenu, and closing a menu does nothing.
        return false
    }

    override fun onCloseMenu(
        menu: MenuModel,
        allMenusAreClosing: Boolean,
    ) {
    }

    override fun defaultValue(): Any {
        // Colors are held as Int values and default to Color.BLACK. isValid accepts any Int
        // without a range check.
        return Color.BLACK
    }

    override fun isValid(value: Any): Boolean {
        return value is Int
    }

    override fun create(container: ComponentLookup): Any {
        // Delegates to the registrar's component lambda, passing the given lookup.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}
