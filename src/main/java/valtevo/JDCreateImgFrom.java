/*
 * Renders AWT windows and Swing components into RGB images by calling paint on an image-backed
 * Graphics2D, can mark a point or the focused component in red, and writes PNG files. The window
 * methods treat the frame border as 8 pixels on the left, right and bottom and 28 on top, and
 * either offset their drawing by 8,28 or crop the border off with getSubimage. PNG write errors
 * are printed and swallowed.
 */
package valtevo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class JDCreateImgFrom {
	/**
	 * Returns true once ImageIO.write has finished without an IOException.
	 */
	private static boolean saveImageFromComponent(JComponent panel, String file) {
		boolean res = false;
		try
        {
		    BufferedImage bi = createImageFromComponent(panel);
		    
		    File outputfile = new File(file);
		    ImageIO.write(bi, "png", outputfile);
		    res=true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
		return res;
	}
	
	public static void createImageFromWindowShowFocusedComponent(Window panel, String file){
		int baselineX=8;
		int baselineY=28;
		
		// Without a focused component no file is written.
		Component c=panel.getFocusOwner();
		
		
		
		if(c!=null){
			Rectangle r=panel.getBounds();
			
			
			int w=r.width;
			int h=r.height;
			
			BufferedImage bi=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			panel.paint(g);
			
			g.setColor(Color.RED);
			
			// The component's own coordinates are shifted by the frame border; this image is not
			// cropped, so the frame stays in the file.
			g.drawRect(c.getX()+baselineX, c.getY()+baselineY, c.getWidth(), c.getHeight());
			
			
			try
	        {
	            File outputfile = new File(file);
	            ImageIO.write(bi, "png", outputfile);
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
		
		}
	}
	
	public static void createImageFromWindowShowPoint(Window panel, String file, int x, int y){
		int baselineX=8;
		int baselineY=28;
		
		
		Rectangle r=panel.getBounds();
			
			
			int w=r.width;
			int h=r.height;
			
			BufferedImage bi=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setBackground(Color.WHITE);
			panel.paint(g);
			
			g.setColor(Color.RED);
			
			// The dot's corner is offset by the frame border, so in the cropped image it lands at
			// x,y.
			g.drawOval(x+baselineX, y+baselineY, 8, 8);
			g.fillOval(x+baselineX, y+baselineY, 8, 8);
			
			// After the crop below, which subtracts 8,28, the line runs from x+4,y+4 to x+22,y+2
			// and the word's baseline starts at x+32,y+12.
			g.drawLine(x+12, y+32, x+30, y+30);
			
			g.setFont(new Font("Arial", Font.BOLD, 24));
			g.drawString("click", x+40, y+40);
			
			try
	        {
				// cut off the window frame
				BufferedImage dest = bi.getSubimage(8, 28, bi.getWidth()-16, bi.getHeight()-36);
				File outputfile = new File(file);
	            ImageIO.write(dest, "png", outputfile);
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
		
		
	}
	
	
	
	
	public static void createImageFromWindow(Window panel, String file){
		Rectangle r=panel.getBounds();
			
			
			int w=r.width;
			int h=r.height;
			
			BufferedImage bi=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setBackground(Color.WHITE);
			panel.paint(g);
			
			try
	        {
				// cut off the window frame
				BufferedImage dest = bi.getSubimage(8, 28, bi.getWidth()-16, bi.getHeight()-36);
				File outputfile = new File(file);
	            ImageIO.write(dest, "png", outputfile);
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
		
		
	}
	
	
	/**
	 * Example: an 800x600 window gives a 784x564 image; a window 16 pixels wide or less, or 36
	 * tall or less, makes getSubimage throw.
	 */
	public static BufferedImage createImageFromWindow(Window panel){
		Rectangle r=panel.getBounds();
			
			
			int w=r.width;
			int h=r.height;
			
			BufferedImage bi=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setBackground(Color.WHITE);
			panel.paint(g);
			
			// cut off the window frame
			return bi.getSubimage(8, 28, bi.getWidth()-16, bi.getHeight()-36);
	}

	/**
	 * Uses the component's current size, which must be positive for BufferedImage; no border is
	 * cropped.
	 */
	private static BufferedImage createImageFromComponent(JComponent panel) {
		int w=panel.getWidth();
		int h=panel.getHeight();
		
		BufferedImage bi=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		panel.paint(g);
		return bi;
		
	}
}
