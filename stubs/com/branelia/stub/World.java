// Stand-in for the game server's world: one player (made by LoginByCode) with fiefs, buildings, heroes, items, a guild, a friend and a battle.
package com.branelia.stub;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.ArmyEntry;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleDetail;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.BattleLog;
import com.branelia.kingdoms.cache2.BattleState;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.cache2.Equipment;
import com.branelia.kingdoms.cache2.CityInfo;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.LevelCache;
import com.branelia.kingdoms.cache2.ListChange;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.StatusRecord;
import com.branelia.kingdoms.cache2.Task;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.*;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.BuildingEffect;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.kingdoms.protocol.BuildingEffectType;
import com.branelia.kingdoms.protocol.GuildInfo;
import com.branelia.kingdoms.protocol.MapTile;
import com.branelia.kingdoms.protocol.MessageContent;
import com.branelia.kingdoms.protocol.ResourceEntry;
import com.branelia.kingdoms.protocol.StatusKind;
import com.branelia.kingdoms.protocol.UnitInfo;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers each request from the state below and the game's tables (src/main/data, as the client
 * has them). FetchBitmap's mask picks the snapshot parts: 1 player, 2 fiefs, 4 battles,
 * 16 favourites, 32 friends, 64 city, 128 player+city+quests, 256 guild, 4096 bag, 16384 heroes.
 */
public final class World {
	/** A coded error (errcode.csv): 1 unknown request, 49 too few items, 101 name taken, 102 too few resources, 103 no such id, 149 no account on the session, 427/439 hero level/star too low. */
	public static final class Refusal extends Exception {
		final short code;

		Refusal(int code) {
			super("error " + code);
			this.code = (short) code;
		}
	}

	static final int MONEY = AttrType.ATTR_TYPE_MONEY.number, FOOD = AttrType.ATTR_TYPE_FOOD.number,
			RMB = AttrType.ATTR_TYPE_RMB.number, EXP = AttrType.ATTR_TYPE_EXP.number;
	/** Other players: friend, guild leader, enemy; and the guild. */
	static final int FRIEND = 20001, LEADER = 20002, ENEMY = 20003, GUILD = 7;
	static final String[] NAMES = { "云中君", "北境王", "赤焰侯" };
	/** Folder of the game's tables. */
	public static String data = "src/main/data";

	private final Map<Long, Integer> sessions = new HashMap<Long, Integer>();
	private final Random random = new Random();
	private int lastUser = 10000;

	// the player; userId 0 = no role yet
	public int userId, regionId = 1;
	public String name;
	public long guideFlags, flags, created;
	public boolean inGuild;
	public String guildName, guildNotice;
	/** Resources by AttrType number, items by id. */
	public final Map<Integer, Integer> res = new HashMap<Integer, Integer>(), bag = new LinkedHashMap<Integer, Integer>();
	public final List<Hero> heroes = new ArrayList<Hero>();
	public final List<Army> fiefs = new ArrayList<Army>();
	/** Fiefs of the other players; troops of the player's main city by troop type (item_config 5001..). */
	public final List<Army> others = new ArrayList<Army>();
	public final Map<Integer, Integer> troops = new LinkedHashMap<Integer, Integer>();
	public final List<Building> buildings = new ArrayList<Building>();
	public final List<Long> favorites = new ArrayList<Long>();
	public final List<ChatMessage> chat = new ArrayList<ChatMessage>();
	public final List<BattleLog> logs = new ArrayList<BattleLog>();
	/** What waits for the player (friend requests as Task, guild messages as ClanEntry, events as ActivityInfo); battles that ended. */
	public final List<Object> notes = new ArrayList<Object>();
	public final List<BattleInfo> ended = new ArrayList<BattleInfo>();
	public BattleInfo battle;

	synchronized Object answer(long session, Object req) throws Exception {
		String n = req.getClass().getSimpleName();
		if (n.equals("UserDataRequest")) {
			long id = random.nextLong() & Long.MAX_VALUE;
			sessions.put(id, 0);
			return new UserDataResponse(id, Long.toHexString(random.nextLong() | Long.MIN_VALUE));
		}
		Integer user = sessions.get(session);
		if (user == null)
			throw new Refusal(149);
		if (n.equals("GuestLoginRequest"))
			return new EmptyResponse();
		if (n.equals("SyncTimeRequest"))
			return new SyncTimeResponse(System.currentTimeMillis() / 1000);
		if (n.equals("TrayRequest"))
			return new TrayResponse(tray());
		if (n.equals("FetchForAccountRequest")) {
			// the city goes to the region the client located (a guest's region waits for its role)
			Object region = get(((FetchForAccountRequest) req).getPlayer(), "regionId");
			if (region != null && (Integer) region != 0)
				regionId = (Integer) region;
			return new FetchForAccountResponse(table("城池已定位"));
		}
		if (n.equals("LoginByCodeRequest")) {
			LoginByCodeRequest r = (LoginByCodeRequest) req;
			if (r.getName() == null || r.getName().trim().length() == 0)
				throw new Refusal(103);
			for (String s : NAMES)
				if (s.equals(r.getName().trim()) || r.getName().trim().equals(name))
					throw new Refusal(101);
			create(r.getName().trim(), r.getRegionId() != 0 ? r.getRegionId() : regionId);
			sessions.put(session, userId);
			return new AccountResponse(account());
		}
		if (n.equals("RefreshAccountRequest")) {
			LevelCache p = ((RefreshAccountRequest) req).getPlayer();
			if (p == null || p.getUserId() == 0 || p.getUserId() != userId)
				throw new Refusal(103);
			sessions.put(session, userId);
			return new RefreshAccountResponse(account());
		}
		if (user == 0 || user != userId)
			throw new Refusal(149);
		return play(n, req);
	}

	/** Requests of a logged-in player. */
	private Object play(String n, Object req) throws Exception {
		if (n.equals("FetchBitmapRequest"))
			return new FetchBitmapResponse(snapshot(((FetchBitmapRequest) req).getMask()));
		if (n.equals("SaveAccountRequest")) {
			LevelCache p = ((SaveAccountRequest) req).getPlayer();
			guideFlags = p.getGuideFlags();
			flags = p.getFlags();
			return new EmptyResponse();
		}
		if (n.equals("FetchRewardsRequest") || n.equals("DismissRequest")) {
			int id = n.equals("DismissRequest") ? ((DismissRequest) req).getGuildId() : ((FetchRewardsRequest) req).getArg0();
			if (!inGuild || id != GUILD)
				throw new Refusal(103);
			if (n.equals("DismissRequest"))
				inGuild = false;
			return n.equals("DismissRequest") ? new EmptyResponse() : new FetchRewardsResponse(guild());
		}
		if (n.equals("FetchDetailsRequest")) {
			// buying from the shop: prop_item's price in gold, else its rmbPrice in 元宝
			FetchDetailsRequest r = (FetchDetailsRequest) req;
			Map<String, String> item = row("prop_item", "id", r.getItemId());
			if (item == null || r.getAmount() <= 0 || num(item, "price") + num(item, "rmbPrice") == 0)
				throw new Refusal(103);
			pay(num(item, "price") > 0 ? "1:" + MONEY + ":" + num(item, "price") * r.getAmount() : "1:" + RMB + ":" + num(item, "rmbPrice") * r.getAmount());
			return new FetchDetailsResponse(give("2:" + r.getItemId() + ":" + r.getAmount(), "购买成功"));
		}
		if (n.equals("FetchOfferRequest")) {
			// building or upgrading (action 1 with the costs, 2 with currencyCost 元宝) to the level of the given config
			FetchOfferRequest r = (FetchOfferRequest) req;
			Map<String, String> b = row("building", "id", r.getArg1());
			if (b == null)
				throw new Refusal(103);
			Building old = null;
			for (Building x : buildings)
				if (row("building", "id", x.getBuildingId()).get("type").equals(b.get("type")))
					old = x;
			if (old != null && num(row("building", "id", old.getBuildingId()), "level") >= num(b, "level"))
				throw new Refusal(103);
			NameTable t = pay(r.getArg0() == 2 ? "1:" + RMB + ":" + num(b, "currencyCost") : b.get("costs"));
			t.setMessage(b.get("name") + (old == null ? "建造成功" : "升级到" + num(b, "level") + "级"));
			buildings.remove(old);
			buildings.add(make(Building.class, "buildingId", r.getArg1()));
			return new FetchOfferResponse(t);
		}
		if (n.equals("FetchByLabelRequest")) {
			FetchByLabelRequest r = (FetchByLabelRequest) req;
			chat.add(message(userId, name, r.getTargetId(), r.getType(), r.getText()));
			return new FetchByLabelResponse(table("发送成功"));
		}
		if (n.equals("FetchMessagesRequest"))
			return new FetchMessagesResponse(new ArrayList<ChatMessage>(chat));
		if (n.equals("FetchSlotsRequest")) {
			// learning or upgrading a skill: the slot takes the skill_config id; hero_skill_upgrade gives the books it costs
			FetchSlotsRequest r = (FetchSlotsRequest) req;
			Hero h = hero(r.getHeroId());
			Map<String, String> sk = row("skill_config", "id", r.getSkillId());
			if (sk == null)
				throw new Refusal(103);
			if (h.getLevel() < num(sk, "requireLevel"))
				throw new Refusal(427);
			if (h.getStar() < num(sk, "requireStar"))
				throw new Refusal(439);
			Map<String, String> up = row("hero_skill_upgrade", "skillId", num(sk, "skillId"), "level", num(sk, "skillLevel"));
			SkillEffect slot = slot(h, r.getSlotId());
			NameTable t = up == null ? table(null) : pay("2:" + up.get("itemId") + ":" + up.get("itemCount"));
			t.setMessage(sk.get("name") + num(sk, "skillLevel") + "级");
			slot.setSkillId(r.getSkillId());
			set(slot, "active", true);
			return new FetchSlotsResponse(true, t);
		}
		if (n.equals("SendSignalRequest")) {
			SendSignalRequest r = (SendSignalRequest) req;
			slot(hero(r.getHeroId()), r.getSlotId()).setSkillId(0);
			return new EmptyResponse();
		}
		if (n.equals("FetchTimelineRequest")) {
			// strengthening: one item of the bag raises the hero a level
			FetchTimelineRequest r = (FetchTimelineRequest) req;
			Hero h = hero(r.getHeroId());
			NameTable t = pay("2:" + r.getItemId() + ":1");
			t.setMessage("强化成功");
			set(h, "level", h.getLevel() + 1);
			return new FetchTimelineResponse(h, t);
		}
		if (n.equals("FetchItemRequest")) {
			// harvest: farms (type 2) give 100 food a level, other buildings 50 gold a level
			Building b = null;
			for (Building x : buildings)
				if (x.getBuildingId() == ((FetchItemRequest) req).getBuildingId())
					b = x;
			if (b == null)
				throw new Refusal(103);
			Map<String, String> c = row("building", "id", b.getBuildingId());
			boolean farm = num(c, "type") == 2;
			return new FetchItemResponse(give("1:" + (farm ? FOOD : MONEY) + ":" + (farm ? 100 : 50) * num(c, "level"), "收获成功"), b);
		}
		if (n.equals("FetchArmiesRequest")) {
			List<Army> l = new ArrayList<Army>();
			for (Object id : ((FetchArmiesRequest) req).getIds())
				l.add(army(((Number) id).longValue()));
			return new FetchArmiesResponse(l);
		}
		if (n.equals("FetchChildrenRequest"))
			return new FetchChildrenResponse(((FetchChildrenRequest) req).getUserId() == userId ? fiefIds() : new ArrayList());
		if (n.equals("FetchListRequest"))
			return new FetchListResponse(((FetchListRequest) req).getUserId() == userId ? new ArrayList<Hero>(heroes) : new ArrayList());
		if (n.equals("CollectRequest") || n.equals("ResetTimerRequest")) {
			long id = n.equals("CollectRequest") ? ((CollectRequest) req).getArg0() : ((ResetTimerRequest) req).getFiefId();
			if (n.equals("ResetTimerRequest") && !favorites.contains(id))
				throw new Refusal(103);
			favorites.remove(id);
			if (n.equals("CollectRequest"))
				favorites.add(id);
			return new EmptyResponse();
		}
		if (n.equals("FetchIconsRequest") || n.equals("SendTextRequest")) {
			// another guild's profile; saving the guild's name and notice
			SendTextRequest r = n.equals("SendTextRequest") ? (SendTextRequest) req : null;
			if ((r == null ? ((FetchIconsRequest) req).getGuildId() : r.getFamilyId()) != GUILD)
				throw new Refusal(103);
			if (r != null && r.getName() != null && r.getName().trim().length() > 0)
				guildName = r.getName().trim();
			if (r != null && r.getNotice() != null)
				guildNotice = r.getNotice();
			return r == null ? new FetchIconsResponse(guild()) : new SendTextResponse(guild(), guild().getInfo());
		}
		if (n.equals("FetchSortedRequest")) {
			// player search: the other players, a page at a time
			PageData p = ((FetchSortedRequest) req).getPage();
			List<Task> l = new ArrayList<Task>();
			for (int i = p.getCurIndex(); i < NAMES.length && l.size() < Math.max(p.getPageSize(), 1); i++)
				l.add(task(FRIEND + i));
			return new FetchSortedResponse(l);
		}
		if (n.equals("FetchSessionRequest")) {
			// the battle of one of the player's armies: the enemy attacks the player's main fief
			if (((FetchSessionRequest) req).getArmyId() != battle.getArmyId())
				throw new Refusal(103);
			Task atk = task(ENEMY), def = task(userId);
			atk.setCount(battle.getTroopsAtk());
			def.setCount(battle.getTroopsDef());
			BattleDetail d = make(BattleDetail.class, "id", battle.getBattleId(), "state", battle.getState(), "endTime",
					(int) created + 3600, "attacker", atk, "defender", def, "user", def);
			return new FetchSessionResponse(make(BattleData.class, "id", battle.getBattleId(), "detail", d, "attackers",
					new ArrayList<Task>(Arrays.asList(atk)), "defenders", new ArrayList<Task>(Arrays.asList(def)),
					"attackerTroops", battle.getTroopsAtk(), "defenderTroops", battle.getTroopsDef()), d);
		}
		if (n.equals("FetchAccountForRequest")) {
			// speeding up a building: one 加速令 (4001) finishes it
			Building b = null;
			for (Building x : buildings)
				if (x.getBuildingId() == ((FetchAccountForRequest) req).getBuildingId())
					b = x;
			if (b == null)
				throw new Refusal(103);
			NameTable t = pay("2:4001:1");
			t.setMessage("加速完成");
			b.setState(0);
			return new FetchAccountForResponse(t, b);
		}
		if (n.equals("FetchNotesRequest"))
			return new FetchNotesResponse(new ArrayList<Object>(notes));
		if (n.equals("FetchManyRequest")) {
			// players by id (the user id search)
			List<Task> l = new ArrayList<Task>();
			for (Object id : ((FetchManyRequest) req).getIds())
				if (((Number) id).intValue() == userId || !fiefsOf(((Number) id).intValue()).isEmpty())
					l.add(task(((Number) id).intValue()));
			return new FetchManyResponse(l);
		}
		if (n.equals("FetchByCategoryRequest"))
			return new FetchByCategoryResponse(fiefsOf(((FetchByCategoryRequest) req).getArg0()));
		if (n.equals("FetchNewsRequest")) {
			// 肥羊: other players' fiefs held by fewer troops than the player's main city has
			List<Army> l = new ArrayList<Army>();
			for (Army a : others)
				if (a.getPopulation() < sum(troops))
					l.add(a);
			return new FetchNewsResponse(l);
		}
		if (n.equals("FetchHistoryRequest")) {
			List<BattleLog> l = new ArrayList<BattleLog>();
			for (BattleLog b : logs)
				if (b.getFiefId() == ((FetchHistoryRequest) req).getArmyId())
					l.add(b);
			return new FetchHistoryResponse(l);
		}
		if (n.equals("FetchBuildingRequest")) {
			// a fief's message: the food its farm has made goes to the player, and the farm starts again
			Army a = army(((FetchBuildingRequest) req).getFiefId());
			if (a.getOwnerCityId() != userId || a.getBuilding() == null)
				throw new Refusal(103);
			BuildingEffectMessage e = (BuildingEffectMessage) a.getBuilding().getEffects().get(0);
			int food = a.getBuilding().getCurrentProduction();
			set(e, "baseValue", 0);
			set(e, "startTime", (int) (System.currentTimeMillis() / 1000));
			return new FetchBuildingResponse(give("1:" + FOOD + ":" + food, "收获成功"));
		}
		if (n.equals("FetchBatchRequest")) {
			// reinforcing: troops of the main city march to another fief of the player, a minute a tile
			FetchBatchRequest r = (FetchBatchRequest) req;
			Army to = army(r.getArmyId());
			if (to.getOwnerCityId() != userId || to == fiefs.get(0))
				throw new Refusal(103);
			int moved = 0;
			for (Object o : r.getTroops()) {
				TroopInfo t = (TroopInfo) o;
				if (troops.get(t.getId()) == null || troops.get(t.getId()) < t.getCount())
					throw new Refusal(102);
				moved += t.getCount();
			}
			if (moved == 0)
				throw new Refusal(102);
			for (Object o : r.getTroops())
				troops.put(((TroopInfo) o).getId(), troops.get(((TroopInfo) o).getId()) - ((TroopInfo) o).getCount());
			to.setPopulation(to.getPopulation() + moved);
			long from = fiefs.get(0).getArmyId();
			int tiles = Math.abs((int) (from >> 32) - (int) (to.getArmyId() >> 32)) + Math.abs((int) from - (int) to.getArmyId());
			return new FetchBatchResponse(make(NameTable.class, "time", 60 * tiles, "state", 1));
		}
		throw new Refusal(1);
	}

	/** A new role: the world around it is made afresh, its fiefs at the region's city (city_config). */
	private void create(String name, int region) {
		userId = ++lastUser;
		this.name = name;
		regionId = region;
		guideFlags = flags = 0;
		created = System.currentTimeMillis() / 1000;
		inGuild = true;
		guildName = "长风盟";
		guildNotice = "今晚八点集合";
		res.clear();
		res.put(MONEY, 3000);
		res.put(FOOD, 1000);
		res.put(RMB, 100);
		res.put(EXP, 0);
		heroes.clear();
		fiefs.clear();
		buildings.clear();
		bag.clear();
		favorites.clear();
		chat.clear();
		Map<String, String> city = row("city_config", "regionId", region);
		if (city == null)
			city = row("city_config", "regionId", 1);
		// micro-degrees to geo units of 4 arc-seconds, then to map tiles of 250 units
		long x = num(city, "x") * 900L / 1000000 / 250, y = num(city, "y") * 900L / 1000000 / 250;
		for (int i = 1; i <= 2; i++) {
			List<SkillEffect> skills = new ArrayList<SkillEffect>();
			skills.add(make(SkillEffect.class, "slotId", 1, "skillId", i == 1 ? 1011 : 0, "active", i == 1));
			skills.add(make(SkillEffect.class, "slotId", 2, "skillId", 0));
			heroes.add(make(Hero.class, "id", (long) userId * 100 + i, "heroId", i, "cityId", userId, "level", i == 1 ? 5 : 2,
					"star", 1, "stamina", 10, "maxStamina", 10, "skillEffects", skills));
			Army a = new Army();
			a.setArmyId((x + i - 1) << 32 | (y + i - 1));
			a.setOwnerCityId(userId);
			a.setLevel(i);
			a.setPopulation(100 * i);
			a.setUnit(row(Equipment.class, "prop_fief", i)); // 1 city-owned (the main fief), 2 field
			set(a, "target", task(userId));
			if (i == 2) // a farm on the field fief, over half full
				a.setBuilding(make(Building.class, "buildingId", 201, "effects", new ArrayList<Object>(Arrays.asList(make(BuildingEffectMessage.class,
						"type", StatusKind.BUILDING_STATUS_FOOD_ADD_SPEED.getNumber(), "value", 600, "baseValue", 3000, "startTime", (int) created)))));
			fiefs.add(a);
		}
		others.clear();
		for (int i = 0; i < NAMES.length; i++) {
			Army a = make(Army.class, "armyId", (x - 1 - i) << 32 | (y + 2), "ownerCityId", FRIEND + i, "level", 3 + 3 * i,
					"population", 80 + 300 * i, "target", task(FRIEND + i));
			a.setUnit(row(Equipment.class, "prop_fief", 2));
			others.add(a);
		}
		troops.clear();
		troops.put(5001, 300);
		troops.put(5002, 200);
		for (int id : new int[] { 101, 201, 301, 401 })
			buildings.add(make(Building.class, "buildingId", id));
		bag.put(3001, 2);
		bag.put(4002, 1);
		bag.put(2001, 5);
		favorites.add(fiefs.get(1).getArmyId());
		chat.add(message(FRIEND, NAMES[0], userId, 2, "欢迎来到王国！"));
		battle = make(BattleInfo.class, "battleId", 1L, "armyId", fiefs.get(0).getArmyId(), "fiefId", fiefs.get(0).getArmyId(),
				"ownerCityId", userId, "targetCityId", ENEMY, "attackerId", ENEMY, "defenderId", userId, "sourceId", ENEMY,
				"targetId", userId, "state", 1, "troopsAtk", 120, "troopsDef", 80, "army", fiefs.get(0), "source", task(ENEMY),
				"target", task(userId));
		ended.clear();
		notes.clear();
		notes.add(task(LEADER));
		notes.add(make(ClanEntry.class, "id", GUILD + 1, "name", "北境盟", "type", 1, "desc", "北境王的家族", "invited", true,
				"inviteId", GUILD + 1, "guild", make(GuildInfo.class, "id", GUILD + 1, "name", "北境盟", "leader", LEADER)));
		notes.add(make(ActivityInfo.class, "id", 1L, "startTime", created, "endTime", created + 7 * 86400, "minLevel", 1, "maxLevel", 99));
		logs.clear();
		logs.add(make(BattleLog.class, "attacker", task(ENEMY), "defender", task(userId), "attackerArmy", "三千", "defenderArmy", "五百",
				"fiefId", fiefs.get(0).getArmyId(), "result", 0, "time", (int) created - 3600));
	}

	/** The player as the client holds it (cityId = user id). */
	public synchronized LevelCache account() {
		LevelCache a = new LevelCache(userId, name);
		a.findDetail(0).setName(name);
		List<ResourceEntry> r = a.findStat(created).getResources();
		for (Map.Entry<Integer, Integer> e : res.entrySet())
			r.add(new ResourceEntry().setId(e.getKey()).setAmount(e.getValue()));
		a.setGuideFlags(guideFlags);
		a.setFlags(flags);
		a.setRegionId(regionId);
		set(a, "cityState", 1); // the city is placed
		set(a, "allianceId", inGuild ? GUILD : 0);
		set(a, "mainFief", fiefs.get(0).getArmyId());
		set(a, "maxHeroCount", 5);
		return a;
	}

	private PlayerSnapshot snapshot(int mask) throws Exception {
		PlayerSnapshot s = new PlayerSnapshot();
		List<ArmyEntry> entries = new ArrayList<ArmyEntry>();
		for (Army a : fiefs)
			entries.add(new ArmyEntry(a));
		List<ItemDrop> drops = new ArrayList<ItemDrop>();
		for (Map.Entry<Integer, Integer> e : bag.entrySet())
			drops.add(make(ItemDrop.class, "id", e.getKey(), "itemId", e.getKey(), "count", e.getValue()));
		List<BattleInfo> battles = new ArrayList<BattleInfo>();
		if (battle != null)
			battles.add(battle);
		List<FriendEntry> friends = new ArrayList<FriendEntry>();
		friends.add(new FriendEntry(task(FRIEND)));
		fiefs.get(0).setCity(city());
		if ((mask & 129) != 0)
			s.head = change(account());
		if ((mask & 2) != 0)
			s.slots = changes(entries);
		if ((mask & 4) != 0) {
			// an ended battle goes once, as a removal (kind 2)
			s.bodies = Arrays.copyOf(changes(battles), battles.size() + ended.size());
			for (int i = 0; i < ended.size(); i++)
				s.bodies[battles.size() + i] = change(ended.get(i));
			for (int i = battles.size(); i < s.bodies.length; i++)
				s.bodies[i].getOp().setKind((byte) 2);
			ended.clear();
		}
		if ((mask & 16) != 0)
			s.stones = changes(favorites);
		if ((mask & 32) != 0)
			s.banners = changes(friends);
		if ((mask & 192) != 0)
			s.core = change(city());
		if ((mask & 256) != 0 && inGuild) {
			s.ornament = change(guild());
			s.typeId = GUILD;
		}
		if ((mask & 4096) != 0)
			s.legs = changes(drops);
		if ((mask & 16384) != 0)
			s.flags = changes(heroes);
		s.slotIndex = 1;
		return s;
	}

	private CityInfo city() throws Exception {
		List<SkillDrop> r = new ArrayList<SkillDrop>();
		for (Map.Entry<Integer, Integer> e : troops.entrySet())
			r.add(new SkillDrop(e.getKey(), e.getValue()));
		int store = 0;
		for (Building b : buildings)
			store += num(row("building", "id", b.getBuildingId()), "storage");
		List<BuildingEffect> effects = new ArrayList<BuildingEffect>();
		effects.add(make(BuildingEffect.class, "typeId", BuildingEffectType.BUILDING_EFFECT_STORE_TOTAL.getNumber(), "value", store));
		effects.add(make(BuildingEffect.class, "typeId", BuildingEffectType.BUILDING_EFFECT_FIEF_TOTAL.getNumber(), "value", 5));
		// the city's defence skill (skill_config), the icon of its row in the fief list
		effects.add(make(BuildingEffect.class, "typeId", BuildingEffectType.BUILDING_EFFECT_BATTLE_SKILLID.getNumber(), "value", 1011));
		return make(CityInfo.class, "uniqueId", (long) userId, "level", 1, "name", name + "城", "baseValue", res.get(FOOD),
				"maxValue", store, "lastUpdate", created, "status", 1, "resources", r,
				"buildings", new ArrayList<Building>(buildings), "effects", effects, "buildingStatuses", new ArrayList());
	}

	private BattleState guild() {
		List<Task> members = new ArrayList<Task>();
		members.add(task(LEADER));
		members.add(task(userId));
		GuildInfo info = make(GuildInfo.class, "id", GUILD, "name", guildName, "leader", LEADER, "rank", 1,
				"desc", "同进同退", "announcement", guildNotice);
		return make(BattleState.class, "id", GUILD, "owner", task(LEADER), "state", 1, "info", info, "members", members);
	}

	/** For the notification service: level 5 a chat message to the player, 7 a battle at the player's city. */
	private List<MapTile> tray() {
		List<MapTile> l = new ArrayList<MapTile>();
		for (ChatMessage m : chat)
			if (m.getReceiverId() == userId && userId != 0)
				l.add(make(MapTile.class, "name", m.getSenderName() + ": " + m.getContent(), "posY", m.getTime(), "level", 5));
		if (userId != 0)
			l.add(make(MapTile.class, "name", NAMES[2], "posY", (int) created, "level", 7,
					"detail", make(MessageContent.class, "cityId", userId)));
		return l;
	}

	private Task task(int id) {
		String n = id == userId ? name : NAMES[id - FRIEND];
		return new Task(new UnitInfo().setTypeId(id).setUserId(id).setName(n).setLabel(n).setLevel(id == userId ? 1 : 10).setCityId(id));
	}

	private static ChatMessage message(int from, String fromName, int to, int type, String text) {
		ChatMessage m = new ChatMessage(from, to, text);
		m.setSenderName(fromName);
		m.setType(type);
		m.setTime((int) (System.currentTimeMillis() / 1000));
		set(m, "pending", false);
		return m;
	}

	private List fiefIds() {
		List<Long> l = new ArrayList<Long>();
		for (Army a : fiefs)
			l.add(a.getArmyId());
		return l;
	}

	private Hero hero(long id) throws Refusal {
		for (Hero h : heroes)
			if (h.getId() == id)
				return h;
		throw new Refusal(103);
	}

	private SkillEffect slot(Hero h, int slotId) throws Refusal {
		for (Object o : h.getSkillEffects())
			if (((SkillEffect) o).getSlotId() == slotId)
				return (SkillEffect) o;
		throw new Refusal(103);
	}

	private Map<Integer, Integer> store(RequirementItem r) {
		return r.isItem() ? bag : res;
	}

	/** Takes "kind:id:amount,..." (kind 2 = item, else an AttrType resource), or nothing when one falls short. */
	private NameTable pay(String costs) throws Exception {
		NameTable t = NameTable.parse(costs.replace(';', ','), true);
		for (Object o : t.getItems()) {
			RequirementItem r = (RequirementItem) o;
			Integer have = store(r).get(r.getType());
			if (have == null || have < r.getCount())
				throw new Refusal(r.isItem() ? 49 : 102);
		}
		for (Object o : t.getItems())
			store((RequirementItem) o).put(((RequirementItem) o).getType(), store((RequirementItem) o).get(((RequirementItem) o).getType()) - ((RequirementItem) o).getCount());
		return t;
	}

	private NameTable give(String gains, String message) throws GameException {
		NameTable t = NameTable.parse(gains, true);
		for (Object o : t.getItems()) {
			Integer have = store((RequirementItem) o).get(((RequirementItem) o).getType());
			store((RequirementItem) o).put(((RequirementItem) o).getType(), (have == null ? 0 : have) + ((RequirementItem) o).getCount());
		}
		t.setMessage(message);
		return t;
	}

	private static NameTable table(String message) {
		NameTable t = new NameTable();
		t.setMessage(message);
		return t;
	}

	/** The first row of data/<file>.csv whose columns hold the given values (column, value, ...), or null. */
	static Map<String, String> row(String file, Object... match) {
		try {
			List<String> lines = Files.readAllLines(Paths.get(data, file + ".csv"), StandardCharsets.UTF_8);
			String[] head = lines.get(0).split(",");
			next: for (String line : lines.subList(1, lines.size())) {
				String[] v = line.split(",", -1);
				Map<String, String> r = new HashMap<String, String>();
				for (int i = 0; i < head.length && i < v.length; i++)
					r.put(head[i].trim(), v[i].trim());
				for (int i = 0; i < match.length; i += 2)
					if (!String.valueOf(match[i + 1]).equals(r.get(match[i])))
						continue next;
				return r;
			}
			return null;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A table row object of the row with this id: its fields are named as the columns. */
	static <T> T row(Class<T> c, String file, int id) {
		T o = make(c);
		for (Map.Entry<String, String> e : row(file, "id", id).entrySet()) {
			Class t;
			try {
				t = field(o, e.getKey()).getType();
			} catch (IllegalArgumentException x) {
				continue;
			}
			String v = e.getValue();
			set(o, e.getKey(), t == int.class ? Integer.valueOf(v) : t == short.class ? Short.valueOf(v) : t == long.class ? Long.valueOf(v) : v);
		}
		return o;
	}

	static int num(Map<String, String> row, String column) {
		return Integer.parseInt(row.get(column));
	}

	private static ListChange change(Object value) {
		StatusRecord op = new StatusRecord();
		op.setKind((byte) 0);
		ListChange c = new ListChange();
		c.setOp(op);
		c.setValue(value);
		return c;
	}

	private static ListChange[] changes(List<?> values) {
		ListChange[] a = new ListChange[values.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = change(values.get(i));
		return a;
	}

	/** A server-data object with the named fields set: these classes carry setters only for what the client changes. */
	public static <T> T make(Class<T> c, Object... kv) {
		T o = RuntimeSchema.getSchema(c).newMessage();
		for (int i = 0; i < kv.length; i += 2)
			set(o, (String) kv[i], kv[i + 1]);
		return o;
	}

	static void set(Object o, String name, Object v) {
		try {
			field(o, name).set(o, v);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static Object get(Object o, String name) {
		try {
			return field(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object o, String name) {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		throw new IllegalArgumentException(o.getClass().getSimpleName() + "." + name);
	}

	/** A fief by id: the player's, another player's, a holy fief of holy_fief.csv (its own owner), else wild land with a garrison. */
	private Army army(long id) {
		for (List<Army> l : Arrays.asList(fiefs, others))
			for (Army a : l)
				if (a.getArmyId() == id)
					return a;
		Map<String, String> holy = row("holy_fief", "id", id);
		Army a = holy == null ? make(Army.class, "armyId", id) : make(Army.class, "armyId", id, "level", num(holy, "level"),
				"population", num(holy, "capacity"), "targetCityId", (int) id);
		a.setUnit(row(Equipment.class, "prop_fief", 0));
		return a;
	}

	/** The ids of a player's fiefs. */
	private List<Long> fiefsOf(int user) {
		List<Long> l = new ArrayList<Long>();
		for (List<Army> fs : Arrays.asList(fiefs, others))
			for (Army a : fs)
				if (a.getOwnerCityId() == user)
					l.add(a.getArmyId());
		return l;
	}

	private static int sum(Map<Integer, Integer> m) {
		int n = 0;
		for (int v : m.values())
			n += v;
		return n;
	}
}
