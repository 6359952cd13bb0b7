package com.fenrevik.fontencoder.qrcode;

import io.nayuki.qrcodegen.QrCode;
import io.nayuki.qrcodegen.QrSegment;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 Class that builds the QRCode module matrix; the symbol itself is made by qrcodegen.
*/
public class QRCodeBarcodeEncoder
{
    /**
     * Settings are read only when EncodeBytes runs, and size is written by it.
     */
    String dataToEncode;
    int version;
    String encodingMode;
    boolean applyTilde;
    String errorCorrectionLevel;
    boolean bestMask;
    int quietZone;
    int size;

    /** @param dataToEncode data to be encoded */
    public void setDataToEncode(String dataToEncode)
    {
        this.dataToEncode = dataToEncode;
    }

    /** @param version smallest version used, from 1 to 40; any other value takes the smallest that fits */
    public void setVersion(int version)
    {
        this.version = version;
    }

    /** @param encodingMode "Alpha" or "Numeric" where the data fits that mode, else byte mode */
    public void setEncodingMode(String encodingMode)
    {
        this.encodingMode = encodingMode;
    }

    /** @param applyTilde whether each ~dNNN stands for the character with decimal code NNN */
    public void setApplyTilde(boolean applyTilde)
    {
        this.applyTilde = applyTilde;
    }

    /** @param errorCorrectionLevel "L" or "M" or "Q" or "H" */
    public void setErrorCorrectionLevel(String errorCorrectionLevel)
    {
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    /** @param bestMask whether the best of the eight masks is searched for; otherwise mask 0 */
    public void setBestMask(boolean bestMask)
    {
        this.bestMask = bestMask;
    }

    /** @param quietZone width of the light border on every side, in modules */
    public void setQuietZone(int quietZone)
    {
        this.quietZone = quietZone;
    }

    /** @return side of the matrix of the last EncodeBytes call, quiet zone included */
    public int getSize()
    {
        return size;
    }

    /**
     Encodes the data.
     @return matrix[x][y], 1 for a dark module and 0 for a light one
    */
    public int[][] EncodeBytes()
    {
        String data = dataToEncode;
        if (applyTilde)
        {
            // Exactly three digits must follow ~d. The code is cast to char, so ~d233 gives é, and
            // codes above 255 cannot be mapped to ISO-8859-1 below.
            data = Pattern.compile("~d(\\d{3})").matcher(data).replaceAll(
                m -> Matcher.quoteReplacement(String.valueOf((char)Integer.parseInt(m.group(1)))));
        }

        QrSegment segment;
        // A requested mode is used only if the data fits it. Mode names are case-sensitive, and
        // any other name means byte mode.
        if ("Numeric".equals(encodingMode) && QrSegment.isNumeric(data))
        {
            segment = QrSegment.makeNumeric(data);
        }
        else if ("Alpha".equals(encodingMode) && QrSegment.isAlphanumeric(data))
        {
            segment = QrSegment.makeAlphanumeric(data);
        }
        else
        {
            // ISO-8859-1 gives one byte per character.
            segment = QrSegment.makeBytes(data.getBytes(StandardCharsets.ISO_8859_1));
        }

        // Any level other than L, Q or H, null included, means medium.
        QrCode.Ecc ecc = QrCode.Ecc.MEDIUM;
        if ("L".equals(errorCorrectionLevel))
        {
            ecc = QrCode.Ecc.LOW;
        }
        else if ("Q".equals(errorCorrectionLevel))
        {
            ecc = QrCode.Ecc.QUARTILE;
        }
        else if ("H".equals(errorCorrectionLevel))
        {
            ecc = QrCode.Ecc.HIGH;
        }

        // encodeSegments takes the smallest version from minVersion to 40 that holds the data and
        // throws if none does. Passing false keeps the requested level even when space is left.
        int minVersion = (version >= 1 && version <= 40) ? version : 1;
        QrCode qr = QrCode.encodeSegments(List.of(segment), ecc, minVersion, 40, bestMask ? -1 : 0, false);

        // For example, version 1 is 21 modules, and with quietZone 4 the size is 29.
        size = qr.size + 2 * quietZone;
        int[][] matrix = new int[size][size];
        for (int x = 0; x < size; x++)
        {
            for (int y = 0; y < size; y++)
            {
                // getModule is false outside the symbol, so the quiet zone stays light.
                matrix[x][y] = qr.getModule(x - quietZone, y - quietZone) ? 1 : 0;
            }
        }
        return matrix;
    }
}
