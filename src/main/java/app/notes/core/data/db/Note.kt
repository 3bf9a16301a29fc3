package app.notes.core.data.db

/**
 * One memo note as the notes table holds it. createTime is the text of the editor's clock when the
 * note was last saved. weather, feel and image hold the titles of the viewer's three picks.
 */
class Note {
    var id = 0
    var title = ""
    var content = ""
    var createTime = ""
    var isTop = false
    var isCompleted = false
    var weather = ""
    var feel = ""
    var image = ""
}
