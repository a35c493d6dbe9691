/*
 * Lets an EditText validate each keystroke or paste against the text as it would read after the
 * edit, not against the inserted characters alone.
 */
package com.brivirel.logomaker.androidApp.editor.tools.fontSize

import android.text.InputFilter
import android.text.Spanned
import io.github.aakira.napier.Napier

// Accepts an edit only if the resulting text passes the validator
internal class ValidatingInputFilter(private val validator: (String) -> Boolean) : InputFilter {
  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int,
  ): CharSequence? {
    // Replaces dest[dstart, dend) with the whole source. For example, dest "12" with dstart = dend
    // = 2 and source "5" gives "125".
    val inputString = "${dest.toString().substring(0, dstart)}$source${dest.toString().substring(dend)}"
    val validator = this.validator(inputString)
    Napier.d("inputString $inputString validator $validator")
    // A null return keeps the proposed edit. An empty string drops it, leaving the text as it was.
    return if (validator) {
      null
    } else {
      ""
    }
  }
}
