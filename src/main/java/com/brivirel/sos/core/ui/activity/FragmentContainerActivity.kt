/*
 * Hosts one fragment whose class is named in the launching intent. It applies the optional module
 * theme before super.onCreate, then builds and adds that fragment only on first creation.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.sos.LayoutIds
import com.brivirel.sos.SosIds
import com.brivirel.sos.SosLog
import com.brivirel.sos.SosManager

/**
 *
 * Fragment container activity
 *
 */
class FragmentContainerActivity : AppCompatActivity() {

    /**
     * Any failure, such as a missing extra or a class with no public no-argument constructor, is
     * logged, finishes the activity and returns null.
     */
    fun createFragment(): Fragment? = try {
        val cls = intent.getSerializableExtra(EXTRA_FRAGMENT_CLASS) as Class<Fragment>
        val fragment = cls.newInstance()
        fragment.arguments = intent.extras
        fragment
    } catch (e: Throwable) {
        SosLog.logError("Unable to create fragment for FragmentContainerActivity", e)
        finish()
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val config = SosManager.moduleConfig

        config?.fragmentContainerTheme?.let(::setTheme)

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.offerLayout)

        // After re-creation the fragment manager restores the earlier fragment, so adding it again
        // would leave two copies.
        if (savedInstanceState == null)
            createFragment()?.apply fragment@{
                supportFragmentManager.apply {
                    beginTransaction()
                            .add(SosIds.fragmentContainer, this@fragment, this@fragment.javaClass.canonicalName)
                            .commit()
                }
            }
    }

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "fragment class"
    }
}
