/*
 * Contract for restarting the app, given its Application instance.
 */
package com.brivirel.android.ext;

import android.app.Application;

public interface AppRestarter {

        void restart(Application application);
}
