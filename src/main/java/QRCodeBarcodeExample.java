/*
 * Prints the result of one QRCodeEncoder.FontEncode call on a fixed string, using byte mode, level
 * M and version 0.
 */
import com.fenrevik.fontencoder.qrcode.QRCodeEncoder;

class QRCodeBarcodeExample {
	public static void main(String[] args) {
		QRCodeEncoder qre = new QRCodeEncoder();
		String DataToEncode = "Sample Company";
		boolean ApplyTilde = false;

		String EncodingMode = "Byte";
		int Version = 0;
		String ErrorCorrectionLevel = "M";
		// FontEncode takes the error correction level before the version, so the arguments go in a
		// different order from the variables above.
		System.out.println(qre.FontEncode(DataToEncode, ApplyTilde,
				EncodingMode, ErrorCorrectionLevel, Version, true));
	}
}
