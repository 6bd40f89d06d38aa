/*
 * Input filter for a text field that cleans each edit and caps its length before the edit is
 * accepted. A raw text that fully matches the shared matcher's pattern takes a short branch with
 * an empty string and position 0. Otherwise the text is NFKC-normalized, each find of the first
 * pattern becomes one space, and each find of a second, lazily held matcher is removed. Only then
 * is the length limit applied, so the cap counts cleaned characters. The selection is finally
 * clamped to the new text or taken from the state's earlier value.
 */
package app.profile;

import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;
import androidx.compose.ui.text.TextRangeKt;

import java.util.regex.Matcher;

import kotlin.Lazy;

import app.text2.NormalizationForm;
import app.text2.StringUtils;

import unnamed.PatternHolder;

import app.util2.SyncHolder;

public final class LengthLimitTransformation implements InputTransformation {

    /**
     * Measured in UTF-16 chars via String.length.
     */
    public final int maxLength;
    @Override
    public final void b(TextFieldBuffer buffer) {
        Matcher patternMatcher= PatternHolder.getMatcher();
        PartialGapBuffer text= buffer.c_3;
        int length= text.length();
        patternMatcher.reset(text);
        String normalized;
        if(patternMatcher.matches()) {
            buffer.d(0, length, "");
            buffer.c(0);
        }
        else {
            normalized= StringUtils.normalizeForm(text.toString(), NormalizationForm.NFKC);
            patternMatcher.reset(normalized);
            if(patternMatcher.find()) {
                normalized= patternMatcher.replaceAll(" ");
            }
            patternMatcher= (Matcher) ((Lazy) SyncHolder.lock$delegate).getValue();
            patternMatcher.reset(normalized);
            if(patternMatcher.find()) {
                normalized= patternMatcher.replaceAll("");
            }
            int limit= maxLength;
            // Too long: keep the previous text if it already fills the limit, else truncate.
            boolean keepPrevious= false;
            if(normalized.length() > limit) {
                CharSequence previous= state.c().c_3;
                if(previous.length() >= limit) {
                    normalized= previous.toString();
                    keepPrevious= true;
                }
                else {
                    normalized= normalized.substring(0, limit);
                }
            }
            // Read before the content is rewritten on the next line.
            long selection= buffer.e;
            buffer.d(0, length, normalized);
            if(keepPrevious) {
                selection= state.c().d;
            }
            else {
                int newLength= normalized.length();
                // High 32 bits hold start, low 32 bits end; each is capped at the new length, e.g.
                // new length 5 with start 8, end 3 gives 5 and 3.
                int start= (int) (selection >> 32);
                int end= (int) (0xffffffffL & selection);
                selection= TextRangeKt.a(start > newLength ? newLength : start, end <= newLength ? end : newLength);
            }
            buffer.g(selection);
        }
    }
    public final TextFieldState state;
    public LengthLimitTransformation(TextFieldState state, int maxLength) {
        super();
        this.state = state;
        this.maxLength = maxLength;
    }
}
