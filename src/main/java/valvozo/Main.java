/*
 * Enables JDLogger output, calls JDAssert with two false conditions (5>5, 10==5), then writes two
 * lines to myfile.txt through JDFile.
 */
package valvozo;

public class Main {

	public static void main(String[] args) {
		JDLogger.setAll(true);
		int i=5;
		int j=10;
		JDAssert.REQUIRE((i>5),"chyba1");
		JDAssert.ENSURE((j==5),"chyba2");
		
		JDFile f = new JDFile();
		f.open("myfile.txt");		
		f.write("Ahooooj....");
		f.write("\n");
		f.write("Caoooo....");
		f.write("\n");
		 
	}

}
