package valvozo;

import java.awt.Color;

/*
 * For given html text returns best guess for background color.
 * return null if color cannot be found
 */
public class JDhtmlColor4BgFinder {

	/**
	 * The prefix check is case-sensitive and needs exactly "<HTML>". Every listed font color gives
	 * cyan; anything else gives null.
	 */
	public static Color findBg4HtmlString(String txt){
		if (txt.startsWith("<HTML>")) {
			if (txt.contains("<font color=BLUE>")) {
				return Color.CYAN;
			} else
				if (txt.contains("<font color=RED>")) {
					return Color.CYAN;
				} else
					if (txt.contains("<font color=GREEN>")) {
						return Color.CYAN;
					} else
						if (txt.contains("<font color=green>")) {
							return Color.CYAN;
						}
		}
		return null;
	}
	
}
