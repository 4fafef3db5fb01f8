package ir.galvalin.ui.custom.recyclerview.entities;

import ir.galvalin.api.entities.User;

import java.util.List;

/**
 * A count and the users whose avatars RoundedAvatarsViewHolder shows (up to three); each subclass
 * gives its own view type.
 */
public abstract class RoundedAvatars implements IBaseAdapterItem {
	private Integer count;
	private List<User> users;

	public RoundedAvatars(Integer count, List<User> users) {
		this.count = count;
		this.users = users;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}
}
