/*
 * BitmapLoader for the folder name images_d10 whose sourceDir returns a fixed remote base address
 * ending in that folder.
 */
package app.levels;

public final class RemoteImageSource extends BitmapLoader {

    public final String baseUrl;

    public RemoteImageSource() {
        super("images_d10");
        this.baseUrl = "https://images.example/images_d10/";
    }

    @Override
    public final String sourceDir() {
        return baseUrl;
    }
}
