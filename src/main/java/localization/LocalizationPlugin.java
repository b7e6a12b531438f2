/*
 * Finds a string resource by name, optionally for a locale other than the current one.
 */
package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Looks up string resources by name. */
public final class LocalizationPlugin {
  private final Context context;

  public LocalizationPlugin(Context context) {
    this.context = context;
  }

  public String getStringResource(String key, String locale) {
    Resources resources = context.getResources();
    if (locale != null) {
      // A copy of the configuration with a BCP 47 tag such as "fr-CA" gives resources for that
      // locale only, leaving the context's own resources untouched.
      Configuration configuration = new Configuration(resources.getConfiguration());
      configuration.setLocale(Locale.forLanguageTag(locale));
      resources = context.createConfigurationContext(configuration).getResources();
    }
    int id = resources.getIdentifier(key, "string", context.getPackageName());
    // getIdentifier gives 0 when no string has that name, and that becomes null.
    return id == 0 ? null : resources.getString(id);
  }
}
