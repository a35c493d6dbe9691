/*
 * A placeholder fragment whose whole view is a single "Not Implemented" label, built in code with
 * no layout file.
 */
package com.brivirel.logomaker.androidApp.editor.tools

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class NotImplementedFragment : Fragment() {
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(context).apply {
            text = "Not Implemented"
            gravity = 17
            // The float overload of setTextSize uses scaled pixels, so the label grows with the
            // user's font size setting.
            textSize = 28f
        }
    }
}
