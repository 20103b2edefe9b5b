/*
 * Maps an integer id to a dark, saturated color. The hue is (id%100)/100 at brightness 0.4, so ids
 * 100 apart share a color. It also gives the color's "#rrggbb" form, its bitwise inverse, and
 * parses such strings back.
 */
package valvozo;

import java.awt.Color;

public class JDGetColor4Id
{
	public static Color getColor4Id(int id)
	{	
		// A negative id gives a negative hue. getHSBColor uses only the fractional part, so -0.3
		// acts as 0.7.
		float hue=(float)(id%100)/(float)100;
		return Color.getHSBColor(hue,(float)1.0,(float)0.4);
	}
	public static String getHtmlColor4Id(int id)
	{
		String res="#";
		Color color4Id = getColor4Id(id);
		// Only the RGB bytes, without getRGB's alpha byte: "#" followed by six hex digits.
		res+=String.format("%06x", color4Id.getRGB() & 0xffffff);
		return res;
	}
	
	public static String getHtmlColor4IdInvert(int id)
	{
		String res="#";
		Color color4Id = getColor4IdInv(id);
		res+=String.format("%06x", color4Id.getRGB() & 0xffffff);
		return res;
	}
	public static Color getColor4IdInv(int id)
	{
		Color color4Id = getColor4Id(id);
		// The complement also flips the alpha byte, but Color(int) ignores alpha and builds an
		// opaque color.
		return new Color(~color4Id.getRGB());
	}
	public static Color getColor4HtmlColor(String htmlColor)
	{
		boolean startsWith = htmlColor.startsWith("#");
		if(startsWith)
		{
			String substring = htmlColor.substring(1);
			// Color(int) takes only the low 24 bits as RGB. A string without a leading # yields
			// red.
			int parseInt = Integer.parseUnsignedInt(substring, 16);
		    return new Color(parseInt);
		}
		return Color.RED;
		
	}

}
