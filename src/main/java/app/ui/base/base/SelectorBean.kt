package app.ui.base.base

/** One option of the note viewer's pickers: its title and its icon. */
class SelectorBean(private val title: String, private val imageRes: Int) {
    fun title() = title

    fun imageRes() = imageRes
}
