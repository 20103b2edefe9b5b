package valtevo;

/**
 * One step of a usage scenario: title, description and screenshot file; bound through its
 * getter/setter pairs as a "step" element.
 */
public class JDUsageScenarioStep {
	private String title;
	private String description;
	private String screenShot;

	public JDUsageScenarioStep() {
	}

	public JDUsageScenarioStep(String title, String description, String screenShot) {
		this.title = title;
		this.description = description;
		this.screenShot = screenShot;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScreenShot() {
		return screenShot;
	}

	public void setScreenShot(String screenShot) {
		this.screenShot = screenShot;
	}

}
