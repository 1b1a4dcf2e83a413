/*
 * Represents one chat room, keyed by name in the plugin's shared convos map. It tracks members
 * twice: as UUIDs, which are persisted, and as online Player objects, which membership checks use.
 * It also holds bans, moderators, spies and nicknames. The static lookups scan that shared map,
 * while saveToFile writes the room into the plugin's storage configuration under keys prefixed
 * with the room name.
 */
package me.gartavex.privatetalk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Conversation {
	/**
	 * Member UUIDs drive size() and persistence; add and remove keep this list and members in
	 * step.
	 */
	private ArrayList<UUID> uuidsOfMembers = new ArrayList<UUID>();
	/**
	 * Online Player handles; contains(Player) and getConversation(Player) consult only this list.
	 */
	private ArrayList<Player> members = new ArrayList<Player>();
	private HashSet<UUID> banned = new HashSet<UUID>();
	private HashSet<Player> spies = new HashSet<Player>();
	private String name;
	private UUID owner;
	private boolean isPublic;
	private HashMap<UUID, String> nicknames = new HashMap<UUID, String>();
	private HashSet<UUID> moderators = new HashSet<UUID>();

	public Conversation(String name, UUID owner, boolean isPublic) {
		this.name = name;
		this.owner = owner;
		this.isPublic = isPublic;
	}

	/**
	 * The passed collections are stored by reference, not copied, so later changes by the caller
	 * show up here.
	 */
	public Conversation(String name, UUID owner, boolean isPublic, HashSet<UUID> banned, ArrayList<UUID> members,
			ArrayList<Player> players) {
		this.name = name;
		this.owner = owner;
		this.isPublic = isPublic;
		this.banned = banned;
		this.uuidsOfMembers = members;
		this.members = players;
	}

	/**
	 * Leaves members empty while the UUIDs are filled, so contains(p) stays false for these
	 * members until add is called.
	 */
	public Conversation(String name, UUID owner, boolean isPublic, HashSet<UUID> banned, ArrayList<UUID> members) {
		this.name = name;
		this.owner = owner;
		this.isPublic = isPublic;
		this.banned = banned;
		this.uuidsOfMembers = members;
	}

	public  HashSet<UUID> getMods() {
		return moderators;
	}
	
	/**
	 * Adds to the existing moderators without clearing earlier ones.
	 */
	public void setMods(ArrayList<UUID> mod) {
		for(UUID u : mod) {
			this.setMod(u);
		}
	}
	
	public void setMod(UUID uuid) {
		this.getMods().add(uuid);
	}
	public  HashSet<Player> getSpies() {
		return spies;

	}


	public boolean isSaved() {
		// The check is case-sensitive against the names list that saveToFile maintains.
		if (PrivateTalk.instance.getStorage().getStringList("chatroom-names").contains(getName()))
			return true;
		else
			return false;

	}

	public void setBanned(Player p) {
		banned.add(p.getUniqueId());
	}

	public HashSet<UUID> getBannedUuids() {
		return banned;
	}

	public HashMap<UUID, String> getNickNames() {
		return nicknames;
	}

	public void setNickname(Player p, String nickname) {
		nicknames.put(p.getUniqueId(), nickname);
	}

	/**
	 * A player without a nickname gets null.
	 */
	public String getNickname(Player p) {
		// Nicknames are stored raw, and the '&' colour codes are translated on every read.
		if (nicknames.get(p.getUniqueId()) == null)
			return null;
		return ChatColor.translateAlternateColorCodes('&', nicknames.get(p.getUniqueId()));
	}

	public List<UUID> getUuids() {
		return uuidsOfMembers;
	}

	/**
	 * Counts stored UUIDs, not online members.
	 */
	public int size() {
		return uuidsOfMembers.size();
	}

	public String getName() {
		return name;
	}

	public void setOwner(Player p) {
		this.owner = p.getUniqueId();
	}

	public UUID getOwnerId() {
		return owner;
	}

	public Player getOwner() {
		// Returns null when the owner is not online; getOfflineOwner works either way.
		return Bukkit.getPlayer(this.owner);
	}

	public OfflinePlayer getOfflineOwner() {
		return Bukkit.getOfflinePlayer(owner);
	}

	public void save() {
		// Only replaces an entry whose name is already registered; an unregistered conversation is
		// not added.
		if (PrivateTalk.instance.convos.containsKey(this.getName())) {
			PrivateTalk.instance.convos.remove(PrivateTalk.instance.convos.get(this.getName()));
			PrivateTalk.instance.convos.put(this.getName(), this);
		}
	}

	public ArrayList<Player> getMembers() {
		return members;
	}

	public boolean isOwner(Player p) {
		if (p.getUniqueId().equals(owner))
			return true;
		return false;
	}

	public boolean getPublic() {
		return isPublic;
	}

	public boolean contains(Player p) {
		if (getMembers().contains(p))
			return true;
		return false;
	}

	/**
	 * Matches by UUID, so it finds rooms whose member list lacks this Player object; the first hit
	 * in map iteration order wins.
	 */
	public static Conversation getConversationWithUuids(Player p) {
		for (Conversation c : PrivateTalk.instance.convos.values()) {
			if (c.getUuids().contains(p.getUniqueId())) {
				return c;
			}
		}
		return null;
	}

	public static boolean playerInAnyConversation(Player p) {
		if (getConversation(p) != null)
			return true;
		return false;
	}

	/**
	 * Returns the conversation that the player p is in, otherwise returns null
	 */
	public static Conversation getConversation(Player p) {
		for (Conversation c : PrivateTalk.instance.convos.values()) {
			if (c.contains(p))
				return c;
		}
		return null;

	}

	public void saveToFile() {
		// keep the names of conversations saved earlier
		ArrayList<String> names = new ArrayList<String>(PrivateTalk.instance.getStorage().getStringList("chatroom-names"));
		if (!names.contains(this.getName()))
			names.add(this.getName());
		FileConfiguration file = PrivateTalk.instance.getStorage();
		file.set("chatroom-names", names);
		// Each room's data sits under its own name as a key prefix, e.g. a room named "foo" is
		// written to foo.owner. Nicknames and spies are not written here.
		file.set(this.getName() + ".owner", this.getOwnerId().toString());
		file.set(this.getName() + ".public", this.getPublic());
		ArrayList<String> uuidMember = new ArrayList<String>();
		ArrayList<String> uuidBanned = new ArrayList<String>();
		ArrayList<String> mods = new ArrayList<String>();
		for (UUID u : this.getUuids())
			uuidMember.add(u.toString());
		for (UUID u : this.getBannedUuids())
			uuidBanned.add(u.toString());
		for (UUID u : this.getMods())
			mods.add(u.toString());
		file.set(this.getName() + ".members", uuidMember);
		file.set(this.getName() + ".moderators", mods);
		file.set(this.getName() + ".banned", uuidBanned);
		// Writes the updated configuration out through the plugin.
		PrivateTalk.instance.saveStorage();
	}

	/**
	 * Returns the conversation with the given name (ignoring case),
	 * otherwise returns null
	 */
	public static Conversation getConversation(String name) {
		for (Conversation c : PrivateTalk.instance.convos.values()) {
			if (c.getName().equalsIgnoreCase(name))
				return c;
		}
		return null;
	}

	public void add(Player p) {
		// Duplicates are not checked; adding twice stores two entries, and remove deletes only the
		// first.
		this.uuidsOfMembers.add(p.getUniqueId());
		this.members.add(p);

	}

	public void remove(Player p) {
		this.uuidsOfMembers.remove(p.getUniqueId());
		this.members.remove(p);
	}

	public void setPublic(boolean b) {
		isPublic = b;

	}

}
