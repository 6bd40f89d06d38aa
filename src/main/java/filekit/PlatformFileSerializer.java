package filekit;

import app.descriptor.SerialElement;
import app.descriptor.ValueKind;

import builtins.BuiltinSerializers;
import builtins.PrimitiveElement;

import checks.Preconditions;

import encoding.ValueDecoder;
import encoding.ValueEncoder;

import java.util.Iterator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import reflection.KClassFactory;

import serialization.ValueSerializer;

import text.IndentFormatter;
import text.NameFormatter;

/**
 * Encodes a PlatformFileRef as one string and rebuilds it with DbHelper.parse, so format and parse
 * must stay inverses.
 */
public final class PlatformFileSerializer implements ValueSerializer {

    @Override
    public final SerialElement getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // The decoded string goes to DbHelper.parse, and whatever it returns is the result.
        return DbHelper.parse(decoder.readString());
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // Values that are not a PlatformFileRef fail this cast.
        PlatformFileRef ref = (PlatformFileRef) value;
        encoder.writeString(DbHelper.format(ref));
    }

    @NotNull
    public static final PlatformFileSerializer INSTANCE;

    public static final PrimitiveElement descriptor;

    static {
        INSTANCE = new PlatformFileSerializer();

        // The kind is declared as a primitive string to match serialize and deserialize.
        ValueKind kind = ValueKind.STRING;
        PrimitiveElement element = null;
        // A blank name, or one already used by a built-in serializer, goes to Preconditions.fail,
        // and descriptor stays null if that call returns.
        if (!StringsKt.isBlank("io.github.vinceglb.filekit.PlatformFile")) {
            // The serial name must not already belong to a built-in serializer
            ValueSerializer existing = null;
            // The scan stops at the first built-in whose descriptor name matches.
            Iterator iterator = BuiltinSerializers.registry.values().iterator();
            while (iterator.hasNext()) {
                ValueSerializer serializer = (ValueSerializer) iterator.next();
                if ("io.github.vinceglb.filekit.PlatformFile".equals(serializer.getDescriptor().name())) {
                    existing = serializer;
                    break;
                }
            }
            if (existing == null) {
                element = new PrimitiveElement("io.github.vinceglb.filekit.PlatformFile", kind);
            } else {
                // The message gives the qualified class of the conflicting serializer so the clash
                // can be traced.
                Preconditions.fail(IndentFormatter.trimIndent(NameFormatter.builderOf("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                        "io.github.vinceglb.filekit.PlatformFile", " there already exists ")
                        .append(KClassFactory.forClass(existing.getClass()).qualifiedName())
                        .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                        .toString()));
            }
        } else {
            Preconditions.fail("Blank serial names are prohibited");
        }
        descriptor = element;
    }
}
