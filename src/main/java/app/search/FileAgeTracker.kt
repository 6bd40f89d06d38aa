/*
 * Keeps up to seven file references in fixed slots next to six age durations, with maxAge tracking
 * the largest age seen. computeAges moves chosen slots into age fields and feeds each new age to
 * recordAge. Each moved reference is cleared before isAcceptedRecursively runs on it.
 */
package app.search

import app.text2.isAcceptedRecursively
import filekit.DirectoryEntry
import filekit.FileEntry
import filekit.PlatformFileRef
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FileAgeTracker {
    /**
     * Only recordAge changes it. A larger finite age raises it, and an infinite age triggers a
     * recompute from all stored ages.
     */
    var maxAge: Duration = Duration.ZERO

    var baseAge: Duration = Duration.ZERO

    var path: String? = null

    var label: String? = null

    var firstEntry: PlatformFileRef? = null

    var firstAge = Duration.ZERO

    var secondEntry: PlatformFileRef? = null

    var secondAge = Duration.ZERO

    var thirdEntry: PlatformFileRef? = null

    var thirdAge = Duration.ZERO

    var fourthEntry: PlatformFileRef? = null

    var fourthAge = Duration.ZERO

    var fifthEntry: PlatformFileRef? = null

    var fifthAge = Duration.ZERO

    var sixthEntry: PlatformFileRef? = null

    var sixthAge = Duration.ZERO

    var seventhEntry: PlatformFileRef? = null

    /**
     * Calls isAcceptedRecursively on each filled slot, discards the results and changes no field
     * here.
     */
    suspend fun fetchAllEntries() {
        firstEntry?.isAcceptedRecursively()
        secondEntry?.isAcceptedRecursively()
        thirdEntry?.isAcceptedRecursively()
        fourthEntry?.isAcceptedRecursively()
        fifthEntry?.isAcceptedRecursively()
        sixthEntry?.isAcceptedRecursively()
        seventhEntry?.isAcceptedRecursively()
    }

    /**
     * Every call passes a non-null entry and a null second argument, so each age set here is
     * Duration.INFINITE, and recordAge then makes maxAge infinite too.
     */
    suspend fun computeAges() {
        // The fifth and seventh slots move, into fourthAge and sixthAge, only while the first slot
        // is empty.
        if (firstEntry == null) {
            fifthEntry?.let { fifthEntry ->
                fourthAge = computeAge(fifthEntry, null)
                recordAge(fourthAge)
                // Clearing the slot before the suspending call means a later run finds it empty
                // and records nothing twice.
                this.fifthEntry = null
                fifthEntry.isAcceptedRecursively()
            }
            seventhEntry?.let { seventhEntry ->
                sixthAge = computeAge(seventhEntry, null)
                recordAge(sixthAge)
                this.seventhEntry = null
                seventhEntry.isAcceptedRecursively()
            }
        }
        // The sixth slot moves into fifthAge only while the fourth slot is empty.
        sixthEntry?.let { sixthEntry ->
            if (fourthEntry == null) {
                fifthAge = computeAge(sixthEntry, null)
                recordAge(fifthAge)
                this.sixthEntry = null
                sixthEntry.isAcceptedRecursively()
            }
        }
        thirdEntry?.let { thirdEntry ->
            secondAge = computeAge(thirdEntry, null)
            recordAge(secondAge)
            this.thirdEntry = null
            thirdEntry.isAcceptedRecursively()
        }
    }

    fun recordAge(age: Duration) {
        // An infinite age makes maxAge the largest of baseAge and the six stored ages, instead of
        // a simple comparison.
        if (age == Duration.INFINITE) {
            maxAge = maxOf(
                baseAge,
                firstAge,
                secondAge,
                thirdAge,
                fourthAge,
                fifthAge,
                sixthAge,
            )
        } else if (maxAge < age) {
            maxAge = age
        }
    }

    companion object {
        fun computeAge(
            entry: PlatformFileRef?,
            defaultValue: PlatformFileRef?,
        ): Duration {
            // Without a second reference, the result only tells whether entry exists: ZERO for
            // null, INFINITE otherwise.
            if (defaultValue == null) {
                if (entry == null) return Duration.ZERO
                return Duration.INFINITE
            }
            // Otherwise entry is ignored. A file gives its lastModified value read as milliseconds
            // (1500 becomes 1.5s), and a directory gives zero.
            return when (val source = defaultValue.delegate) {
                is FileEntry -> source.file.lastModified().toDuration(DurationUnit.MILLISECONDS)
                is DirectoryEntry -> Duration.ZERO
            }
        }
    }
}
