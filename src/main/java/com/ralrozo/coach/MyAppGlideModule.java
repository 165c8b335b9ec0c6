/*
 * The app's Glide module: glide's annotation processor generates com.ralrozo.coach.GlideApp from it.
 */
package com.ralrozo.coach;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
