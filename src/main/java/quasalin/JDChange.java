/*
 * Holds one changelog entry: a short change text, an optional longer description, and flags for
 * bug fix and admin-only. QuasaLin reads only the text and the bug-fix flag, which picks the
 * "FIX:" or "Oprava:" prefix.
 */
package quasalin;

public class JDChange {
	String change;
	String fullDescription;
	boolean bugFix;
	boolean adminOnly;

	/**
	 * With no arguments both strings stay null and both flags stay false.
	 */
	public JDChange() {

	}

	public JDChange(String change) {
		this.change = change;
	}

	public JDChange(String change, boolean bugFix) {
		this.change = change;
		this.bugFix = bugFix;
	}

	public JDChange(String change, String fullDescription, boolean isBugFix) {
		this.change = change;
		this.fullDescription = fullDescription;
		this.bugFix = isBugFix;
	}

	public JDChange(String change, String fullDescription, boolean bugFix, boolean adminOnly) {
		this.change = change;
		this.fullDescription = fullDescription;
		this.bugFix = bugFix;
		this.adminOnly = adminOnly;
	}

	public String getChange() {
		return change;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public boolean isBugFix() {
		return bugFix;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
	}

	public void setBugFix(boolean bugFix) {
		this.bugFix = bugFix;
	}

}
