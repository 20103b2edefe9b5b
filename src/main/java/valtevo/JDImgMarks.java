/*
 * Ordered list of screenshot marks, numbered from 1 by list position, that is drawn onto a
 * Graphics2D and saved to or loaded from XML through JAXB. Labels are reassigned before every
 * draw, so removing a mark renumbers the marks after it.
 */
package valtevo;

import java.awt.Graphics2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "marks")
public class JDImgMarks {
	@XmlElement(name = "mark")
	List<JDImgMark> marks =new ArrayList<JDImgMark>();

	public List<JDImgMark> getMarks() {
		return marks;
	}
	
	public void addMark(JDImgMark mark){
		// Example: with two marks present, the new one is labelled "3".
		mark.setLabel(""+( marks.size()+1));
		marks.add(mark);
	}

	public void recalculateLabels() {
		for (int i=0; i<marks.size(); i++) {
			JDImgMark jDImgMark = marks.get(i);
			jDImgMark.setLabel(""+( i+1));
		}
		
	}

	public void drawLabels2(Graphics2D gr) {
		recalculateLabels();
		for (JDImgMark jDImgMark : marks) {
			jDImgMark.draw2Img(gr);
		}
		
	}
	
	
	/**
	 * Returns null when the file cannot be read or parsed; the exception is only printed.
	 */
	public static JDImgMarks loadObjectTree(String filename) {
		JDImgMarks res = null;
		try {
			File ifile = new File(filename);
			JAXBContext readCtx = JAXBContext.newInstance(JDImgMarks.class);
			Unmarshaller um = readCtx.createUnmarshaller();
			res = (JDImgMarks) um.unmarshal(ifile);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Save errors are only printed, so callers cannot tell whether the file was written.
	 */
	public static void saveObjectTree(JDImgMarks imgMarks, String filename) {
		try {
			
			File ofile = new File(filename);
			JAXBContext ctx = JAXBContext.newInstance(JDImgMarks.class);
			Marshaller m = ctx.createMarshaller();
			m.setProperty(
					Marshaller.JAXB_FORMATTED_OUTPUT, true);
			m.marshal(imgMarks, ofile);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
