/*
 * Value holder for a scale bar segment layout: a unit distance and bar width, a rectangle count
 * and two lists. All five fields are compared, hashed and printed.
 */
package map.scale;

import app.activity.CommonUtils;

import java.util.List;

import util2.MiscHelpers;

public final class SegmentsConfiguration {
    public float unitBarWidth;
    public int rectCount;
    public List labelTexts;
    public List labelMarginsAndAnchor;
    public float unitDistance;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentsConfiguration)) {
            return false;
        }
        SegmentsConfiguration segmentsConfiguration = (SegmentsConfiguration) obj;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // Both list fields must be non-null, or this throws.
        return Float.compare(this.unitDistance, segmentsConfiguration.unitDistance) == 0 && Float.compare(this.unitBarWidth, segmentsConfiguration.unitBarWidth) == 0 && this.rectCount == segmentsConfiguration.rectCount && this.labelTexts.equals(segmentsConfiguration.labelTexts) && this.labelMarginsAndAnchor.equals(segmentsConfiguration.labelMarginsAndAnchor);
    }

    @Override
    public int hashCode() {
        // Fields are public and mutable, so changing one after the object becomes a hash set
        // element or map key changes this hash and hides the entry.
        return this.labelMarginsAndAnchor.hashCode() + CommonUtils.hashCombineList(CommonUtils.hashCombineInt(this.rectCount, MiscHelpers.hashCombineFloat(Float.hashCode(this.unitDistance) * 31, this.unitBarWidth, 31), 31), 31, this.labelTexts);
    }

    @Override
    public String toString() {
        return MiscHelpers.appendListChar(new StringBuilder("SegmentsConfiguration(unitDistance=").append(this.unitDistance).append(", unitBarWidth=").append(this.unitBarWidth).append(", rectCount=").append(this.rectCount).append(", labelTexts=").append(this.labelTexts).append(", labelMarginsAndAnchor="), this.labelMarginsAndAnchor, ')');
    }
}
