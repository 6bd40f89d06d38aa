/*
 * Pairs each int array with index fields that give a position inside that array. For example,
 * XFlowLayout_verticalSpacing, which is 4, selects the fifth entry of XFlowLayout, 2130970493.
 */
package app.res.ids;

public abstract class MaxHeightStyleable {
    public static int[] MaxHeight = new int[]{2130969920};
    public static int MaxHeight_maxHeight = 0;
    public static int[] MaxWidth = new int[]{2130969921};
    public static int MaxWidth_maxWidth = 0;
      public static int[] UnderlineDrawableTextView = new int[]{2130970482, 2130970483};
    public static int UnderlineDrawableTextView_underlineDrawable = 0;
    public static int UnderlineDrawableTextView_underlineOffset = 1;
      /**
       * The indexes 0 to 4 follow the five entries in array order. Reordering the array without
       * renumbering them would select the wrong entry.
       */
      public static int[] XFlowLayout = new int[]{16842927, 2130969403, 2130969509, 2130970006, 2130970493};
    public static int XFlowLayout_android_gravity = 0;
    public static int XFlowLayout_firstLineIndent = 1;
    public static int XFlowLayout_horizontalSpacing = 2;
    public static int XFlowLayout_nextLinesIndent = 3;
    public static int XFlowLayout_verticalSpacing = 4;
      public static int[] XMaxWeight = new int[]{2130970516};
    public static int XMaxWeight_weight = 0;
}
