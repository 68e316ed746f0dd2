/*
 * Orders File objects by name ignoring case, by comparing lower-cased names, so B.png sorts before
 * c.png. The raw Comparator casts both arguments to File.
 */
package app.painting.ui;

import com.zenbedex.art.painting.LegacyFileSelect;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        int i = LegacyFileSelect.RESULT_CANCELED;
        String lowerCase = file.getName().toLowerCase();
        String lowerCase2 = file2.getName().toLowerCase();
        return lowerCase.compareTo(lowerCase2);
    }
}
