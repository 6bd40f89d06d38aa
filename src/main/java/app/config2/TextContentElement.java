/*
 * Base for text content elements: appendChild stores only BatchResultTask children such as
 * TextChild, and throws SVGParseException naming any other node.
 */
package app.config2;

import com.caverock.androidsvg.SVGParseException;

public abstract class TextContentElement extends TransferContinuation {
    public TextContentElement() {
    }

    @Override
    public final void appendChild(SvgNode svgNode) throws SVGParseException {
        if (svgNode instanceof BatchResultTask) {
            children.add(svgNode);
            return;
        }
        throw new SVGParseException("Text content elements cannot contain " + svgNode + " elements.");
    }
}
