package app.ui

import android.view.View

/** A load's status text and progress bar, hidden together when the search is reset (ActionClickListener kind 0). */
class StatusViews(@JvmField val statusText: View?, @JvmField val progressBar: View?)
