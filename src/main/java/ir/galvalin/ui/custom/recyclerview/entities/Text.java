package ir.galvalin.ui.custom.recyclerview.entities;

/**
 * Adapter item holding one text; each subclass gives its own view type.
 */
public abstract class Text implements IBaseAdapterItem {
	private final String text;

	public Text(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
