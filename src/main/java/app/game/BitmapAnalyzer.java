package app.game;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public abstract class BitmapAnalyzer {

    // Returns the fraction of bytes in the given Bitmap that are equal to zero.
    public static float zeroByteRatio(Bitmap bitmap) {
        // A null bitmap yields 0.
        if (bitmap == null) return 0;

        // Example: 100 rows of 400 bytes allocate 40000 bytes, including any row padding.
        int capacity = bitmap.getHeight() * bitmap.getRowBytes();
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        bitmap.copyPixelsToBuffer(buffer);

        byte[] array = buffer.array();
        int zeroBytesCount = 0;

        for (byte b : array) {
            if (b == 0) zeroBytesCount++;
        }

        return ((float) zeroBytesCount) / array.length;
    }
}
