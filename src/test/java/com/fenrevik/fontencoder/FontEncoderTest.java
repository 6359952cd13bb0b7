/*
 * Checks that font text from the QR Code and Data Matrix encoders reads back through ZXing's
 * decoders. Each letter is turned back into the four modules of its column before decoding. QR
 * reads take the row count from the first line's length, since the symbol is square.
 */
package com.fenrevik.fontencoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenrevik.fontencoder.datamatrix.DataMatrixEncoder;
import com.fenrevik.fontencoder.qrcode.QRCodeEncoder;
import com.google.zxing.common.DecoderResult;
import org.junit.Test;

public class FontEncoderTest
{
    /** Turns font text back into modules[row][column], dark where the letter's bit for that row is 0. */
    private static boolean[][] modules(String fontText, int rows)
    {
        // Each line covers four module rows, so the last line may hold padding rows that the rows
        // limit leaves out.
        String[] lines = fontText.split("\r\n");
        boolean[][] modules = new boolean[rows][lines[0].length()];
        for (int row = 0; row < rows; row++)
        {
            for (int column = 0; column < modules[row].length; column++)
            {
                int value = lines[row / 4].charAt(column) - 'A';
                modules[row][column] = (value & (8 >> row % 4)) == 0;
            }
        }
        return modules;
    }

    private static DecoderResult readQRCode(String fontText) throws Exception
    {
        // Text before the first CR is one line of letters, so its length gives the side of the
        // square symbol.
        return new com.google.zxing.qrcode.decoder.Decoder().decode(modules(fontText, fontText.indexOf('\r')));
    }

    @Test
    public void qrTestCallReadsBack() throws Exception
    {
        String fontText = new QRCodeEncoder().FontEncode("123", false, "Byte", "M", 0, true);
        DecoderResult result = readQRCode(fontText);
        assertEquals("123", result.getText());
        assertEquals("M", result.getECLevel());
        assertNotNull(result.getByteSegments());
        assertNull("read only when mirrored", result.getOther());
        // A version-1 symbol is 4*1+17 = 21 modules wide.
        assertEquals(21, fontText.indexOf('\r'));
    }

    @Test
    public void qrOptionsAreApplied() throws Exception
    {
        QRCodeEncoder encoder = new QRCodeEncoder();
        String forced = encoder.FontEncode("12345", false, "Numeric", "H", 3, false);
        DecoderResult result = readQRCode(forced);
        assertEquals("12345", result.getText());
        assertEquals("H", result.getECLevel());
        // No byte segments means the numeric mode was really used.
        assertNull(result.getByteSegments());
        // Version 3 gives a side of 4*3+17 = 29.
        assertEquals(29, forced.indexOf('\r'));

        assertEquals("A\u00e9C", readQRCode(encoder.FontEncode("A~d233C", true, "Byte", "M", 0, true)).getText());
        // Lowercase letters are outside QR alphanumeric mode, so this still reads back after
        // falling back to another mode.
        assertEquals("abc", readQRCode(encoder.FontEncode("abc", false, "Alpha", "L", 0, true)).getText());

        // An unknown mode and a null level should fall back to byte mode and level M.
        result = readQRCode(encoder.FontEncode("ABC", false, "Kanji", null, 0, true));
        assertEquals("ABC", result.getText());
        assertEquals("M", result.getECLevel());
        assertNotNull(result.getByteSegments());
    }

    @Test
    public void dataMatrixReadsBack() throws Exception
    {
        String fontText = new DataMatrixEncoder().fontEncode("Data Matrix Test");
        DecoderResult result = new com.google.zxing.datamatrix.decoder.Decoder().decode(modules(fontText, 12));
        assertEquals("Data Matrix Test", result.getText());
    }
}
