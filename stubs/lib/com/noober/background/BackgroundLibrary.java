/*
 * Stand-in for BackgroundLibrary's com.noober.background.BackgroundLibrary. The library installs a
 * LayoutInflater factory that turns bl_* layout attributes into backgrounds; the app's layouts use
 * none (its backgrounds are built in code with DrawableCreator), so inject only returns the inflater.
 */
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
