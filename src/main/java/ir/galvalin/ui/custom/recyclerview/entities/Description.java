package ir.galvalin.ui.custom.recyclerview.entities;

public class Description extends Text {
	public Description(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		// Gets its own view type, separate from the other Text subclasses here.
		return 64;
	}
}
