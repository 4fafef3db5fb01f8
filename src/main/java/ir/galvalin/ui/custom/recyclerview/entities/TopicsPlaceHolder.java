package ir.galvalin.ui.custom.recyclerview.entities;

public class TopicsPlaceHolder extends Text {
	public TopicsPlaceHolder(String text) {
		super(text);
	}

	@Override
	public int getViewType() {
		// Gets its own view type, separate from SectionTitle's 62 and Description's 64.
		return 68;
	}
}
