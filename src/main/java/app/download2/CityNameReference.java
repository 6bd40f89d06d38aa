/*
 * A shared instance records the name and JVM descriptor of ResourceLookup.getNameById for Kotlin's
 * function-reference metadata. invoke makes the actual call.
 */
package app.download2;

import app.connection.ResourceLookup;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

/**
 * Function reference to ResourceLookup.getNameById, for callers that need a one-argument
 * function from id to name.
 */
public final class CityNameReference extends FunctionReferenceImpl implements Function1 {

    public static final CityNameReference instance = new CityNameReference(1, ResourceLookup.class,
            "getNameById", "getNameById(I)Ljava/lang/String;", 1);

    public CityNameReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        // Any Number is accepted and narrowed with intValue, so 7L gives 7 and 3.9 gives 3. A
        // non-Number throws ClassCastException.
        int id = ((Number) value).intValue();
        return ResourceLookup.getNameById(id);
    }
}
