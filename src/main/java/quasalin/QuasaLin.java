/*
 * Keeps a changelog as a list of releases and moves it between XML and plain text. JAXB maps the
 * class to a "changelog" root whose "release" elements fill the list. The load methods build the
 * tree from a file or a stream, saveObjectTree writes indented XML, and the two text writers walk
 * each release and its changes to produce English or Czech listings. Every method catches its own
 * exceptions and prints the stack trace, so a failure shows up as a null result or a partly
 * written file.
 */
package quasalin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="changelog")
public class QuasaLin {
	// JAXB binds the field directly, so each "release" element becomes one JDRelease in document
	// order.
	@XmlElement(name="release")
	List<JDRelease> releases = new ArrayList<JDRelease>();

	public List<JDRelease> getReleases() {
		return releases;
	}

  public static QuasaLin loadObjectTree(String filename) {
    // Stays null when the file cannot be read or the XML does not match, so callers must check for
    // null.
    QuasaLin res = null;
    
    try {  
      File ifile = new File(filename);
      JAXBContext readCtx = JAXBContext.newInstance(QuasaLin.class);  
      Unmarshaller um = readCtx.createUnmarshaller();  
      res =(QuasaLin)um.unmarshal(ifile);      
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }

  // Uses the same unmarshalling as loadObjectTree, but on a stream the caller supplies, and also
  // returns null on any failure.
  public static QuasaLin loadObjectTreeFromStream(InputStream is) {
    QuasaLin res = null;
    
    try {        
      JAXBContext readCtx = JAXBContext.newInstance(QuasaLin.class);  
      Unmarshaller um = readCtx.createUnmarshaller();  
      res =(QuasaLin)um.unmarshal(is);      
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }

	public static void saveObjectTree(QuasaLin changelog, String filename) {		
		try {			
			File ofile = new File(filename);
			JAXBContext ctx = JAXBContext.newInstance(QuasaLin.class);  

	    Marshaller m = ctx.createMarshaller();  
	    // Formatted output indents nested elements instead of writing everything on one line.
	    m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT,true ); 
	    m.marshal(changelog,ofile);  	        
  	}  	
		catch (Exception e) {
  		e.printStackTrace();
  	}		
	}

	public static void saveAsTxtFile(QuasaLin changelog, String filename) {
		File ofile = new File(filename);
		try (FileOutputStream os = new FileOutputStream(ofile)) {
			List<JDRelease> releases = changelog.getReleases();

			// One 80-dash rule opens the file and another follows each release, so releases sit
			// between rules. Each version line begins with a newline to break after the preceding
			// rule.
			os.write("--------------------------------------------------------------------------------".getBytes());
			for (JDRelease release : releases) {
				os.write(("\nVersion:" + release.getVersion() + " ").getBytes());
				os.write(("(Date:" + release.getDate() + ")").getBytes());
				os.write("\n".getBytes());
				os.write("Changes:\n".getBytes());
				List<JDChange> chngs = release.getChanges();
				for (JDChange chng : chngs) {
					if (chng.isBugFix()) {
						os.write(("\t* FIX: " + chng.getChange() + "\n").getBytes());
					}
					else {
						os.write(("\t* " + chng.getChange() + "\n").getBytes());
					}
				}
				os.write("--------------------------------------------------------------------------------".getBytes());
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Uses the same layout as saveAsTxtFile, with Czech labels and the date shown without a label.
	public static void saveAsTxtFileCs(QuasaLin changelog, String filename) {
		File ofile = new File(filename);
		try (FileOutputStream os = new FileOutputStream(ofile)) {
			List<JDRelease> releases = changelog.getReleases();

			os.write("--------------------------------------------------------------------------------".getBytes());
			for (JDRelease release : releases) {
				os.write(("\nVerze:" + release.getVersion() + " ").getBytes());
				os.write(("(" + release.getDate() + ")").getBytes());
				os.write("\n".getBytes());
				os.write("Zm\u011bny:\n".getBytes());
				List<JDChange> chngs = release.getChanges();
				for (JDChange chng : chngs) {
					if (chng.isBugFix()) {
						os.write(("\t* Oprava: " + chng.getChange() + "\n").getBytes());
					}
					else {
						os.write(("\t* " + chng.getChange() + "\n").getBytes());
					}
				}
				os.write("--------------------------------------------------------------------------------".getBytes());
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

  public static void main(String[] args) {
  	QuasaLin chl = new QuasaLin();
  	JDRelease rel = new JDRelease("1.1.1.","123445");
  	rel.addChange(new JDChange("ertrt","ggg",false));
  	rel.addChange(new JDChange("xxx","yyy",true));
  	rel.addChange(new JDChange("fff","ggg",true));

    chl.getReleases().add(rel);

    saveObjectTree(chl, "changelog.xml");
    saveAsTxtFile(chl, "changelog.txt");
    saveAsTxtFileCs(chl, "changelogcs.txt");
  }
}
