package app.levels;

import java.io.File;
import java.io.FileFilter;

/**
 * Rejects a null file or a null name. Otherwise it accepts names ending in ".png" or ".jpg".
 */
public final class ImageFileFilter implements FileFilter {

    @Override
    public final boolean accept(final File pathname) {
        if (pathname != null) {
            final String name = pathname.getName();
            if (name != null && (name.endsWith(".png") || name.endsWith(".jpg"))) {
                return true;
            }
        }

        return false;
    }
}
