/*
 * Runs an address search screen whose query drives a location-based or a text-based lookup. The
 * init block wires the back, clear, mic and search-pane clicks, the text watcher and the list
 * scroll listener. Each edit goes to onTextChanged, which cleans the query and then launches
 * either a location coroutine (empty query) or a text search coroutine. It also posts a delayed
 * progress indicator that cancelHide withdraws. The requesting and queued flags keep one text
 * search in flight at a time: an edit made meanwhile sets queued, and handleAction reruns
 * onTextChanged with the current text when it takes a result for the default mode.
 */
package app.ui

import activities.BaseDriverActivity
import android.location.Location
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import app.App
import app.LocalizedApplication
import app.connection.ClosestIdFinder
import app.download2.AddressSettings
import app.download2.City
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.StringRes
import app.text2.NormalizationForm
import app.text2.RegexPatterns
import app.text2.StringUtils
import app.ui3.InsetsListener
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.MultiTextWatcher
import app.util2.AdPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Collections
import app.AppState

class AddressInputPresenter(
  val activity: BaseDriverActivity,
  group: ViewGroup,
  f1: Float,
  val allowLocation: Boolean,
) : InsetsListener {
  /**
   * Horizontal insets always go to the list and search pane. When the footer is taller than the
   * bottom inset, the list takes the footer height and the root's bottom padding is zeroed.
   * Otherwise the inset becomes the root's bottom padding. Example: bottomInset 48 and footer 120
   * give a list footer of 120 and root bottom 0; bottomInset 48 and footer 0 give a root bottom of
   * 48.
   */
  override fun setMargins(bottomInset: Int, top: Int, leftMargin: Int, footer: Int, rightMargin: Int) {
    val h = views
    if (footer > bottomInset) {
      val list = h.list
      list.setPadding(leftMargin, list.paddingTop, rightMargin, list.paddingBottom)
      list.setFooterHeight(footer)
      val sp = h.searchPane
      sp.setPadding(leftMargin, sp.paddingTop, rightMargin, sp.paddingBottom)
      val root = h.root
      root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
    } else {
      val list = h.list
      list.setPadding(leftMargin, list.paddingTop, rightMargin, list.paddingBottom)
      list.setFooterHeight(0)
      val sp = h.searchPane
      sp.setPadding(leftMargin, sp.paddingTop, rightMargin, sp.paddingBottom)
      val root = h.root
      root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottomInset)
    }
  }

  @JvmField val views: LocationFix = LocationFix(f1, group)
  /**
   * Earliest elapsedRealtime at which showKeyboard may act again.
   */
  var lastKeyboardTime = 0L
  /**
   * Holds only the location search job, which is cancelled before a new one starts; text searches
   * are not stored here.
   */
  var pendingJob: Job? = null
  /**
   * Set when the text changed while a search was running, so handleAction searches again with the
   * latest text.
   */
  var queued = false
  /**
   * True while a launched search has not yet been answered through handleAction; it blocks further
   * text launches.
   */
  var requesting = false
  @JvmField var scrollOffset = 0f
  @JvmField var softInputShown = false

  init {
    val bar = activity.actionBar
    var clickListener: View.OnClickListener? = null
    // The action bar's home action is reused for the back button only if it is itself a click
    // listener.
    val host = if (bar != null) bar.getHomeAction() else null
    if (host is View.OnClickListener) {
      clickListener = host
    }
    if (clickListener == null) {
      clickListener = BackPressClickHandler(activity, DrawableResources.nd_chevron_left)
    }
    views.back.setOnClickListener(clickListener)
    val h = views
    h.clear.setOnClickListener(ClickHandler(this, 3))
    // The mic button is shown and wired only when the activity's flagChecked is set.
    if (activity.flagChecked) {
      val mic = views.mic
      mic.visibility = View.VISIBLE
      mic.setOnClickListener(ClickHandler(activity, 4))
    }
    val search = views.search
    views.searchPane.setOnClickListener(ClickHandler(search, 5))
    search.addTextChangedListener(MultiTextWatcher(this, 2))
    val list = views.list
    // Lets focusable views inside list rows receive focus.
    list.setItemsCanFocus(true)
    list.setOnScrollListener(SearchScrollListener(this))
  }

  /**
   * Shows the action bar, passes 8 (the value of View.GONE) for the root and notepad, and restores
   * the add-address hint.
   */
  fun resetHints() {
    val bar = activity.actionBar
    if (bar != null) {
      ErrorReporter.setVisibility(0, bar)
      bar.d.tag
    }
    val h = views
    ErrorReporter.setVisibility(8, h.root)
    ErrorReporter.setVisibility(8, h.notepad)
    h.search.setHint(StringRes.AddAddress)
  }

  /**
   * With an existing adapter, a null items array keeps the old rows, while a non-null one replaces
   * them. The query, the active flag and the search mode are then updated. If that adapter is
   * already attached, the list scrolls to the top; otherwise it is attached. Without an adapter, a
   * SearchAdapter is built from a copy of items at the current font scale.
   */
  fun updateSuggestions(v: LocationFix, items: Array<City>?, query: String?, z: Boolean) {
    val m = v.adapter
    if (m != null) {
      val list = v.list
      if (items != null) {
        val i = m.items
        i.clear()
        Collections.addAll(i, *items)
      }
      m.query = query
      m.queryActive = true
      if (z) {
        m.fromSearch = true
        m.applySearchMode()
      } else {
        m.fromSearch = false
      }
      m.notifyDataSetChanged()
      if (list.adapter == m) {
        list.setSelectionFromTop(0, 0)
      } else {
        list.adapter = m
      }
    } else {
      val list = v.list
      val res = ArrayList<City>()
      if (items != null && items.isNotEmpty()) {
        for (i in items) {
          res.add(i)
        }
      }
      val font = LocalizedApplication.fontScale.floatValue
      val a = activity
      val adapter = SearchAdapter(a, res, query, font, z)
      v.adapter = adapter
      list.adapter = adapter
    }
  }

  fun handleAction(action: Int, items: Array<City>?, query: String?, z: Boolean) {
    // Results for any mode other than AddressSettings.defaultMode are dropped without touching the
    // flags.
    if (action != AddressSettings.defaultMode) return
    requesting = false
    val i1 = views
    val searchPane = i1.root
    val progress = i1.progress
    if (searchPane.visibility == View.VISIBLE) {
      val e = i1.search
      val cs = e.text
      // Matches of the first matcher are removed from the field text before normalizing, so the
      // check works on the same cleaned form the search used.
      val strippedName = AdPosition.getFirstMatcher()
      strippedName.reset(cs)
      val normalized = if (strippedName.find()) {
        strippedName.replaceAll("")
      } else {
        cs
      }
      val query2 = StringUtils.normalizeText(normalized.toString())
      // When z is set, only the progress indicator is stopped and the list keeps its rows; 4 is
      // the value of View.INVISIBLE.
      if (z) {
        cancelHide(i1)
        ErrorReporter.setVisibility(4, progress)
      } else if (query2.isEmpty()) {
        onTextChanged("")
      } else {
        updateSuggestions(i1, items, query, true)
        // A newer edit arrived during the request, so the current text is searched at once rather
        // than finishing.
        if (queued) {
          onTextChanged(query2)
        } else {
          // An empty result set marks the field with an error highlight, which the next
          // onTextChanged clears.
          if (items == null || items.isEmpty()) {
            ErrorReporter.setErrorHighlight(e, true)
          }
          cancelHide(i1)
          ErrorReporter.setVisibility(4, progress)
        }
      }
    } else {
      // The screen is hidden, so a pending rerun is dropped.
      queued = false
      cancelHide(i1)
      ErrorReporter.setVisibility(4, progress)
    }
  }

  fun syncToolbarHeight() {
    val toolbar = activity.actionBar
    if (toolbar != null) {
      val newHeight = toolbar.minimumHeight
      val h = views
      val searchPane = h.searchPane
      // The adapter's padding is reloaded and the list redrawn only when the height actually
      // changes. A failed resource read is reported, but the list is still refreshed.
      if (newHeight != searchPane.minimumHeight) {
        searchPane.minimumHeight = newHeight
        val m = h.adapter
        if (m != null) {
          try {
            val res = (m.context as AppCompatActivity).resources
            m.autocompletePadding = res.getDimensionPixelOffset(DimenIds.autocomplete_padding)
          } catch (e: Throwable) {
            ErrorReporter.report(e)
          }
          m.notifyDataSetChanged()
        }
      }
    }
  }

  fun onTextChanged(text: CharSequence) {
    val isEmpty = text.isEmpty()
    val h = views
    // These visibility updates run even when the early returns below skip the search. The clear
    // button needs text, while the actions pane shows with text or when flagChecked is set.
    ErrorReporter.setVisibility(if (isEmpty) 8 else 0, h.clear)
    ErrorReporter.setVisibility(if (!isEmpty || activity.flagChecked) 0 else 8, h.searchPaneActions)
    val search = h.search
    if (!search.isEnabled) return
    if (h.root.visibility != View.VISIBLE) return
    ErrorReporter.setErrorHighlight(search, false)
    val sw = ClosestIdFinder.getPrimaryIndex()
    // A primary index of 0 closes the activity instead of searching.
    if (sw == 0) {
      activity.finish()
      return
    }
    var normalizedText = ""
    var processed: String
    if (isEmpty) {
      processed = ""
    } else {
      // Cleaning order: bracket matches are removed, normalization-regex matches are
      // NFKC-normalized, whitespace runs become one space, emoji matches become a space, brackets
      // are removed again, and then normalizeText is applied.
      processed = text.toString()
      if (processed.isNotEmpty()) {
        val bracketPattern = RegexPatterns.getBracketRegex()
        val noBrackets = bracketPattern.replace(processed, "")
        val normalizedBounds = RegexPatterns.getNormalizationRegex().find(noBrackets, 0)
        // NFKC-normalize every matched part; the rest of the text is copied unchanged
        val normalizedText2 = if (normalizedBounds != null) {
          var bounds = normalizedBounds.range
          val full = IntRange(0, noBrackets.length - 1)
          // A single match covering the whole string is normalized in one call instead of piece by
          // piece.
          if (bounds == full) {
            StringUtils.normalizeForm(noBrackets, NormalizationForm.NFKC)
          } else {
            val tail = StringBuilder()
            var prev = 0
            var current: MatchResult? = normalizedBounds
            // Each pass copies the gap before the match, then the normalized match, and moves prev
            // past it. Example: in a 6-character string with one match at 2..3, the loop appends
            // chars 0..1 and the normalized match, and prev becomes 4. Chars 4..5 are then
            // appended after the loop.
            while (true) {
              if (bounds.first > prev) {
                tail.append(noBrackets, prev, bounds.first)
              }
              val v = current!!.value
              tail.append(StringUtils.normalizeForm(v, NormalizationForm.NFKC))
              prev = bounds.last + 1
              current = current.next()
              if (current == null) {
                break
              }
              bounds = current.range
            }
            if (prev < full.last + 1) {
              tail.append(noBrackets, prev, full.last + 1)
            }
            tail.toString()
          }
        } else {
          noBrackets
        }
        val spaced = RegexPatterns.getWhitespaceRegex().replace(normalizedText2, " ")
        val cleanedEmoji = RegexPatterns.getEmojiRegex().replace(spaced, " ")
        processed = bracketPattern.replace(cleanedEmoji, "")
      }
      normalizedText = StringUtils.normalizeText(processed)
    }
    // An empty cleaned query means a nearby search by location.
    if (normalizedText.isEmpty()) {
      requesting = false
      if (allowLocation) {
        val fixTime = SystemClock.elapsedRealtime()
        var location: Location? = AppState.getFreshLocation(fixTime)
        // Fall back to the last known location while it is still valid
        if (location == null) {
          // Once last-known locations have been accepted, they are still used until one fails the
          // deadline check, which sets the expired flag so this path skips them afterwards. Before
          // acceptance, a last-known location is taken only if it passes the check, which then
          // sets the accepted flag.
          if (App.lastKnownLocationAccepted) {
            if (!App.lastKnownLocationExpired) {
              location = AppState.getLastKnownLocation(fixTime)
              if (location != null && !AppState.isLocationValid(location, AppHelpers.locationDeadline(fixTime))) {
                App.lastKnownLocationExpired = true
                location = null
              }
            }
          } else {
            location = AppState.getLastKnownLocation(fixTime)
            if (location != null && AppState.isLocationValid(location, AppHelpers.locationDeadline(fixTime))) {
              App.lastKnownLocationAccepted = true
            } else {
              location = null
            }
          }
        }
        var stillQueued = true
        if (location != null) {
          // Stale text results are cleared before the location search so the list does not show
          // them meanwhile.
          val m = h.adapter
          if (m != null) {
            val i = m.items
            i.clear()
            m.query = null
            m.queryActive = false
            m.notifyDataSetChanged()
          }
          if (!requesting) {
            requesting = true
            pendingJob?.cancel(null)
            pendingJob = activity.lifecycle.coroutineScope.launch(
              block = LocationSearchCoroutine(location, activity, sw, this)
            )
            stillQueued = false
          }
        } else {
          // No usable location, so the list is shown empty.
          updateSuggestions(h, City.EMPTY, null, false)
          stillQueued = false
        }
        queued = stillQueued
      } else {
        queued = false
        updateSuggestions(h, City.EMPTY, null, false)
      }
      // The location path never shows progress, so any pending delayed show is withdrawn.
      cancelHide(h)
      ErrorReporter.setVisibility(4, h.progress)
      return
    }
    // While a search is running, no new one starts; the edit is only recorded, and handleAction
    // picks it up.
    if (requesting) {
      queued = true
    } else {
      requesting = true
      queued = false
      // The coroutine gets both the cleaned text and its normalized form, along with the primary
      // index.
      activity.lifecycle.coroutineScope.launch(
        block = PhotoCaptureJob(this, processed, normalizedText, sw, activity)
      )
    }
    // Progress appears only if the search takes over 1 s. The progressPending flag stops double posting
    // and cancelHide removes the post.
    if (h.progress.visibility != View.VISIBLE && !h.progressPending) {
      h.progressPending = true
      MainThread.postDelayed2(1000L, h)
    }
  }

  fun clearSearch() {
    val i = views
    val a = i.root
    ErrorReporter.setVisibility(0, a)
    val e = i.search
    if (e.length() > 0) {
      e.setText("")
    }
    val j1 = i.backIcon
    val ndChevronLeft = DrawableResources.nd_chevron_left
    // The drawable id is cached in the tag, so the image is reloaded only when the icon changes.
    val tag = j1.tag
    if (tag !is Int || tag != ndChevronLeft) {
      j1.tag = ndChevronLeft
      j1.setImageResource(ndChevronLeft)
    }
    e.requestFocus()
    // The keyboard is requested now, and KeyboardRunnable is posted 333 ms later. The final call
    // then starts the empty-query location path.
    this.showKeyboard(e)
    MainThread.postDelayed2(333L, KeyboardRunnable(a, this, e, 1))
    onTextChanged("")
  }

  /**
   * Throttles keyboard requests to one per second. Example: a call at 5000 ms acts and sets the
   * limit to 6000, a call at 5500 is ignored, and a call at 6000 acts again.
   */
  fun showKeyboard(text: EditText) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    if (elapsedRealtime >= lastKeyboardTime) {
      lastKeyboardTime = elapsedRealtime + 1000L
      softInputShown = false
      activity.showSoftInput(text)
    }
  }

  companion object {
    /**
     * Removes the delayed progress post made in onTextChanged, keyed by the same LocationFix
     * object. Clearing the flag lets a later edit post again.
     */
    fun cancelHide(v: LocationFix) {
      if (v.progressPending) {
        v.progressPending = false
        MainThread.cancel(v)
      }
    }
  }
}
