package com.brivirel.android

import android.app.Application

/**
 * Holds [Application] instance
 */
public object AppContextHolder {

    /**
     * Reading before init or setApplication throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * @return the held [Application]
     *
     * @throws [UninitializedPropertyAccessException] if object is not initialized
     */
    public fun getApplication(): Application {
        return requireApplication()
    }

    /**
     * @return the held [Application]
     *
     * @throws [UninitializedPropertyAccessException] if object is not initialized
     */
    public fun requireApplication(): Application {
        return application
    }

    /**
     * Initialize application context
     */
    @Synchronized
    public fun init(app: Application) {
        // Only the first application passed in is kept; later calls are ignored.
        if (!isInitialized()) {
            setApplication(app)
        }
    }

    /**
     * @return is [AppContextHolder] initialized
     */
    public fun isInitialized(): Boolean = this::application.isInitialized

    /**
     * Unlike init, this overwrites any application already held.
     */
    public fun setApplication(app: Application) {
        application = app
    }
}
