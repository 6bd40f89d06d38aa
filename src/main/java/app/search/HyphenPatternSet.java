/*
 * Hyphenation holder that passes its pattern rules to HyphenationBase and adds nothing else.
 */
package app.search;

import java.util.ArrayList;

public final class HyphenPatternSet extends HyphenationBase {

    public HyphenPatternSet(ArrayList patternRules) {
        super(patternRules);
    }
}
