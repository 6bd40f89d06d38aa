/*
 * Singleton function reference to MapHelpers.parseSvg, whose descriptor takes a BufferedSource and
 * returns an Svg; equality and hashing go through that reference.
 */
package svg;

import app.geo2.MapHelpers;

import functions.FunctionBase;

import support.DelegatingFunction;
import support.FunctionRef;

public final class SvgParserFunction implements DelegatingFunction {

    public static final SvgParserFunction INSTANCE = new SvgParserFunction();

    @Override
    public final boolean equals(Object other) {
        return other instanceof SvgParserFunction && other instanceof DelegatingFunction && this.getFunctionDelegate().equals(((DelegatingFunction) other).getFunctionDelegate());
    }

        @Override
        public final int hashCode() {
            return this.getFunctionDelegate().hashCode();
        }

    @Override
    public final FunctionBase getFunctionDelegate() {
        // A new FunctionRef is built on each call, so equals and hashCode depend on FunctionRef's
        // own equality, not on identity.
        return new FunctionRef(1, MapHelpers.class, "parseSvg", "parseSvg(Lokio/BufferedSource;)Lcoil3/svg/Svg;", 1);
    }
}
