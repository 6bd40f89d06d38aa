/*
 * Acts as a one-argument callback chosen by kind: 0 sets image semantics, 1 combines the label
 * with a string, and any other value updates an SbpUiState's withdraw amount from the text.
 */
package app.translit

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.sbp.SbpUiState
import app.sbp.SbpViewModel
import app.util2.TextTools

class LabelAction(
   val text: String,
   val kind: Int
) : Function1<Any?, Any?> {

   /**
    * The view model is not stored; this constructor only selects the SbpUiState branch.
    */
   constructor(text: String, viewModel: SbpViewModel) : this(text, 2)

   override fun invoke(o: Any?): Any? {
      val labVal = text
      when (kind) {
         0 -> {
            val receiver = o as SemanticsPropertyReceiver

            receiver.contentDescription = labVal
            receiver.role = Role.Image

            return Unit
         }
         1 -> {
            val keysVal = o as String

            // Blank input keeps the longer of the two strings and prefers the input on a tie, so
            // label "ab" with "   " returns "   ".
            val nextLabel = if (keysVal.isBlank()) {
               if (keysVal.length >= labVal.length) keysVal else labVal
            } else {
               labVal + keysVal
            }

            return nextLabel
         }
         else -> {
            val itemVal = o as SbpUiState
            // Returns the same state when the text already equals the withdraw amount, skipping
            // the conversion.
            val newState = if (itemVal.withdrawAmount == labVal) {
               itemVal
            } else {
               // Empty or unparsable input clears the text and resets the amount to -1
               var normalizedText = labVal
               var minorAmount: Long
               if (labVal.length > 0) {
                  val minor = TextTools.toMinorUnits(labVal)
                  if (minor.length > 0) {
                     minorAmount = -1L
                     // A digit string outside the Long range makes toLong throw, which clears the
                     // text; on success the original text is kept beside the parsed amount.
                     runCatching { minorAmount = minor.toLong(10) }
                        .onFailure {
                           normalizedText = ""
                           minorAmount = -1L
                        }
                  } else {
                     normalizedText = ""
                     minorAmount = -1L
                  }
               } else {
                  normalizedText = ""
                  minorAmount = -1L
               }
               itemVal.copy(withdrawAmount = normalizedText, withdrawAmountMinor = minorAmount)
            }
            return newState
         }
      }
   }
}
