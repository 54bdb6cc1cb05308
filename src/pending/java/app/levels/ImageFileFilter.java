package app.levels;

import java.io.File;
import java.io.FileFilter;

/**
 * Rejects a null file or a null name. Otherwise it accepts when y3 holds for ".png" or ".jpg".
 */
public final class ImageFileFilter implements FileFilter {

    @Override
    public final boolean accept(final File pathname) {
        if (pathname != null) {
            final String name = pathname.getName();
            if (name != null && (rb.k_2.y3(name, ".png") || rb.k_2.y3(name, ".jpg"))) {
                return true;
            }
        }

        return false;
    }
}
