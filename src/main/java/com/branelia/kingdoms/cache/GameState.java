/*
 * Keeps the logged-in player's state in static fields and nested holders, all reached as
 * GameState.name. setSnapshot calls reset and then applySnapshot, and later snapshots go straight
 * to applySnapshot. applySnapshot touches only the parts a snapshot carries: list parts are
 * applied change by change, the city is merged into the existing object, and guild, pending
 * battle, guild id and world state are written into their holders. The fiefs also feed armyCache,
 * which DataCache.cacheArmies fills too.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.ArmyEntry;
import com.branelia.kingdoms.cache2.Battle;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.CityInfo;
import com.branelia.kingdoms.cache2.FoodSupply;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.ListChange;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.Quest;
import com.branelia.kingdoms.cache2.ResourceLedger;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.data.UnitState;
import com.branelia.kingdoms.data.UserPrefs;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The current player's state. setSnapshot fills it from the login snapshot, applySnapshot
 * applies a later one: heroes, fiefs (ArmyEntry), battles (BattleInfo), equipments,
 * items = bag items (ItemDrop), quests, bonuses = game bonuses (BonusItem), favorites = favourite
 * fief ids (Long), friends (FriendEntry), player (Account), city = home city (CityInfo), guild
 * (Family), pending = pending battle (Family), guildId, worldState = 1 when the world map is open
 * (2 closed).
 */
public final class GameState {
	/**
	 * reset does not clear this, and applySnapshot merges into it only when it is already set, so
	 * it must be assigned before a snapshot can update the player.
	 */
	public static Account playerData;
	public static HeroList heroCache = new HeroList();
	public static CityInfo cityInfo;
	/** The main city's troops by type, against the food they eat; null until a city arrives. */
	public static FoodSupply troops;
	public static Battle currentBattle;
	public static User guildLeader;
	public static GuildCache guildCache = new GuildCache();
	public static Battles battles = new Battles();
	public static FiefCache fiefCache = new FiefCache();
	public static ResourceLedger bag = new ResourceLedger();
	public static TroopCache troopCache = new TroopCache();
	public static Chats chats = new Chats();
	public static Holder historyCache = new Holder();
	public static Holder dataCache = new Holder();
	/**
	 * Filled from the fiefs by applySnapshot and by DataCache.cacheArmies. reset clears it in
	 * place, so references to the map stay valid.
	 */
	public static HashMap<Long, Army> armyCache = new HashMap<Long, Army>();
	public static HashMap<Long, List> campaignBattles = new HashMap<Long, List>();
	public static List equipments = new ArrayList();
	public static List quests = new ArrayList();
	public static List bonusItems = new ArrayList();
	public static List friends = new ArrayList();
	public static List favorites = new ArrayList();
	/**
	 * Set to false by reset and by a snapshot that carries favorites; nothing here sets it to
	 * true.
	 */
	public static boolean favoriteFiefDirty;
	/**
	 * Set from a snapshot's worldState: 1 opens the map, any other non-zero value closes it, and 0
	 * leaves it as it is.
	 */
	public static boolean worldOpen;
	public static int noticeVersion;
	public static SessionRecord sessionRecord;
	public static BattleRecord battleRecord;
	public static UnitState unitState;

	/** A list that is replaced or emptied as a whole. */
	public static class Holder {
		protected List list = new ArrayList();

		public final List getList() {
			return list;
		}

		public final void update(List l) {
			// The given list is kept as it is, not copied; null becomes a new empty list.
			list = l == null ? new ArrayList() : l;
		}

		public final void flush() {
			list = new ArrayList();
		}
	}

	/** The player's battles, and the one battle waiting to be shown. */
	public static final class Battles extends Holder {
		private Family pending;
		private boolean hasPending;

		public final boolean hasPending() {
			return hasPending;
		}

		/**
		 * Only the flag changes; the pending Family stays as applySnapshot left it.
		 */
		public final void setPending(boolean b) {
			hasPending = b;
		}

		public final Family getPending() {
			return pending;
		}
	}

	/** The player's fiefs, one ArmyEntry each. */
	public static final class FiefCache extends Holder {
		public final List getFiefIds() {
			List ids = new ArrayList();
			for (Object o : list) {
				// Ids come back as Long objects, in list order.
				ids.add(Long.valueOf(((ArmyEntry) o).getArmy().getArmyId()));
			}
			return ids;
		}

		public final Army getFief(long id) {
			for (Object o : list) {
				if (((ArmyEntry) o).getArmy().getArmyId() == id) {
					return ((ArmyEntry) o).getArmy();
				}
			}
			return null;
		}

		public final void remove(long id) {
			// The iterator removes every fief with the id, not just the first, without breaking
			// the loop.
			for (Iterator it = list.iterator(); it.hasNext();) {
				if (((ArmyEntry) it.next()).getArmy().getArmyId() == id) {
					it.remove();
				}
			}
		}
	}

	/** The player's guild, loaded from the server on refresh. */
	public static final class GuildCache {
		private int guildId;
		private Family guild;
		private boolean dirty;

		public final int getGuildId() {
			return guildId;
		}

		public final void setGuildId(int id) {
			guildId = id;
			// Marks the guild for reload on the next refresh.
			dirty = true;
		}

		/**
		 * An id of 0 or below means no guild.
		 */
		public final boolean hasGuild() {
			return guildId > 0;
		}

		public final void setDirty(boolean b) {
			dirty = b;
		}

		public final void clear() {
			// Drops only the loaded guild; guildId and dirty stay, so the next refresh reloads it.
			guild = null;
		}

		public final Family getGuild() {
			return guild;
		}

		/** Reloads when forced, dirty or not loaded yet; without a guild it only clears. */
		public final void refresh(boolean force) throws GameException {
			if (!hasGuild()) {
				guild = null;
			} else if (force || dirty || guild == null) {
				// dirty is cleared only after the fetch returns, so a GameException leaves it set
				// and the next refresh tries again.
				guild = ServerApi.connect().fetchOwnGuild(guildId);
				dirty = false;
			}
		}
	}

	/** The army chosen for deployment and the bosses on offer. */
	public static final class TroopCache {
		private long currentId;
		private List bossList = new ArrayList();

		public final long getCurrentId() {
			return currentId;
		}

		public final void setCurrentId(long id) {
			currentId = id;
		}

		public final List getBossList() {
			return bossList;
		}
	}

	/** Chat messages kept per contact id. */
	public static final class Chats {
		private HashMap<Integer, List> messages = new HashMap<Integer, List>();

		public final List getMessages(int contactId) {
			// The first request for a contact stores an empty list, so the returned list is live
			// and later adds appear in it.
			List l = messages.get(Integer.valueOf(contactId));
			if (l == null) {
				messages.put(Integer.valueOf(contactId), l = new ArrayList());
			}
			return l;
		}

		public final void addMessage(ChatMessage m) {
			// Messages are filed under the receiver's id.
			getMessages(m.getReceiverId()).add(m);
		}

		public final void removeMessages(int contactId) {
			messages.remove(Integer.valueOf(contactId));
		}
	}

	/** Drops all state of the previous player. */
	public static void reset() {
		// Holders and lists are replaced with new objects, so code still holding an old one keeps
		// the old data; armyCache and campaignBattles are cleared in place instead. playerData,
		// noticeVersion, sessionRecord, battleRecord and unitState are left untouched.
		heroCache = new HeroList();
		cityInfo = null;
		troops = null;
		currentBattle = null;
		guildLeader = null;
		guildCache = new GuildCache();
		battles = new Battles();
		fiefCache = new FiefCache();
		bag = new ResourceLedger();
		troopCache = new TroopCache();
		chats = new Chats();
		historyCache = new Holder();
		dataCache = new Holder();
		armyCache.clear();
		campaignBattles.clear();
		equipments = new ArrayList();
		quests = new ArrayList();
		bonusItems = new ArrayList();
		friends = new ArrayList();
		favorites = new ArrayList();
		favoriteFiefDirty = false;
		worldOpen = false;
	}

	/** Fills the state from a full snapshot (login). */
	public static void setSnapshot(PlayerSnapshot s) {
		reset();
		applySnapshot(s);
	}

	/** Applies the parts a snapshot carries; absent parts leave the state as it is. */
	public static void applySnapshot(PlayerSnapshot s) {
		if (s == null) {
			return;
		}
		if (s.heroes != null) {
			heroCache.applyUpdates(s.heroes);
		}
		// Every fief's army is put into armyCache, not only the changed ones; armies of removed
		// fiefs stay there.
		apply(s.fiefs, fiefCache.getList());
		for (Object o : fiefCache.getList())
			armyCache.put(((ArmyEntry) o).getArmy().getArmyId(), ((ArmyEntry) o).getArmy());
		apply(s.battles, battles.getList());
		apply(s.equipments, equipments);
		apply(s.quests, quests);
		apply(s.bonuses, bonusItems);
		apply(s.friends, friends);
		if (s.favorites != null) {
			apply(s.favorites, favorites);
			favoriteFiefDirty = false;
		}
		if (s.items != null) {
			// a change holds the item's new count, as every list change holds its new value
			for (ListChange c : s.items) {
				ItemDrop held = bag.findByKey(((ItemDrop) c.getValue()).getId());
				// An item not held yet has no entry to zero and is merged as given.
				if (held != null) {
					held.setCount(0);
				}
				bag.mergeEntry((ItemDrop) c.getValue());
			}
		}
		if (s.player != null && playerData != null) {
			playerData.mergeFrom((Account) s.player.getValue());
		}
		if (s.city != null) {
			if (cityInfo == null) {
				cityInfo = (CityInfo) s.city.getValue();
			} else {
				cityInfo.copyFrom((CityInfo) s.city.getValue());
			}
			if (troops == null) {
				troops = new FoodSupply();
			}
			// Every city update resets troops from the city's resources; FoodSupply is created the
			// first time.
			troops.setEntries(cityInfo.getResources());
		}
		if (s.guild != null) {
			// Written directly, so the guild's dirty flag stays as it was.
			guildCache.guild = (Family) s.guild.getValue();
		}
		if (s.pending != null) {
			battles.pending = (Family) s.pending.getValue();
			// hasPending becomes true here and is cleared only through setPending or reset.
			battles.hasPending = true;
		}
		// 0 means absent, so a snapshot cannot set the guild id back to 0 this way.
		if (s.guildId != 0) {
			guildCache.guildId = s.guildId;
		}
		if (s.worldState != 0) {
			worldOpen = s.worldState == 1;
		}
	}

	private static void apply(ListChange[] changes, List list) {
		if (changes != null) {
			for (ListChange c : changes) {
				// Changes are applied in array order; a null array changes nothing.
				c.applyTo(list);
			}
		}
	}

	/** Saves the current player as the account to log in with next time. */
	public static void persist() {
		if (playerData != null) {
			UserPrefs.saveUser(playerData);
		}
	}

	public static void completeQuest(Quest quest) {
		// Removal uses equals and drops only the first matching quest.
		quests.remove(quest);
	}

	/** The list rows of a search result: each player with its guild and country. */
	public static List convertPlayers(List players) {
		List rows = new ArrayList();
		for (Object o : players) {
			// Each element is cast to FriendEntry and copied in order into a new list.
			rows.add((FriendEntry) o);
		}
		return rows;
	}

	/** The bag entries of an item; empty when the player holds none. */
	public static List findItems(int itemId) {
		List found = new ArrayList();
		ItemDrop drop = bag.findByKey(itemId);
		// Gives at most one entry, and only when its count is above 0.
		if (drop != null && drop.getCount() > 0) {
			found.add(drop);
		}
		return found;
	}

	public static boolean isFriend(User t) {
		for (Object o : friends) {
			if (((FriendEntry) o).getUser().equals(t)) {
				return true;
			}
		}
		return false;
	}

	/** The owner of one of the player's own cities: the player. */
	public static User getOwner(int ownerId) {
		// Only the player's own id gives a User; any other owner id gives null.
		return playerData != null && playerData.getUserId() == ownerId ? playerData.toUser() : null;
	}

	public static List getFavorites() {
		return favorites;
	}

	public static boolean hasFavorites() {
		return !favorites.isEmpty();
	}

	public static void addFavorite(long fiefId) {
		// The id is boxed to Long so contains matches the stored Long values by equals, which
		// keeps each id in the list once.
		if (!favorites.contains(Long.valueOf(fiefId))) {
			favorites.add(Long.valueOf(fiefId));
		}
	}

	public static void removeFavoriteFief(Long fiefId) {
		favorites.remove(fiefId);
	}
}
