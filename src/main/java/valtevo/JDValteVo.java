/*
 * Global switch held in a mutable public static flag that starts false.
 */
package valtevo;

public class JDValteVo {
	public static boolean enabled =false;

	public static boolean isEnabled() {
		return enabled;
	}
	
	

}
