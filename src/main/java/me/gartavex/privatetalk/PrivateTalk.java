/*
 * Rebuilds saved chat rooms when the plug-in is enabled. It reads storage.yml from the data folder
 * and turns each name listed under chatroom-names into a Conversation held in convos under that
 * name. The static instance gives other code this map and the loaded storage, which saveStorage
 * writes back to the same file.
 */
package me.gartavex.privatetalk;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PrivateTalk extends JavaPlugin {
	public static PrivateTalk instance;
	public HashMap<String, Conversation> convos = new HashMap<String, Conversation>();
	private File storageFile;
	private FileConfiguration storage;

	@Override
	public void onEnable() {
		instance = this;
		storageFile = new File(getDataFolder(), "storage.yml");
		storage = YamlConfiguration.loadConfiguration(storageFile);
		for (String name : storage.getStringList("chatroom-names")) {
			// Each room's fields sit under keys that start with its name and a dot. A missing or
			// malformed owner makes UUID.fromString throw, which stops enabling.
			Conversation c = new Conversation(name, UUID.fromString(storage.getString(name + ".owner")),
					storage.getBoolean(name + ".public"), new HashSet<UUID>(getUuids(name + ".banned")),
					getUuids(name + ".members"));
			c.setMods(getUuids(name + ".moderators"));
			convos.put(name, c);
		}
	}

	private ArrayList<UUID> getUuids(String path) {
		ArrayList<UUID> uuids = new ArrayList<UUID>();
		for (String s : storage.getStringList(path))
			uuids.add(UUID.fromString(s));
		return uuids;
	}

	public FileConfiguration getStorage() {
		return storage;
	}

	public void saveStorage() {
		try {
			storage.save(storageFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
