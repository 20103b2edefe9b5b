/*
 * Holds one changelog release as a JAXB-bindable bean: version and date strings, plus a list of
 * changes that starts empty and only grows through addChange.
 */
package quasalin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * One release of the changelog: version, date and its changes as repeated "change" elements.
 */
public class JDRelease {
	String version;
	String date;
	/**
	 * Without the name, each list item would be written under the field name; with it, every
	 * change becomes its own change element beside the version and date.
	 */
	@XmlElement(name="change")
	List<JDChange> changes = new ArrayList<JDChange>();

	public JDRelease() {
	}

	public JDRelease(String version, String date) {
		this.version = version;
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns the list itself, so anything a caller adds to it or removes from it changes this
	 * release.
	 */
	public List<JDChange> getChanges() {
		return changes;
	}

	public void addChange(JDChange change) {
		changes.add(change);
	}

}
