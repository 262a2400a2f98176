/*
 * Passes Glide's app-level setup through to one MyGlide instance, which is created when Glide
 * builds this module. Glide calls applyOptions before it builds itself and registerComponents once
 * it exists, and each call goes straight to MyGlide. getRequestManagerFactory supplies
 * GeneratedRequestManagerFactory, and that is why GlideApp can cast every request manager to
 * GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import androidx.annotation.NonNull;
import com.milelix.junbanshanghu.im.base.MyGlide;
import java.util.Collections;
import java.util.Set;

/**
 * Glide's annotation processor output for the app's AppGlideModule (MyGlide), written in its
 * generated form because the Glide compiler is not part of this build. Glide loads it by name
 * and uses its request manager factory, so Glide.with(...) hands out GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyGlide appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyGlide();
    // The debug line is written only when logging for the "Glide" tag is enabled at DEBUG level.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.milelix.junbanshanghu.im.base.MyGlide");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes none of the library modules found by manifest parsing.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
