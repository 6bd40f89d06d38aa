/*
 * Returns the bytes left in a frame after originalLength, first taking one byte off length when
 * flag 8 is set. For example, length 100 with flag 8 and originalLength 10 gives 89.
 */
package hpack;

import app.compat.TextBuilderHelper;
import app.callbacks.CallbackHub;

public abstract class PaddingUtil {
    public static int calculatePadding(int length, int flags, int originalLength) {
        int remaining = (flags & 8) != 0 ? length - 1 : length;
        if (originalLength <= remaining) {
            return remaining - originalLength;
        }
        // An originalLength above the remainder is reported through CallbackHub.throwIoMsg, and 0
        // is returned if that call returns.
        CallbackHub.throwIoMsg(TextBuilderHelper.formatIntPair("PROTOCOL_ERROR padding ", originalLength, remaining, " > remaining length "));
        return 0;
    }
}
