/*
 * Wraps a search container view. It passes each edit of its text field to the caller's callback
 * and shows the clear button only while there is text. It swaps the field's leading icon and the
 * container background on focus, and closes the keyboard on the search action. Every listener is
 * attached only in setOnSearchTextChangedListener, so none of this happens until that method has
 * been called.
 */
package com.brivirel.logomaker.androidApp.base.search

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.brivirel.logomaker.androidApp.base.BaseDimens
import com.brivirel.logomaker.androidApp.base.BaseViewIds
import com.brivirel.logomaker.androidApp.base.utils.hideKeyboard

class SearchLayout(private val container: View) {

    private val searchEditText: EditText = container.findViewById(BaseViewIds.searchEditText)

    /**
     * Each call adds one more text watcher, so calling it twice sends every edit to both
     * callbacks. The focus, editor-action and click listeners are replaced instead.
     */
    fun setOnSearchTextChangedListener(onSearchTextChanged: (String) -> Unit) {
        searchEditText.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        searchEditText.setOnEditorActionListener(SearchEditorActionListener())
        val purgeBtn = container.findViewById<ImageView>(BaseViewIds.purgeButton)
        searchEditText.addTextChangedListener(SearchTextWatcher(onSearchTextChanged, purgeBtn))
        purgeBtn.setOnClickListener { onClearClick() }
    }

    fun setText(text: String) {
        searchEditText.setText(text)
    }

    /**
     * The view is cast to EditText, so this only fits listeners set on an EditText. Focus removes
     * the leading drawable and blur puts one back.
     */
    private fun onFocusChanged(v: View?, hasFocus: Boolean) {
        val et = v as EditText
        if (hasFocus) {
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            container.setBackgroundResource(BaseDimens.verticalMargin)
        } else {
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(BaseDimens.cornerRadius, 0, 0, 0)
            container.setBackgroundResource(BaseDimens.horizontalMargin)
        }
    }

    /**
     * Clearing goes through setText, so the watcher reports an empty string to the callback and
     * hides the button.
     */
    private fun onClearClick() {
        searchEditText.setText("")
    }

    private class SearchTextWatcher(
        private val onSearchTextChanged: (String) -> Unit,
        private val clearButton: ImageView,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            val text = s.toString()
            onSearchTextChanged(text)
            clearButton.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            Log.d("SearchLayout", "doOnTextChanged '$text'")
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    private class SearchEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the search action is consumed; returning false leaves every other action to its
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.hideKeyboard()
                v.clearFocus()
                return true
            }
            return false
        }
    }
}
