/*
 * Linkify match filter whose acceptMatch approves every candidate match.
 */
package app.util2;

import android.text.util.Linkify;

public final class AcceptAllMatchFilter implements Linkify.MatchFilter {

    @Override
    public final boolean acceptMatch(CharSequence seq, int start, int end) {
        return true;
    }
}
