/*
 * File filter accepting only files whose whole name is cpu followed by digits, ignoring case: cpu0
 * and CPU12 pass, cpufreq fails.
 */
package app.util2;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CpuDirectoryFilter implements FileFilter {

    public final Matcher cpuNameMatcher;

    public CpuDirectoryFilter() {
        super();
        cpuNameMatcher = Pattern.compile("cpu[0-9]++", Pattern.CASE_INSENSITIVE).matcher("");
    }

    @Override
    public final boolean accept(File file) {
        String filename = file.getName();
        
        final Matcher cpuNameMatcher = this.cpuNameMatcher;
        // One Matcher is reset and reused for each call, so a single instance must not be used by
        // several threads at once.
        cpuNameMatcher.reset(filename);
        return cpuNameMatcher.matches();
    }
}
