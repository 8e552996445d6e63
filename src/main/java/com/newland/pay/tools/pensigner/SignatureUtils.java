/*
 * Converts signature images between Bitmaps and hex text. PNG is encoded in memory, and JBIG is
 * encoded through a temporary file in app storage. JBIG is decoded back into a black-and-white
 * Bitmap by parsing the PBM output of the decoder. A centered text mark can be stamped onto a
 * bitmap before JBIG encoding. Both encoders recycle the Bitmap they are given, so callers must
 * not reuse it afterwards.
 */
package com.newland.pay.tools.pensigner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;

import com.newland.lqq.sep.kit.CodecUtils;
import com.newlandcomputer.jbig.JbigUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SignatureUtils {

    public static Bitmap decodeJbig(String data) throws Exception{
        byte[] imgData = CodecUtils.hex2byte(data);
        return decodeJbig(imgData);
    }

    public static Bitmap decodeJbig(byte[] jbgData) throws Exception {
        // Inputs under 20 bytes are rejected before they reach the decoder; a null or empty decode
        // result is reported as FileNotFoundException.
        if (jbgData == null || jbgData.length < 20) {
            throw new Exception("input data must be large than 20 bytes");
        }
        byte[] pbmdata = JbigUtils.DecodeJbig(jbgData);
        if (pbmdata == null || pbmdata.length == 0) {
            throw new FileNotFoundException("decode jbg file error");
        }
        return pbmTojpg(pbmdata);
    }

    /**
     * pbm 数据转 Bitmap
     * 
     * @param pbmBytes pbm文件内容
     * @return
     */
    private static Bitmap pbmTojpg(byte[] pbmBytes) {
        // Expects a header of three newline-terminated lines, with width on the second and height
        // on the third; pixel data starts right after the third newline. Inputs shorter than 25
        // bytes return null.
        int len = pbmBytes.length;
        if (len < 25) {
            return null;
        }
        int n = 0;
        int[] indexs = new int[3];
        int nIndex = 0;
        for (int i = 0; i < len; i++) {
            if ('\n' == pbmBytes[i]) {
                indexs[nIndex] = i + 1;
                nIndex++;
                if (nIndex >= 3) {
                    break;
                }
            }
        }
        int iStart, iFileEnd, iHeightEnd;
        iStart = indexs[0];
        iFileEnd = indexs[1];
        iHeightEnd = indexs[2];
        byte[] widthData = new byte[iFileEnd - iStart];
        System.arraycopy(pbmBytes, iStart, widthData, 0, widthData.length);
        // trim() removes the trailing newline and any spaces before parsing.
        int width = Integer.parseInt(new String(widthData).trim());
        byte[] heightData = new byte[iHeightEnd - iFileEnd];
        System.arraycopy(pbmBytes, iFileEnd, heightData, 0, heightData.length);
        int height = Integer.parseInt(new String(heightData).trim());
        n = iHeightEnd;
        byte[] realData = new byte[len - n];
        System.arraycopy(pbmBytes, n, realData, 0, realData.length);
        n = 0;
        int cache = 0;
        int bits_in_cache = 0;
        int[] data = new int[width * height];
        // For width 10, each row reads two bytes, and the last 6 bits of the second byte are
        // dropped by the reset at the end of the row.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bits are consumed most significant first, and the cache is refilled one byte at
                // a time; a set bit becomes black and a clear bit white.
                if (bits_in_cache < 1) {
                    cache = realData[n] & 0xff;
                    n++;
                    bits_in_cache += 8;
                }
                bits_in_cache -= 1;

                int color=(cache >> bits_in_cache) & 0x01;
                data[y * width + x] = color==0?Color.WHITE:Color.BLACK;

            }
            // 每行像素按字节对齐，换行时丢弃剩余位
            cache = bits_in_cache = 0;
        }
        // RGB_565 is enough because only black and white pixels are stored.
        return Bitmap.createBitmap(data, width, height, Config.RGB_565);
    }

    /**
     * @param bmp
     * @param placeHodlder
     * @return
     */
    public static Bitmap getMarkSignatureBitmap(Context context, Bitmap bmp,
                                                String placeHodlder) {
        // Returns null when placeHodlder is null or empty, and getJbigData then returns null as
        // well.
        Bitmap nbmp = null;
        // 如果标记码存在则作出一个二次转存的Bitmap,输出带标记码的JBIG格式图片
        if (placeHodlder != null && !"".equals(placeHodlder)) {
            // The font is loaded from the TIMES.TTF asset, so that asset must be packaged or
            // createFromAsset fails.
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "TIMES.TTF");
            Paint strpaint = new Paint();
            strpaint.setColor(Color.BLACK);

            strpaint.setTypeface(tf);
            strpaint.setTextSize(30);

            FontMetrics fm = strpaint.getFontMetrics();
            float strh = (fm.descent - fm.ascent);
            float strw = strpaint.measureText(placeHodlder);
            float as = fm.ascent;

            int bw = bmp.getWidth();
            int bh = bmp.getHeight();

            // Draws onto a new ARGB_8888 copy and leaves bmp unchanged.
            nbmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                    Config.ARGB_8888);

            Canvas c = new Canvas(nbmp);
            c.drawBitmap(bmp, 0, 0, new Paint());
            c.save();
            // Centers the text: x leaves equal side margins, and because ascent is negative,
            // subtracting it moves the baseline down so the text box sits in the middle. For a
            // 200-pixel-high bitmap with strh 35 and ascent -28, the baseline is at 82.5 + 28 =
            // 110.5.
            c.drawText(placeHodlder, (bw - strw) / 2, (bh - strh) / 2 - as,
                    strpaint);
        }
        return nbmp;
    }

    public static String getMarkSignatureBitmapData(Context context,
                                                   Bitmap bmp, String placeHodlder) {
        return getJbigData(context, getMarkSignatureBitmap(context, bmp,
                placeHodlder));
    }

    public static String getMarkSignatureBitmapData(Context context,
                                                   String orgdata, String placeHodlder) {
        // Decoding or encoding errors are printed and yield null instead of propagating.
        String result = null;
        try {
            result=getJbigData(context, getMarkSignatureBitmap(context,
                    decodeJbig(orgdata), placeHodlder));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getJbigData(Context context, Bitmap bmp) {
        String signature = null;
        if (bmp != null) {
            String filepath = context.getFilesDir().getAbsolutePath();
            FileInputStream fin = null;
            try {
                // Uses the fixed file name test.jbig in the app files directory; the loop below
                // waits in 100 ms steps until the file exists, and then the file is read,
                // hex-encoded and deleted.
                JBigConvert.convertToJBIG(bmp, filepath + "/test.jbig");

                File f = new File(filepath + "/test.jbig");
                while (!f.exists()) {
                    Thread.sleep(100); // 沉睡
                    // 重新加载一下
                    f = new File(filepath + "/test.jbig");
                }

                fin = new FileInputStream(f);
                byte[] signaturedata = new byte[fin.available()];
                fin.read(signaturedata);
                signature = CodecUtils.hexString(signaturedata);
                f.delete();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The input bitmap is recycled even when encoding fails.
                bmp.recycle();
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return signature;
    }

    public static String getPngData(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; bmp is recycled once it has been
        // compressed.
        bmp.compress(CompressFormat.PNG, 100, baos);
        byte[] signaturedata = baos.toByteArray();
        String signature = CodecUtils.hexString(signaturedata);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bmp.recycle();
        return signature;
    }

}
