/*
 * A settings row that inflates its layout into itself and configures it once from XML attributes:
 * an image, a title, an optional badge, and either a toggle switch or an icon but never both.
 * After construction, callers drive the switch through setIsChecked and
 * setOnCheckedChangeListener.
 */
package com.brivirel.logomaker.androidApp.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.brivirel.logomaker.androidApp.settings.SettingsAttrs
import com.brivirel.logomaker.androidApp.settings.SettingsDimens
import com.brivirel.logomaker.androidApp.settings.databinding.SettingsSwitchItemBinding

class SettingsOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the inflated views become children of this FrameLayout. This
     * initializer runs before init, so the binding is ready when the attributes are applied.
     */
    val binding = SettingsSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val theme = context.theme
        val a = theme.obtainStyledAttributes(
            attrs,
            SettingsAttrs.styleableAttrs,
            0,
            0
        )

        try {
            // When the attribute is absent, SettingsDimens.marginId is used as the image resource
            // instead.
            binding.arrowView.setImageResource(a.getResourceId(SettingsAttrs.indexOne, SettingsDimens.marginId))
            binding.titleView.text = a.getString(SettingsAttrs.indexFour)
            if (a.getBoolean(SettingsAttrs.indexTwo, false)) {
                binding.badgeView.visibility = View.VISIBLE
            } else {
                binding.badgeView.visibility = View.GONE
            }
            // True shows the switch and hides the icon. False, which is also the result when the
            // attribute is missing, shows the icon and hides the switch.
            if (a.getBoolean(SettingsAttrs.indexThree, false)) {
                binding.toggleSwitch.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
            } else {
                binding.toggleSwitch.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE
            }
        } finally {
            // Done in finally so the typed array is released even if one of the setters above
            // throws.
            a.recycle()
        }
    }

    fun setIsChecked(isChecked: Boolean) {
        // If this changes the state, any listener already registered through
        // setOnCheckedChangeListener is notified.
        binding.toggleSwitch.isChecked = isChecked
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        binding.toggleSwitch.apply {
            // Touch toggling is enabled at the same time the listener is registered.
            isClickable = true
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }
}
