/*
 * Holds arrays of attribute ids, with int index fields that pick one position in an array, the
 * shape obtainStyledAttributes takes and its TypedArray is read with. Each literal array is named
 * after the hex of its first id, e.g. attrs7f0400a5 starts with 0x7f0400a5, or 2130968741. Ids in
 * every array are in ascending order, with platform ids before app ids. An index must stay below
 * its own array's length. The last two pairs come from R.styleable and are the only ones read by
 * name.
 */
package app.resources;

import com.selraren.android.R;

// Attribute id arrays, each followed by the indices of its entries.
public abstract class StyleableResIds {
    /**
     * One id and no index field.
     */
    public static int[] attrs7f040108 = new int[]{2130968840};

    public static int[] attrs7f0400a5 = new int[]{2130968741, 2130968742, 2130968743, 2130968744};
    /**
     * Has no initializer, so Java gives it 0, the first slot; the other Index0 fields work the
     * same way.
     */
    public static int attrs7f0400a5Index0;
    public static int
            attrs7f0400a5Index1 = 1,
            attrs7f0400a5Index2 = 2,
            attrs7f0400a5Index3 = 3;

    /**
     * Twelve ids, so valid indices run from 0 to 11.
     */
    public static int[] attrs7f0400b2 = new int[]{
            2130968754, 2130968755, 2130968756, 2130969433, 2130969439, 2130969489, 2130969490,
            2130969491, 2130969492, 2130969493, 2130969494, 2130969495
    };

    public static int attrs7f0400b2Index0;
    public static int
            attrs7f0400b2Index1 = 1,
            attrs7f0400b2Index2 = 2,
            attrs7f0400b2Index3 = 3,
            attrs7f0400b2Index4 = 4,
            attrs7f0400b2Index5 = 5,
            attrs7f0400b2Index6 = 6,
            attrs7f0400b2Index7 = 7,
            attrs7f0400b2Index8 = 8,
            attrs7f0400b2Index9 = 9,
            attrs7f0400b2Index10 = 10,
            attrs7f0400b2Index11 = 11;

    /**
     * Eleven ids, but index fields only go up to 8; positions 9 and 10 (2130969012 and 2130969089)
     * have no named index.
     */
    public static int[] attrs010100af = new int[]{
            16842927, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930,
            2130968931, 2130968932, 2130969012, 2130969089
    };

    public static int attrs010100afIndex0;
    public static int
            attrs010100afIndex1 = 1,
            attrs010100afIndex2 = 2,
            attrs010100afIndex3 = 3,
            attrs010100afIndex4 = 4,
            attrs010100afIndex5 = 5,
            attrs010100afIndex6 = 6,
            attrs010100afIndex7 = 7,
            attrs010100afIndex8 = 8;

    /**
     * Three separate arrays hold the same single id, and only the first two have an index field;
     * writing into one array does not change the others.
     */
    public static int[] attrs7f040001 = new int[]{2130968577};
    public static int attrs7f040001Index0;
    public static int[] secondAttrs7f040001 = new int[]{2130968577};
    public static int secondAttrs7f040001Index0;
    public static int[] thirdAttrs7f040001 = new int[]{2130968577};

    /**
     * 31 consecutive ids, 2130969148 through 2130969178, so index n maps to id 2130969148 + n;
     * e.g. Index30 reads 2130969178.
     */
    public static int[] attrs7f04023c = new int[]{
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178
    };

    public static int attrs7f04023cIndex0;
    public static int
            attrs7f04023cIndex1 = 1,
            attrs7f04023cIndex2 = 2,
            attrs7f04023cIndex3 = 3,
            attrs7f04023cIndex4 = 4,
            attrs7f04023cIndex5 = 5,
            attrs7f04023cIndex6 = 6,
            attrs7f04023cIndex7 = 7,
            attrs7f04023cIndex8 = 8,
            attrs7f04023cIndex9 = 9,
            attrs7f04023cIndex10 = 10,
            attrs7f04023cIndex11 = 11,
            attrs7f04023cIndex12 = 12,
            attrs7f04023cIndex13 = 13,
            attrs7f04023cIndex14 = 14,
            attrs7f04023cIndex15 = 15,
            attrs7f04023cIndex16 = 16,
            attrs7f04023cIndex17 = 17,
            attrs7f04023cIndex18 = 18,
            attrs7f04023cIndex19 = 19,
            attrs7f04023cIndex20 = 20,
            attrs7f04023cIndex21 = 21,
            attrs7f04023cIndex22 = 22,
            attrs7f04023cIndex23 = 23,
            attrs7f04023cIndex24 = 24,
            attrs7f04023cIndex25 = 25,
            attrs7f04023cIndex26 = 26,
            attrs7f04023cIndex27 = 27,
            attrs7f04023cIndex28 = 28,
            attrs7f04023cIndex29 = 29,
            attrs7f04023cIndex30 = 30;

    /**
     * Six ids and no index fields.
     */
    public static int[] attrs01010095 = new int[]{16842901, 16842904, 2130968984, 2130969252, 2130969369, 2130969370};

    /**
     * Ten consecutive ids, 2130969329 through 2130969338, with indices 0 to 9.
     */
    public static int[] attrs7f0402f1 = new int[]{
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338
    };

    public static int attrs7f0402f1Index0;
    public static int
            attrs7f0402f1Index1 = 1,
            attrs7f0402f1Index2 = 2,
            attrs7f0402f1Index3 = 3,
            attrs7f0402f1Index4 = 4,
            attrs7f0402f1Index5 = 5,
            attrs7f0402f1Index6 = 6,
            attrs7f0402f1Index7 = 7,
            attrs7f0402f1Index8 = 8,
            attrs7f0402f1Index9 = 9;

    /**
     * 22 ids and no index fields.
     */
    public static int[] attrs7f040032 = new int[]{
            2130968626, 2130968861, 2130968914, 2130968933, 2130968988, 2130969219, 2130969226,
            2130969229, 2130969281, 2130969303, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482,
            2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488
    };

    /**
     * Read by name: the font-type attribute of the custom text views, with its index.
     */
    public static int[] customTextViewStyleable = R.styleable.JdCustomTextView;
    /**
     * This index belongs to customTextViewStyleable.
     */
    public static int customTextViewFontType = R.styleable.JdCustomTextView_fontType;
    /**
     * fontStyleIndex indexes styleableAttrs only; using it with customTextViewStyleable would pair
     * it with the wrong array.
     */
    public static int[] styleableAttrs = R.styleable.JdCustomAppCompatMultiAutoCompleteTextView;
    public static int fontStyleIndex = R.styleable.JdCustomAppCompatMultiAutoCompleteTextView_fontType;
}
