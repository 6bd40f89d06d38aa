/*
 * Hands out the one shared PlatformFileSerializer instance, which encodes PlatformFileRef values
 * as strings.
 */
package filekit;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class PlatformFileSerializerProvider {

    @NotNull
    public final KSerializer serializer() {
        return PlatformFileSerializer.INSTANCE;
    }
}
