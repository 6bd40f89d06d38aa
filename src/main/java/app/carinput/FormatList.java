package app.carinput;

import app.tasks.MaskFormatter;
import app.tasks.MaskUtils;

import java.util.ArrayList;

/** The plate formats the driver may choose from. */
public final class FormatList {
    private FormatList() {
    }

    /**
     * The formats whose codes the server's regions list names, in the app's order; all formats when the list is
     * missing or names none of them.
     */
    public static MaskFormatter[] fromConfig(String[] regions) {
        MaskFormatter[] all = MaskUtils.getCountries();
        if (regions == null || regions.length == 0) {
            return all;
        }
        ArrayList<MaskFormatter> chosen = new ArrayList<>();
        for (MaskFormatter format : all) {
            String[] codes = format.aliases;
            if (codes == null) {
                continue;
            }
            for (String code : codes) {
                if (kotlin.collections.ArraysKt.contains(regions, code)) {
                    chosen.add(format);
                    break;
                }
            }
        }
        return chosen.isEmpty() ? all : chosen.toArray(new MaskFormatter[0]);
    }
}
