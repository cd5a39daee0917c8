/*
 * Extends an EditText to keep its own copy of the text and the selection, and to report selection
 * changes and one chosen editor action through InputCallback. setTextWithSelection records the new
 * state first and clears selectionReady, then sets the text and selection on the base view.
 * onSelectionChanged drops events until one matches that recorded state, and after that it calls
 * onStateChanged only when the selection really moved. An editor action equal to actionId calls
 * onAction. The companion object exposes the internal state through static accessors.
 */
package com.selnolix.mobile.app.ui.views.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.extensions.toImeActionLabel
import styles.StyleAttrs

class InputView : AppCompatEditText {

    /**
     * The setter adds the no-fullscreen flag to the chosen action and sets a matching label, and
     * editorActionListener compares incoming actions against this value.
     */
    var actionId: Int = 0
        set(value) {
            field = value
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or value
            setImeActionLabel(value.toImeActionLabel(context), value)
        }

    interface InputCallback {
        fun onStateChanged(text: String, selectionStart: Int, selectionEnd: Int)
        fun onAction()
    }

    var callback: InputCallback? = null

    /**
     * Last selection this view accepted, which matchesState and updateSelection compare against.
     */
    internal var selectionStart: Int = 0; private set
    private var selectionEnd: Int = 0
    internal var storedText = ""
    /**
     * False from setTextWithSelection until a selection event matches the stored text and range.
     */
    internal var selectionReady = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, StyleAttrs.editTextStyle)

    /**
     * Property initializers run before this body, so textWatcher and editorActionListener already
     * exist here, and assigning actionId goes through its setter.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        isFocusableInTouchMode = true
        inputType = InputType.TYPE_CLASS_TEXT
        actionId = EditorInfo.IME_ACTION_DONE
        addTextChangedListener(textWatcher)
        setOnEditorActionListener(editorActionListener)
    }

    /**
     * With stored "ab",1,1 and a live state of "ab",1,2, this returns false because the ends
     * differ.
     */
    @JvmOverloads
    fun matchesState(
        text: String = this.text.toString(),
        selectionStart: Int = getSelectionStart(),
        selectionEnd: Int = getSelectionEnd()
    ) : Boolean {
        return text == storedText
                && selectionStart == this.selectionStart
                && selectionEnd == this.selectionEnd
    }

    /**
     * Returns true if either end changed, so with a stored range of 2,2, a call with 2,4 updates
     * only the end and returns true.
     */
    @JvmOverloads
    fun updateSelection(
        selectionStart: Int = getSelectionStart(),
        selectionEnd: Int = getSelectionEnd()
    ) : Boolean {
        var result = false
        if (selectionStart != this.selectionStart) {
            this.selectionStart = selectionStart
            result = true
        }
        if (selectionEnd != this.selectionEnd) {
            this.selectionEnd = selectionEnd
            result = true
        }

        return result
    }

    /**
     * State is stored before the base calls below, so any selection events they raise that differ
     * from the requested range are dropped in onSelectionChanged.
     */
    fun setTextWithSelection(text: String, selectionStart: Int, selectionEnd: Int) {
        storedText = text
        updateSelection(selectionStart, selectionEnd)
        selectionReady = false

        super.setText(text)
        super.setSelection(selectionStart, selectionEnd)
    }

    override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        super.onSelectionChanged(selectionStart, selectionEnd)

        // after setTextWithSelection, ignore selection events until they match the stored state
        if (!selectionReady) {
            if (!matchesState(text.toString(), selectionStart, selectionEnd)) {
                return
            } else {
                selectionReady = true
            }
        }

        // After setTextWithSelection, the first matching event finds both ends already stored, so
        // setting the text in code never calls onStateChanged.
        if (!updateSelection(selectionStart, selectionEnd)) {
            // no change, do nothing
            return
        }
        callback?.onStateChanged(storedText, this.selectionStart, this.selectionEnd)
    }

    private val textWatcher = InputTextWatcher(this)

    private val editorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == this@InputView.actionId) {
                this@InputView.callback?.onAction()
                true
            } else {
                false
            }
        }

    companion object {

        @JvmStatic
        fun isSelectionReady(view: InputView): Boolean = view.selectionReady

        @JvmStatic
        fun setSelectionReady(view: InputView, ready: Boolean) {
            view.selectionReady = ready
        }

        @JvmStatic
        fun getStoredText(view: InputView): String = view.storedText

        @JvmStatic
        fun setStoredText(view: InputView, text: String) {
            view.storedText = text
        }

        @JvmStatic
        fun getSelStart(view: InputView): Int = view.selectionStart

        @JvmStatic
        fun getSelEnd(view: InputView): Int = view.selectionEnd
    }
}
