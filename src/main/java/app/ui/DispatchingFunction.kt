/*
 * Packs many small deferred actions into one Function0 so that a single class can serve as a
 * callback in several places. These include HTTP/2 connection events, Compose text-field and
 * composition helpers, camera availability cleanup, car-input list callbacks, JSON alias checks
 * and link opening. Each instance holds an integer kind and two captured values, and invoke
 * switches on kind and casts first and second to the types that branch expects. Because kind and
 * the value types are set independently, a mismatch shows up only as a ClassCastException when
 * invoke runs. Branch 2 schedules a kind-3 instance, so applying peer settings leads on to
 * notifying the listener.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.text.SpannableString
import androidx.camera.camera2.pipe.compat.ActiveCamera
import androidx.camera.camera2.pipe.compat.Camera2CameraStatusMonitor
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PinnableContainerKt
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import androidx.compose.ui.unit.IntSize
import animators.TextViewUpdater
import app.carinput.CarFieldType
import app.carinput.InputViewModel
import app.carinput.ItemCallbacks
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import app.image.ImageFetcherFactory
import app.tasks.MaskFormatter
import concurrent.Tasks
import app.model2.Brand
import app.model2.ModelGroup
import app.model2.ValidColor
import hpack.Connection
import okhttp3.internal.http2.ErrorCode
import hpack.ReaderRunnable
import hpack.Settings
import hpack.Stream
import java.io.IOException
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.Json
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.Channel as BufferedValueSender
import kotlinx.coroutines.channels.SendChannel as ValueSender
import kotlinx.serialization.SerializationException
import kotlin.jvm.internal.Ref.IntRef as CacheRequest
import kotlin.jvm.internal.Ref.IntRef as IntHolder
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import trust.Logger2

/**
 * A [Function0] whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class DispatchingFunction : Function0<Any?> {
    /**
     * Chooses the branch that invoke runs: 0 to 27 each have their own branch, and any other value
     * falls through to the context-menu item branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the first captured value, whose required type depends on kind, for example a
     * Connection for kind 1 or a Regex for kind 22.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    override fun invoke(): Any? {
        // The value of the when expression is the return value. Action-only branches return Unit,
        // while others return a SpannableString, Int, Boolean, Offset, list, regex match, stack
        // trace or map.
        return when (kind) {
            // Creates the SpannableString from the shared TextBuffers text only once and caches it
            // in the first holder, so later calls return the same instance; the new instance is
            // also published to the second holder.
            0 -> {
                val resp = first as ResponseHolder<Any?>
                val text = TextBuffers.buffer
                val response = second as ResponseHolder<Any?>
                var spannable = resp.element as SpannableString?
                if (spannable == null) {
                    spannable = SpannableString(text.toString())
                    resp.element = spannable
                    response.element = spannable
                }
                spannable
            }
            // Hands a newly opened stream to the connection listener. If the listener throws
            // IOException, the failure is logged with the connection name and the stream is closed
            // with PROTOCOL_ERROR, and any IOException from that close is ignored.
            1 -> {
                val connection = first as Connection
                val stream = second as Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    val logger = Logger2.instance
                    val logLevel = "Http2Connection.Listener failure for " + connection.connectionName
                    logger.log(4, logLevel, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e2: IOException) {
                    }
                }
                Unit
            }
            // Applies a peer SETTINGS frame in order. It merges the new values over the old ones,
            // stores the result, queues listener notification, passes the settings to the writer,
            // and then shifts every stream's send window by the change in window size.
            2 -> {
                val thread = first as ReaderRunnable
                val newSettings = second as Settings
                val holder = ResponseHolder<Any?>()
                val connection2 = thread.connection as Connection
                var delta = 0L
                var streams: Array<Stream>? = null
                // Locks are taken writer first, then connection. Any other code path that takes
                // both locks must use the same order, or the two paths can deadlock.
                synchronized(connection2.writer) {
                    synchronized(connection2) {
                        val oldSettings = connection2.peerSettings
                        val merged = Settings()
                        // Ten setting ids are checked, and bit i of mask says whether id i is
                        // present. Old values are copied first and then overwritten by every id
                        // the new frame sets. For example, if the old mask has ids 4 and 7 and the
                        // new mask has only 7, merged keeps the old value for 4 and the new value
                        // for 7.
                        for (i in 0 until 10) {
                            if (((1 shl i) and oldSettings.mask) != 0) {
                                merged.put(i, oldSettings.values[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and newSettings.mask) != 0) {
                                merged.put(i, newSettings.values[i])
                            }
                        }
                        holder.element = merged
                        // delta is the new window size minus the old one. For example, moving from
                        // 65535 to 131070 gives +65535, which is later added to each snapshotted
                        // stream.
                        delta = merged.windowSize().toLong() - oldSettings.windowSize()
                        // Streams are copied inside the lock only when the window actually changed
                        // and some streams exist. This lets the per-stream update below run after
                        // the connection lock is released.
                        if (delta != 0L && !connection2.streams.isEmpty()) {
                            streams = connection2.streams.values.toTypedArray()
                        }
                        // The holder carries the merged settings to the scheduled kind-3 task,
                        // which reads them after this block returns.
                        connection2.peerSettings = holder.element as Settings
                        // Queues, with zero delay, a kind-3 DispatchingFunction on the settings
                        // queue; that task calls listener.onSettings.
                        Tasks.schedule(
                            connection2.settingsQueue,
                            connection2.connectionName + " onSettings",
                            0L,
                            DispatchingFunction(connection2, holder),
                            6
                        )
                    }
                    try {
                        // If writing the new settings fails, the whole connection is closed with
                        // PROTOCOL_ERROR for both codes.
                        connection2.writer.applySettings(holder.element as Settings)
                    } catch (e3: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        connection2.close(errorCode, errorCode, e3)
                    }
                }
                val toUpdate = streams
                if (toUpdate != null) {
                    for (stream2 in toUpdate) {
                        // Each stream is adjusted under its own lock, and writeWindow can become
                        // negative when delta is negative. Waiting threads are woken only when the
                        // window grows.
                        synchronized(stream2) {
                            stream2.writeWindow += delta
                            if (delta > 0L) {
                                (stream2 as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            // Delivers the merged settings from kind 2 to the listener. As the two-argument
            // constructor arranges, first holds the settings holder and second holds the
            // connection.
            3 -> {
                val connection = second as Connection
                val responseHolder = first as ResponseHolder<Any?>
                connection.listener.onSettings(connection, responseHolder.element as Settings)
                Unit
            }
            // Returns the holder's current value times a factor of 1 or 2, then flips the holder's
            // sign so that successive calls alternate. For example, a holder of 5 with factor 2
            // returns 10 and leaves -5, and the next call returns -10.
            4 -> {
                val textFieldCoreModifierNode = first as TextFieldCoreModifierNode
                val sign = second as IntHolder
                textFieldCoreModifierNode.t.f()
                val factor = if (textFieldCoreModifierNode.n &&
                    (CompositionLocalConsumerModifierNodeKt.a(textFieldCoreModifierNode, CompositionLocalsKt.t) as LazyWindowInfo).b()
                ) 1 else 2
                val value = sign.element
                sign.element = value * -1
                factor * value
            }
            5 -> {
                val textFieldSelectionState = first as TextFieldSelectionState
                val textFieldDecoratorModifierNode = second as TextFieldDecoratorModifierNode
                if (!textFieldSelectionState.d) {
                    val focusable = textFieldDecoratorModifierNode.z
                    if (focusable.n) {
                        FocusTargetModifierNode.j0(focusable.v)
                    }
                }
                Unit
            }
            // Builds an Offset for the handle being dragged. x is the drag position clamped
            // between the handle line's two bounds, and y is midway between that line's two
            // vertical values. If any lookup yields null or the text is empty, the unspecified
            // default is returned.
            6 -> {
                val textFieldSelectionManager = first as TextFieldSelectionManager
                // Only the packed value of the IntSize is kept; its high 32 bits serve as the
                // width in the distance check below.
                val size = ((second as MutableState<*>).value as IntSize).a
                // Packed unspecified offset (both coordinates NaN)
                var result = 9205357640488583168L
                val offset = textFieldSelectionManager.j()
                if (offset != null) {
                    val position = offset.a
                    val text = textFieldSelectionManager.n()
                    if (text != null && text.b.length != 0) {
                        val handle = (textFieldSelectionManager.q as SnapshotMutableStateImpl<*>).value as Handle?
                        val branch = if (handle == null) -1
                        else TextFieldSelectionManagerKt.WhenMappings.`$SwitchMap$androidx$compose$foundation$text$Handle`[handle.ordinal]
                        // A null handle gives -1 and keeps the default result. Branches 1 and 2
                        // take the offset from the high 32 bits of o().b, and branch 3 takes it
                        // from the low 32 bits.
                        if (branch != -1) {
                            val bound: Long = when (branch) {
                                1, 2 -> textFieldSelectionManager.o().b shr 32
                                3 -> textFieldSelectionManager.o().b and 0xffffffffL
                                else -> {
                                    throw NoWhenBranchMatchedException()
                                    return null
                                }
                            }
                            val textOffset = bound.toInt()
                            val legacyTextFieldState = textFieldSelectionManager.d
                            if (legacyTextFieldState != null) {
                                val layoutResultProxy = legacyTextFieldState.d()
                                if (layoutResultProxy != null) {
                                    val legacyTextFieldState2 = textFieldSelectionManager.d
                                    if (legacyTextFieldState2 != null) {
                                        val value = legacyTextFieldState2.a.a
                                        if (value != null) {
                                            // The mapped offset is clamped to the text length so
                                            // the line lookup stays in range; for example, 12 in a
                                            // 10-character text becomes 10.
                                            val c = textFieldSelectionManager.b.b(textOffset).coerceIn(0, value.b.length)
                                            // The drag x is the float whose bits are stored in the
                                            // high 32 bits of the packed position.
                                            val dragX = java.lang.Float.intBitsToFloat((layoutResultProxy.d(position) shr 32).toInt())
                                            val layoutResult = layoutResultProxy.a
                                            val multiParagraph = layoutResult.b
                                            val line = multiParagraph.d(c)
                                            val f = layoutResult.f(line)
                                            val g = layoutResult.g(line)
                                            // The bounds are ordered with min and max, so the
                                            // clamp works whichever of f and g is larger. For
                                            // example, bounds 40 and 10 with a drag of 55 give 40.
                                            val x = dragX.coerceIn(min(f, g), max(f, g))
                                            // Unless IntSize.a(size, 0L) holds, the offset is set
                                            // only when the drag lies within half the width of the
                                            // clamped x. For example, a width of 100 allows up to
                                            // 50 pixels of overshoot, and beyond that the result
                                            // stays unspecified.
                                            if (IntSize.a(size, 0L) || !(abs(dragX - x) > (size shr 32).toInt() / 2)) {
                                                val top = multiParagraph.f(line)
                                                // Takes the midpoint of the line's two vertical
                                                // values; for example, 20 and 44 give (44 - 20) / 2
                                                // + 20 = 32.
                                                val centerY = (multiParagraph.b(line) - top) / 2 + top
                                                // Packs x into the high 32 bits and centerY into the
                                                // low 32 bits, which is the layout Offset expects.
                                                result = (x.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Offset(result)
            }
            // Moves the input flow to the step for the given field; the cast fails unless first is
            // actually an InputViewModel.
            7 -> {
                val createInterfaceMethod = first as ItemCallbacks
                val field = second as CarFieldType
                (createInterfaceMethod as InputViewModel).goToStep(field)
                Unit
            }
            // Reports whether the input reaches the mask's minimum length; for example, minLength
            // 6 accepts "abcdef" but rejects "abcde".
            8 -> {
                val inputString = first as String
                val maskFormatter = second as MaskFormatter
                inputString.length >= maskFormatter.minLength
            }
            // Kinds 9 to 12 each forward the second value to one ItemCallbacks method: setHeader,
            // setFooter, select and addEntry, in that order.
            9 -> {
                val createInterfaceMethod2 = first as ItemCallbacks
                val interfaceImplementation = second as ModelGroup
                createInterfaceMethod2.setHeader(interfaceImplementation)
                Unit
            }
            10 -> {
                val createInterfaceMethod3 = first as ItemCallbacks
                val getCars = second as Brand
                createInterfaceMethod3.setFooter(getCars)
                Unit
            }
            11 -> {
                val createInterfaceMethod4 = first as ItemCallbacks
                val colorId = second as String
                createInterfaceMethod4.select(colorId)
                Unit
            }
            12 -> {
                val createInterfaceMethod5 = first as ItemCallbacks
                val color = second as ValidColor
                createInterfaceMethod5.addEntry(color)
                Unit
            }
            13 -> {
                val textLinkScope = first as TextViewUpdater
                val activeCamera = second as ActiveCamera
                textLinkScope.invoke(activeCamera)
                Unit
            }
            // Kinds 14 and 16 do the same thing, while kind 15 takes the CameraManager from the
            // status monitor instead of holding it directly.
            14 -> {
                val cameraManager = first as CameraManager
                val availabilityCallback = second as CameraManager.AvailabilityCallback
                cameraManager.unregisterAvailabilityCallback(availabilityCallback)
                Unit
            }
            15 -> {
                val camera2CameraStatusMonitor = first as Camera2CameraStatusMonitor
                val availabilityCallback2 = second as CameraManager.AvailabilityCallback
                camera2CameraStatusMonitor.c.unregisterAvailabilityCallback(availabilityCallback2)
                Unit
            }
            16 -> {
                val cameraManager2 = first as CameraManager
                val availabilityCallback3 = second as CameraManager.AvailabilityCallback
                cameraManager2.unregisterAvailabilityCallback(availabilityCallback3)
                Unit
            }
            // trySend never suspends. If the channel is full or closed, the color is dropped and
            // the failure result is ignored.
            17 -> {
                val action: ValueSender<Any?> = first as BufferedValueSender<Any?>
                val newTarget = second as Color
                action.trySend(newTarget)
                Unit
            }
            18 -> {
                val block = first as NextFrameEndCallbackQueue
                val callback = second as Function0<*>
                if (block.a.get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            // Passes every stored element of the scatter set to the composition's B. It does this
            // by reading the set's metadata words directly, each word covering a group of eight
            // slots.
            19 -> {
                val set = first as MutableScatterSet<*>
                val composition = second as ControlledComposition
                @Suppress("INVISIBLE_REFERENCE")
                val elements = set.elements
                @Suppress("INVISIBLE_REFERENCE")
                val metadata = set.metadata
                // last is the index of the final metadata word that is scanned; when the metadata
                // array has fewer than two words, nothing is visited.
                val last = metadata.size - 2
                if (last >= 0) {
                    var group = 0
                    while (true) {
                        var bitWindow = metadata[group]
                        // Skip groups without any occupied slot
                        if (((bitWindow.inv() shl 7) and bitWindow and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group before last and 7 for last itself. That
                            // is because (group - last).inv() ushr 31 is 0 while group < last and
                            // 1 when group == last.
                            val count = 8 - ((group - last).inv() ushr 31)
                            for (slot in 0 until count) {
                                // The low byte of bitWindow describes one slot, and a value below
                                // 128 marks a slot whose element is visited. Shifting right by 8
                                // then moves to the next slot's byte.
                                if ((bitWindow and 0xffL) < 128L) {
                                    // group shl 3 gives the group's first slot index, so group 2,
                                    // slot 5 is element 21.
                                    val element = elements[(group shl 3) + slot]
                                    (composition as CompositionImpl).B(element)
                                }
                                bitWindow = bitWindow shr 8
                            }
                            // A partial count means the last group has just been handled, so the
                            // scan stops.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == last) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }
            // Reads the PinnableContainerKt.a composition local at the focusable node and stores
            // it in the holder for the caller to read.
            20 -> {
                val listener = first as ResponseHolder<Any?>
                val source = second as FocusableNode
                listener.element = CompositionLocalConsumerModifierNodeKt.a(source, PinnableContainerKt.a)
                Unit
            }
            21 -> {
                val factory = first as ImageFetcherFactory
                val writer = second as CacheRequest
                listOf(Pair(factory, writer))
            }
            // Searches from index 0 and returns the first match, or null if there is none.
            22 -> {
                val input = second as CharSequence
                (first as Regex).find(input, 0)
            }
            // Finds where target sits in the composer's slot table and builds a ComposeStackTrace
            // from that location plus the frames from composer.E(). If target is not found, the
            // trace is empty.
            23 -> {
                val error = first as CompositionErrorContextImpl
                val target = second
                val composer = error.a
                val targetTable = composer.c
                var location: ObjectLocation? = null
                // The reader is closed in finally so that an exception during the scan does not
                // leave it open. A second reader is opened later to build the frames.
                val reader = targetTable.d()
                try {
                    var group = 0
                    // Groups are scanned in index order, checking each group's node first and then
                    // each of its slots. A match also counts when target is wrapped in a
                    // RememberObserverHolder, and the first hit ends the search, so a node match
                    // records slot null.
                    search@ while (group < targetTable.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === target || (node as? RememberObserverHolder)?.a === target) {
                                location = ObjectLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        val dataStart = SlotTableKt.b(groups, group)
                        val next = group + 1
                        // The slot count is the next group's data start, taken from index next * 5
                        // + 4 of groups, minus this group's start; for the last group, reader.e is
                        // the end. For example, a start of 12 and a next start of 15 give 3 slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - dataStart
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === target || (value as? RememberObserverHolder)?.a === target) {
                                location = ObjectLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                val frames: List<Any?>
                if (location != null) {
                    val reader2 = targetTable.d()
                    val creatorNames = try {
                        ComposeStackTraceBuilderKt.c(reader2, location.a, location.b)
                    } finally {
                        reader2.c()
                    }
                    // The frames built from the found location come first, followed by the frames
                    // from composer.E().
                    frames = creatorNames + (composer.E() as Iterable<Any?>)
                } else {
                    frames = emptyList()
                }
                ComposeStackTrace(frames)
            }
            // Maps each JsonNames alias to the index of the descriptor element that declares it.
            // An alias seen twice throws SerializationException, and the message names both
            // elements.
            24 -> {
                val element3 = first as SerialDescriptor
                val alternativeNamesMap = second as Json
                val names: MutableMap<String, Int> = LinkedHashMap()
                val elementsCount = element3.elementsCount
                for (i2 in 0 until elementsCount) {
                    val annotations = element3.getElementAnnotations(i2) as Iterable<*>
                    val list2 = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            list2.add(annotation)
                        }
                    }
                    // Aliases are used only when an element carries exactly one JsonNames;
                    // zero or several are ignored.
                    val it3 = (if (list2.size == 1) list2[0] else null) as JsonNames?
                    if (it3 != null) {
                        val aliases: Array<out String>? = it3.names
                        if (aliases != null) {
                            for (name in aliases) {
                                // The message says "enum value" for enum descriptors and
                                // "property" otherwise.
                                val entity = if (element3.kind == SerialKind.ENUM) "enum value" else "property"
                                if (names.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + entity + " " +
                                        element3.getElementName(i2) + " is already one of the names for " + entity + " " +
                                        element3.getElementName(names.getValue(name)) + " in " + element3
                                    throw SerializationException(message)
                                }
                                // An alias can never be reassigned, because the duplicate check
                                // above throws first. For example, aliases a and b on element 0
                                // and c on element 2 give {a=0, b=0, c=2}.
                                names[name] = i2
                            }
                        }
                    }
                }
                // When no aliases were found, emptyMap is returned instead of the empty
                // LinkedHashMap.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            // Only Url annotations are opened, using an ACTION_VIEW intent started through
            // handler.a. An ActivityNotFoundException is rethrown as IllegalArgumentException and
            // then caught by the outer block, so a link that no app can open does nothing.
            25 -> {
                val it4 = first as AnnotatedString.Range<*>
                val uriHandler = second as UriHandler
                val link = it4.a as LinkAnnotation
                if (link is LinkAnnotation.Url) {
                    try {
                        val url = link.a
                        val handler = uriHandler as AndroidUriHandler
                        try {
                            handler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e3: IllegalArgumentException) {
                    }
                }
                Unit
            }
            // Runs the factory and stores its result in the holder, replacing any earlier value.
            26 -> {
                val obj3 = first as ResponseHolder<Any?>
                val factory2 = second as Function0<*>
                obj3.element = factory2.invoke()
                Unit
            }
            // Passes the anchor's LayoutCoordinates to the provider's N0 and wraps the result of
            // IntOffsetKt.b in an IntOffset.
            27 -> {
                val position = first as TextContextMenuDataProvider
                val anchor = second as Function0<*>
                IntOffset(IntOffsetKt.b(position.N0(anchor.invoke() as LayoutCoordinates)))
            }
            else -> {
                // Any kind outside 0 to 27 lands here and runs the item's d callback with the
                // session.
                val item = first as TextContextMenuItem
                val session = second as TextContextMenuSession
                item.d.invoke(session)
                Unit
            }
        }
    }

    /**
     * Creates the kind-3 task that branch 2 schedules. The arguments come in as connection then
     * holder, but the fields store the holder as first.
     */
    constructor(connection: Connection, lpt2Var: ResponseHolder<Any?>) {
        this.kind = 3
        this.first = lpt2Var
        this.second = connection
    }

    /**
     * Creates kind 0; first is the holder checked for a cached SpannableString, and second
     * receives a newly created one.
     */
    constructor(response: ResponseHolder<Any?>, responseHolder: ResponseHolder<Any?>) {
        this.kind = 0
        this.first = response
        this.second = responseHolder
    }

    /**
     * Creates kind 25 from a link range and the UriHandler that opens it.
     */
    constructor(textLinkScope: TextLinkScope, it: AnnotatedString.Range<*>, uriHandler: UriHandler) {
        this.kind = 25
        this.first = it
        this.second = uriHandler
    }

    /**
     * The general constructor; the caller must supply values whose types match what the chosen
     * kind's branch casts them to.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }
}
