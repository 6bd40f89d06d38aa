/*
 * Source of Android Resources together with the Theme used to resolve them.
 */
package app.ui3;

import android.content.res.Resources;

public interface ResourcesProvider {

    Resources getResources();

    Resources.Theme getTheme();
}
