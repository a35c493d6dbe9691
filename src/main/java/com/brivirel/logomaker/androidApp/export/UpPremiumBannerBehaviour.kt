/*
 * A coordinator layout behaviour that places a TextView banner directly above the view with id
 * linearLayoutButtonsTop, but only after setShown(true). Each time that view changes, the
 * behaviour measures the gap between the view's top and the parent's bottom. If the gap is at
 * least margin_32 pixels, the banner is moved just above the view, less its bottom margin, and
 * replays the enter animation. Otherwise the banner turns invisible. While not shown, the banner
 * is left untouched.
 */
package com.brivirel.logomaker.androidApp.export

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brivirel.logo.maker.R

class UpPremiumBannerBehaviour(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<TextView>(context, attrs) {

    companion object {
        val dependencyId: Int = R.id.linearLayoutButtonsTop
    }

    private val bannerOffset: Int = context.resources.getDimensionPixelSize(R.dimen.margin_32)
    private var shown = false
    private val enterAnimation = AnimationUtils.loadAnimation(
        context,
        R.anim.book_up_premium_banner_fragment
    )

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: TextView,
        dependency: View
    ): Boolean {
        return dependency.id == dependencyId
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: TextView,
        dependency: View
    ): Boolean {
        if (shown) {
            val distance = parent.height - dependency.y
            val visibility: Int
            if (distance >= bannerOffset) {
                visibility = View.VISIBLE
                val m = child.layoutParams
                child.y =
                    dependency.y - child.measuredHeight - if (m is ViewGroup.MarginLayoutParams) m.bottomMargin else 0

                child.startAnimation(enterAnimation)
            } else {
                visibility = View.INVISIBLE
                child.clearAnimation()
            }
            child.visibility = visibility
        }
        // Returning shown tells the layout that the banner may have changed whenever it is shown.
        return shown
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }
}
