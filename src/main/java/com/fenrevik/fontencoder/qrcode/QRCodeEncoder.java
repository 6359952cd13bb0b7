package com.fenrevik.fontencoder.qrcode;

/** 
 Class that handles encoding data into QRCode matrix.
 There is only one call to start the calculation routine. 
*/
public class QRCodeEncoder
{
    /**
     * Appended to on every failure and never cleared, so messages pile up across calls.
     */
    String errorMessage = "";
    
    /** 
     Main procedure to encode QRCode data string.
     @param dataToEncode data to be encoded
     @param applyTilde whether tilde processing is applied to the data
     @param encodingMode data encoding mode "Alpha", "Byte" or "Numeric"
     @param errorCorrectionLevel "L" or "M" or "Q" or "H"
     @param forcedVersion forced version; values below -4 become 0, values above 40 become 40
     @param bestMask whether the encoder should search for the best mask
    */
    public String FontEncode(String dataToEncode,
                             boolean applyTilde,
                             String encodingMode,
                             String errorCorrectionLevel,
                             int forcedVersion,
                             boolean bestMask)
    {
        // Any other level, including null, falls back to "M".
        if (!("M".equals(errorCorrectionLevel) || "L".equals(errorCorrectionLevel) || "Q".equals(errorCorrectionLevel) ||
            "H".equals(errorCorrectionLevel)))
        {
            errorCorrectionLevel = "M";
        }

        // Any other mode, including null, falls back to "Byte".
        if (!("Alpha".equals(encodingMode) || "Byte".equals(encodingMode) || "Numeric".equals(encodingMode)))
        {
            encodingMode = "Byte";
        }

        // Values from -4 to 40 pass through unchanged, including the negative ones.
        if (forcedVersion < -4)
        {
            forcedVersion = 0;
        }
        else if (forcedVersion > 40)
        {
            forcedVersion = 40;
        }

        QRCodeBarcodeEncoder mEncoder = new QRCodeBarcodeEncoder();
        mEncoder.setDataToEncode(dataToEncode);
        mEncoder.setVersion(forcedVersion);
        mEncoder.setEncodingMode(encodingMode);
        mEncoder.setApplyTilde(applyTilde);
        mEncoder.setErrorCorrectionLevel(errorCorrectionLevel);
        mEncoder.setBestMask(bestMask);
        // With no quiet zone, the text holds only the symbol modules.
        mEncoder.setQuietZone(0);
        int[][] matrix = mEncoder.EncodeBytes();

        int i, j;
        int size = mEncoder.getSize();
        StringBuffer sb = new StringBuffer();
        
        try
        {
			// Each output character encodes four vertically stacked modules of one column
			for (i = 0; i < size; i+=4)
			{
				// j walks across the matrix, so each text line covers four rows and has exactly
				// size letters.
				for (j = 0; j < size; j++)
				{
					// Each letter is 'A' plus a 4-bit value where a zero module adds 8, 4, 2 or 1
					// for rows i to i+3. Rows past the bottom of the matrix count as zero, so the
					// last line still gets one letter per position when size is not a multiple of
					// 4. For example, nonzero, zero, nonzero, nonzero gives 'A' + 4 = 'E'.
					if (matrix[j][i] == 0)
					{
						// 4. Ending
						if ((i + 1 < size) && (matrix[j][i + 1] != 0))
						{
							if ((i + 2 < size) && (matrix[j][i + 2] != 0))
							{
								if ((i + 3 < size) && (matrix[j][i + 3] != 0))
								{
									sb.append("I");
								}
								else
								{
									sb.append("J");
								}
							}
							else if ((i + 3 < size) && (matrix[j][i + 3] != 0))
							{
								sb.append("K");
							}
							else
							{
								sb.append("L");
							}
						}
						else if ((i + 2 < size) && (matrix[j][i + 2] != 0))
						{
							if ((i + 3 < size) && (matrix[j][i + 3] != 0))
							{
								sb.append("M");
							}
							else
							{
								sb.append("N");
							}
						}
						else if ((i + 3 < size) && (matrix[j][i + 3] != 0))
						{
							sb.append("O");
						}
						else
						{
							sb.append("P");
						}
					}
					else
					{
						// 1. Ending
						if ((i + 1 < size) && (matrix[j][i + 1] != 0))
						{
							if ((i + 2 < size) && (matrix[j][i + 2] != 0))
							{
								if ((i + 3 < size) && (matrix[j][i + 3] != 0))
								{
									sb.append("A");
								}
								else
								{
									sb.append("B");
								}
							}
							else if ((i + 3 < size) && (matrix[j][i + 3] != 0))
							{
								sb.append("C");
							}
							else
							{
								sb.append("D");
							}
						}
						// 2. Ending
						else if ((i + 2 < size) && (matrix[j][i + 2] != 0))
						{
							if ((i + 3 < size) && (matrix[j][i + 3] != 0))
							{
								sb.append("E");
							}
							else
							{
								sb.append("F");
							}
						}
						// 3. Ending
						else if ((i + 3 < size) && (matrix[j][i + 3] != 0))
						{
							sb.append("G");
						}
						else
						{
							sb.append("H");
						}
					}
				}
				// CR LF ends each group of four rows, giving ceil(size / 4) lines.
				sb.append((char)13);
				sb.append((char)10);
			}
        }
        catch(Exception e) { errorMessage += "Error in FontEncode " + e.toString(); }
       
        // If an exception was caught, the string holds only the lines built before it.
        return sb.toString();
    }
}
