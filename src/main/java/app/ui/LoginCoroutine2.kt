/*
 * Runs one of four suspend bodies, chosen by the constructor used, through a single function
 * object whose six untyped fields are cast back to each body's types inside invoke. Mode 0
 * forwards to LoginActivity2.setupCountrySpinner. Mode 1 fetches regions and then loads them on
 * RegisterActivity. Mode 2, while holding a mutex, expands a string into every spelling variant
 * allowed by the locale's rules and appends them to a caller-supplied list. Mode 3 folds a network
 * response into a shared entry reference and returns a result built from that entry or from the
 * response body, or null.
 */
package app.ui

import activities.LoginActivity2
import activities.RegisterActivity
import android.widget.FrameLayout
import android.widget.TextView
import app.connection.Disposable
import app.text2.AlphabetData
import app.text2.LocaleHolder
import app.text2.ReentrantMutexElement
import app.text2.TextBuilders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.max
import util.PhoneEditTextExt
import util.XSpinner

/**
 * The class is invoked as a suspend lambda; the argument is used only by mode 3, and every other
 * mode returns Unit.
 */
class LoginCoroutine2 : suspend (Any?) -> Any? {
    // Selects which of the four bodies this instance runs (0..3).
    private val mode: Int

    /**
     * Mode 0 keeps the six values that setupCountrySpinner later receives, in the same order.
     */
    constructor(loginActivity: LoginActivity2, xSpinner: XSpinner, frameLayout: FrameLayout, disposable: Disposable, textView: TextView, phoneEditTextExt: PhoneEditTextExt) {
        this.mode = 0
        this.host = loginActivity
        this.target = xSpinner
        this.input = frameLayout
        this.model = disposable
        this.view = textView
        this.ext = phoneEditTextExt
    }

    /**
     * Mode 1 keeps only the activity, the form views and the Disposable; host, target and model
     * stay null.
     */
    constructor(registerActivity: RegisterActivity, registerFormViews: RegisterFormViews, disposable: Disposable) {
        this.mode = 1
        this.input = registerActivity
        this.view = registerFormViews
        this.ext = disposable
    }

    /**
     * These slots are shared by all modes and their meaning depends on mode, so a constructor and
     * the casts for its branch in invoke must agree on which slot holds which value.
     */
    private var model: Any? = null
    private var host: Any? = null
    private var target: Any? = null
    private var input: Any? = null
    private var view: Any? = null
    private var ext: Any? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): Any? {
        when (mode) {
            0 -> {
                (host as LoginActivity2).setupCountrySpinner(target as XSpinner, input as FrameLayout, model as Disposable, view as TextView, ext as PhoneEditTextExt)
                return Unit
            }
            1 -> {
                val registerActivity = input as RegisterActivity
                val registerFormViews = view as RegisterFormViews
                val disposable = ext as Disposable
                // The index from fetchRegions feeds loadRegions, so the fetch has to finish before
                // loading starts.
                val regionIndex = registerActivity.fetchRegions(registerFormViews, disposable)
                registerActivity.loadRegions(registerFormViews, disposable, regionIndex)
                return Unit
            }
            2 -> {
                val str = input as String
                val reentrantMutexElement = target as ReentrantMutexElement
                // The whole expansion runs under this lock because it resizes and writes the
                // shared TextBuilders.builders. Concurrent calls would otherwise mix their
                // variants.
                reentrantMutexElement.withLock {
                    val length = str.length
                    val builders = TextBuilders.builders
                    val language = (model as LocaleHolder?)?.language
                    val ruleNames = TextBuilders.ruleNames[language]
                    var index = 0
                    val ruleCount = ruleNames?.size ?: 0
                    val regex = AlphabetData.getLetterRegex(language)
                    // With no letter regex for the language, nothing is added to the results.
                    if (regex != null) {
                        // This resets the builder pool to match last = 0 below, so expansion
                        // starts from one variant.
                        TextBuilders.resizeBuilders(0)
                        // Once the variants of all words would exceed 50, only the first alternative is written.
                        var tooMany = false
                        // The first pass only counts variants to set tooMany. The second pass,
                        // from the top of the text again, does the writing.
                        if (ruleNames != null && length > 0 && ruleCount > 0) {
                            var match = regex.find(str, 0)
                            val wholeMatches = ArrayList<String>()
                            val partMatches = ArrayList<Pair<String, Int>>()
                            // The count starts at 1. For example, a 3-way match gives 3, then a
                            // 2-way match gives 6, which does not exceed 50.
                            var combinations = 1
                            var end = 0
                            words@ while (match != null) {
                                val range = match.range
                                val start = range.first
                                val next = range.last + 1
                                if (next > start) {
                                    val word = str.substring(start, next)
                                    val wordLength = word.length
                                    var checkWhole = true
                                    while (index < wordLength) {
                                        val ch = word[index]
                                        for (r in 0 until ruleCount) {
                                            val rule = TextBuilders.findRule(ruleNames[r], language)
                                            if (rule != null) {
                                                var size = 0
                                                // Whole-word rules are tried until one yields
                                                // matches for the word. After that, only
                                                // per-character exceptions are counted for its later
                                                // characters.
                                                if (checkWhole) {
                                                    rule.matchSuffixRules(wordLength, word, wholeMatches)
                                                    size = wholeMatches.size
                                                    if (size > 0) {
                                                        wholeMatches.clear()
                                                        checkWhole = false
                                                    }
                                                }
                                                if (size == 0) {
                                                    rule.applyExceptions(word, wordLength, index, ch, partMatches.isEmpty(), partMatches)
                                                    size = partMatches.size
                                                    if (size > 0) {
                                                        partMatches.clear()
                                                    }
                                                }
                                                // Only positions with more than one alternative
                                                // multiply the count, because a single alternative
                                                // adds no variant.
                                                if (size > 1) {
                                                    combinations *= size
                                                    if (combinations > 50) {
                                                        tooMany = true
                                                        break@words
                                                    }
                                                }
                                            }
                                        }
                                        index++
                                    }
                                    end = next
                                }
                                match = regex.find(str, end)
                                // The character index restarts for each word because it is
                                // declared outside the word loop.
                                index = 0
                            }
                        }
                        // Second pass. The variants are builders 0..last, and every replacement or
                        // copied character goes to all of them.
                        var match = regex.find(str, 0)
                        var last = 0
                        var end = 0
                        while (match != null) {
                            val range = match.range
                            val start = range.first
                            val next = range.last + 1
                            // The text between the previous word and this one is copied into every
                            // variant before the word is handled.
                            if (start > end) {
                                TextBuilders.appendRange(last, end, start, str)
                                end = start
                            }
                            if (next > start) {
                                val word = str.substring(start, next)
                                val wordLength = word.length
                                val wholeMatches = ArrayList<String>()
                                var wholeEnd = -1
                                var checkWhole = true
                                var pos = 0
                                while (pos < wordLength) {
                                    val ch = word[pos]
                                    // A fresh list is made for each position, so alternatives from
                                    // earlier characters never leak into this one.
                                    val partMatches = ArrayList<Pair<String, Int>>()
                                    if (ruleNames != null) {
                                        for (r in 0 until ruleCount) {
                                            val rule = TextBuilders.findRule(ruleNames[r], language)
                                            if (rule != null) {
                                                rule.applyExceptions(word, wordLength, pos, ch, partMatches.isEmpty(), partMatches)
                                                if (checkWhole) {
                                                    // The first rule that returns a positive position
                                                    // fixes where the whole-word alternatives apply.
                                                    // Later rules then skip the whole-word check.
                                                    wholeEnd = rule.matchSuffixRules(wordLength, word, wholeMatches)
                                                    if (wholeEnd > 0) {
                                                        checkWhole = false
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // When pos reaches the position a whole-word rule returned,
                                    // that rule's alternatives stand for the rest of the word, so
                                    // pos jumps to wordLength.
                                    if (pos == wholeEnd) {
                                        val size = wholeMatches.size
                                        if (!tooMany && size != 1) {
                                            // stride is the current variant count, and alternative
                                            // k is written to the block starting at k * stride.
                                            // With last = 1 and three alternatives, the blocks
                                            // start at 0, 2 and 4, each two builders wide.
                                            val stride = last + 1
                                            val newLast = TextBuilders.expand(last, size - 1)
                                            for (k in 0 until size) {
                                                val offset = k * stride
                                                TextBuilders.appendTo(offset, offset + last, wholeMatches[k])
                                            }
                                            last = newLast
                                        } else {
                                            TextBuilders.appendTo(0, last, wholeMatches[0])
                                        }
                                        pos = wordLength
                                    } else {
                                        val size = partMatches.size
                                        if (size == 0) {
                                            // No rule matched at this character, so it is copied
                                            // unchanged into every variant.
                                            for (k in 0..last) {
                                                builders[k].append(ch)
                                            }
                                            pos++
                                            continue
                                        }
                                        if (!tooMany && size != 1) {
                                            val newLast = TextBuilders.expand(last, size - 1)
                                            val stride = last + 1
                                            var advance = 0
                                            for (k in 0 until size) {
                                                val pair = partMatches[k]
                                                val offset = k * stride
                                                TextBuilders.appendTo(offset, offset + last, pair.first)
                                                // pos advances by the longest length any alternative
                                                // consumed.
                                                advance = max(advance, pair.second)
                                            }
                                            pos += advance
                                            last = newLast
                                            continue
                                        }
                                        // With a single alternative, or once tooMany is set, only
                                        // the first alternative is written, and it goes to all
                                        // current variants.
                                        val pair = partMatches[0]
                                        TextBuilders.appendTo(0, last, pair.first)
                                        pos += pair.second
                                    }
                                }
                                end = next
                            }
                            match = regex.find(str, end)
                        }
                        // Text after the last word is copied into every variant.
                        TextBuilders.appendRange(last, end, length, str)
                        val results = ext as MutableList<String>
                        // Each variant is appended to the caller's list in builder order, 0
                        // through last.
                        for (k in 0..last) {
                            results.add(builders[k].toString())
                        }
                        TextBuilders.resizeBuilders(last)
                    }
                }
                return Unit
            }
        }
        // This shared tail is reached by mode 3, the only mode without its own branch.
        val response = argument as s6.this_
        val responseRef = view as Ref.ObjectRef<Any?>
        val entryRef = input as Ref.ObjectRef<Any?>
        val fetcher = model as s6.else_
        // The entry reference is recomputed from the fetcher, the previous entry, the previous
        // response and this response before anything reads it.
        entryRef.element = s6.else_.d(fetcher, entryRef.element as m6.try_?, responseRef.element as s6.this_?, response)
        s6.else_.h(response)
        val entry = entryRef.element
        // If an entry results, it supplies both the stored response and the returned source, and
        // the body of this response is not read.
        if (entry != null) {
            responseRef.element = fetcher.j(entry as m6.try_)
            val source = fetcher.i(entryRef.element as m6.try_)
            val contentType = (responseRef.element as s6.this_?)?.d?.a()
            return n6.prn(source, s6.else_.f(fetcher.a, contentType), l6.con.NETWORK)
        }
        // With no entry, a missing body throws IllegalStateException with the message "body ==
        // null".
        val body = checkNotNull(response.e) { "body == null" }
        val buffer = s6.aux.p(body)
        // An empty buffer returns null instead of a result.
        if (buffer.b > 0L) {
            val imageSource = l6.com1(buffer, fetcher.e(), null)
            return n6.prn(imageSource, s6.else_.f(fetcher.a, response.d.a()), l6.con.NETWORK)
        }
        return null
    }

    constructor(reentrantMutexElement: ReentrantMutexElement, text: String, localeHolder: LocaleHolder?, scope: CoroutineScope, results: MutableList<String>) {
        this.mode = 2
        this.target = reentrantMutexElement
        this.input = text
        this.model = localeHolder
        this.view = scope
        this.ext = results
    }

    constructor(entryRef: Ref.ObjectRef<Any?>, fetcher: s6.else_, responseRef: Ref.ObjectRef<Any?>, request: app.network2.Long) {
        this.mode = 3
        this.input = entryRef
        this.model = fetcher
        this.view = responseRef
        this.ext = request
    }
}
