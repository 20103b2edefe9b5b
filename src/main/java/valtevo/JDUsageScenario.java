/*
 * Usage scenario with a name, title, description and ordered steps, stored as XML through JAXB and
 * turned into a report. generateDocFromSccenario adds a leading element to a new JDDocReport, then
 * adds for each step a caption, a description paragraph when one is present, and a one-cell table
 * holding the step's screenshot, and prints the result to the given output. Load and save print
 * and swallow any exception; load then returns null.
 */
package valtevo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import jddocgen.JDDoc;
import jddocgen.JDDocOut;
import jddocgen.JDDocReport;
import jddocgen.JDTable;
import jddocgen.JDTableElement;

@XmlRootElement(name = "scenario")
public class JDUsageScenario {
	/**
	 * These three fields carry no annotation and reach the XML through their public getter and
	 * setter pairs, which is JAXB's default mapping.
	 */
	private String scenarioName;
	private String title;
	private String description;
	
	@XmlElement(name="step")
	List<JDUsageScenarioStep> steps =new ArrayList<JDUsageScenarioStep>();

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<JDUsageScenarioStep> getSteps() {
		return steps;
	}

	public static JDUsageScenario loadObjectTree(String filename) {
		JDUsageScenario res = null;
		try {
			File ifile = new File(filename);
			JAXBContext readCtx = JAXBContext.newInstance(JDUsageScenario.class);
			Unmarshaller um = readCtx.createUnmarshaller();
			res = (JDUsageScenario) um.unmarshal(ifile);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public static void saveObjectTree(JDUsageScenario scenario, String filename) {
		try {
			
			File ofile = new File(filename);
			JAXBContext ctx = JAXBContext.newInstance(JDUsageScenario.class);
			Marshaller m = ctx.createMarshaller();
			m.setProperty(
					Marshaller.JAXB_FORMATTED_OUTPUT, true);
			m.marshal(scenario, ofile);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void generateDocFromSccenario(JDUsageScenario root, JDDocOut docOut) {
		JDDoc doc = new JDDocReport("_reportName", "_reporterName","_docName", "_author");
		
		doc.addElement(1, 2, "Scenář", false, false, false, false);
		
		// A root with no steps yields a report that holds only the leading element.
		List<JDUsageScenarioStep> steps = root.getSteps();
		for (JDUsageScenarioStep jDUsageScenarioStep : steps) {
			addStep2Doc(jDUsageScenarioStep,doc);
		}
		
		doc.printDoc2DocOut(docOut);
	}

	/**
	 * Steps are added in list order, and each one ends with goToUpperElement after its table.
	 */
	private static void addStep2Doc(JDUsageScenarioStep step, JDDoc doc) {
		doc.addCaptionElement(2, step.getTitle(), true);
		if(step.getDescription()!=null && !step.getDescription().equals("")){
			doc.addTextElement(step.getDescription());
		}
		
		JDTable tbl=new JDTable(1);
		tbl.addRow();
		tbl.addValue2CurrentRow(new JDTableElement("", step.getScreenShot(),step.getTitle() ) );
		doc.addTable(tbl);
		doc.goToUpperElement();
		
		
	}

	/**
	 * Writes a one-step sample scenario to scn1.xml in the working directory.
	 */
	public static void main(String[] args) {
		JDUsageScenario us=new JDUsageScenario();
		us.setScenarioName("name");
		us.setDescription("baababbadskfsdfsdafsd");
		us.setTitle("xxxxxxx");
		us.getSteps().add(new JDUsageScenarioStep("t1","d1","ss1.png"));
		
		saveObjectTree(us, "scn1.xml");
	}

}
