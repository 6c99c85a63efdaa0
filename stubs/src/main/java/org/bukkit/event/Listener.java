// Stand-in of the Bukkit API's marker for a class that holds @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
