// Stand-in of the Bukkit API's PlayerLoginEvent: a player's login from an address, let in unless it is disallowed.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	/**
	 * Bukkit's Result also has KICK_FULL and KICK_BANNED.
	 */
	public enum Result { ALLOWED, KICK_WHITELIST, KICK_OTHER }

	private final Player player;
	private final InetAddress address;
	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player, InetAddress address) {
		this.player = player;
		this.address = address;
	}

	public Player getPlayer() {
		return player;
	}

	public InetAddress getAddress() {
		return address;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void setKickMessage(String message) {
		this.message = message;
	}

	public void allow() {
		disallow(Result.ALLOWED, "");
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
