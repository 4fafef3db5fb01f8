package ir.galvalin.ui.custom.recyclerview.entities;

public class SectionTitle extends Text {
	public SectionTitle(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		// Gets its own view type, separate from Description's 64 and TextAndCover's 60.
		return 62;
	}
}
