/*
 * Singleton with no members other than its shared INSTANCE.
 */
package property;

import org.jetbrains.annotations.NotNull;

public final class DefaultProperty {
    @NotNull
    public static final DefaultProperty INSTANCE = new DefaultProperty();
}
