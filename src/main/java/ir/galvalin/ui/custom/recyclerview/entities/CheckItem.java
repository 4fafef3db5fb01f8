package ir.galvalin.ui.custom.recyclerview.entities;

/**
 * A name shown in one line with a check mark.
 */
public class CheckItem {
	private final String name;
	private final boolean isChecked;

	public CheckItem(String name, boolean isChecked) {
		this.name = name;
		this.isChecked = isChecked;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return isChecked;
	}
}
