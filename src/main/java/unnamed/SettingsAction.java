package unnamed;

/**
 * Opens the settings form.
 */
public class SettingsAction implements Callback {
	public void perform() {
		// A new form is built each time.
		new SettingsForm().perform();
	}
}
