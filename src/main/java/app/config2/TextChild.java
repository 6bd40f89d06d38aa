/*
 * A text node holding a raw string. Its parent node is always null, and as a BatchResultTask it
 * passes TextContentElement's child check.
 */
package app.config2;

import app.compat.TextBuilderHelper;

public final class TextChild extends SvgNode implements BatchResultTask {
    public String text = null;

    @Override
    public final String toString() {
        return TextBuilderHelper.appendTwoStrings(new StringBuilder("TextChild: '"), text, "'");
    }

    @Override
    public final DistanceLimit getParentNode() {
        return null;
    }
}
