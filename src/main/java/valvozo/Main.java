package valvozo;

public class Main {

	public static void main(String[] args) {
		JDLogger.setAll(true);
		int i=5;
		int j=10;
		// With i=5 and j=10 both conditions below are false.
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
