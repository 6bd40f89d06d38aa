package app.text

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A text view the maneuver views lay their text out with, in the maneuver text appearance. */
class ManeuverTextView(context: Context) : AppCompatTextView(context)
