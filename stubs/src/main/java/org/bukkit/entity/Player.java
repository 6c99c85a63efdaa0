// Stand-in of a Bukkit player: only the permissions it was given.
package org.bukkit.entity;

import java.util.List;

public class Player {
	private final List<String> permissions;

	public Player(String... permissions) {
		this.permissions = List.of(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
