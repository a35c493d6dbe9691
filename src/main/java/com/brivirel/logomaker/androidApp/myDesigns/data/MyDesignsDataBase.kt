package com.brivirel.logomaker.androidApp.myDesigns.data

/**
 * The state of the My Designs list.
 */
sealed class MyDesignsDataBase {
}

/**
 * Stateless marker for having no designs loaded yet.
 */
object EmptyDesigns : MyDesignsDataBase()

/**
 * The saved designs, newest first.
 */
data class LoadedDesignsState(val designs: List<MyDesignsDocument>) : MyDesignsDataBase()
