/*
 * Tests Conversation against the stub server. Before each test the storage file is deleted, only p
 * is online, a fresh PrivateTalk is enabled and room c is registered as "Chat".
 */
package me.gartavex.privatetalk;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class ConversationTest {
	UUID id = UUID.randomUUID(), id2 = UUID.randomUUID();
	/**
	 * In the stubs, Player and OfflinePlayer declare only getUniqueId, so lambdas can stand in for
	 * players.
	 */
	Player p = () -> id, q = () -> id2;
	Conversation c = new Conversation("Chat", id, false);

	@Before
	public void start() {
		new File("plugins/PrivateTalk/storage.yml").delete();
		// Clearing first keeps q offline in every test, which is why getOwner gives null after
		// setOwner(q).
		Bukkit.online.clear();
		Bukkit.online.put(id, p);
		// onEnable replaces the static instance, so each test gets its own empty convos map.
		new PrivateTalk().onEnable();
		PrivateTalk.instance.convos.put("Chat", c);
	}

	@Test
	public void savedConversationComesBackOnStart() {
		c.add(p);
		c.add(q);
		c.setMod(id2);
		c.setBanned(() -> UUID.randomUUID());
		c.setPublic(true);
		assertFalse(c.isSaved());
		c.saveToFile();
		// Saving twice must still leave the room name listed only once, as the assertion after
		// re-enabling checks.
		c.saveToFile();
		assertTrue(c.isSaved());
		// Re-enabling rebuilds every room from storage.yml, so back is a new object made from what
		// was written.
		new PrivateTalk().onEnable();
		Conversation back = Conversation.getConversation("Chat");
		assertEquals(Arrays.asList("Chat"), PrivateTalk.instance.getStorage().getStringList("chatroom-names"));
		assertEquals(id, back.getOwnerId());
		assertTrue(back.getPublic());
		assertEquals(c.getUuids(), back.getUuids());
		assertEquals(c.getMods(), back.getMods());
		assertEquals(c.getBannedUuids(), back.getBannedUuids());
	}

	@Test
	public void findsAndSavesByName() {
		assertSame(c, Conversation.getConversation("cHAT"));
		new Conversation("Other", id, false).save();
		// The test expects save to add nothing for a name that is not already in convos, yet to
		// replace the room under an existing name.
		assertNull(Conversation.getConversation("Other"));
		Conversation again = new Conversation("Chat", id2, true);
		again.save();
		assertSame(again, Conversation.getConversation("Chat"));
	}

	@Test
	public void membership() {
		c.add(p);
		assertTrue(c.contains(p));
		assertEquals(Arrays.asList(p), c.getMembers());
		assertEquals(Arrays.asList(id), c.getUuids());
		assertSame(c, Conversation.getConversation(p));
		c.remove(p);
		assertEquals(0, c.size());
		assertFalse(Conversation.playerInAnyConversation(p));
	}

	@Test
	public void memberKnownOnlyByUuid() {
		Conversation loaded = new Conversation("Loaded", id, false, new HashSet<UUID>(), new ArrayList<UUID>(Arrays.asList(id2)));
		PrivateTalk.instance.convos.put("Loaded", loaded);
		// q is offline, so contains and getConversation miss it, while the lookup by UUID finds
		// the room through id2.
		assertFalse(loaded.contains(q));
		assertNull(Conversation.getConversation(q));
		assertSame(loaded, Conversation.getConversationWithUuids(q));
	}

	@Test
	public void ownership() {
		assertTrue(c.isOwner(p));
		assertSame(p, c.getOwner());
		c.setOwner(q);
		assertEquals(id2, c.getOwnerId());
		assertNull(c.getOwner());
		assertEquals(id2, c.getOfflineOwner().getUniqueId());
	}

	@Test
	public void moderationNicknamesAndPublic() {
		c.setBanned(q);
		c.setMods(new ArrayList<UUID>(Arrays.asList(id2)));
		assertEquals(Collections.singleton(id2), c.getBannedUuids());
		assertEquals(Collections.singleton(id2), c.getMods());
		assertTrue(c.getSpies().isEmpty());
		assertNull(c.getNickname(p));
		c.setNickname(p, "&aBob");
		assertEquals("&aBob", c.getNickNames().get(id));
		// getNickname turns the & before a colour code into the section sign, while getNickNames
		// keeps the raw text.
		assertEquals("\u00a7aBob", c.getNickname(p));
		c.setPublic(true);
		assertTrue(c.getPublic());
	}
}
