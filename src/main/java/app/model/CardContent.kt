/*
 * Immutable card text fields, each optional and defaulting to null.
 */
package app.model

class CardContent(
    val title: String? = null,
    val subtitle: String? = null,
    val body: String? = null,
    val footer: String? = null,
    val color: String? = null,
    val tag: String? = null,
)
