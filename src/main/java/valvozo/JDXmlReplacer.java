package valvozo;

/**
 * class for xml immutable replacement
 */
public class JDXmlReplacer {
	public static String replaceLessGreaterThanSign(String src) {
		// "<" and ">" have no special meaning in a regex. "&" is not escaped, so input already
		// holding "&lt;" keeps it.
		String dst = src.replaceAll("<", "&lt;");
		
		dst=dst.replaceAll(">", "&gt;");
		return dst;
	}
	
	public static void main(String[] args) {
		String src="<value>";
		String dst = replaceLessGreaterThanSign(src);
		System.out.println(dst);
	}
}
