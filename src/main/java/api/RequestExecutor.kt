/*
 * Sends one API request through a rotating list of servers and retries until it gets usable data,
 * uses up its attempts or the client is cancelled. The constructor fixes a device id, and execute
 * builds a fixed query suffix once. For each attempt, execute locks the current server, builds a
 * URL from a time-mixed key, the suffix, session fields and the attempt number, then sends it. A
 * decodable body is parsed into the client's response type and handed to passThrough. Failures
 * update shared counters and trigger probe requests that may record a redirect target or an
 * address serving markup, with session fields read and restored under ApiState.lock.
 */
package api

import android.net.Uri
import android.os.SystemClock
import app.App
import com.google.gson.Gson
import app.text2.ValueHolder
import java.io.FileInputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.res.ids.ServerEndpoints
import app.tasks.ApiClient
import app.tasks.ConfigData
import app.tasks.Payload
import app.tasks.QueryParams
import com.google.common.primitives.Bytes
import unnamed.Json
import common.Clock
import util.Patterns
import java.util.Locale
import app.AppState

open class RequestExecutor(val ImplicitSelector: ApiClient, val TopK: ApiRequest) {
	/**
	 * Computed once in the constructor; sent as the udid parameter and copied into meta.userId on
	 * success.
	 */
	val udid: String

	init {
		udid = AppState.deviceId(ImplicitSelector.context, App.networkChecks)
	}

	/**
	 * Forwards a result and its config straight to the client's handleResult.
	 */
	open fun deliver(entry: Any?, student: ConfigData) {
		ImplicitSelector.handleResult(entry, student)
	}

	/**
	 * Returns the last payload received, or an empty Payload if none arrived, paired with the
	 * decoded data or null.
	 */
	open suspend fun execute(): Pair<Payload, Any?> {
		val request = TopK
		val client = ImplicitSelector
		val servers = ApiState.servers()
		val query = request.query()
		var result: Payload? = null
		val serverCount = servers.size
		val token = client.token
		// The suffix ends with "&rt=" so each attempt can append its time of day right after it;
		// an empty or null token still leaves a bare "&t=".
		val params = StringBuilder("&t=")
		if (token != null && token.length != 0) {
			params.append(token)
		}
		params.append("&udid=")
		params.append(udid)
		params.append("&vn=")
		params.append(App.versionName)
		params.append("&vc=")
		params.append(App.versionCode)
		if (query.length > 0) {
			params.append('&')
			params.append(query)
		}
		params.append("&rc=")
		params.append(client.retryCount)
		params.append("&rt=")
		// The loop runs attempts 0 to maxAttempts inclusive, so 3 means four tries; connection
		// errors can lower it later.
		var maxAttempts = request.maxAttempts()
		val body = request.body()
		var gson: Gson? = null
		var bodyBytes: ByteArray? = null
		var stream: FileInputStream? = null
		var streamLength = 0
		var isJson = false
		// Other objects are serialized to UTF-8 JSON; if serialization throws, bodyBytes stays
		// null while isJson is still true.
		when (body) {
			null -> {
			}
			is ByteArray -> bodyBytes = body
			is FileInputStream -> {
				stream = body
				streamLength = request.streamLength()
			}
			else -> {
				val json = Json.gson
				gson = json
				bodyBytes = runCatching { json.toJson(body).toByteArray(Charsets.UTF_8) }.getOrNull()
				isJson = true
			}
		}
		val context = client.context
		val path = request.path()
		var hintUsed = false
		var data: Any? = null
		val url = StringBuilder()
		var probeLocation = true
		val lock = ApiState.lock
		var attempt = 0

		fun finish(): Pair<Payload, Any?> {
			// Errors from closing the stream are ignored so the payload is still returned.
			runCatching { stream?.close() }
			return (result ?: Payload()) to data
		}

		// Requests a redirect target at most once a minute; the shared session state is restored afterwards
		suspend fun followLocation(location: String) {
			val now = SystemClock.elapsedRealtime()
			// probeLocation limits this to one successful probe per execute, and a location equal
			// to the last probed one is skipped.
			if (probeLocation && now >= ApiClient.nextLocationProbe && location != ApiClient.probedLocation) {
				ApiClient.nextLocationProbe = now + 60000L
				var savedTiming = 0L
				var savedSession: String? = null
				var savedFlag = false
				synchronized(lock) {
					savedTiming = ApiState.lastTiming
					savedSession = ApiClient.session
					savedFlag = NetState.sessionFlag
				}
				// This request changes the shared timing and session fields, so they are saved
				// first and written back afterwards.
				val check = client.request(false, location, null, false, null, 0, null, null, null, false)
				if (check.meta.notifyOnChange && check.body != null) {
					ApiClient.probedLocation = location
					probeLocation = false
					// A reachable redirect target means the failed attempt is not counted.
					attempt--
				}
				synchronized(lock) {
					ApiState.lastTiming = savedTiming
					ApiClient.session = savedSession
					NetState.sessionFlag = savedFlag
					if (ApiState.lastLocation == null) {
						ApiState.lastLocation = location
					}
				}
			}
		}

		while (attempt <= maxAttempts && !client.cancelled) {
			run attempt@{
				val index = ApiState.serverIndex % serverCount
				val server = servers[index]
				val baseUrl = server.url()
				var hintValue: String? = null
				lateinit var requestUrl: String
				var response: Payload? = null
				var requestTime = 0L
				val isHttps = baseUrl.startsWith("https://")
				val serverLock = server.lock()
				serverLock.lock()
				try {
					// Rechecks the index after taking the lock, because another caller may have
					// moved ApiState.serverIndex in the meantime.
					if (index == ApiState.serverIndex % serverCount) {
						val now = SystemClock.elapsedRealtime()
						val hostKey: String?
						if (now >= ApiClient.nextHostRefresh && ApiClient.hostRefreshCount.get() < 2) {
							// The host refresh runs at most every 5 seconds and only while fewer
							// than two are counted; the wait for it is capped at 3 seconds.
							ApiClient.nextHostRefresh = now + 5000L
							val holder = ValueHolder()
							val job = client.refreshHost(context, holder)
							ApiState.awaitWithTimeout(job, 3000L)
							hostKey = holder.value as String?
							ApiState.hostKey = hostKey
						} else {
							hostKey = ApiState.hostKey
						}
						var lastTiming = 0L
						var session: String? = null
						var previousLocation: String? = null
						var sessionFlag = false
						synchronized(lock) {
							lastTiming = ApiState.lastTiming
							session = ApiClient.session
							previousLocation = ApiState.lastLocation
							sessionFlag = NetState.sessionFlag
						}
						val hintTime = ApiClient.hintTime
						// The hint expires after twelve hours
						hintValue = if (hintTime != 0L && now - hintTime > 43200000L) null else ApiClient.hint
						url.setLength(0)
						url.append(baseUrl)
						url.append(path)
						url.append("?r=")
						val calendar = Calendar.getInstance(Clock.zone, Locale.US)
						// timeOfDay packs the clock as HHMMSS; for example, 9:05:03 gives 90503.
						val hours = calendar.get(Calendar.HOUR_OF_DAY) * 10000
						val timeOfDay = calendar.get(Calendar.MINUTE) * 100 + hours + calendar.get(Calendar.SECOND)
						val millis = calendar.get(Calendar.MILLISECOND)
						// Spreads the low 11 bits of the time over the device key before hex-encoding it
						var bits = (timeOfDay * 1000L + millis) and 0x7ffL
						var mixed = bits
						// Three passes copy the 11 bits to offsets 11, 22 and 33; for example, low
						// bits 0x001 become 0x200400801.
						for (shift in 11 until 40 step 11) {
							bits = bits shl 11
							mixed = mixed xor bits
						}
						val hex = java.lang.Long.toHexString(ApiState.deviceKey(context) xor mixed)
						val hexLength = hex.length
						// The key is always 10 hex digits: longer strings keep their last 10, and
						// shorter ones are left-padded, so "abc" becomes "0000000abc".
						if (hexLength > 10) {
							url.append(hex, hexLength - 10, hexLength)
						} else {
							for (i in 0 until 10 - hexLength) {
								url.append('0')
							}
							url.append(hex)
						}
						url.append(params)
						// Pads to the rt value HHMMSS.mmm; for example, 90503 with 7 ms gives
						// "090503.007".
						for (i in timeOfDay.toString().length until 6) {
							url.append('0')
						}
						url.append(timeOfDay)
						url.append('.')
						for (i in millis.toString().length until 3) {
							url.append('0')
						}
						url.append(millis)
						QueryParams.appendSession(url, hostKey, session, sessionFlag)
						if (lastTiming != 0L) {
							url.append("&_last=")
							// A positive lastTiming in milliseconds is written as
							// seconds.hundredths, so 1234 gives "1.23" and 1005 gives "1.00";
							// negative values are written as they are.
							if (lastTiming > 0L) {
								url.append(lastTiming / 1000)
								url.append('.')
								val hundredths = (lastTiming / 10 % 100).toInt()
								if (hundredths < 10) {
									url.append('0')
								}
								url.append(hundredths)
							} else {
								url.append(lastTiming)
							}
						}
						val location = previousLocation
						if (location != null) {
							url.append("&_last_location=")
							val length = location.length
							// The location is cut to 1024 characters before URL encoding.
							url.append(Uri.encode(if (length > 1024) location.substring(0, 1024) else location))
						}
						url.append('&')
						// The attempt number is appended as a bare parameter, such as "&2".
						url.append(attempt)
						requestUrl = url.toString()
						response = client.request(true, requestUrl, bodyBytes, isJson, stream, streamLength, null, hintValue, null, true)
						requestTime = AppState.serverTime()
					} else {
						// The active server changed while waiting for the lock
						attempt--
					}
				} catch (e: Throwable) {
					// The lock is released on both the throwing and normal paths, and the stream
					// is closed before the error is rethrown.
					serverLock.unlock(null)
					runCatching { stream?.close() }
					throw e
				}
				serverLock.unlock(null)
				// No response, because the server changed, ends this attempt; the earlier
				// decrement cancels the loop's increment.
				val current = response ?: return@attempt
				result = current
				val meta = current.meta
				meta.connectivity = Connectivity.state()
				meta.requestTime = requestTime
				// A tracking response sets a 15-second cooldown and clears the token only if it is
				// still the one sent, so a newer token is kept.
				if (meta.isTracking) {
					ApiState.cooldownUntil = SystemClock.elapsedRealtime() + 15000L
					if (token != null && token.length != 0) {
						withContext(Dispatchers.IO) {
							if (client.token == token) {
								client.token = null
							}
						}
					}
					ApiState.htmlUrl = null
					return finish()
				}
				val responseBody = current.body
				// The raw bytes are detached so the returned Payload never holds the body.
				current.body = null
				if (responseBody != null && responseBody.size != 0 && meta.notifyOnChange) {
					ApiState.failures = 0
					ApiState.probeSuccesses = 0
					ApiState.cooldownUntil = SystemClock.elapsedRealtime() + 15000L
					meta.userId = udid
					val type = client.responseType
					// If the response type accepts the raw bytes, they go to passThrough without
					// any decoding.
					if (type.isInstance(responseBody)) {
						runCatching { data = client.passThrough(responseBody) }
						ApiState.htmlUrl = null
					} else {
						val text = runCatching {
							var decoded = String(responseBody, Charsets.UTF_8)
							val matcher = Patterns.junkMatcher()
							// The matcher is shared, so reset and replace run under its lock.
							synchronized(matcher) {
								matcher.reset(decoded)
								if (matcher.find()) {
									decoded = matcher.replaceAll("")
								}
							}
							decoded
						}.getOrNull()
						// An undecodable or empty body counts as a failure and moves on to the
						// next attempt.
						if (text.isNullOrEmpty()) {
							ApiState.reportFailure(SystemClock.elapsedRealtime())
							return@attempt
						}
						try {
							var parser = gson
							if (parser == null) {
								parser = Json.gson
								gson = parser
							}
							val parsed = parser.fromJson(text, type)
							// data keeps the parsed value if passThrough throws and the markup checks
							// below take over.
							data = parsed
							meta.rawText = text
							data = if (parsed != null) client.passThrough(parsed) else null
							ApiState.htmlUrl = null
						} catch (e: OutOfMemoryError) {
							// Running out of memory while parsing drops this attempt without the
							// markup or hint checks.
							ApiState.htmlUrl = null
							return@attempt
						} catch (e: Throwable) {
							var checkHint: Boolean
							// The parse failed; a markup body starts address probes, while other
							// text is checked as JSON to tell a type mismatch from garbage.
							if (startsWithMarkup(responseBody)) {
								// A markup page instead of data: find out which address serves it
								if (App.networkChecks) {
									val probeUrl = ApiState.probeUrl
									val probe = client.request(false, probeUrl, null, false, null, 0, null, null, null, false)
									val probeBody = probe.body
									if (probe.meta.notifyOnChange && probeBody != null && probeBody.size != 0 && Bytes.indexOf(ServerEndpoints.probeBytes, probeBody) < 0) {
										runCatching {
											if (startsWithMarkup(probeBody)) {
												ApiState.htmlUrl = probeUrl
											}
										}
									} else {
										var plainUrl = baseUrl
										if (isHttps) {
											plainUrl = "http://" + plainUrl.substring(8)
										}
										val retryUrl = plainUrl + ApiClient.urlSuffix
										val retry = client.request(false, retryUrl, null, false, null, 0, null, null, null, false)
										val retryBody = retry.body
										if (retry.meta.notifyOnChange && retryBody != null && retryBody.size != 0) {
											runCatching {
												if (startsWithMarkup(retryBody)) {
													ApiState.htmlUrl = retryUrl
												}
											}
										} else if (!isHttps) {
											// Resends the original request without its
											// _last_location parameter.
											val strippedUrl = Regex("&_last_location=[^&]*").replace(requestUrl, "")
											val stripped = client.request(true, strippedUrl, null, false, null, 0, null, null, null, true)
											val strippedBody = stripped.body
											if (stripped.meta.notifyOnChange && strippedBody != null && strippedBody.size != 0) {
												runCatching {
													if (startsWithMarkup(strippedBody)) {
														ApiState.htmlUrl = strippedUrl
													}
												}
											}
										}
									}
								}
								checkHint = true
							} else {
								checkHint = false
								try {
									if (text[0] == '[') {
										JSONArray(text)
									} else {
										JSONObject(text)
									}
									ApiState.htmlUrl = null
								} catch (e2: Throwable) {
									checkHint = true
								}
							}
							// The hint from hintPattern group 1 is stored and retried once without
							// counting the attempt; the same hint again, or a second hint, ends
							// the call.
							if (checkHint) {
								ApiState.reportFailure(SystemClock.elapsedRealtime())
								val matcher = ApiState.hintPattern.matcher(text)
								if (matcher.find()) {
									val found = matcher.group(1)
									if (found != null && found.length != 0) {
										if (found == hintValue || hintUsed) {
											return finish()
										}
										hintUsed = true
										ApiClient.hintTime = SystemClock.elapsedRealtime()
										ApiClient.hint = found
										attempt--
									}
								}
							}
							return@attempt
						}
					}
					// Parsing succeeded or the bytes passed through, so the call returns.
					return finish()
				} else {
					if (!client.cancelled) {
						ApiState.handleFailure(true)
						ApiState.htmlUrl = null
						client.onRequestFailed()
						data = null
						val errorKind = meta.errorKind
						// Error kind 0 resets the failure counters, and with vibrate set it
						// throttles for 10 seconds and stops.
						if (errorKind == 0) {
							ApiState.failures = 0
							ApiState.probeSuccesses = 0
							if (meta.vibrate) {
								NetState.throttleUntil = SystemClock.elapsedRealtime() + 10000L
								return finish()
							}
						} else {
							// Other errors cap the tries; for example, maxAttempts 5 at attempt 0
							// becomes 2, and at attempt 3 it becomes 4.
							if (maxAttempts > 2) {
								maxAttempts = Math.max(2, attempt + 1)
							}
							if (errorKind == 2) {
								ApiState.failures++
							}
						}
						if (data == null) {
							val status = meta.statusCode
							// Probes run over https when no connection was made, and over http for
							// statuses 1–499 other than 200 and 206, but only when
							// App.networkChecks is set.
							if ((if (isHttps) !meta.connected else 1 <= status && status < 500 && status != 200 && status != 206) && App.networkChecks) {
								val location = meta.location
								// Over https, a working probe counts as a success; otherwise a
								// redirect pointing to another host is followed through
								// followLocation.
								if (isHttps) {
									val probeUrl = ApiState.probeUrl
									val probe = client.request(false, probeUrl, null, false, null, 0, null, null, null, false)
									val probeMeta = probe.meta
									if (probeMeta.notifyOnChange) {
										ApiState.probeSuccesses++
									} else {
										val redirect = probeMeta.location
										if (redirect == null) {
											val plainUrl = "http://" + baseUrl.substring(8) + ApiClient.urlSuffix
											val plain = client.request(false, plainUrl, null, false, null, 0, null, null, null, false)
											val plainMeta = plain.meta
											if (plainMeta.notifyOnChange) {
												ApiState.probeSuccesses++
											} else {
												val plainRedirect = plainMeta.location
												if (plainRedirect != null && !ApiState.sameHost(baseUrl, plainRedirect)) {
													followLocation(plainRedirect)
												}
											}
										} else if (!ApiState.sameHost(probeUrl, redirect)) {
											followLocation(redirect)
										}
									}
									return@attempt
								}
								// Over http, only redirect statuses that carry a location are
								// probed further.
								if (location == null || status != 301 && status != 302 && status != 303 && status != 307 && status != 308) {
									return@attempt
								}
								// Tries the probe URL, then the base URL with suffix, then the
								// stripped request, and follows the first redirect found.
								val probe = client.request(false, ApiState.probeUrl, null, false, null, 0, null, null, null, false)
								val redirect = probe.meta.location
								if (redirect == null) {
									val second = client.request(false, baseUrl + ApiClient.urlSuffix, null, false, null, 0, null, null, null, false)
									val secondRedirect = second.meta.location
									if (secondRedirect == null) {
										val strippedUrl = Regex("&_last_location=[^&]*").replace(requestUrl, "")
										val third = client.request(true, strippedUrl, null, false, null, 0, null, null, null, true)
										val thirdRedirect = third.meta.location
										if (thirdRedirect == null) {
											return@attempt
										}
										followLocation(thirdRedirect)
									} else {
										followLocation(secondRedirect)
									}
								} else {
									followLocation(redirect)
								}
								return@attempt
							}
							return@attempt
						}
						meta.notifyOnChange = true
						meta.isTracking = false
						meta.vibrate = false
						meta.location = null
						meta.consumed = false
						current.body = null
					}
					return finish()
				}
			}
			// Decrements made inside the attempt cancel this increment, so such an attempt is
			// retried on the same count.
			attempt++
		}
		// Reached when the attempts run out or the client is cancelled; the last payload is
		// returned.
		return finish()
	}

	// Whether the first non-whitespace byte opens a markup tag
	private fun startsWithMarkup(bytes: ByteArray): Boolean {
		for (b in bytes) {
			// Bytes are treated as code points, so negative non-ASCII bytes are not whitespace and
			// end the scan with false.
			if (Character.isWhitespace(b.toInt())) {
				continue
			}
			return b.toInt() == '<'.code
		}
		// An empty or all-whitespace body is not markup.
		return false
	}
}
