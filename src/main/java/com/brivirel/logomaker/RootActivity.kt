/*
 * Hosts the root navigation graph and passes window insets on to registered listeners. A fragment
 * lifecycle callback gives each attached HomeFragment a navigator that opens settings, and clears
 * it again on detach. The navigation controller is looked up lazily from the host fragment.
 */
package com.brivirel.logomaker

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.InsetsListener
import com.brivirel.logomaker.androidApp.base.navigation.navigateIfPresent
import com.brivirel.logomaker.androidApp.home.HomeFragment

class RootActivity : AppCompatActivity(R.layout.activity_root), InsetsListener {

    /**
     * Listeners run in the order they were added. Removal matches by reference, so callers must
     * pass the same lambda instance they added.
     */
    private val insetsListeners = arrayListOf<(WindowInsetsCompat) -> Unit>()

    private val fragmentCallbacks = FragmentCallbacks()

    private val settingsCallback = SettingsNavigator()

    override fun removeInsetsListener(callback: (WindowInsetsCompat) -> Unit) {
        insetsListeners.remove(callback)
    }

    override fun addInsetsListener(callback: (WindowInsetsCompat) -> Unit) {
        insetsListeners.add(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        // This is registered before super.onCreate so that fragments restored from saved state
        // also trigger it. The true flag makes it recursive, so a HomeFragment nested inside the
        // NavHostFragment's child manager is caught too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        super.onCreate(savedInstanceState)
        setupInsets()
    }

    fun setupInsets() {
        window?.decorView?.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                for (listener in insetsListeners) {
                    listener.invoke(insets)
                }
                // The insets are returned unchanged, so every listener sees the same values.
                insets
            }
        }
    }


    inner class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            if (f is HomeFragment) {
                f.setListener(settingsCallback)
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            if (f is HomeFragment) {
                f.setListener(null)
            }
        }

    }


    inner class SettingsNavigator : HomeFragment.Callback {

        override fun onAction() {
            navController.navigateIfPresent(R.id.navigateToSettingsFragment)
        }

    }

    /**
     * The first access must come after the layout holds rootNavHostFragment; otherwise the cast
     * throws.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.rootNavHostFragment) as NavHostFragment).navController
    }

}
