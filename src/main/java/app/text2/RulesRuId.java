package app.text2;

import java.util.Map;

/**
 * Adds no behavior of its own; all nine constructor arguments pass straight to Hyphenator.
 */
public final class RulesRuId extends Hyphenator {
    public RulesRuId(LocaleHolder localeHolder, LocaleHolder localeHolder2, Map map, Map map2, Character[] chArr, Map map3, Map map4, Map map5, CaseMode caseMode) {
        super(localeHolder, localeHolder2, map, map2, chArr, map3, map4, map5, caseMode);
    }
}
