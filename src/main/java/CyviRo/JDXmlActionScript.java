/*
 * Maps an action_script XML document to a list of JDXmlAction entries through JAXB. Scripts are
 * read either from a file path or from an open stream, both parsed through a StAX reader with DTD
 * support and external entities turned off; on any failure the stack trace is printed and null is
 * returned. saveScript writes a script as indented XML, and main writes a sample of four entries
 * to as.xml in the working directory.
 */
package CyviRo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.stream.StreamSource;

@XmlRootElement(name="action_script")
public class JDXmlActionScript
{
  /**
   * Public field bound by JAXB's default access, so each entry appears as an "action" element.
   */
  public Vector<JDXmlAction> action = new Vector<>();
  public JDXmlActionScript()
  {
    
  }

  // XML input factory with DTDs and external entities disabled
  private static XMLInputFactory createSafeInputFactory()
  {
    XMLInputFactory xif = XMLInputFactory.newInstance();
    xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    return xif;
  }

  public static JDXmlActionScript loadScript(String filename)
  {
    // Stays null when the file is missing, the XML is malformed or unmarshalling fails in any
    // other way.
    JDXmlActionScript res=null;
    try{
       File ifile =new File(filename);
       JAXBContext readCtx = JAXBContext.newInstance(JDXmlActionScript.class);
       Unmarshaller um = readCtx.createUnmarshaller();
       // Parsing through the restricted StAX reader, not from the file directly, keeps the DTD and
       // entity settings in effect. The reader does not close the file, so it is closed here.
       try (InputStream in = new FileInputStream(ifile)) {
         // The file's URI is passed as the system id so the parser knows where the document came
         // from.
         res =(JDXmlActionScript) um.unmarshal(createSafeInputFactory().createXMLStreamReader(new StreamSource(in, ifile.toURI().toString())));
       }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return res;
  }
  
  public static JDXmlActionScript loadScriptFromStream(InputStream is)
  {
    JDXmlActionScript res=null;
    try{
      JAXBContext readCtx = JAXBContext.newInstance(JDXmlActionScript.class);
      Unmarshaller um = readCtx.createUnmarshaller();
      // This method does not close the stream; that is left to the caller.
      res =(JDXmlActionScript) um.unmarshal(createSafeInputFactory().createXMLStreamReader(is));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return res;
  }
  
  public static void saveScript(JDXmlActionScript script,String filename)
  {
    try{
      File ofile =new File(filename);
      JAXBContext ctx = JAXBContext.newInstance(JDXmlActionScript.class);
      Marshaller m = ctx.createMarshaller();
      m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
      // An existing file of that name is overwritten; failures are only printed, not reported to
      // the caller.
      m.marshal(script, ofile);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
   public static void main(String[] args) 
  {
    JDXmlActionScript as = new JDXmlActionScript();
    as.action.add(new JDXmlAction("ac1", "cmd1"));
    as.action.add(new JDXmlAction("ac2", "cmd1"));
    as.action.add(new JDXmlAction("ac3", "cmd1"));
    as.action.add(new JDXmlAction("ac4", "cmd1"));
    saveScript(as, "as.xml");
    
  }
                  
}
