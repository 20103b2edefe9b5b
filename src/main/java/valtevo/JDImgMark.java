/*
 * Screenshot annotation drawn in red: a dot at x,y, a line to toX,toY and the label beside that
 * end, with every field mapped to an XML element for JAXB.
 */
package valtevo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.xml.bind.annotation.XmlElement;

public class JDImgMark {
	
	@XmlElement(name = "x")
	int x;
	
	@XmlElement(name = "y")
	int y;
	
	@XmlElement(name = "xLabel")
	int toX;
	
	@XmlElement(name = "yLabel")
	int toY;
	
	@XmlElement(name = "label")
	String label;
	
	public JDImgMark() {
	}
	
	public JDImgMark(int x, int y, int toX, int toY, String label) {
		this.x=x;
		this.y=y;
		this.toX = toX;
		this.toY = toY;
		this.label = label;
	}

	/**
	 * The minus 4 centres the 8x8 dot on x,y; the label's baseline starts 10 pixels right of and
	 * below the line end.
	 */
	public void draw2Img(Graphics2D g) {
		g.setColor(Color.RED);
		
		g.drawOval(x-4, y-4, 8, 8);
		g.fillOval(x-4, y-4, 8, 8);
		
		g.drawLine(x, y, toX, toY);
		
		g.setFont(new Font("Arial", Font.BOLD, 24));
		g.drawString(label, toX+10, toY+10);
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
	
	public void setMark(int x, int y, int toX, int toY, String label) {
		this.x = x;
		this.y = y;
		this.toX = toX;
		this.toY = toY;
		this.label = label;
	
	}
	
	
	public void setEndPositionMark(int toX, int toY) {
		this.toX = toX;
		this.toY = toY;
	
		
	}
}
