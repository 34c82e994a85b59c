/*
 * Adapts many unrelated callback and data interfaces onto one untyped delegate field. Most methods
 * cast delegate to the type they need, so an instance only works for the role its constructor set
 * up. The messenger constructor opens a Flutter channel chosen by kind. The Int constructor
 * creates a state cell, an access-ordered map or a hash set. The other two constructors store a
 * given value or a suspend block. Companion functions register the Firebase Auth user channels,
 * convert back gestures to maps, look up the auth account and check use-case requirements, and
 * none of them reads delegate.
 */
package app.bridge

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.util.Log
import android.window.BackEvent
import app.appui.ActivityWindowHost
import app.authuser.AuthAccount
import app.barcode.BarcodeData
import app.callbacks.IndexedCallback
import app.camerafeature.FeatureOption
import app.cameracore.CameraInfoCore
import app.cameracore.DataObserver
import app.util.Logger
import messaging.JsonCodec
import messaging.Messenger
import app.codec.StandardCodec
import info.ParcelAnchorInfo
import barcode.ParcelEntryInfo
import barcode.ParcelDetailInfo
import barcode.PointPair
import barcode.IdLabel
import barcode.ParcelExtraInfo
import app.collect.CodeRecord
import app.collect.FeatureGroupCheck
import app.coroutinesupport.ResumableTask
import crypto.EngineFactory
import crypto.EnginePolicy
import platform.bridge.PluginBridge
import engine.MessageExecutor
import app.featuregroup.RequiredUseCaseMissing
import app.featuregroup.ResolutionResult
import app.featuregroup.ResolvedGroup
import app.featuregroup.UnresolvedGroup
import app.featurekind.FeatureKind
import app.featureset.FeatureGroup
import app.featureset.UseCaseKind
import app.firebasecore.AppLookup
import app.flow.DataStream
import app.flow.StateCell
import app.flow.StreamCollector
import app.flowinternal.CheckedCollector
import app.flowinternal.EmptyMarker
import app.util.Consumer
import app.concurrent.ResultCompleter
import futures.ResultListener
import app.imaging.HeaderListener
import app.imaging.ImageRequest
import app.menu.MenuCallback
import menu.MenuModel
import channels.MessageChannel
import app.playback.ControllerHost
import app.playback.EnableListener
import location.ParcelHelper
import location.StatusCallback
import service.ServiceClient
import service.ServiceProxy
import request.ParcelClient
import app.sessionconfig.SessionRequest
import app.store.CacheState
import app.store.ClosedState
import app.store.EmptyState
import app.store.LoadedState
import app.store.ReadFailure
import app.store.ValueStore
import app.textinput.EditState
import app.textinput.InputConfig
import app.usecase.PreviewCase
import app.usecase.StillCaptureCase
import app.usecase.UseCaseBase
import app.usecaseutil.UnsupportedConfigException
import app.usecaseutil.UseCaseChecks
import app.plugin.bridge.PlatformBridge
import app.widget.IndexListener
import widget.PlaceDetails
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.firebase_auth_api.InputTarget
import com.google.android.gms.internal.firebase_auth_api.TextPair
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import io.flutter.plugin.editing.InputTargetType
import io.flutter.plugin.editing.ListenableEditingState
import io.flutter.plugin.editing.TextInputPlugin
import io.flutter.plugins.firebase.auth.PigeonApp
import io.flutter.plugins.firebase.auth.UserHostApiHandler
import io.flutter.plugins.firebase.auth.FirebaseAuthCodec
import java.io.IOException
import java.nio.ByteBuffer
import java.security.Provider
import java.security.Security
import java.util.Arrays
import kotlin.coroutines.coroutineContext

/**
 * A method whose cast does not match the stored delegate throws ClassCastException. For example,
 * calling getName on an instance built with a TextInputPlugin fails at the cast, not at
 * construction.
 */
class ChannelAdapter() : DataStream, DataObserver, EnginePolicy, MenuCallback, ResultListener,
    OnCompleteListener<Any?>, BarcodeData, IndexListener, RemoteCall<Any?, Any?>, ValueStore,
    EnableListener {

    companion object {
        @Volatile
        @JvmField
        var instance: ChannelAdapter? = null

        @JvmStatic
        fun backEventToMap(event: BackEvent): HashMap<String?, Any?> {
            // The capacity of 3 matches the three keys stored below.
            val map = HashMap<String?, Any?>(3)
            val touchX: Float = event.getTouchX()
            val touchY: Float = event.getTouchY()
            // touchOffset is null when either coordinate is NaN, so a receiver gets either a
            // two-element list or nothing. For example, touch (12.5, NaN) gives null, while (12.5,
            // 40.0) gives [12.5, 40.0].
            map.put(
                "touchOffset",
                if (java.lang.Float.isNaN(touchX) || java.lang.Float.isNaN(touchY)) null else Arrays.asList(
                    touchX,
                    touchY
                )
            )
            map.put("progress", event.getProgress())
            map.put("swipeEdge", event.getSwipeEdge())
            return map
        }

        @JvmStatic
        fun getAuthInstance(app: PigeonApp): AuthAccount? {
            // The auth instance is bound to the app that AppLookup finds under the Pigeon app
            // name.
            val auth = FirebaseAuth.getInstance(AppLookup.getByName(app.appName))
            val setting = app.tenantId
            // The tenant id is applied only when one is present; with null, the instance is used
            // as obtained.
            if (setting != null) {
                auth.k(setting)
            }
            return auth.e()
        }

        /**
         * Returns the use case a feature needs when none of the given use cases can carry it.
         */
        @JvmStatic
        fun resolveUseCaseConfig(
            feature: FeatureOption,
            useCases: List<UseCaseBase>
        ): RequiredUseCaseMissing? {
            // A single StillCaptureCase anywhere in the list is enough for an image-format
            // feature.
            val hasStillCapture = useCases.any { it is StillCaptureCase }

            // Either a PreviewCase or any case that UseCaseChecks.isVideoCase accepts satisfies
            // the three stream-related feature kinds below.
            val hasPreviewOrVideo = useCases.any {
                (it is PreviewCase) || UseCaseChecks.isVideoCase(it)
            }

            // required holds the name of the missing use case, or null when the list already
            // covers the feature. For example, FPS_RANGE with only a StillCaptureCase gives the
            // PREVIEW and VIDEO_CAPTURE names joined by " or ". IMAGE_FORMAT with that same list
            // gives null.
            val required: String? = when (feature.getType()) {
                FeatureKind.IMAGE_FORMAT ->
                    if (hasStillCapture) null else UseCaseKind.IMAGE_CAPTURE.toString()

                FeatureKind.DYNAMIC_RANGE,
                FeatureKind.FPS_RANGE,
                FeatureKind.VIDEO_STABILIZATION ->
                    if (hasPreviewOrVideo) null else (UseCaseKind.PREVIEW.toString()
                            + " or "
                            + UseCaseKind.VIDEO_CAPTURE)
            }
            // A non-null name is wrapped together with the feature. An empty useCases list
            // therefore yields a requirement for every feature kind.
            if (required != null) {
                return RequiredUseCaseMissing(required, feature)
            }
            return null
        }

        @JvmStatic
        fun setUpUserHostApi(
            binaryMessenger: Messenger,
            api: ChannelAdapter?
        ) {
            // All fourteen channels share one codec. A null api clears every handler, which
            // unregisters the whole API. The second UserHostApiHandler argument pairs each channel name with its
            // handler, so the numbers must stay matched to the names.
            val codec = FirebaseAuthCodec.INSTANCE
            // Each channel is built from the same messenger and codec, with a null fourth
            // argument, and differs only in its name and handler index.
            val channel = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.delete",
                codec,
                null
            )
            if (api != null) {
                channel.setMessageHandler(UserHostApiHandler(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
            val channel2 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken",
                codec,
                null
            )
            if (api != null) {
                // The indices do not follow the order of the names here: delete is 0, getIdToken
                // is 9 and reload is 1. Adding or renaming a channel means choosing the index that
                // UserHostApiHandler dispatches for it.
                channel2.setMessageHandler(UserHostApiHandler(api, 9))
            } else {
                channel2.setMessageHandler(null)
            }
            val channel3 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential",
                codec,
                null
            )
            if (api != null) {
                channel3.setMessageHandler(UserHostApiHandler(api, 10))
            } else {
                channel3.setMessageHandler(null)
            }
            val channel4 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider",
                codec,
                null
            )
            if (api != null) {
                channel4.setMessageHandler(UserHostApiHandler(api, 11))
            } else {
                channel4.setMessageHandler(null)
            }
            val channel5 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential",
                codec,
                null
            )
            if (api != null) {
                channel5.setMessageHandler(UserHostApiHandler(api, 12))
            } else {
                channel5.setMessageHandler(null)
            }
            val channel6 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithProvider",
                codec,
                null
            )
            if (api != null) {
                channel6.setMessageHandler(UserHostApiHandler(api, 13))
            } else {
                channel6.setMessageHandler(null)
            }
            val channel7 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload",
                codec,
                null
            )
            if (api != null) {
                channel7.setMessageHandler(UserHostApiHandler(api, 1))
            } else {
                channel7.setMessageHandler(null)
            }
            val channel8 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.sendEmailVerification",
                codec,
                null
            )
            if (api != null) {
                channel8.setMessageHandler(UserHostApiHandler(api, 2))
            } else {
                channel8.setMessageHandler(null)
            }
            val channel9 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.unlink",
                codec,
                null
            )
            if (api != null) {
                channel9.setMessageHandler(UserHostApiHandler(api, 3))
            } else {
                channel9.setMessageHandler(null)
            }
            val channel10 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateEmail",
                codec,
                null
            )
            if (api != null) {
                channel10.setMessageHandler(UserHostApiHandler(api, 4))
            } else {
                channel10.setMessageHandler(null)
            }
            val channel11 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePassword",
                codec,
                null
            )
            if (api != null) {
                channel11.setMessageHandler(UserHostApiHandler(api, 5))
            } else {
                channel11.setMessageHandler(null)
            }
            val channel12 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePhoneNumber",
                codec,
                null
            )
            if (api != null) {
                channel12.setMessageHandler(UserHostApiHandler(api, 6))
            } else {
                channel12.setMessageHandler(null)
            }
            val channel13 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateProfile",
                codec,
                null
            )
            if (api != null) {
                channel13.setMessageHandler(UserHostApiHandler(api, 7))
            } else {
                channel13.setMessageHandler(null)
            }
            val channel14 = MessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail",
                codec,
                null
            )
            if (api != null) {
                channel14.setMessageHandler(UserHostApiHandler(api, 8))
            } else {
                channel14.setMessageHandler(null)
            }
        }
    }

    /**
     * This field holds whatever object the instance wraps. Each method that casts it depends on
     * the constructor having stored the matching type. The no-argument constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    constructor(messenger: MessageExecutor, kind: Int) : this() {
        // Kinds 9, 10 and 11 only attach a PluginBridge handler and leave delegate null. Kind 12
        // and every other value store the created channel in delegate.
        when (kind) {
            9 -> {
                val handler = PluginBridge(this, 8)
                CallChannel(messenger, "flutter/mousecursor", StandardCodec.INSTANCE).setCallHandler(handler)
            }

            10 -> {
                val handler = PluginBridge(this, 9)
                CallChannel(messenger, "flutter/platform_views_2", StandardCodec.INSTANCE).setCallHandler(handler)
            }

            11 -> {
                val handler = PluginBridge(this, 10)
                // The scribe channel uses the JSON codec, while mousecursor and platform_views_2
                // use the standard codec.
                CallChannel(messenger, "flutter/scribe", JsonCodec.INSTANCE).setCallHandler(handler)
            }

            // The system channel gets no handler here; it is only created and stored in delegate.
            12 -> delegate = MessageChannel(messenger, "flutter/system", JsonCodec.INSTANCE, null)

            else -> {
                // Any kind outside 9 to 12 opens the backgesture channel. The channel is stored
                // before its IndexedCallback handler is set.
                val handler = IndexedCallback(7)
                val channel = CallChannel(messenger, "flutter/backgesture", StandardCodec.INSTANCE)
                delegate = channel
                channel.setCallHandler(handler)
            }
        }
    }

    constructor(kind: Int) : this() {
        // Kind 23 creates a StateCell starting at EmptyState, which getCachedState and
        // addCandidate then read and swap. Kind 26 creates a LinkedHashMap with accessOrder true,
        // so iteration runs from the least to the most recently accessed entry. Any other value
        // creates an empty HashSet.
        when (kind) {
            23 -> delegate = StateCell(EmptyState.INSTANCE)
            26 -> delegate = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> delegate = HashSet<Any?>()
        }
    }

    constructor(value: Any?) : this() {
        // The caller picks the role by what it passes, for example a CodeRecord, TextInputPlugin
        // or ResultCompleter. A wrong type is only detected when a method casts it.
        delegate = value
    }

    constructor(block: suspend (StreamCollector) -> Unit) : this() {
        // collect runs the stored block each time it is called.
        delegate = block
    }

    /**
     * Begin and end notifications for an index are accepted and ignored.
     */
    override fun onBegin(index: Int) {}

    fun getCachedState(): CacheState? {
        val cell = delegate as StateCell
        // The raw field is read through the cell's atomic updater. EmptyMarker.VALUE is mapped to
        // null, so a null result means the cell holds the marker rather than a CacheState.
        val current = StateCell.stateUpdater.get(cell)
        return (if (current == EmptyMarker.VALUE) null else current) as CacheState?
    }

    fun decodeImage(
        buffer: ByteBuffer,
        request: ImageRequest?
    ): Bitmap? {
        val source = ImageDecoder.createSource(buffer)
        try {
            // This adapter is wrapped in a HeaderListener and passed as ImageDecoder's header
            // callback for this decode.
            return ImageDecoder.decodeBitmap(source, HeaderListener(this))
        } catch (e: IOException) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e)
            return null
        }
    }

    override fun onEnd(index: Int) {}

    /**
     * Tries the preferred security providers in order and falls back to the default one.
     */
    override fun createEngine(name: String): Any? {
        val creator = delegate as EngineFactory
        // The providers are tried in a fixed order, GmsCore_OpenSSL and then AndroidOpenSSL. Any
        // provider not installed is left out of the list.
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = java.util.ArrayList<Provider>()
        for (index in 0 until 2) {
            val provider = Security.getProvider(names[index])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        // The first provider whose getInstance succeeds returns at once. A failure moves on to the
        // next provider.
        for (provider in providers) {
            try {
                return creator.getInstance(name, provider)
            } catch (exc: Exception) {
                if (firstError == null) {
                    firstError = exc
                }
            }
        }
        // When no provider is installed or every one threw, the factory is called with a null
        // provider. An exception from that last call is not caught and reaches the caller.
        return creator.getInstance(name, null)
    }

    override fun getStream(): DataStream {
        // Both store methods forward to a wrapped ValueStore. updateData passes each current value
        // to transform through a new suspend lambda.
        return (delegate as ValueStore).getStream()
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (delegate as ValueStore).updateData { transform(it) }
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        // The window callback is told about the opened menu when it exists. true is returned even
        // when the window has no callback.
        val callback = (delegate as ActivityWindowHost).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (delegate as ActivityWindowHost).closeMenu(menu)
    }

    /**
     * The extremes start inverted, so the first corner sets all four edges. For example, corners
     * (10,20), (30,5) and (25,40) give Rect(10, 5, 30, 40). Null corners give null, while an empty
     * array gives Rect(MAX, MAX, MIN, MIN).
     */
    override fun getBoundingBox(): Rect? {
        val record = delegate as CodeRecord
        val points = record.corners ?: return null
        var right: Int = Int.MIN_VALUE
        var left: Int = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var bottom: Int = Int.MIN_VALUE
        for (point in points) {
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    /**
     * Resolves the feature group by trying each preferred feature first with and then without it.
     */
    fun resolveByPriority(
        request: SessionRequest,
        candidates: java.util.ArrayList<FeatureOption>,
        index: Int,
        selected: List<FeatureOption>
    ): ResolutionResult {
        // In the base case every candidate has been decided. The required features plus the chosen
        // ones are then checked once as a single set.
        if (index >= candidates.size) {
            // Combining a set with the selected list drops any feature that appears in both, so
            // each feature is checked only once.
            val features: Set<FeatureOption> = (request.requiredFeatures as Set<FeatureOption>) + selected
            Logger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + (request.useCases as List<*>)
            )
            val cameraInfo = delegate as CameraInfoCore
            val group = FeatureGroup(features)
            // Each feature must be supported on its own before the group as a whole is verified.
            // The first unsupported feature ends the check.
            for (feature in features) {
                if (!feature.isSupported(cameraInfo, request)) {
                    Logger.debug(
                        "CameraInfoInternal",
                        "$feature is not supported."
                    )
                    return UnresolvedGroup.INSTANCE
                }
            }
            // verify reports rejection by throwing. IllegalArgumentException and
            // UnsupportedConfigException both map to UnresolvedGroup, and any other exception
            // propagates.
            try {
                FeatureGroupCheck.verify(
                    cameraInfo,
                    request,
                    group
                )
            } catch (e: IllegalArgumentException) {
                Logger.warn(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return UnresolvedGroup.INSTANCE
            } catch (e: UnsupportedConfigException) {
                Logger.warn(
                    "CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                    e
                )
                return UnresolvedGroup.INSTANCE
            }
            return ResolvedGroup(FeatureGroup(features))
        }
        // With candidates [A, B] and index 0, the subsets are tried in the order {A,B}, {A}, {B},
        // {}, and the first that resolves is returned. Earlier candidates therefore take priority
        // over later ones. With n candidates, up to 2^n checks can run.
        val next = index + 1
        val withCandidate = resolveByPriority(
            request,
            candidates,
            next,
            selected + candidates[index]
        )
        // Only a ResolvedGroup ends the search early. Any other result falls through to the branch
        // that leaves this candidate out.
        if (withCandidate is ResolvedGroup) {
            return withCandidate
        }
        return resolveByPriority(
            request,
            candidates,
            next,
            selected
        )
    }

    fun attachClient(clientId: Int, configuration: InputConfig) {
        val plugin = delegate as TextInputPlugin
        // Setting restartInputPending to true makes the next applyEditingState restart input whatever the selection
        // is. lastClientRect is cleared here and set again only by setEditableSizeAndTransform.
        plugin.notifyViewExited()
        plugin.configuration = configuration
        // The client id becomes the target id under the FRAMEWORK_CLIENT type.
        plugin.inputTarget = InputTarget(InputTargetType.FRAMEWORK_CLIENT, clientId, 6)
        // The old editable receives removeListener(plugin) before it is replaced, and the new editable receives addListener(plugin)
        // only after all client fields are set.
        plugin.editable.removeListener(plugin)
        val extras = configuration.extras
        // The initial editing state comes from configuration.extras when present; otherwise the
        // editable starts with a null state. It is bound to the plugin's view.
        plugin.editable = ListenableEditingState(if (extras != null) extras.value as EditState? else null, plugin.view)
        plugin.notifyViewEntered(configuration)
        plugin.restartInputPending = true
        if (plugin.inputTarget.type == InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.inputConnectionLocked = false
        }
        plugin.lastClientRect = null
        plugin.editable.addListener(plugin)
    }

    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val plugin = delegate as TextInputPlugin
        val bounds = DoubleArray(4)
        // affine is true only when transform[3] and transform[7] are zero and transform[15] is
        // one. It is handed to the accumulator together with the matrix.
        val affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        val translateX = transform[12]
        val perspective = transform[15]
        // The transform is read as a 4x4 matrix with translation at indices 12 and 13 and the
        // perspective term at 15. The origin maps to (t12/t15, t13/t15), which seeds both the
        // minimum and the maximum of each axis. bounds is laid out as [minX, maxX, minY, maxY].
        bounds[0] = translateX / perspective
        bounds[1] = bounds[0]
        bounds[2] = transform[13] / perspective
        bounds[3] = bounds[2]
        val accumulator = BoundsAccumulator()
        accumulator.affine = affine
        accumulator.matrix = transform
        accumulator.bounds = bounds
        // The other three corners of the width by height box are passed to include. The
        // accumulator holds the same bounds array, so the values read below are the ones include
        // leaves in it.
        accumulator.include(width, 0.0)
        accumulator.include(width, height)
        accumulator.include(0.0, height)
        // Logical coordinates are scaled by display density. Left and top are truncated while
        // right and bottom are rounded up. For example, density 2.0 and bounds [10.2, 50.3, 4.0,
        // 20.1] give Rect(20, 8, 101, 41).
        val scale = plugin.view.context.resources.displayMetrics.density.toDouble()
        plugin.lastClientRect = Rect(
            (bounds[0] * scale).toInt(), (bounds[2] * scale).toInt(), Math.ceil(bounds[1] * scale).toInt(),
            Math.ceil(bounds[3] * scale).toInt()
        )
    }

    fun applyEditingState(state: EditState) {
        val plugin = delegate as TextInputPlugin
        val view = plugin.view
        // A restart that is already pending (restartInputPending is true, for example after attachClient) skips the
        // comparison. Otherwise input restarts only when the previous state had a non-empty
        // selection (start >= 0 and end > start) and the new selection differs in length or text.
        if (!plugin.restartInputPending) {
            val last = plugin.lastEditState
            if (last != null) {
                val lastStart = last.selectionStart
                if (lastStart >= 0) {
                    val lastEnd = last.selectionEnd
                    if (lastEnd > lastStart) {
                        val length = lastEnd - lastStart
                        val newEnd = state.selectionEnd
                        val newStart = state.selectionStart
                        var restart = true
                        // Suppose the last text is "hello" with selection 1..3 ("el", length 2). A
                        // new selection 0..2 on "elk" compares "el" with "el" and clears the flag.
                        // A new selection 0..3 has length 3, so restart stays true.
                        if (length == newEnd - newStart) {
                            var offset = 0
                            while (true) {
                                if (offset >= length) {
                                    restart = false
                                    break
                                }
                                // Characters are compared pairwise, starting from each selection
                                // start. The first mismatch leaves restart true.
                                if (last.text[offset + lastStart] != state.text[offset + newStart]) {
                                    break
                                }
                                offset++
                            }
                        }
                        // The flag is written only when the previous selection was non-empty. An
                        // absent or empty previous selection leaves it false.
                        plugin.restartInputPending = restart
                    }
                }
            }
        }
        // The new state is stored before it is passed to editable, so the next call compares against this
        // state.
        plugin.lastEditState = state
        plugin.editable.setEditingState(state)
        // restartInput runs only after the editable holds the new state. The flag is then reset so
        // the next update starts without a pending restart.
        if (plugin.restartInputPending) {
            plugin.inputMethodManager.restartInput(view)
            plugin.restartInputPending = false
        }
    }

    fun setPlatformViewClient(platformViewId: Int, virtualDisplay: Boolean) {
        val plugin = delegate as TextInputPlugin
        val view = plugin.view
        // A virtual-display view takes focus and restarts input immediately, which clears any
        // pending restart. A physical-display view only switches the target and drops the cached
        // input connection.
        if (virtualDisplay) {
            view.requestFocus()
            plugin.inputTarget = InputTarget(InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW, platformViewId, 6)
            plugin.inputMethodManager.restartInput(view)
            plugin.restartInputPending = false
            return
        }
        plugin.inputTarget = InputTarget(InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW, platformViewId, 6)
        plugin.lastInputConnection = null
    }

    /**
     * Runs the stored block against a checked collector and always releases it afterwards.
     */
    override suspend fun collect(collector: StreamCollector) {
        // CheckedCollector receives the current coroutineContext together with the downstream
        // collector, and the block emits into that wrapper rather than into the raw collector.
        val checked = CheckedCollector(collector, coroutineContext)
        try {
            (delegate as suspend (StreamCollector) -> Unit).invoke(checked)
        } finally {
            checked.releaseIntercepted()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val continuation = delegate as ResumableTask
        // An exception takes precedence over everything else. A canceled task without an exception
        // cancels the continuation with a null cause. Otherwise the task's result, which may be
        // null, resumes it successfully.
        val exception: Exception? = task.getException()
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.getResult()))
            }
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onError(t: Throwable) {
        // The error is only logged; it is not rethrown and no consumer is notified.
        Logger.error(
            "ObserverToConsumerAdapter",
            "Unexpected error in Observable",
            t
        )
    }

    override fun getDetailRecord(): ParcelDetailInfo? {
        // A null detail gives null; otherwise its fields are copied in this fixed positional
        // order.
        val info = (delegate as CodeRecord).detail ?: return null
        return ParcelDetailInfo(
            info.kind,
            info.firstName,
            info.middleName,
            info.lastName,
            info.gender,
            info.street,
            info.city,
            info.region,
            info.postalCode,
            info.number,
            info.issueDate,
            info.expiryDate,
            info.birthDate,
            info.country
        )
    }

    override fun onNewData(value: Any?) {
        (delegate as Consumer).accept(value)
    }

    /**
     * If set throws, the same completer receives that exception instead, so the caller of
     * onSuccess never sees it.
     */
    override fun onSuccess(value: Any?) {
        val completer = delegate as ResultCompleter
        try {
            completer.set(value)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    override fun onFailure(t: Throwable) {
        (delegate as ResultCompleter).setException(t)
    }

    override fun getTypedEntry(): IdLabel? {
        val entry = (delegate as CodeRecord).typedEntry ?: return null
        val value = entry.value
        val type = entry.type
        // IdLabel takes the type before the value.
        return IdLabel(type, value)
    }

    override fun getContactEntry(): ParcelEntryInfo? {
        val contact = (delegate as CodeRecord).contactEntry ?: return null
        // ParcelEntryInfo takes type, target, topic and content in that order, the same order
        // getUserInfo uses for contacts.
        return ParcelEntryInfo(contact.type, contact.target, contact.topic, contact.content)
    }

    override fun getDescription(): String? {
        // These single-field getters forward one CodeRecord value unchanged, so a null field
        // passes through as null.
        return (delegate as CodeRecord).description
    }

    override fun getName(): String? {
        return (delegate as CodeRecord).name
    }

    fun setEnabled(enabled: Boolean) {
        val host = delegate as ControllerHost
        // The controller receives the host's target along with the flag.
        host.controller.setEnabled(enabled, host.target)
    }

    override fun accept(client: Any?, source: TaskCompletionSource<Any?>) {
        val request = delegate as ParcelClient
        val serviceClient = client as ServiceClient
        // source is wrapped in the StatusCallback, so this method never completes source itself.
        val callback = StatusCallback(2, source)
        val proxy = (serviceClient.getService() as ServiceProxy)
        val parcel = Parcel.obtain()
        // The parcel is written as interface token, then callback binder, then the request, and is
        // sent with transaction code 3.
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(callback)
        ParcelHelper.writeTyped(parcel, request)
        proxy.transact(parcel, 3)
    }

    override fun getData(): ByteArray? {
        return (delegate as CodeRecord).data
    }

    /**
     * Swaps in the candidate state unless the cached state is newer or final.
     */
    fun addCandidate(candidate: CacheState) {
        // This is a compare-and-set loop: it reads the state, computes the replacement and retries
        // if another thread swapped the cell in between.
        val cell = delegate as StateCell
        var expected: Any?
        var updated: Any
        do {
            val raw = StateCell.stateUpdater.get(cell)
            val empty = EmptyMarker.VALUE
            // Suppose the cell holds a LoadedState at version 3. A candidate at version 5 replaces
            // it, while a candidate at version 3 keeps it. A ClosedState is never replaced, and a
            // ReadFailure or EmptyState is always replaced.
            val current = (if (raw === empty) null else raw) as CacheState?
            val next: CacheState = when (current) {
                is ReadFailure, EmptyState.INSTANCE -> candidate
                is LoadedState -> if (candidate.version > current.version) candidate else current
                is ClosedState -> current
                else -> throw NoWhenBranchMatchedException()
            }
            // expected is the value that was read, with null mapped back to the marker. This lets
            // swapState compare against what the cell actually held.
            expected = current ?: empty
            updated = next
        } while (!cell.swapState(expected, updated))
    }

    override fun getUserInfo(): PlaceDetails? {
        // A null profile gives null. Otherwise a null numbers, contacts or groups array becomes an
        // empty list, and null entries inside those arrays are skipped.
        val profile = (delegate as CodeRecord).userInfo ?: return null
        val parts = profile.nameParts
        val nameTuple: PlaceDetails? = if (parts == null) {
            null
        } else {
            // The name parts map positionally: formatted, prefix, first, middle, last, suffix and
            // phonetic.
            PlaceDetails(parts.formatted, parts.prefix, parts.first, parts.middle, parts.last, parts.suffix, parts.phonetic)
        }
        val company = profile.company
        val role = profile.role
        val numbers = profile.numbers
        val numberEntries = java.util.ArrayList<IdLabel>()
        if (numbers != null) {
            for (number in numbers) {
                if (number != null) {
                    numberEntries.add(IdLabel(number.type, number.value))
                }
            }
        }
        val contacts = profile.contacts
        val contactEntries = java.util.ArrayList<ParcelEntryInfo>()
        if (contacts != null) {
            for (contact in contacts) {
                if (contact != null) {
                    contactEntries.add(ParcelEntryInfo(contact.type, contact.target, contact.topic, contact.content))
                }
            }
        }
        val links = profile.links
        // asList wraps the links array rather than filtering it, so null links are kept, unlike
        // the other lists.
        val linkList: List<String?> = if (links != null) links.asList() else java.util.ArrayList()
        val groups = profile.groups
        val groupEntries = java.util.ArrayList<ParcelExtraInfo>()
        if (groups != null) {
            for (group in groups) {
                if (group != null) {
                    groupEntries.add(ParcelExtraInfo(group.type, group.lines))
                }
            }
        }
        return PlaceDetails(nameTuple, company, role, numberEntries, contactEntries, linkList, groupEntries)
    }

    override fun getProviderInfo(): ParcelAnchorInfo? {
        val provider = (delegate as CodeRecord).provider ?: return null
        val name = provider.name
        val key = provider.key
        val kind = provider.kind
        // ParcelAnchorInfo takes kind first, then name and key.
        return ParcelAnchorInfo(kind, name, key)
    }

    override fun getAuthCredential(): TextPair? {
        val credential = (delegate as CodeRecord).credential ?: return null
        // The credential's value and detail follow the leading constant, in the record's order.
        return TextPair(5, credential.value, credential.detail)
    }

    override fun getUrl(): TextPair? {
        val link = (delegate as CodeRecord).url ?: return null
        return TextPair(6, link.label, link.link)
    }

    override fun getFormat(): Int {
        return (delegate as CodeRecord).format
    }

    override fun getSize(): Int {
        return (delegate as CodeRecord).size
    }

    override fun getMetadata(): PlaceDetails? {
        val metadata = (delegate as CodeRecord).metadata ?: return null
        val begin = metadata.begin
        val finish = metadata.finish
        // begin and finish are converted independently, so either can be null while the other is
        // set. Both use the same constant 14.
        return PlaceDetails(
            metadata.title,
            metadata.text,
            metadata.place,
            metadata.author,
            metadata.state,
            if (begin == null) null else PlatformBridge(begin.raw, 14),
            if (finish != null) PlatformBridge(finish.raw, 14) else null
        )
    }

    override fun getCorners(): Array<Point>? {
        return (delegate as CodeRecord).corners
    }

    override fun getDimensions(): PointPair? {
        val size = (delegate as CodeRecord).dimensions ?: return null
        // A null dimensions value gives null; otherwise width and height become the pair in that
        // order.
        return PointPair(size.width, size.height)
    }
}
