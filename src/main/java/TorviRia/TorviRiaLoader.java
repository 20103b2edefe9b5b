package TorviRia;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads and writes a TorviRiaNode tree as XML through JAXB.
 */
public class TorviRiaLoader {

	// reader factory with DTDs and external entities disabled
	private static XMLInputFactory createSafeInputFactory(){
		XMLInputFactory xif=XMLInputFactory.newFactory();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		return xif;
	}

	/**
	 * Returns null if the file cannot be read or parsed; the error is only printed.
	 */
	public static TorviRiaNode loadCfg(String filename){
		TorviRiaNode res=null;
		// The file stream is closed when loading ends, so the file is not held open.
		try (InputStream ifile=new FileInputStream(filename)){
			JAXBContext readCtx = JAXBContext.newInstance(TorviRiaNode.class);
			Unmarshaller um=readCtx.createUnmarshaller();
			// Parsing goes through the configured stream reader rather than the file directly, so
			// the DTD and entity settings apply.
			XMLStreamReader xsr=createSafeInputFactory().createXMLStreamReader(ifile);
			res=(TorviRiaNode) um.unmarshal(xsr);

		}catch(Exception e){
			e.printStackTrace();	      
		}
		return res;
	}
	
	/**
	 * Same as loadCfg but reads from a stream, which is closed afterwards; returns null on any
	 * failure.
	 */
	public static TorviRiaNode loadCfgFromStream(InputStream is){
		TorviRiaNode res=null;
		try (is){
			
			JAXBContext readCtx = JAXBContext.newInstance(TorviRiaNode.class);
			Unmarshaller um=readCtx.createUnmarshaller();
			XMLStreamReader xsr=createSafeInputFactory().createXMLStreamReader(is);
			res=(TorviRiaNode) um.unmarshal(xsr);

		}catch(Exception e){
			e.printStackTrace();	      
		}
		return res;
	}
	
	/**
	 * Writes indented XML and overwrites the file; failures are printed, and the caller gets no
	 * signal.
	 */
	public static void saveCfg(TorviRiaNode cfg,String filename){
		try{
			File ofile=new File(filename);  
		      JAXBContext ctx = JAXBContext.newInstance(TorviRiaNode.class);
		      Marshaller m=ctx.createMarshaller();
		      m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true ); 
		      m.marshal(cfg,ofile);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Writes a sample tree to torviria.xml in the working directory and reads it back; the loaded
	 * result is discarded.
	 */
	public static void main(String[] args) {		

		TorviRiaNode node=new TorviRiaNode("cfgtst1","node1","CfgNode1", "desc1");
		
		TorviRiaNodeBool bool=new TorviRiaNodeBool("cfgtst1","bool1","bool1","desc boolt",true);
		TorviRiaNodeBool bool1=new TorviRiaNodeBool("cfgtst1","bool2","bool1","desc boolf",false);
		
		TorviRiaNodeString str=new TorviRiaNodeString("cfgtst1","string1","string1","desc s","bbbbb");
		TorviRiaNodeInt jdint=new TorviRiaNodeInt("cfgtst1","int1", "int1","<b>desc i</b> i", 111);

		node.addNode(bool);
		node.addNode(bool1);
		node.addNode(str);
		node.addNode(jdint);


		TorviRiaNode node2=new TorviRiaNode("cfgtst2","node2","CfgNode2", "desc2");
		TorviRiaNodeBool bool2=new TorviRiaNodeBool("cfgtst2","bool1","bool1","desc bool",true);
		TorviRiaNodeString str2=new TorviRiaNodeString("cfgtst2","string1","string1","desc ","bbbbb");
		TorviRiaNodeInt jdint2=new TorviRiaNodeInt("cfgtst2","int1","int1","<b>desc</b>",111);
		TorviRiaNodePath jdpth1=new TorviRiaNodePath("cfgtst2","pth1","pth1","<b>desc</b>",true,"/");
		TorviRiaNodePath jdpth2=new TorviRiaNodePath("cfgtst2","pth2","pth2","<b>desc</b>",true,"/");
		
		node2.addNode(bool2);
		node2.addNode(jdpth2);
		node2.addNode(str2);
		node2.addNode(jdint2);
		node2.addNode(jdpth1);
		
		Vector<String> evals=new Vector<String>();
		evals.add("e1");evals.add("e2");evals.add("e3");
		// Index 1 selects "e2" as the default.
		TorviRiaNodeEnum enu=new TorviRiaNodeEnum("cfgtst2","e1","e1", "dsc", evals, 1);
		node.addNode(enu);


		node.addNode(node2);
		saveCfg(node,"torviria.xml");
		loadCfg("torviria.xml");
	}




}
