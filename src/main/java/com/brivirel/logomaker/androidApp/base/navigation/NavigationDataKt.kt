/*
 * Passes one Serializable value to navigation destinations under a fixed bundle key and navigates
 * by destination id. createNavigationBundle and getNavigationData write and read that key, and
 * navigateWithData wraps each navigate call with the bundle.
 */
package com.brivirel.logomaker.androidApp.base.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import java.io.Serializable

private const val NAVIGATION_DATA = "navigation data"

fun createNavigationBundle(navigationData: Serializable?) =
    Bundle().apply {
        putSerializable(NAVIGATION_DATA, navigationData)
    }

fun Fragment.getNavigationData(): Serializable? =
    arguments?.getSerializable(NAVIGATION_DATA)

fun Fragment.navigateFromFragment(
    destinationId: Int,
    hostId: Int? = null,
    navigationData: Serializable? = null
) {
    // With a host id, the controller is found from that view in the activity rather than from this
    // fragment's own hierarchy.
    val navController = if (hostId == null) {
        findNavController()
    } else {
        Navigation.findNavController(requireActivity(), hostId)
    }
    navController.navigateWithData(
        destinationId = destinationId,
        navigationData = navigationData
    )
}

/**
 * This navigates only when the graph contains the id; otherwise it returns null and does nothing.
 */
fun NavController.navigateIfPresent(destinationId: Int) =
    graph?.findNode(destinationId)?.run {
        navigate(destinationId)
    }

fun NavController.navigateWithData(
    destinationId: Int,
    navigationData: Serializable? = null
) {
    navigate(
        destinationId,
        createNavigationBundle(
            navigationData
        )
    )
}

/**
 * Skips NavHostFragment ancestors and returns the first parent that is not one;
 * requireParentFragment throws if the chain runs out.
 */
tailrec fun Fragment.findNonNavHostParent(): Fragment =
    requireParentFragment().let {
        if (it is NavHostFragment) {
            it.findNonNavHostParent()
        } else {
            it
        }
    }
