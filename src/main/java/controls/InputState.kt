package controls

/**
 * Text of the box's focused text field with its selection bounds, as the phone shows and edits it.
 */
data class InputState(val text: String, val selectionStart: Int, val selectionEnd: Int) {

    companion object {
        fun empty() = InputState("", 0, 0)
    }
}
