/*
 * Names the four outermost sides: top, bottom, left and right.
 */
package app.levels

enum class Extreme { topMost, bottomMost, leftMost, rightMost }
