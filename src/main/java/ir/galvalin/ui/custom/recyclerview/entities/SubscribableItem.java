/*
 * Pairs an entity with a mutable subscribed flag. Unlike the row models here, it does not
 * implement IBaseAdapterItem and carries no view type.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

public class SubscribableItem<ItemClass> {
	private final ItemClass entity;
	private boolean isSubscribed;

	public SubscribableItem(ItemClass entity, boolean isSubscribed) {
		this.entity = entity;
		this.isSubscribed = isSubscribed;
	}

	public void setSubscribed(boolean subscribed) {
		isSubscribed = subscribed;
	}

	public ItemClass getEntity() {
		return entity;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}
}
