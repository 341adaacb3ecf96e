/*
 * Renders a string into a black-and-white Bitmap, either as a CODE_128 barcode or as a QR code,
 * using ZXing's MultiFormatWriter. Both methods encode to a BitMatrix, copy it row by row into an
 * ARGB pixel array, and return the bitmap. They return null if encoding throws a WriterException.
 */
package com.jalvorio.androidx.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {

    /**
     * 创建条形码
     *
     * @param content 条形码的内容
     * @return 生成的条形码图片
     */
    public static Bitmap createBarcode(String content) {
        Bitmap bitmap = null;

        // 条形码的最大宽度
        int BARCODE_WIDTH = 3000;
        // These sizes are passed to ZXing as the requested width and height; the bitmap then uses
        // the size the matrix reports.
        int BARCODE_HIGHT = 700;

        // 生成条形码
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(
                    content,
                    BarcodeFormat.CODE_128, // 条形码编码
                    BARCODE_WIDTH,  // 最大宽度
                    BARCODE_HIGHT); // 最大高度
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // One int per pixel in row-major order: pixel (x, y) sits at y * width + x, so with a
            // width of 3000 the point (5, 2) lands at index 6005.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and clear ones opaque white, so the bitmap
                    // has no transparent pixels.
                    pixels[offset + x] = matrix.get(x, y)
                            ? 0xFF000000
                            : 0xFFFFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(
                    width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Callers get null when encoding threw a WriterException.
        return bitmap;
    }


    /**
     * 创建二维码
     *
     * @param content 二维码的内容
     * @return 生成的二维码图片
     */
    public static Bitmap createQrcode(String content) {
        Bitmap bitmap = null;

        // 二维码的最大宽度
        int QR_CODE_WIDTH = 1000;
        int QR_CODE_HIGHT = 1000;

        // 配置参数
        Map<EncodeHintType, Object> parameters = new HashMap<>();
        // UTF-8 lets content outside Latin-1 be encoded; without this hint, ZXing's QR writer
        // defaults to ISO-8859-1.
        parameters.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H is ZXing's highest level, recovering about 30% of damaged modules at the cost of
        // a denser code.
        parameters.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);    // 容错级别

        // 生成二维码
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,  // 二维码编码
                    QR_CODE_WIDTH,          // 最大宽度
                    QR_CODE_HIGHT,          // 最大高度
                    parameters);



            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Uses the same row-major layout as the barcode: pixel (x, y) goes to y * width + x.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y)
                            ? 0xFF000000
                            : 0xFFFFFFFF;
                }
            }
            bitmap = Bitmap.createBitmap(
                    width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
