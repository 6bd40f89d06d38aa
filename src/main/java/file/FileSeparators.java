/*
 * Exposes the platform's default file name separator character as a constant.
 */
package file;

import java.io.File;

public abstract class FileSeparators {
    public static final char SEPARATOR_CHAR = File.separatorChar;

}
