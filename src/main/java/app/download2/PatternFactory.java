/*
 * Builds the value behind a lazy initializer, chosen by kind. The result can be a compiled
 * Pattern, a reusable Matcher, a Kotlin Regex, a flow, a StringBuffer or a random int. Each invoke
 * returns a new object, so sharing is left to the caller, as with the Lazy in FileServer.
 */
package app.download2;

import app.connection.ResourceLookup;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.random.Random;
import kotlin.text.RegexOption;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

// Supplies lazily created values; the kind picks which one. The bundled libraries' kinds are in
// PatternFactoryLibraryKinds.
public final class PatternFactory implements Function0 {

    public final int kind;

    public PatternFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Flag 2 is Pattern.CASE_INSENSITIVE. The lookarounds require a non-space on both
                // sides, so the marker only matches between two words.
                return Pattern.compile("(?<=\\S)\\s+(?:\u0413(?:\u041e\u0420(?:\u041e\u0414)?+)?+|CITY|TOWN)\\.?\\s+(?=\\S)", 2);
            case 1:
                // A lazy match between parentheses: in "A (B) (C)" it finds B and then C.
                return Pattern.compile("(?<=\\().+?(?=\\))");
            case 2:
                // Splits on whitespace and at letter/digit boundaries, so "ab12cd" yields ab, 12
                // and cd.
                return Pattern.compile("\\s++|(?<=\\p{L})(?=\\d)|(?<=\\d)(?=\\p{L})");
            case 3:
                // Group 1 takes two or more single letters, each followed by whitespace or the
                // end; group 2 takes the rest. "A B Main" gives "A B " and "Main".
                return Pattern.compile("^((?:\\p{L}(?:\\s+|$)){2,}+)(.*)$");
            case 4:
                return Pattern.compile("^(?:\u041d\u0410|\u0412|\u0414\u041e|\u041a|\u0417\u0410|\u0418\u0417|\u0421|\u0423|TO|AT|ON|NEAR)(?:\\s++|(?=\\d))", 2);
            case 5:
                return Pattern.compile("^(\\d++\\s?[\\p{L}\\d]?+\\s?[\\p{L}\\d]?+)\\s++(\\p{L}++)(?:\\s++(\\p{L}++)(?:\\s++(\\p{L}++))?+)?+\\s?(\\d++\\s?[\\p{L}\\d]?+\\s?[\\p{L}\\d]?+)?(\\s++.++)?$");
            case 6:
                // Each letter is given in both Cyrillic and Latin forms and must be bounded by a
                // digit, whitespace or the end.
                return Pattern.compile("(?<=\\d|\\s)[\u041aK][\u041eO][\u0420RP](?:[\u0420\u041fP](?:[\u0423U][\u0421SC]?)?)?(?=\\d|\\s|$)", 2);
            case 7:
                // Returns a Matcher on "", so callers must reset it with their input. For
                // "a_b-c-d" the groups are a, b and c-d.
                return Pattern.compile("^([^\\r\\n_-]*+)(?:[_-]([^\\r\\n_-]*+))?+(?:[_-]([^\\r\\n]*+))*+$", 2).matcher("");
            case 8:
                // Matches any whitespace other than a plain space, slashes, and the platform's
                // separator chars, which are / and : on Unix-like systems.
                return Pattern.compile("[^\\S ]|[/\\\\" + File.separatorChar + File.pathSeparatorChar + "]", 2).matcher("");
            case 9:
                return Pattern.compile("[^\\p{L}\\s\\d]|\u0414\u0410\u041b[\u0415\u0418]\u0415|\u041f[\u0410\u041e]\u0422\u041e\u041c|\u0417\u0410\u0422\u0415\u041c|THEN", 2).matcher("");
            case 10:
                return Pattern.compile("\\p{L}").matcher("");
            case 11:
                // Each alternative has its own group, so a caller can tell which one matched.
                return new Regex("([^\\p{L}\\d]+)|(\u0401)|(\u042a)", RegexOption.IGNORE_CASE);
            case 12:
                // Captures the quoted value in h=>"x", giving x. Kind 13 also allows optional
                // quotes and spaces around h and =>.
                return Pattern.compile("h=>\"([^\"]++)\"", 2).matcher("");
            case 13:
                return Pattern.compile("\"?+h\"?+\\s*+=>\\s*+\"?+([^\"]++)\"?+", 2);
            case 14:
                return Pattern.compile("\"?+s\"?+\\s*+=>\\s*+\"?+(\\d++)\"?+", 2);
            case 15:
                return StateFlowKt.MutableStateFlow(0);
            case 16:
                return new StringBuffer();
            case 22:
                // Replay of 1 with no extra buffer and SUSPEND, so emit waits rather than dropping
                // values when a subscriber falls behind.
                return SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
            case 23:
                // Read-only views of the shared tables, so holders of these values cannot emit.
                return FlowKt.asSharedFlow((MutableSharedFlow) ResourceLookup.fontTable.getValue());
            case 24:
                return StateFlowKt.MutableStateFlow(null);
            case 25:
                return FlowKt.asStateFlow((MutableStateFlow) ResourceLookup.colorTable.getValue());
            default:
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647 (Integer.MAX_VALUE) without overflow. Unlisted kinds, such as 17 to
                // 21, also land here.
                return Random.Default.nextInt(2147418112) + 65536;
        }
    }
}
