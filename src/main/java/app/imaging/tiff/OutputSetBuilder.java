/*
 * Turns metadata that has been read back into a writer.OutputSet ready for writing.
 * buildDirectories takes the base offset from the helper's primary OffsetRange. It creates one
 * OutputDirectory for each directory id, encodes each field with that field's own encoder against
 * the base offset, and copies over the tag, flags, order and the directory's next offset.
 */
package app.imaging.tiff;

import app.ui.MultiHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;

public final class OutputSetBuilder extends imagemeta.AnimatedEffectResult implements fieldtypes.Writable {
    public final MultiHelper helper;

    public OutputSetBuilder(MultiHelper helper) {
        this.helper = helper;
    }

    public final writer.OutputSet buildDirectories() throws ImageWriteException {
        int start = ((OffsetRange) this.helper.primary).start;
        writer.OutputSet outputSet = new writer.OutputSet(start);
        Iterator it = new ArrayList(this.items).iterator();
        while (it.hasNext()) {
            PagerAdapter2 pagerAdapter2 = (PagerAdapter2) it.next();
            // A directory id that is already in the set is skipped, so only the first child with a
            // given id is written.
            if (outputSet.get(pagerAdapter2.directoryId) == null) {
                writer.OutputDirectory outputDirectory;
                try {
                    outputDirectory = new writer.OutputDirectory(pagerAdapter2.directoryId);
                    Iterator it2 = new ArrayList(pagerAdapter2.items).iterator();
                    while (it2.hasNext()) {
                        FieldEntry field = ((PitchAnimator) it2.next()).result;
                        // In the same way, only the first field with a given tag is kept within a
                        // directory.
                        if (outputDirectory.get(field.tag) == null) {
                            fieldtypes.Encoder encoder = field.encoder;
                            // Passthrough fields are not written out
                            if (!(encoder instanceof fieldtypes.Passthrough)) {
                                values.Source source = field.source;
                                int flags = field.flags;
                                // Encoding uses the field's own options plus the shared start
                                // offset; an ImageReadException here is rethrown as an
                                // ImageWriteException with the same message and cause.
                                byte[] encode = encoder.encode(source, encoder.getOptions(field), start);
                                writer.Value2 directoryItem = new writer.Value2(field.tag, encoder, source, flags, encode);
                                // The order is set after construction, so the written item carries
                                // the field's order value.
                                directoryItem.order = field.order;
                                outputDirectory.add(directoryItem);
                            }
                        }
                    }
                    // Carries over the next-directory offset held in the child's settings.
                    outputDirectory.nextOffset = pagerAdapter2.settings.nextOffset;
                } catch (ImageReadException e) {
                    throw new ImageWriteException(e.getMessage(), e);
                }
                outputSet.add(outputDirectory);
            }
        }
        return outputSet;
    }
}
