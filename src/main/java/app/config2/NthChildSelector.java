/*
 * Tests whether an element's 1-based place among its siblings equals step*n + offset for some n >=
 * 0, counting either all siblings or only those with one name. toString prints the same fields
 * back as selector text.
 */
package app.config2;

import java.util.List;

public final class NthChildSelector implements AnimatedEffectResult {
    public final int step;
    public final int offset;
    public final boolean fromEnd;
    public final boolean ofType;
    public final String typeName;

    public NthChildSelector(int step, int offset, String typeName, boolean fromEnd, boolean ofType) {
        this.step = step;
        this.offset = offset;
        this.fromEnd = fromEnd;
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(SvgElement svgElement) {
        int position;
        // With ofType and no typeName, the element's own name filters the siblings; otherwise
        // typeName does, and a null name counts them all.
        String elementName = (ofType && typeName == null) ? svgElement.getElementName() : typeName;
        int counter = 0;
        if (svgElement.parentList != null) {
            int index = 0;
            int total = 0;
            for (SvgNode svgNode : (List<SvgNode>) svgElement.parentList.getChildren()) {
                SvgElement sibling = (SvgElement) svgNode;
                if (sibling == svgElement) {
                    index = counter;
                }
                if (elementName == null || sibling.getElementName().equals(elementName)) {
                    counter++;
                    total++;
                }
            }
            position = total;
            counter = index;
        } else {
            position = 1;
        }
        // index counts the matching siblings before this one. With siblings a,b,c,d and c tested,
        // index is 2 and total is 4, so fromEnd gives 3 and otherwise 2; with no parent both give
        // 1.
        if (fromEnd) {
            position = counter + 1;
        } else {
            position -= counter;
        }
        if (step == 0) {
            if (position != offset) {
                return false;
            }
        } else {
            // diff must divide by step and must not have the opposite sign: step 2, offset 1
            // accepts 3; step -1, offset 3 accepts 1 but not 4.
            int diff = position - offset;
            if (diff % step != 0 || (Integer.signum(diff) != 0 && Integer.signum(diff) != Integer.signum(step))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        String prefix;
        if (fromEnd) {
            prefix = "";
        } else {
            prefix = "last-";
        }
        if (ofType) {
            return String.format("nth-%schild(%dn%+d of type <%s>)", prefix, step, offset, typeName);
        }
        return String.format("nth-%schild(%dn%+d)", prefix, step, offset);
    }
}
