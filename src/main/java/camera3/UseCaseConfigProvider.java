/*
 * Declares a final class implementing UseCaseConfigFactory.Provider with an empty body.
 */
package camera3;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class UseCaseConfigProvider implements UseCaseConfigFactory.Provider {}
