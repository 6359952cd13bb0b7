/*
 * Encodes a fixed sample string with the Data Matrix font encoder and prints the result between
 * usage instructions on the console.
 */
import com.fenrevik.fontencoder.datamatrix.DataMatrixEncoder;

class DMatrixTest {
  public static void main(String[] args) {
    String text = "Data Matrix Test";

    // Instance of DataMatrix encoder
    DataMatrixEncoder encoder = new DataMatrixEncoder();

    // Display directions
    System.out.println("\nThis is an example of the Data Matrix Java Font Encoder.\n");
    // The encoder is used right after construction with no further setup, and the string returned
    // by fontEncode is printed as is.
    System.out.println(encoder.fontEncode(text));
    System.out.println("\nThe above code will create a Data Matrix symbol when");
    System.out.println("displayed or printed with the Data Matrix font.\n\n");
  }
}
