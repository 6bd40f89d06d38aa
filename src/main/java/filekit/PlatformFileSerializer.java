package filekit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

/**
 * Encodes a PlatformFileRef as one string and rebuilds it with DbHelper.parse, so format and parse
 * must stay inverses.
 */
public final class PlatformFileSerializer implements KSerializer {

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The decoded string goes to DbHelper.parse, and whatever it returns is the result.
        return DbHelper.parse(decoder.decodeString());
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Values that are not a PlatformFileRef fail this cast.
        PlatformFileRef ref = (PlatformFileRef) value;
        encoder.encodeString(DbHelper.format(ref));
    }

    @NotNull
    public static final PlatformFileSerializer INSTANCE;

    public static final SerialDescriptor descriptor;

    static {
        INSTANCE = new PlatformFileSerializer();

        // The kind is declared as a primitive string to match serialize and deserialize. A blank
        // name, or one already used by a built-in serializer, is refused.
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("io.github.vinceglb.filekit.PlatformFile", PrimitiveKind.STRING.INSTANCE);
    }
}
