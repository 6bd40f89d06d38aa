/*
 * Copies the ad editor's draft, its category, the field texts and the images into a Bundle. Plain
 * values are written directly. Each image in imageDrawables and each entry in pendingImages gets a
 * deferred job on AdEditActivity.ioScope, built from SaveImagesCoroutine. Every job is started
 * before any is awaited, so the jobs can run together. Their results are then copied into the
 * bundle in launch order, and jobs that return null are skipped. The shared TextBuffers builders
 * are reset here, so nothing else may use them while the loops run.
 */
package app.ui

import activities.AdEditActivity
import android.os.Bundle
import app.util2.normalizeAmount
import java.io.File
import kotlinx.coroutines.CoroutineScope as com8
import kotlinx.coroutines.async as f
import kotlinx.coroutines.Deferred as lpt4

/** Writes the editor's state into [bundle]; the per-image entries come from jobs started on [AdEditActivity.ioScope]. */
suspend fun com8.saveState(bundle: Bundle, activity: AdEditActivity)
{
	bundle.putParcelable("item", activity.draft)
	bundle.putParcelable("category", activity.lastCategory)
	bundle.putBoolean("new", activity.paused2)
	val views = activity.views
	// Field values are written only while the views exist; otherwise those keys are left out of
	// the bundle.
	if(views != null)
	{
		bundle.putCharSequence("what", views.what.text)
		bundle.putCharSequence("amount", normalizeAmount(views.amount.text))
		bundle.putString("currency", views.amountLabel.tag as? String)
		bundle.putCharSequence("comment", views.comment.text)
		(views.timeText.tag as? Long)?.let { bundle.putLong("timestamp", it) }
	}
	val dir = File(activity.filesDir, "ad_edit")
	val cacheDir = activity.getAdEditDir()
	val thumbnailJobs = ArrayList<lpt4<Pair<String, String>?>>()
	val dataJobs = ArrayList<lpt4<Pair<Pair<String, String>, Pair<String, String>>?>>()
	val bitmaps = activity.imageDrawables
	val bitmapCount = bitmaps.size
	// The count is written even when it is zero, and before any job finishes, so it counts
	// launched jobs rather than stored entries.
	if(bitmapCount <= 0) bundle.putInt("bitmaps", 0)
	else
	{
		bundle.putInt("bitmaps", bitmapCount)
		val buffer = TextBuffers.shared
		buffer.setLength(0)
		buffer.append("bitmap_id")
		val bufferSave = buffer.length
		val buffer1 = TextBuffers.sharedBuilder
		var i: Int
		i = 0
		for(entry in bitmaps)
		{
			buffer1.setLength(0)
			buffer1.append(i).append(".thumbnail")
			val fileName = buffer1.toString()
			val f = File(dir, fileName)
			val cf: File? = if(cacheDir == null) null else File(cacheDir, fileName)
			// The prefix stays in buffer; only the index is appended and then cut back. For
			// example, i = 2 gives the key "bitmap_id2" and the file "2.thumbnail".
			val keyName = buffer.append(i).toString()
			buffer.setLength(bufferSave)
			thumbnailJobs.add(this.f(AdEditActivity.ioScope, block = SaveImagesCoroutine(entry, f, cf, activity, activity, dir, cacheDir, fileName, keyName, entry.key, null) as suspend com8.() -> Pair<String, String>?))
			i++
		}
	}
	val pending: Map<String, Pair<String?, ByteArray?>> = activity.pendingImages
	val dataCount = pending.size
	if(dataCount <= 0) bundle.putInt("bitmap_datas", 0)
	else
	{
		bundle.putInt("bitmap_datas", dataCount)
		val buffer = TextBuffers.shared
		buffer.setLength(0)
		buffer.append("bitmap_data_id")
		val bufferSave = buffer.length
		val buffer1 = TextBuffers.sharedBuilder
		buffer1.setLength(0)
		buffer1.append("bitmap_checksum")
		val bufferSave1 = buffer1.length
		var i: Int
		i = 0
		for((key, value) in pending)
		{
			val checksum = value.second
			val intIndex = i.toString()
			val keyName = buffer.append(i).toString()
			buffer.setLength(bufferSave)
			// A second builder works the same way: i = 1 yields "bitmap_data_id1" and
			// "bitmap_checksum1".
			val checksumFileName = buffer1.append(i).toString()
			val content = value.first
			buffer1.setLength(bufferSave1)
			dataJobs.add(this.f(AdEditActivity.ioScope, block =
				SaveImagesCoroutine(
					activity, activity, dir, cacheDir, intIndex, checksum, keyName, key, checksumFileName, content, null
				) as suspend com8.() -> Pair<Pair<String, String>, Pair<String, String>>?))
			i++
		}
	}
	// Awaiting starts only after every job is launched, and each non-null result supplies its own
	// key and value.
	thumbnailJobs.forEach { job ->
		job.await()?.let { (key, value) ->
			bundle.putString(key, value)
		}
	}
	dataJobs.forEach { job ->
		job.await()?.let { pair ->
			val (dataPair, checksumPair) = pair
			bundle.putString(dataPair.first, dataPair.second)
			bundle.putString(checksumPair.first, checksumPair.second)
		}
	}
	// The paths are stored only when there are any, with the values taken in index order.
	val tried = activity.uploadingPaths
	if(tried.size > 0) bundle.putStringArray("tried_to_upload", Array<String?>(tried.size) { tried.valueAt(it) })
}
