/*
 * Parses the key stroke text "ctrl alt DOWN" with KeyStroke.getKeyStroke and discards its string
 * form; main only calls that method.
 */
package lorvovik;

import javax.swing.KeyStroke;

/**
 * test class for getKeyStrokes
 */
public class JDKeyStrokes {
    public static void showKeyStrokes() {
        KeyStroke s = KeyStroke.getKeyStroke("ctrl alt DOWN");
        s.toString();
    }

    public static void main(String argv[]){
        showKeyStrokes();
    }

}
