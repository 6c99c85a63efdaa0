// Stand-in of the Bukkit API's static access to the one server: its whitelist switch and broadcasts to the console.
package org.bukkit;

public final class Bukkit {
	private static final Server server = new Server();
	private static boolean whitelist;

	public static Server getServer() {
		return server;
	}

	public static boolean hasWhitelist() {
		return whitelist;
	}

	public static void setWhitelist(boolean value) {
		whitelist = value;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
