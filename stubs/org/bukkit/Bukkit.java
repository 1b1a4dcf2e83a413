// Stand-in for the Bukkit server API, not a server: whoever plays the server puts players in online as they join.
package org.bukkit;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	public static final HashMap<UUID, Player> online = new HashMap<UUID, Player>();

	public static Player getPlayer(UUID id) {
		return online.get(id);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return () -> id;
	}
}
