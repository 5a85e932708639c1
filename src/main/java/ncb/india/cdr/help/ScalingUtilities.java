/*
 * Turns photo files into bitmaps that fit a given box while keeping their aspect ratio. decodeFile
 * reads the image size first, picks a power-of-two sample size and decodes a bitmap that is still
 * at least as large as the box on its bounding side. createScaledBitmap then draws a whole bitmap
 * into a new one sized exactly to fit.
 */
package ncb.india.cdr.help;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales photos to a size the app stores and uploads. FIT keeps the whole image
 * inside the requested box.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /** Decodes the file, sub-sampled by a power of two so it is not much larger than needed. */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass fills outWidth and outHeight without allocating pixels; the flag must be
        // reset before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // Bitmap filtering smooths the result when the image is scaled down.
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        // FIT is bound by the side that overflows most.
        boolean byWidth = srcAspect > dstAspect;
        int sampleSize = 1;
        // Example: 4000x2000 into 1000x1000 is bound by width. 4000/2 is 2000, which is over 1000,
        // so the sample size becomes 2; 4000/4 is 1000, which is not over, so it stops at 2 and
        // decodes 2000x1000.
        if (byWidth) {
            while (srcWidth / (sampleSize * 2) > dstWidth) sampleSize *= 2;
        } else {
            while (srcHeight / (sampleSize * 2) > dstHeight) sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The whole source is drawn, and nothing is cropped.
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        // A wider source fills the width, so 2000x1000 into 1000x1000 gives 1000x500; a taller one
        // fills the height instead.
        if (srcAspect > dstAspect) {
            return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
        }
        return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
    }
}
