package app.selector

/** A colour value of the expression engine, as ARGB. */
class ColorValue(val argb: Int)
