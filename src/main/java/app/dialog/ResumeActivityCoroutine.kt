package app.dialog

import activities.sber.SberbankPhoneActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ResumeActivityCoroutine(activity: SberbankPhoneActivity) {
    // Suspends until the activity is destroyed; the block is cancelled below RESUMED and restarted
    // on each resume.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) { PhoneStateCollector(activity, null).invoke(this) }
}
