/*
 * Routes editor tool events to the fragment shown in the expanded tool settings bottom sheet. Some
 * callbacks swap in a tool panel at once and expand the sheet. Others push a nested screen onto
 * the child back stack with animations. handleBack pops that stack, and it hides the sheet only
 * when the stack is empty. Both lateinit fields must be set before any callback or handleBack
 * runs, or they throw.
 */
package com.brivirel.logomaker.androidApp.editor

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivirel.logomaker.androidApp.editor.tools.customColor.CustomColorFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.collapsed.CollapsedShapeListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.ExpandedShapeListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.color.ShapeEffectsColorFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow.ShadowEffectPanel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow.ShadowSettingsFragment as ShapeGlowSettingsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.stroke.StrokeShapeEffectSettingsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.collapsed.CollapsedTextListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.ExpandedTextListener
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.color.TextColorEffectsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.shadow.GlowSettingsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.shadow.ShadowSettingsFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.textPaint.OutlinePaintFragment
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.textPaint.StrokePaintFragment
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.OverrideColorsListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EditorToolsController : CollapsedTextListener,
    OverrideColorsListener,
    ExpandedTextListener,
    ExpandedShapeListener,
    ColorEffectListener,
    CollapsedShapeListener {

    /**
     * Owns the fragments in the settings container and their back stack.
     */
    lateinit var childFragmentManager: FragmentManager
    lateinit var expandedToolSettingsBottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Steps back through nested screens first; with none left, it hides the sheet instead.
     */
    fun handleBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            expandedToolSettingsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onTextOpen() {
        showToolFragment(StrokePaintFragment())
    }

    override fun onTextClose() {
        showToolFragment(OutlinePaintFragment())
    }

    /**
     * Nested screens go on the back stack, so handleBack returns to the panel beneath them.
     */
    override fun onOverrideColorsApplied() {
        openFragmentWithBackStack(CustomColorFragment())
    }

    override fun onTextCollapse() {
        openFragmentWithBackStack(TextColorEffectsFragment())
    }

    override fun onShapeCollapse() {
        openFragmentWithBackStack(ShapeEffectsColorFragment())
    }

    override fun onShapeOpen() {
        showToolFragment(ShadowEffectPanel())
    }

    override fun onShapeClose() {
        // ShapeGlowSettingsFragment is the shape-effects ShadowSettingsFragment under an import
        // alias. It is not the text ShadowSettingsFragment that onFontOpen shows.
        showToolFragment(ShapeGlowSettingsFragment())
    }

    override fun onFontOpen() {
        showToolFragment(ShadowSettingsFragment())
    }

    override fun onFontClose() {
        showToolFragment(GlowSettingsFragment())
    }

    override fun onShapeToggle() {
        showToolFragment(StrokeShapeEffectSettingsFragment())
    }

    /**
     * After a color is applied, this leaves the nested color screen, or hides the sheet if no
     * nested screen is open.
     */
    override fun onColorApplied() {
        handleBack()
    }

    /**
     * Replaces the container's fragment and records the step on the back stack, with enter, exit
     * and pop animations. The commit is asynchronous, so the change lands on a later frame.
     */
    fun openFragmentWithBackStack(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                EditorAttrIds.enterAnim,
                EditorAttrIds.exitAnim,
                EditorAttrIds.popEnterAnim,
                EditorAttrIds.popExitAnim
            )
            .replace(EditorViewIds.expandedToolSettingsContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Replaces the panel without adding a back stack entry, then expands the sheet. The commit
     * runs synchronously, so the fragment is attached before the sheet state changes. Allowing
     * state loss keeps it from throwing after the host has saved its state.
     */
    fun showToolFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(EditorViewIds.expandedToolSettingsContainer, fragment)
            .commitNowAllowingStateLoss()
        expandedToolSettingsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
