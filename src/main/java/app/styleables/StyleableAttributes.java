package app.styleables;

/**
 * Fixed arrays of attribute resource ids, grouped by widget kind, for styleable lookups in which a
 * caller reads the value at an id's position within its array. Each array lists its ids in
 * ascending order.
 */
public abstract class StyleableAttributes {

    public static final int[] ProgressBarAttrs = {16843247, 16843248, 16843249, 2130903228, 2130903594, 2130903595};
    public static final int[] SwitchAttrs = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903221,
            2130903222, 2130903223, 2130903227, 2130903462, 2130903500};
    /**
     * Its single id is also the last entry of ToolbarAttrs.
     */
    public static final int[] CheckboxAttrs = {2130903677};
    public static final int[] ToolbarAttrs = {16842930, 16843256, 2130903259, 2130903260, 2130903677};
    /**
     * Holds the same ids as ToolbarAttrs without the last entry, so positions 0 to 3 match in both
     * arrays.
     */
    public static final int[] ToolbarSubsetAttrs = {16842930, 16843256, 2130903259, 2130903260};
    public static final int[] ViewAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240,
            16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903087,
            2130903089, 2130903215, 2130903218, 2130903257, 2130903258, 2130903302, 2130903312, 2130903313, 2130903330,
            2130903332, 2130903337, 2130903473, 2130903491, 2130903548, 2130903553, 2130903561, 2130903593, 2130903645,
            2130903692};
    public static final int[] SpinnerAttrs = {16843239, 2130903328, 2130903474};
    public static final int[] TextAttrs = {16843039, 16843040, 2130903426, 2130903428};
    public static final int[] SliderAttrs = {16842994, 16843062, 2130903082, 2130903432, 2130903545, 2130903557,
            2130903676};
    /**
     * Holds every ProgressBarAttrs id plus four more, which shift the positions, so an index into
     * one array cannot be reused for the other.
     */
    public static final int[] ButtonAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903228, 2130903594,
            2130903595, 2130903602, 2130903603};
    /**
     * Same contents as ButtonAttrs, but a separate array object, so writing to one leaves the
     * other unchanged.
     */
    public static final int[] ButtonCompatAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130903228,
            2130903594, 2130903595, 2130903602, 2130903603};
}
