package com.converter.bean

import java.io.Serializable

/**
 * One unit of a category: its place in the picker's list, the name that the converter matches
 * on, and the symbol shown beside the value. Serializable so it can travel back in a result
 * Intent.
 */
class UnitBean(var id: Int, var name: String, var unit: String) : Serializable {
    var selected = false
}
