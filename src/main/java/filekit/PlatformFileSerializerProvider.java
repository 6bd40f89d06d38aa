package filekit;

import org.jetbrains.annotations.NotNull;

import serialization.ValueSerializer;

public final class PlatformFileSerializerProvider {

    @NotNull
    public final ValueSerializer serializer() {
        // Always returns the same shared serializer instance.
        return PlatformFileSerializer.INSTANCE;
    }
}
