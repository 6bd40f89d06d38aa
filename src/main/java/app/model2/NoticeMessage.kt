/*
 * Models a notice whose fields Gson fills from JSON keys, which can travel between Android
 * components as a Parcel and can absorb other notices through merge. merge keeps the larger
 * messageId and expires, uses noticeId to decide which side is newer, records absorbed ids in
 * joinIds and the original texts in joinMessages and joinDialogMessages, and rebuilds message and
 * dialogMessage by concatenation. When contextId starts with '@', texts that share a header found
 * by Constants.SECTION_PATTERN run on under one header, with the repeated header and junk matches
 * removed. writeToParcel and ParcelReader must keep one field order.
 */
package app.model2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.sound.Constants
import util.Patterns
import java.util.regex.Matcher

class NoticeMessage(
    @JvmField
    @SerializedName("id")
    var noticeId: Long = 0L,
    @JvmField
    @SerializedName("title")
    var title: String? = null,
    @JvmField
    @SerializedName("message")
    var message: String? = null,
    @JvmField
    @SerializedName("dialog_title")
    var dialogTitle: String? = null,
    @JvmField
    @SerializedName("dialog_message")
    var dialogMessage: String? = null,
    @JvmField
    @SerializedName("dialog_type")
    var dialogType: Int = 0,
    @JvmField
    @SerializedName("context_id")
    var contextId: String? = null,
    @JvmField
    @SerializedName("order_amount")
    var orderAmount: Long = 0L,
    @JvmField
    @SerializedName("phone")
    var phone: Long = 0L,
    @JvmField
    @SerializedName("message_id")
    var messageId: Long = 0L,
    @JvmField
    @SerializedName("join")
    var joinIds: LongArray? = null,
    @JvmField
    @SerializedName("join_messages")
    var joinMessages: Array<String?>? = null,
    @JvmField
    @SerializedName("join_dialog_messages")
    var joinDialogMessages: Array<String?>? = null,
    @JvmField
    @SerializedName("expires")
    var expires: Long = 0L,
    @JvmField
    @SerializedName("order")
    var order: Fare? = null,
    @Transient
    @JvmField
    var soundDisabled: Boolean = false,
    @Transient
    @JvmField
    var extras: Bundle? = null,
    @Transient
    @JvmField
    var source: Int = 0
) : Parcelable {

    /**
     * Folds other into this notice in place and leaves other unchanged. Scalars take the larger
     * value. Titles and texts are combined according to which noticeId is larger and whether other
     * already carries joined notices. The older side's text always comes first in the rebuilt
     * message and dialogMessage. One StringBuilder and one optional section matcher are shared by
     * every branch.
     */
    fun merge(other: NoticeMessage) {
        // messageId only ever grows, so merging an older notice never lowers it.
        val otherLatestId = other.messageId
        if (otherLatestId > messageId) {
            messageId = otherLatestId
        }

        val contextIdString = contextId
        // Stays null unless contextId starts with '@'. Every header-join attempt below is skipped
        // while it is null, which leaves plain delimiter joins.
        var messagePrefixMatcher: Matcher? = null

        // Context ids starting with '@' mark messages whose section headers get joined
        val defaultDelimiter = when {
            // Example: contextId "@abc" gives the delimiter "\n\n" and a SECTION_PATTERN matcher.
            // The matcher is created on empty input and reset onto each text before use. A null,
            // empty or "abc" contextId gives "\n" and no matcher.
            contextIdString != null &&
            contextIdString.isNotEmpty() && contextIdString[0] == '@' -> {
                messagePrefixMatcher = Constants.SECTION_PATTERN.matcher("")
                "\n\n"
            }
            else -> "\n"
        }

        // Reused for every concatenation below and cleared with setLength(0) before each build.
        val textBuilder = StringBuilder()

        // Like messageId, expires keeps the later of the two values.
        val otherExpires = other.expires
        if (otherExpires > expires) {
            expires = otherExpires
        }

        val otherNoticeId = other.noticeId
        val otherJoinIds = other.joinIds

        // A strictly larger own noticeId means this notice is newer and keeps its id. On a tie or
        // a smaller id, the else branch takes other's id and titles.
        val localNoticeId = noticeId
        if (localNoticeId > otherNoticeId) {
            // As the newer side, this notice keeps its own titles and only fills empty ones from
            // other.
            if (title.isNullOrEmpty()) {
                title = other.title
            }

            if (dialogTitle.isNullOrEmpty()) {
                dialogTitle = other.dialogTitle
            }

            // Other is a single notice with no joined history, so only its own id and texts are
            // recorded.
            if (otherJoinIds == null || otherJoinIds.isEmpty()) {
                joinIds = longArrayOf(otherNoticeId)

                val messageA = other.message
                val messageB = message

                // An empty other text leaves message unchanged, and an empty own text takes
                // other's. Otherwise other's (older) text goes first and the own text follows it.
                when {
                    messageA.isNullOrEmpty() -> {}
                    messageB.isNullOrEmpty() -> message = messageA
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(messageA)

                        // The header join needs three things: a matcher, a section match in
                        // other's text, and an own text that starts with that match's first
                        // capture group. Example: if the match captures "H:" and the own text is
                        // "H: b", the result is other's text, a newline, then " b" with junk
                        // removed. Otherwise the delimiter and the whole own text follow.
                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(messageA).find() ||
                            !appendSectionBody(messageB, messagePrefixMatcher.group(1), textBuilder)
                        ) {
                            textBuilder.append(defaultDelimiter).append(messageB)
                        }

                        message = textBuilder.toString()
                    }
                }

                // Stores the texts as they were before merging, older first. messageB still holds
                // the own text captured before message was overwritten.
                joinMessages = arrayOf(messageA, messageB)

                val dialogMessageString = dialogMessage
                val otherDialogMessage = other.dialogMessage

                // Same rules as for message, applied to the dialog texts: other's first, own
                // second.
                when {
                    otherDialogMessage.isNullOrEmpty() -> {}
                    dialogMessageString.isNullOrEmpty() -> dialogMessage =
                        otherDialogMessage
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(otherDialogMessage)

                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(otherDialogMessage).find() ||
                            !appendSectionBody(dialogMessageString, messagePrefixMatcher.group(1), textBuilder)
                        ) {
                            textBuilder.append(defaultDelimiter).append(dialogMessageString)
                        }

                        dialogMessage = textBuilder.toString()
                    }
                }

                // Original dialog texts, older first, parallel to joinMessages.
                joinDialogMessages = arrayOf(otherDialogMessage, dialogMessageString)
            } else {
                // Other already carries joined notices. Its join list is extended rather than
                // replaced.
                val joinCount = otherJoinIds.size

                // Example: other joinIds [3, 5] and other noticeId 7 give [3, 5, 7]. This notice's
                // own id is not added, since it stays in noticeId.
                val newJoinIds = LongArray(joinCount + 1)
                System.arraycopy(otherJoinIds, 0, newJoinIds, 0, joinCount)
                newJoinIds[joinCount] = otherNoticeId

                joinIds = newJoinIds

                val messageArray = message
                val messageString = other.message
                val joinMessageArray = other.joinMessages
                val messageCopyCount = joinCount + 1

                var newMessages: Array<String?>

                // Without earlier joinMessages, a blank array of n+2 slots is made and other's
                // current text goes in slot n. Example: n=2 gives 4 slots, with slot 2 holding
                // other.message.
                if (joinMessageArray == null || joinMessageArray.isEmpty()) {
                    newMessages = arrayOfNulls(joinCount + 2)
                    newMessages[joinCount] = messageString
                } else {
                    val sourceCount = joinMessageArray.size

                    // Example: n=2 and 3 earlier texts give max(3, 3)+1 = 4 slots, with the 3
                    // texts copied into slots 0 to 2.
                    newMessages = arrayOfNulls(maxOf(sourceCount, messageCopyCount) + 1)
                    System.arraycopy(joinMessageArray, 0, newMessages, 0, sourceCount)
                }

                // The own text always lands at index n+1, after everything taken from other.
                newMessages[messageCopyCount] = messageArray
                joinMessages = newMessages

                // Same two-text join as above: other's text first, own text second.
                when {
                    messageString.isNullOrEmpty() -> {}
                    messageArray.isNullOrEmpty() -> message = messageString
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(messageString)

                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(messageString).find() ||
                            !appendSectionBody(
                                messageArray,
                                messagePrefixMatcher.group(1),
                                textBuilder
                            )
                        ) {
                            textBuilder.append(defaultDelimiter).append(messageArray)
                        }

                        message = textBuilder.toString()
                    }
                }

                // The names are swapped here: dialogMessageString is other's dialog text and
                // otherDialogMessage is this notice's own.
                val dialogMessageString = other.dialogMessage
                val otherDialogMessage = dialogMessage
                val joinDialogArray = other.joinDialogMessages

                // Sized and filled by the same rules as joinMessages just above.
                val dialogMessageArray1 = if (joinDialogArray == null || joinDialogArray.isEmpty()) {
                    arrayOfNulls<String>(joinCount + 2).apply {
                        this[joinCount] = dialogMessageString
                    }
                } else {
                    val sourceLength = joinDialogArray.size

                    arrayOfNulls<String>(maxOf(sourceLength, joinCount + 1) + 1).also {
                        System.arraycopy(joinDialogArray, 0, it, 0, sourceLength)
                    }
                }

                // The own dialog text goes at index n+1, matching the own message's slot.
                dialogMessageArray1[joinCount + 1] = otherDialogMessage
                joinDialogMessages = dialogMessageArray1

                // Other's dialog text first, then the own one, joined by header or delimiter.
                when {
                    dialogMessageString.isNullOrEmpty() -> {}
                    otherDialogMessage.isNullOrEmpty() -> dialogMessage =
                        dialogMessageString
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(dialogMessageString)

                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(dialogMessageString).find() ||
                            !appendSectionBody(
                                otherDialogMessage,
                                messagePrefixMatcher.group(1),
                                textBuilder
                            )
                        ) {
                            textBuilder.append(defaultDelimiter).append(otherDialogMessage)
                        }

                        dialogMessage = textBuilder.toString()
                    }
                }
            }
        } else {
            // Other is newer or has the same id, so it supplies the id and overwrites titles
            // whenever its titles are non-empty.
            noticeId = otherNoticeId

            if (!other.title.isNullOrEmpty()) {
                title = other.title
            }

            if (!other.dialogTitle.isNullOrEmpty()) {
                dialogTitle = other.dialogTitle
            }

            // Other is a single notice. This notice's previous id becomes the only joined id.
            if (otherJoinIds == null || otherJoinIds.isEmpty()) {
                joinIds = longArrayOf(localNoticeId)

                val messageA = message
                val messageB = other.message

                // This notice is older here, so its own text goes first and other's text follows.
                when {
                    messageB.isNullOrEmpty() -> {}
                    messageA.isNullOrEmpty() -> message = messageB
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(messageA)

                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(messageA).find() ||
                            !appendSectionBody(messageB, messagePrefixMatcher.group(1), textBuilder)
                        ) {
                            textBuilder.append(defaultDelimiter).append(messageB)
                        }

                        message = textBuilder.toString()
                    }
                }

                // Original texts, own (older) first, captured before message was rebuilt.
                joinMessages = arrayOf(messageA, messageB)

                val dialogMessageString = dialogMessage
                val otherDialogMessage = other.dialogMessage

                // Same rules as for message: the own dialog text first, other's after it.
                when {
                    otherDialogMessage.isNullOrEmpty() -> {}
                    dialogMessageString.isNullOrEmpty() -> dialogMessage =
                        otherDialogMessage
                    else -> {
                        textBuilder.setLength(0)
                        textBuilder.append(dialogMessageString)

                        if (messagePrefixMatcher == null ||
                            !messagePrefixMatcher.reset(dialogMessageString).find() ||
                            !appendSectionBody(otherDialogMessage, messagePrefixMatcher.group(1), textBuilder)
                        ) {
                            textBuilder.append(defaultDelimiter).append(otherDialogMessage)
                        }

                        dialogMessage = textBuilder.toString()
                    }
                }

                // Dialog originals in the same older-first order as joinMessages.
                joinDialogMessages = arrayOf(dialogMessageString, otherDialogMessage)
            } else {
                // Other already has joined ids. The older local id has to be placed among them.
                var joinCount = otherJoinIds.size
                var isAppended = false

                // Scans from the end for the last id smaller than localNoticeId and inserts just
                // after it, which keeps an ascending list ascending. Example: [2, 5, 8] with local
                // id 6 stops at index 1, so the insertion point is 2 and the result is [2, 5, 6,
                // 8].
                var index = joinCount - 1
                while (index > -1) {
                    if (localNoticeId > otherJoinIds[index]) {
                        val insertionPoint = index + 1
                        val newJoinIds = LongArray(joinCount + 1)

                        // The first copy takes the ids before the insertion point. The second,
                        // when any remain, shifts the rest one slot right, leaving the insertion
                        // slot free.
                        System.arraycopy(otherJoinIds, 0, newJoinIds, 0, insertionPoint)

                        val directCount = joinCount - insertionPoint
                        if (directCount > 0) {
                            System.arraycopy(
                                otherJoinIds,
                                insertionPoint,
                                newJoinIds,
                                insertionPoint + 1,
                                directCount
                            )
                        }

                        newJoinIds[insertionPoint] = localNoticeId
                        joinIds = newJoinIds

                        // The own text is placed in joinMessages at the same insertion point as
                        // its id.
                        val messageString = message
                        val messageArray = other.joinMessages
                        // Without earlier texts, n+2 blank slots are made, so the rebuild below
                        // sees only the own text. Otherwise the array has max(length, n+1)+1
                        // slots. Example: n=3 and [a, b, c, d] with insertion point 2 give 5
                        // slots. The full copy gives [a, b, c, d, null], the shift gives [a, b, c,
                        // c, d], and the own text then gives [a, b, own, c, d].
                        val messageArray1 =
                            if (messageArray == null || messageArray.isEmpty()) {
                                arrayOfNulls(joinCount + 2)
                            } else {
                                val sourceLength = messageArray.size
                                val messageCopyCount = maxOf(sourceLength, joinCount + 1) + 1

                                arrayOfNulls<String>(messageCopyCount).also {
                                    System.arraycopy(messageArray, 0, it, 0, sourceLength)

                                    val remainder = sourceLength - insertionPoint
                                    if (remainder > 0) {
                                        System.arraycopy(
                                            messageArray,
                                            insertionPoint,
                                            it,
                                            insertionPoint + 1,
                                            remainder
                                        )
                                    }
                                }
                            }

                        messageArray1[insertionPoint] = messageString
                        joinMessages = messageArray1

                        // An empty own text just takes other.message, while the own slot is still
                        // stored. Otherwise message is rebuilt from every non-empty entry in array
                        // order.
                        when {
                            messageString.isNullOrEmpty() -> message = other.message
                            else -> {
                                messageArray1[insertionPoint] = messageString
                                textBuilder.setLength(0)

                                // Last entry that opened a section. Entries merged under a header
                                // never replace it, so a run of entries sharing a header all join
                                // under the first.
                                var previous: String? = null

                                for (element in messageArray1) {
                                    if (!element.isNullOrEmpty()) {
                                        var current: String = element
                                        var matched = false

                                        // Example with delimiter "\n\n" and entries ["H: a", "H:
                                        // b", "x"], where the match on "H: a" captures "H:". "H:
                                        // b" becomes "\n b" under the first entry. "x" does not
                                        // start with "H:", so it follows after "\n\n" and becomes
                                        // the new previous. The result is "H: a\n b\n\nx".
                                        if (messagePrefixMatcher != null &&
                                            previous != null &&
                                            messagePrefixMatcher.reset(previous).find()
                                        ) {
                                            val prefix = messagePrefixMatcher.group(1)

                                            if (!prefix.isNullOrEmpty() &&
                                                current.startsWith(prefix, false)
                                            ) {
                                                // Here the builder always ends with a delimiter,
                                                // since previous is set only after an entry was
                                                // appended. Removing the delimiter lets the
                                                // continuation follow a single newline.
                                                val length = textBuilder.length
                                                if (length > 0) {
                                                    textBuilder.setLength(length - defaultDelimiter.length)
                                                }

                                                textBuilder.append('\n')
                                                current = current.substring(prefix.length)

                                                // The matcher is locked because reset and replaceAll
                                                // change its state while it removes junk matches
                                                // from the text left after the header.
                                                val fixedMatcher = Patterns.junkMatcher()
                                                synchronized(fixedMatcher) {
                                                    fixedMatcher.reset(current)

                                                    if (fixedMatcher.find()) {
                                                        current = fixedMatcher.replaceAll("")
                                                    }
                                                }

                                                matched = true
                                            }
                                        }

                                        // Only entries that opened a new section become the
                                        // reference for later entries.
                                        if (!matched) {
                                            previous = current
                                        }

                                        textBuilder.append(current).append(defaultDelimiter)
                                    }
                                }

                                // Removes the delimiter after the last entry. If no entry was
                                // non-empty, the builder stays empty and message becomes "".
                                val length = textBuilder.length
                                if (length > 0) {
                                    textBuilder.setLength(length - defaultDelimiter.length)
                                }

                                message = textBuilder.toString()
                            }
                        }

                        // Dialog texts repeat the same insertion and rebuild, using
                        // joinDialogMessages and dialogMessage.
                        val dialogMessageString = dialogMessage
                        val directCount1 = other.joinDialogMessages

                        val dialogMessageArray =
                            if (directCount1 == null || directCount1.isEmpty()) {
                                arrayOfNulls(joinCount + 2)
                            } else {
                                val messageCopyCount =
                                    maxOf(directCount1.size, joinCount + 1) + 1

                                arrayOfNulls<String>(messageCopyCount).also {
                                    System.arraycopy(directCount1, 0, it, 0, directCount1.size)

                                    val remainder = directCount1.size - insertionPoint
                                    if (remainder > 0) {
                                        System.arraycopy(
                                            directCount1,
                                            insertionPoint,
                                            it,
                                            insertionPoint + 1,
                                            remainder
                                        )
                                    }
                                }
                            }

                        // The own dialog text takes the same insertion point as its id and
                        // message.
                        dialogMessageArray[insertionPoint] = dialogMessageString
                        joinDialogMessages = dialogMessageArray

                        when {
                            // An empty own dialog text takes other's. Otherwise the dialog text is
                            // rebuilt from the whole array.
                            dialogMessageString.isNullOrEmpty() -> dialogMessage = other.dialogMessage
                            else -> {
                                dialogMessageArray[insertionPoint] = dialogMessageString
                                textBuilder.setLength(0)

                                var previous: String? = null

                                // Same section-aware rebuild as for messages, over the dialog
                                // entries.
                                for (element in dialogMessageArray) {
                                    if (!element.isNullOrEmpty()) {
                                        var current: String = element
                                        var matched = false

                                        if (messagePrefixMatcher != null &&
                                            previous != null &&
                                            messagePrefixMatcher.reset(previous).find()
                                        ) {
                                            val prefix = messagePrefixMatcher.group(1)

                                            if (!prefix.isNullOrEmpty() &&
                                                current.startsWith(prefix, false)
                                            ) {
                                                val length = textBuilder.length
                                                if (length > 0) {
                                                    textBuilder.setLength(length - defaultDelimiter.length)
                                                }

                                                textBuilder.append('\n')
                                                current = current.substring(prefix.length)

                                                val fixedMatcher = Patterns.junkMatcher()
                                                synchronized(fixedMatcher) {
                                                    fixedMatcher.reset(current)

                                                    if (fixedMatcher.find()) {
                                                        current = fixedMatcher.replaceAll("")
                                                    }
                                                }

                                                matched = true
                                            }
                                        }

                                        if (!matched) {
                                            previous = current
                                        }

                                        textBuilder.append(current).append(defaultDelimiter)
                                    }
                                }

                                val length = textBuilder.length
                                if (length > 0) {
                                    textBuilder.setLength(length - defaultDelimiter.length)
                                }

                                dialogMessage = textBuilder.toString()
                            }
                        }

                        // Only the first position found from the end is used. The prepend block
                        // below runs only when no joined id is smaller than localNoticeId.
                        isAppended = true
                        break
                    }
                    index--
                }

                // This notice is older than every joined id, so its id goes first. Example: [2, 5,
                // 8] with local id 1 gives [1, 2, 5, 8].
                if (!isAppended) {
                    val newJoinIds = LongArray(joinCount + 1)

                    System.arraycopy(otherJoinIds, 0, newJoinIds, 1, joinCount)
                    newJoinIds[0] = localNoticeId

                    joinIds = newJoinIds

                    val messageString = message
                    val messageString1 = other.message
                    val messageArray = other.joinMessages

                    // The joined texts are shifted one slot right so index 0 matches the prepended
                    // id.
                    when {
                        // An empty own text leaves slot 0 null. If other had no joined texts
                        // either, joinMessages keeps its current value.
                        messageString.isNullOrEmpty() ->
                            if (!messageArray.isNullOrEmpty()) {
                                val messageArray1 = arrayOfNulls<String>(messageArray.size + 1)

                                System.arraycopy(
                                    messageArray,
                                    0,
                                    messageArray1,
                                    1,
                                    messageArray.size
                                )

                                joinMessages = messageArray1
                            }
                        // With no earlier texts, n+2 blank slots hold the own text at 0 and
                        // other's current text at n+1.
                        messageArray.isNullOrEmpty() -> joinMessages =
                            arrayOfNulls<String>(joinCount + 2).apply {
                                this[0] = messageString
                                this[joinCount + 1] = messageString1
                            }
                        else -> {
                            // Both sides have content: the history is shifted right and the own
                            // text fills slot 0.
                            val messageArray1 = arrayOfNulls<String>(messageArray.size + 1)

                            System.arraycopy(
                                messageArray,
                                0,
                                messageArray1,
                                1,
                                messageArray.size
                            )

                            messageArray1[0] = messageString
                            joinMessages = messageArray1
                        }
                    }

                    when {
                        // message is rebuilt only when both texts are non-empty. An empty own text
                        // takes the other's message. Being the oldest, this text goes first.
                        messageString1.isNullOrEmpty() -> {}
                        messageString.isNullOrEmpty() -> message = messageString1
                        else -> {
                            textBuilder.setLength(0)
                            textBuilder.append(messageString)

                            // Same two-text join as in the other branches, with the own text
                            // leading.
                            if (messagePrefixMatcher == null ||
                                !messagePrefixMatcher.reset(messageString).find() ||
                                !appendSectionBody(messageString1, messagePrefixMatcher.group(1), textBuilder)
                            ) {
                                textBuilder.append(defaultDelimiter).append(messageString1)
                            }

                            message = textBuilder.toString()
                        }
                    }

                    // Dialog history follows the same prepend rules as joinMessages above.
                    val dialogMessageString = dialogMessage
                    val otherDialogMessage = other.dialogMessage
                    val directCount = other.joinDialogMessages

                    // An empty own dialog text leaves slot 0 null. If other's dialog history is
                    // also empty, joinDialogMessages is left unchanged.
                    when {
                        dialogMessageString.isNullOrEmpty() ->
                            if (!directCount.isNullOrEmpty()) {
                                val dialogMessageArray =
                                    arrayOfNulls<String>(directCount.size + 1)

                                System.arraycopy(
                                    directCount,
                                    0,
                                    dialogMessageArray,
                                    1,
                                    directCount.size
                                )

                                joinDialogMessages = dialogMessageArray
                            }
                        // With no dialog history on other, slot 0 gets the own dialog text and
                        // slot n+1 gets other's.
                        directCount.isNullOrEmpty() ->
                            joinDialogMessages = arrayOfNulls<String>(joinCount + 2).apply {
                                this[0] = dialogMessageString
                                this[joinCount + 1] = otherDialogMessage
                            }
                        else -> {
                            val dialogMessageArray =
                                arrayOfNulls<String>(directCount.size + 1)

                            System.arraycopy(
                                directCount,
                                0,
                                dialogMessageArray,
                                1,
                                directCount.size
                            )

                            dialogMessageArray[0] = dialogMessageString
                            joinDialogMessages = dialogMessageArray
                        }
                    }

                    when {
                        // dialogMessage is rebuilt only when both dialog texts are non-empty. An
                        // empty own dialog text takes the other's.
                        dialogMessageString.isNullOrEmpty() -> dialogMessage = otherDialogMessage
                        otherDialogMessage.isNullOrEmpty() -> {}
                        else -> {
                            textBuilder.setLength(0)
                            textBuilder.append(dialogMessageString)

                            // Own dialog text first, then other's, joined by header or delimiter.
                            if (messagePrefixMatcher == null ||
                                !messagePrefixMatcher.reset(dialogMessageString).find() ||
                                !appendSectionBody(otherDialogMessage, messagePrefixMatcher.group(1), textBuilder)
                            ) {
                                textBuilder.append(defaultDelimiter).append(otherDialogMessage)
                            }

                            dialogMessage = textBuilder.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends [text] without its leading section header [prefix] on a new line.
     * Returns false when [text] does not start with that header.
     */
    private fun appendSectionBody(text: String, prefix: String?, builder: StringBuilder): Boolean {
        // The prefix test is case-sensitive. A null or empty header never matches, so the caller
        // appends its own delimiter and full text instead.
        if (prefix.isNullOrEmpty() || !text.startsWith(prefix, false)) {
            return false
        }

        // The single newline takes the place of the caller's delimiter, so the body continues
        // right under the first text's header.
        builder.append('\n')

        var body = text.substring(prefix.length)
        // The matcher is locked while reset and replaceAll change its state.
        val fixedMatcher = Patterns.junkMatcher()
        synchronized(fixedMatcher) {
            fixedMatcher.reset(body)

            if (fixedMatcher.find()) {
                body = fixedMatcher.replaceAll("")
            }
        }

        builder.append(body)
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prefers the title and message pair. Only when both are empty does it switch to the dialog
     * pair, and the rules below then apply to whichever pair was chosen.
     */
    override fun toString(): String {
        var title = title
        var message = message

        if (title.isNullOrEmpty() &&
            message.isNullOrEmpty()
        ) {
            title = dialogTitle
            message = dialogMessage
        }

        // Example: title "T" with message "M" gives "T\nM". Title "T" with an empty message gives
        // "T".
        if (!title.isNullOrEmpty()) {
            val body = if (!message.isNullOrEmpty()) {
                message
            } else null

            if (body != null) {
                return "$title\n$body"
            }

            return title
        }

        // With no title, the result is the message alone, or "" when nothing is set.
        return if (!message.isNullOrEmpty()) message else ""
    }

    /**
     * Every value is written in a fixed order that createFromParcel reads back one for one. Adding
     * or moving a field needs the same change in ParcelReader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(noticeId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(dialogTitle)
        dest.writeString(dialogMessage)
        dest.writeInt(dialogType)
        dest.writeString(contextId)
        dest.writeLong(orderAmount)
        dest.writeLong(phone)
        dest.writeLong(messageId)
        dest.writeLongArray(joinIds)
        dest.writeStringArray(joinMessages)
        dest.writeStringArray(joinDialogMessages)
        dest.writeLong(expires)

        // A 0 or 1 flag precedes order so the reader knows whether to call Fare.CREATOR. A null
        // order writes only the flag.
        val orderIsNull = order == null

        dest.writeInt(if (orderIsNull) 0 else 1)

        if (!orderIsNull) {
            order?.writeToParcel(dest, flags)
        }

        // Written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (soundDisabled) 1 else 0)
        // extras and source are skipped by Gson but are still carried through the Parcel.
        dest.writeBundle(extras)
        dest.writeInt(source)
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them, then passes them to the
     * constructor in declaration order.
     */
    class ParcelReader : Parcelable.Creator<NoticeMessage> {
        override fun createFromParcel(`in`: Parcel): NoticeMessage {
            val noticeId = `in`.readLong()
            val title = `in`.readString()
            val message = `in`.readString()
            val dialogTitle = `in`.readString()
            val dialogMessage = `in`.readString()
            val dialogType = `in`.readInt()
            val contextId = `in`.readString()
            val orderAmount = `in`.readLong()
            val phone = `in`.readLong()
            val messageId = `in`.readLong()
            val joinIds = `in`.createLongArray()
            val joinMessages = `in`.createStringArray()
            val joinDialogMessages = `in`.createStringArray()
            val expires = `in`.readLong()
            // Fare data is present only when the preceding flag is nonzero.
            val order = if (`in`.readInt() == 0) null else Fare.CREATOR.createFromParcel(`in`)
            val soundDisabled = `in`.readInt() != 0
            // NoticeMessage's class loader is used so the Bundle can resolve the classes of the
            // values it holds.
            val extras = `in`.readBundle(NoticeMessage::class.java.classLoader)
            val source = `in`.readInt()

            return NoticeMessage(
                noticeId, title, message, dialogTitle, dialogMessage, dialogType, contextId,
                orderAmount, phone, messageId, joinIds, joinMessages, joinDialogMessages, expires,
                order, soundDisabled, extras, source
            )
        }

        /**
         * Returns an all-null array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<out NoticeMessage?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeMessage> =
            ParcelReader()
    }
}
