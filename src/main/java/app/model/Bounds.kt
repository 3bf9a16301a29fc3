/*
 * Immutable holder for four rectangle edge coordinates; edge ordering is never checked.
 */
package app.model

class Bounds(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
) {
}
