package com.fenrevik.fontencoder.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

/**
 Class that handles encoding data into Data Matrix font text; the symbol itself is made by ZXing.
*/
public class DataMatrixEncoder
{
    /**
     Encodes text as a Data Matrix symbol written in the Data Matrix font.
     @param text data to be encoded
     @return one line of letters for each four rows of modules, each line ended by CR LF
    */
    public String fontEncode(String text)
    {
        // Width and height 0 leave the matrix size to ZXing.
        BitMatrix matrix = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        StringBuilder sb = new StringBuilder();
        // Each letter covers four rows of one column, so a symbol of 12 rows gives three lines.
        for (int i = 0; i < height; i += 4)
        {
            for (int j = 0; j < width; j++)
            {
                // A light module, or a row past the bottom, adds 8, 4, 2 or 1 for rows i to i+3.
                int value = 0;
                for (int k = 0; k < 4; k++)
                {
                    if (i + k >= height || !matrix.get(j, i + k))
                    {
                        value += 8 >> k;
                    }
                }
                // Values run from 0 to 15, so letters run from A to P; a column of four light
                // modules gives P.
                sb.append((char)('A' + value));
            }
            sb.append("\r\n");
        }
        return sb.toString();
    }
}
