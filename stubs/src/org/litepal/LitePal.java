/*
 * Stand-in for the database library's entry point (not served): initialize keeps the application
 * context that the library's database work runs on.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
