/*
 * Encodes the string "123" through QRCodeEncoder.FontEncode and prints the returned result.
 */
import com.fenrevik.fontencoder.qrcode.QRCodeEncoder;

class QRTest {
	public static void main(String[] args) {
		QRCodeEncoder encoder = new QRCodeEncoder();
		System.out.println(encoder.FontEncode("123", false, "Byte", "M", 0, true));
	}
}
