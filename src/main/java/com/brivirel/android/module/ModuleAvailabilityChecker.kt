/*
 * Checks for a module by loading its initializer class without running its static initializers; a
 * class that is missing or cannot be linked counts as absent.
 */
package com.brivirel.android.module

/**
 * Tells whether a module's classes are part of the app.
 */
object ModuleAvailabilityChecker {

    fun isAvailable(module: ModuleType): Boolean = try {
        Class.forName(module.initializerClassName, false, ModuleAvailabilityChecker::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: LinkageError) {
        false
    }
}
