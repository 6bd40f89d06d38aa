/*
 * Reads TIFF metadata into a three-level result tree. The parser's output is wrapped in an
 * OutputSetBuilder, each directory group becomes a PagerAdapter2 child, and each field in that
 * group becomes a PitchAnimator below it. Only the STRICT flag is taken from params, but the whole
 * map is still passed on to the parser.
 */
package app.imaging.tiff;

import app.ui.MultiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.sanselan.ImageReadException;

public final class MetadataReader extends formats.Reader implements fieldtypes.Tagged, fieldtypes.Sized, fieldtypes.Writable, fieldtypes.Encodable {
    @Override
    public final formats.Type[] getSupportedTypes() {
        return new formats.Type[]{formats.Type.ScaffoldTiff};
    }

    @Override
    public final imagemeta.Result readMetadata(bytesource.Input input, Map params) throws IOException, ImageReadException {
        new ArrayList();
        // A null map, a missing key or a null value all give non-strict parsing.
        Boolean bool = params != null ? (Boolean) params.get("STRICT") : null;
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        MultiHelper metadata = new ImageParser(booleanValue).readMetadata(input, params);
        // The parser's secondary value holds the directory groups, and children are added to the
        // result in this same order.
        ArrayList info = (ArrayList) metadata.secondary;
        imagemeta.AnimatedEffectResult result = new OutputSetBuilder(metadata);
        for (int i = 0; i < info.size(); i++) {
            Group group = (Group) info.get(i);
            imagemeta.AnimatedEffectResult result2 = new PagerAdapter2(group);
            ArrayList arrayList = group.members;
            // The loop walks a copy of the group's member list rather than the live list.
            Iterator it = new ArrayList(arrayList).iterator();
            while (it.hasNext()) {
                result2.items.add(new PitchAnimator((FieldEntry) it.next()));
            }
            result.items.add(result2);
        }
        return result;
    }
}
