/*
 * Stand-in for the image compressor library (id.zelory.compressor, 2.x form), which no registry
 * reachable here serves. Only the members the app calls: it decodes the picture, re-encodes it in
 * the set format and quality, and writes it under the same file name into the destination folder.
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    public Compressor(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageFile);
        }
        File folder = new File(destinationDirectoryPath);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File compressed = new File(folder, imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            if (!bitmap.compress(compressFormat, quality, out)) {
                throw new IOException("Cannot encode " + imageFile);
            }
        }
        return compressed;
    }
}
