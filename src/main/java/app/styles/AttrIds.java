/*
 * Holds fixed int arrays of attribute ids as public static fields; several of the arrays are
 * empty.
 */
package app.styles;

public abstract class AttrIds {
    /**
     * Each empty array is its own object, so ATTRS_01 and ATTRS_05 are different references even
     * though both hold nothing.
     */
    public static final int[] ATTRS_01 = new int[0];
    public static final int[] ATTRS_02 = {16842931};
    public static final int[] ATTRS_03 = {16843071};
    /**
     * An id's position in its array is its index, so inserting or removing an id shifts every
     * later entry. Here, as in every non-empty array in this class, the ids are in ascending
     * numeric order.
     */
    public static final int[] ATTRS_04 = {2130968691, 2130968698, 2130968836, 2130969163, 2130969690, 2130969844};
    public static final int[] ATTRS_05 = new int[0];
    public static final int[] ATTRS_06 = {16843033, 2130969659, 2130969829, 2130969830};
    public static final int[] ATTRS_07 = {16843074, 2130969825, 2130969826, 2130969827};
    public static final int[] ATTRS_08 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_09 = new int[0];
    public static final int[] ATTRS_10 = new int[0];
    public static final int[] ATTRS_11 = {2130968667};
    public static final int[] ATTRS_12 = {16843016, 2130968780, 2130968781, 2130968782};
    public static final int[] ATTRS_13 = {16843015, 2130968750, 2130968757, 2130968758};
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = {16843436, 16843437};
    public static final int[] ATTRS_16 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_17 = new int[0];
    public static final int[] ATTRS_18 = new int[0];
    public static final int[] ATTRS_19 = {16843126, 16843465, 2130969514};
    public static final int[] ATTRS_20 = {2130969516, 2130969522};
    public static final int[] ATTRS_21 = new int[0];
    public static final int[] ATTRS_22 = {16842930, 16843126, 16843131, 16843362, 2130969549};
    public static final int[] ATTRS_23 = new int[0];
    public static final int[] ATTRS_24 = new int[0];
    public static final int[] ATTRS_25 = new int[0];
    public static final int[] ATTRS_26 = {16842752, 16842970, 2130969518, 2130969521, 2130969811};
    public static final int[] ATTRS_27 = {16842964, 2130968700, 2130968701};
    public static final int[] ATTRS_28 = {16842960, 16842994, 16842995};
}
