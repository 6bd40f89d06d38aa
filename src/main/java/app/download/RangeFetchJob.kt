package app.download

import app.compose.Do
import android.net.Network
import android.util.Log
import app.util2.this_
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import ug.class_
import ug.com5
import ug.com9
import ug.lpt1
import ug.lpt3
import update.BaseUpdateService
import yg.goto_

class RangeFetchJob(
	private val service: BaseUpdateService,
	
	private val offset: Long,
	private val length: Long,
	
	private val url: URL,
	private val ifUnmodifiedSince: String?
) {
	/**
	 * Returns the response body, or null on no network, cancellation, an invalid range, an error
	 * status, a whole file sent for a range, or after 5 failed attempts.
	 */
	suspend fun fetch(scope: CoroutineScope): ByteArray? {
		
		service.mConnectivityManager.let {
			val activeNetwork: Network? = try {
				it.activeNetwork
			} catch (e: Throwable) {
				service.logError(e)
				return null
			}
			if (activeNetwork != null) {
				
				val timeout = service.timeoutMillis
				// one client shared by all jobs, created on first use
				val client: lpt1 = synchronized(HttpClientHolder::class.java) {
					var shared = HttpClientHolder.client
					if (shared == null) {
						val clientBuilder = com9()
						clientBuilder.b(timeout.toLong(), TimeUnit.MILLISECONDS)
						clientBuilder.i = false
						clientBuilder.j = false
						shared = lpt1(clientBuilder)
						HttpClientHolder.client = shared
					}
					shared
				}
				
				// IOException and other errors both fall through to the next of up to 5 attempts.
				// Only non-IO errors are logged.
				for (count in 0 until 5) {
					if (!scope.isActive) return null
					// The range is rejected if the offset is negative, or if a negative (suffix)
					// length is combined with a positive offset.
					if (!(offset >= 0L)
							|| (offset > 0 && length < 0))
					{
						val message = "invalid range spec: offset: $offset; length: $length"
						val element = Throwable().stackTrace[1]
						val className = element.className
						val tag = scope.javaClass.name
						Log.e(tag,
							if (tag == className) message
							else "${className.substringAfterLast('.')}.${element.methodName}/${element.lineNumber}: $message")
						return null
					}
					var responseObj: class_? = null
					try {
						val requestBuilder = Do()
						val urlBuilder = com5()
						urlBuilder.c(null, url.toString())
						requestBuilder.a = urlBuilder.a()
						val userAgent = BaseUpdateService.userAgent
						if (!userAgent.isNullOrEmpty())
							requestBuilder.h("User-Agent", userAgent)
						requestBuilder.g()
						if ((ifUnmodifiedSince.isNullOrEmpty()).not())
							requestBuilder.h("If-Unmodified-Since", ifUnmodifiedSince!!)
						// a negative length asks for the last bytes of the file, a zero one for all from the offset
						if (offset > 0 || length != 0L)
							requestBuilder.h(
								"Range",
								"bytes=" + (if (length > 0)
									offset.toString() + "-" + (length + offset - 1) else if (length < 0) "-" + -length else "$offset-")
							)
						responseObj = goto_(client, lpt3(requestBuilder), false).h()
						// The cancellation check runs after the request returns but before the
						// body is read.
						if (!scope.isActive) return null
						if (responseObj.d / 100 != 2 || ((offset > 0 || length < 0) && responseObj.d != 206)) return null
						return (responseObj.g.m())
					} catch (e: IOException) {
						// retried below while the scope is active
					} catch (t: Throwable) {
						service.logError(t)
					} finally {
						// responseObj reaches this_.e on every path, including the early returns
						// above.
						this_.e(responseObj)
					}
					if (!scope.isActive)
						return null
				}
			}
			return null
		}
	}
}
