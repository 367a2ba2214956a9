// Stand-in for the game server's world: one player (made by LoginByCode) with fiefs, buildings, heroes, items, a guild, friends and a battle, and other players.
package com.branelia.stub;

import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.cache2.ArmyEntry;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.BattleDetail;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.BattleLog;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.BonusItem;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.ClanEntry;
import com.branelia.kingdoms.cache2.FiefKind;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.BattleHeroUnit;
import com.branelia.kingdoms.cache2.CityInfo;
import com.branelia.kingdoms.cache2.FriendEntry;
import com.branelia.kingdoms.cache2.GuildLog;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.HeroGroup;
import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.cache2.ListChange;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.PlayerSnapshot;
import com.branelia.kingdoms.cache2.Quest;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.Reward;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.StatusRecord;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.*;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.protocol.ActivityInfo;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.BuildingEffect;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.kingdoms.protocol.BuildingEffectType;
import com.branelia.kingdoms.protocol.Entry;
import com.branelia.kingdoms.protocol.GuildInfo;
import com.branelia.kingdoms.protocol.MachinePlayType;
import com.branelia.kingdoms.protocol.TrayMessage;
import com.branelia.kingdoms.protocol.MessageContent;
import com.branelia.kingdoms.protocol.RecruitResult;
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
 * has them). FetchSnapshot's mask picks the snapshot parts: 1 player, 2 fiefs, 4 battles,
 * 16 favourites, 32 friends, 64 city, 128 player+city+quests, 256 guild, 4096 bag, 16384 heroes.
 */
public final class World {
	/** A coded error (errcode.csv): 1 unknown request, 49 too few items, 101 name taken, 102 too few 金币, 103 no such id, 104 too few 元宝, 105 a building's preBuilding missing, 106 too few troops, 107 too little food, 149 no account on the session, 427/439 hero level/star too low, 1038 no battle at the fief, 1201-1204 guild rules, 1501 quest not done. */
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
	private long lastHero;

	// the player; userId 0 = no role yet
	public int userId, regionId = 1;
	public String name;
	public long guideFlags, flags, created;
	/** The player's VIP level (a replay's skip needs dict(1409,26)). */
	public int vip;
	/** The player's guild, 0 for none; the guilds by id (see Guild). */
	public int guildId;
	public final Map<Integer, Guild> guilds = new LinkedHashMap<Integer, Guild>();
	private long lastLog;
	/** Resources by AttrType number, items by id. */
	public final Map<Integer, Integer> res = new HashMap<Integer, Integer>(), bag = new LinkedHashMap<Integer, Integer>();
	public final List<Hero> heroes = new ArrayList<Hero>();
	public final List<Army> fiefs = new ArrayList<Army>();
	/** Fiefs of the other players; troops of the player's main city by troop type (item_config 5001..). */
	public final List<Army> others = new ArrayList<Army>();
	public final Map<Integer, Integer> troops = new LinkedHashMap<Integer, Integer>();
	/** Troops of the player's field fiefs by type, by fief id: the fief's population, the count its row shows, is their sum. */
	public final Map<Long, Map<Integer, Integer>> garrisons = new HashMap<Long, Map<Integer, Integer>>();
	public final List<Building> buildings = new ArrayList<Building>();
	public final List<Long> favorites = new ArrayList<Long>();
	public final List<ChatMessage> chat = new ArrayList<ChatMessage>();
	public final List<BattleLog> logs = new ArrayList<BattleLog>();
	/** What waits for the player (friend requests as User, events as ActivityInfo); battles that ended. */
	public final List<Object> notes = new ArrayList<Object>();
	public final List<BattleInfo> ended = new ArrayList<BattleInfo>();
	public BattleInfo battle;
	/** What the player bound (AccountBindDialog), and the SMS code last sent to each phone. */
	public String email, mobile, idCard;
	public final Map<String, Integer> smsCodes = new HashMap<String, Integer>();
	/** The other players by id; the player's friends and black list (their ids). */
	public final Map<Integer, Player> players = new LinkedHashMap<Integer, Player>();
	public final List<Integer> friendIds = new ArrayList<Integer>(), blacklist = new ArrayList<Integer>();
	/** The game bonuses (GameBonusPage lists the open ones). */
	public final List<BonusItem> bonuses = new ArrayList<BonusItem>();
	/** The lucky wheel's wins, the newest first; results a test sets for the next draws (else random). */
	public final List<Entry> wins = new ArrayList<Entry>();
	public final List<Integer> draws = new ArrayList<Integer>();
	/** The reward cards drawn in the battle (a siege over, state 3, has six). */
	public final List<com.branelia.kingdoms.cache2.CardRecord> cards = new ArrayList<com.branelia.kingdoms.cache2.CardRecord>();
	/** Sieges of other players (at the holy cities); the troops the player sent into each battle's attack and defence, by battle id. */
	public final List<BattleInfo> sieges = new ArrayList<BattleInfo>();
	public final Map<Long, Integer> sentAtk = new HashMap<Long, Integer>(), sentDef = new HashMap<Long, Integer>();
	/** The player's quests (code 1 once done) and what each gives ("kind:id:amount"), by quest id. */
	public final List<Quest> quests = new ArrayList<Quest>();
	public final Map<Integer, String> questRewards = new HashMap<Integer, String>();

	synchronized Object answer(long session, Object req) throws Exception {
		String n = req.getClass().getSimpleName();
		if (n.equals("OpenSessionRequest")) {
			long id = random.nextLong() & Long.MAX_VALUE;
			sessions.put(id, 0);
			return new OpenSessionResponse(id, Long.toHexString(random.nextLong() | Long.MIN_VALUE));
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
		if (n.equals("LocateCityRequest")) {
			// the city goes to the region the client located (a guest's region waits for its role)
			Object region = get(((LocateCityRequest) req).getPlayer(), "regionId");
			if (region != null && (Integer) region != 0)
				regionId = (Integer) region;
			return new LocateCityResponse(table("城池已定位"));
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
			Account p = ((RefreshAccountRequest) req).getPlayer();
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
		if (n.equals("FetchSnapshotRequest"))
			return new FetchSnapshotResponse(snapshot(((FetchSnapshotRequest) req).getMask()));
		if (n.equals("SaveAccountRequest")) {
			Account p = ((SaveAccountRequest) req).getPlayer();
			guideFlags = p.getGuideFlags();
			flags = p.getFlags();
			return new EmptyResponse();
		}
		if (n.equals("BuyItemRequest")) {
			// buying from the shop: prop_item's rmbPrice in 元宝, else its price in 银两 (as ItemDef.isRmb)
			BuyItemRequest r = (BuyItemRequest) req;
			Map<String, String> item = row("prop_item", "id", r.getItemId());
			if (item == null || r.getAmount() <= 0 || num(item, "price") + num(item, "rmbPrice") == 0)
				throw new Refusal(103);
			pay(num(item, "rmbPrice") > 0 ? "1:" + RMB + ":" + num(item, "rmbPrice") * r.getAmount() : "1:" + MONEY + ":" + num(item, "price") * r.getAmount());
			return new BuyItemResponse(give("2:" + r.getItemId() + ":" + r.getAmount(), "购买成功"));
		}
		if (n.equals("BuildInCityRequest")) {
			// a building of the city (see build)
			BuildInCityRequest r = (BuildInCityRequest) req;
			Map<String, String> b = row("building", "id", r.getBuildingId());
			Building old = null;
			for (Building x : buildings)
				if (b != null && row("building", "id", x.getBuildingId()).get("type").equals(b.get("type")))
					old = x;
			NameTable t = build(old, r.getAction(), r.getBuildingId());
			buildings.remove(old);
			buildings.add(make(Building.class, "buildingId", r.getBuildingId(), "effects", old == null ? null : old.getEffects()));
			return new BuildInCityResponse(t);
		}
		if (n.equals("SendChatMessageRequest")) {
			// a chat message (type 1 to a player, 2 the guild's, 3 the world's; 4 is the system's own)
			SendChatMessageRequest r = (SendChatMessageRequest) req;
			if (r.getType() == 1 && !players.containsKey(r.getTargetId()) || r.getType() == 2 && guildId == 0 || r.getType() == 4)
				throw new Refusal(103);
			if (r.getType() == 3)
				pay("2:5001:1"); // a 喇叭
			chat.add(message(userId, r.getTargetId(), r.getType(), r.getText()));
			return new SendChatMessageResponse(table("发送成功"));
		}
		if (n.equals("FetchMessagesRequest")) {
			// what the player may read: the world's, its guild's (sent to its id), its own and those to it; none from its black list
			List<ChatMessage> l = new ArrayList<ChatMessage>();
			for (ChatMessage m : chat)
				if (!blacklist.contains(m.getSenderId()) && (m.getType() == 2 ? m.getReceiverId() == guildId : m.getType() == 3
						|| m.getSenderId() == userId || m.getReceiverId() == userId))
					l.add(m);
			return new FetchMessagesResponse(l);
		}
		if (n.equals("LearnSkillRequest")) {
			// learning or upgrading a skill: the slot takes the skill_config id; hero_skill_upgrade gives the books it costs
			// (the hero is named by its id); the books are spent, the skill takes with its successRate
			LearnSkillRequest r = (LearnSkillRequest) req;
			Hero h = hero(r.getHeroId());
			Map<String, String> sk = row("skill_config", "id", r.getSkillId());
			if (sk == null)
				throw new Refusal(103);
			if (h.getLevel() < num(sk, "requireLevel"))
				throw new Refusal(427);
			if (h.getStar() < num(sk, "requireStar"))
				throw new Refusal(439);
			Map<String, String> up = row("hero_skill_upgrade", "skillId", r.getSkillId());
			SkillEffect slot = slot(h, r.getSlotId());
			if (up != null)
				pay("2:" + up.get("itemId") + ":" + up.get("itemCount"));
			boolean success = random.nextInt(100) < num(sk, "successRate");
			if (success) {
				slot.setSkillId(r.getSkillId());
				set(slot, "active", true);
			}
			return new LearnSkillResponse(success, table(null));
		}
		if (n.equals("ForgetSkillRequest")) {
			ForgetSkillRequest r = (ForgetSkillRequest) req;
			slot(hero(r.getHeroId()), r.getSlotId()).clear();
			return new EmptyResponse();
		}
		if (n.equals("StrengthenHeroRequest")) {
			// strengthening with a hero_enhance_price row of the hero's star: its price in 元宝 raises each
			// proficiency by 5 × price, up to its maximum
			StrengthenHeroRequest r = (StrengthenHeroRequest) req;
			Hero h = hero(r.getHeroId());
			Map<String, String> item = row("hero_enhance_price", "id", r.getItemId());
			if (item == null || num(item, "level") != h.getStar())
				throw new Refusal(103);
			pay("1:" + RMB + ":" + num(item, "price"));
			for (Object o : h.getArmprops())
				set(o, "value", Math.min(((HeroArmprop) o).getMaxValue(), ((HeroArmprop) o).getValue() + 5 * num(item, "price")));
			return new StrengthenHeroResponse(h, table(item.get("name") + "成功"));
		}
		if (n.equals("HarvestBuildingRequest")) {
			// harvest: the food a producing building of the city has made goes to the player, and it starts again
			Building b = producing(((HarvestBuildingRequest) req).getBuildingId());
			int made = made(b);
			set(b.getCurrentEffect(), "baseValue", 0);
			set(b.getCurrentEffect(), "startTime", (int) (System.currentTimeMillis() / 1000));
			return new HarvestBuildingResponse(give(made > 0 ? "1:" + FOOD + ":" + made : "", "收获成功"), b);
		}
		if (n.equals("FetchArmiesRequest")) {
			List<Army> l = new ArrayList<Army>();
			for (Object id : ((FetchArmiesRequest) req).getIds())
				l.add(army(((Number) id).longValue()));
			return new FetchArmiesResponse(l);
		}
		if (n.equals("FetchPlayerFiefsRequest") || n.equals("FetchPlayerHeroesRequest")) {
			// a player's fiefs, or its heroes (another player's: those guarding its fiefs)
			boolean fiefList = n.equals("FetchPlayerFiefsRequest");
			int id = fiefList ? ((FetchPlayerFiefsRequest) req).getUserId() : ((FetchPlayerHeroesRequest) req).getUserId();
			Player p = players.get(id);
			List l = id == userId ? (fiefList ? fiefs : heroes) : p == null ? new ArrayList() : fiefList ? p.fiefs : p.heroes;
			return fiefList ? new FetchPlayerFiefsResponse(new ArrayList(l)) : new FetchPlayerHeroesResponse(new ArrayList(l));
		}
		if (n.equals("AddFavoriteFiefRequest") || n.equals("RemoveFavoriteFiefRequest")) {
			long id = n.equals("AddFavoriteFiefRequest") ? ((AddFavoriteFiefRequest) req).getFiefId() : ((RemoveFavoriteFiefRequest) req).getFiefId();
			if (n.equals("RemoveFavoriteFiefRequest") && !favorites.contains(id))
				throw new Refusal(103);
			favorites.remove(id);
			if (n.equals("AddFavoriteFiefRequest"))
				favorites.add(id);
			return new EmptyResponse();
		}
		if (n.equals("SearchPlayersRequest")) {
			// player search: the other players matching every criterion (PlayerSearch: value kind 8 the id, 3 the
			// gender, 11 a player whose friends they are; note kind 2 a part of the name), a page at a time
			SearchPlayersRequest r = (SearchPlayersRequest) req;
			List<FriendEntry> l = new ArrayList<FriendEntry>();
			next: for (Player p : players.values()) {
				for (Object b : r.getValues() == null ? new ArrayList() : r.getValues()) {
					int kind = (Integer) get(b, "kind"), v = (Integer) get(b, "value");
					if (kind == 8 && p.user.getId() != v || kind == 3 && p.gender != v
							|| kind == 11 && (v != userId || !friendIds.contains(p.user.getId())))
						continue next;
				}
				for (Object t : r.getNotes() == null ? new ArrayList() : r.getNotes())
					if ((Integer) get(t, "kind") == 2 && !p.user.getLabel().contains(((String) get(t, "text")).trim()))
						continue next;
				// the row: the player, its guild and its country (the region)
				com.branelia.kingdoms.cache2.Clan clan = null;
				for (Guild g : guilds.values())
					if (g.members.contains(p.user.getId()))
						clan = make(com.branelia.kingdoms.cache2.Clan.class, "name", g.name);
				l.add(make(FriendEntry.class, "user", p.user, "clan", clan, "countryId", p.user.getCountryId()));
			}
			int from = Math.min(r.getPage().getCurIndex(), l.size());
			return new SearchPlayersResponse(new ArrayList<FriendEntry>(l.subList(from, Math.min(l.size(), from + r.getPage().getPageSize()))));
		}
		if (n.equals("FetchBattleRequest"))
			return battle(((FetchBattleRequest) req).getArmyId());
		if (n.equals("SpeedUpRequest")) {
			// speeding up a producing building: 10 元宝 for each hour (begun) it still needs to fill its storage, which it then holds
			Building b = producing(((SpeedUpRequest) req).getBuildingId());
			int storage = num(row("building", "id", b.getBuildingId()), "storage"), left = storage - made(b), rate = b.getCurrentEffect().getValue();
			if (left <= 0)
				throw new Refusal(103);
			pay("1:" + RMB + ":" + (left + rate - 1) / rate * 10);
			set(b.getCurrentEffect(), "baseValue", storage);
			set(b.getCurrentEffect(), "startTime", (int) (System.currentTimeMillis() / 1000));
			return new SpeedUpResponse(table("加速完成"), b);
		}
		if (n.equals("SendSmsCodeRequest") || n.equals("BindAccountRequest"))
			return bind(n, req);
		Object guild = guild(n, req);
		if (guild != null)
			return guild;
		if (n.equals("AddFriendRequest")) {
			// adding friends: the ids of no other player fail
			List<Integer> failed = new ArrayList<Integer>();
			for (Integer id : ((AddFriendRequest) req).getIds())
				if (!players.containsKey(id))
					failed.add(id);
				else if (!friendIds.contains(id))
					friendIds.add(id);
			for (int id : friendIds) // a friend's request is answered: its note is not sent again
				notes.remove(user(id));
			return new AddFriendResponse(failed);
		}
		if (n.equals("AddToBlackListRequest")) {
			// action 0 by the player: another player goes on its black list
			AddToBlackListRequest r = (AddToBlackListRequest) req;
			if (r.getUserId() != userId || r.getMode() != 0 || !players.containsKey((int) r.getTargetId()))
				throw new Refusal(103);
			if (!blacklist.contains((int) r.getTargetId()))
				blacklist.add((int) r.getTargetId());
			return new EmptyResponse();
		}
		if (n.equals("DevourRequest")) {
			// devouring: each eaten hero gives the hero_devour_exp of its level, for gold = level × trainCost × heroes
			DevourRequest r = (DevourRequest) req;
			Hero h = hero(r.getHeroId());
			List<Hero> eaten = new ArrayList<Hero>();
			int exp = 0;
			for (Object id : r.getDevourIds()) {
				Hero e = hero(((Number) id).longValue());
				if (e == h || e.isLocked() || eaten.contains(e))
					throw new Refusal(103);
				eaten.add(e);
				exp += num(row("hero_devour_exp", "level", e.getLevel()), "exp");
			}
			if (eaten.isEmpty())
				throw new Refusal(103);
			pay("1:" + MONEY + ":" + h.getLevel() * num(row("hero_common_config"), "trainCost") * eaten.size());
			heroes.removeAll(eaten);
			set(h, "exp", h.getExp() + exp);
			levelUp(h);
			return new DevourResult(h, table(null));
		}
		if (n.equals("EvolveHeroRequest")) {
			// evolving to the next star from prop_hero's evolveLevel, for hero_evolve_cost: the proficiencies and their
			// maxima rise by profRate and profLimitRate, and the hero starts again at level 1
			EvolveHeroRequest r = (EvolveHeroRequest) req;
			Hero h = hero(r.getHeroId());
			Map<String, String> p = row("prop_hero", "id", h.getHeroId());
			if (h.getLevel() < num(p, "evolveLevel"))
				throw new Refusal(427);
			String cost = "";
			for (int type = 1; type <= 2; type++) {
				Map<String, String> c = row("hero_evolve_cost", "heroId", h.getHeroId(), "quality", r.getStar(), "type", type);
				if (c != null)
					cost += type + ":" + c.get("value") + ":" + c.get("amount") + ",";
			}
			if (h.getStar() != r.getStar() || cost.length() == 0)
				throw new Refusal(103);
			pay(cost);
			set(h, "star", h.getStar() + 1);
			set(h, "level", 1);
			set(h, "exp", 0);
			for (Object o : h.getArmprops()) {
				set(o, "value", (float) (int) (((HeroArmprop) o).getValue() * num(p, "profRate") / 100f));
				set(o, "maxValue", (float) (int) (((HeroArmprop) o).getMaxValue() * num(p, "profLimitRate") / 100f));
			}
			return new EvolveHeroResponse(h, table(p.get("name") + "进化成功"));
		}
		if (n.equals("RecruitGeneralRequest")) {
			// recruiting: the hero's souls (hero_abandon_item_by_heroid) are spent for a new hero of level 1
			RecruitGeneralRequest r = (RecruitGeneralRequest) req;
			Map<String, String> soul = row("hero_abandon_item_by_heroid", "heroId", r.getGeneralId());
			if (soul == null || r.getCount() < num(soul, "itemCount"))
				throw new Refusal(103);
			pay("2:" + soul.get("itemId") + ":" + r.getCount());
			Hero h = newHero(r.getGeneralId(), 1);
			heroes.add(h);
			return make(RecruitResult.class, "hero", h, "cost", r.getCount());
		}
		if (n.equals("BreakGeneralRequest")) {
			// breaking a hero up: it leaves, giving minCount to maxCount of its souls (hero_abandon_item_by_heroid)
			Hero h = hero(((BreakGeneralRequest) req).getHeroId());
			Map<String, String> soul = row("hero_abandon_item_by_heroid", "heroId", h.getHeroId());
			heroes.remove(h);
			int count = num(soul, "minCount") + random.nextInt(num(soul, "maxCount") - num(soul, "minCount") + 1);
			return new BreakGeneralResponse(give("2:" + soul.get("itemId") + ":" + count, null));
		}
		if (n.equals("GambleRequest") || n.equals("FetchGambleWinsRequest"))
			return wheel(n, req);
		if (n.equals("SaveGuideFlagsRequest")) {
			// a guide chain done: the player's guide flags with its bit set
			guideFlags = ((SaveGuideFlagsRequest) req).getGuideFlags();
			return new SaveGuideFlagsResponse(table(null));
		}
		if (n.equals("FetchNotesRequest"))
			return new FetchNotesResponse(new ArrayList<Object>(notes));
		if (n.equals("FetchPlayerFiefIdsRequest"))
			return new FetchPlayerFiefIdsResponse(fiefsOf(((FetchPlayerFiefIdsRequest) req).getUserId()));
		if (n.equals("FetchFatSheepRequest")) {
			// 肥羊: other players' fiefs held by fewer troops than the player's main city has
			List<Army> l = new ArrayList<Army>();
			for (Army a : others)
				if (a.getPopulation() < sum(troops))
					l.add(a);
			return new FetchFatSheepResponse(l);
		}
		if (n.equals("FetchBattleLogsRequest")) {
			List<BattleLog> l = new ArrayList<BattleLog>();
			for (BattleLog b : logs)
				if (b.getFiefId() == ((FetchBattleLogsRequest) req).getArmyId())
					l.add(b);
			return new FetchBattleLogsResponse(l);
		}
		if (n.equals("HarvestFiefRequest")) {
			// a fief's message: the food its farm has made goes to the player, and the farm starts again
			Army a = army(((HarvestFiefRequest) req).getFiefId());
			if (a.getOwnerCityId() != userId || a.getBuilding() == null)
				throw new Refusal(103);
			BuildingEffectMessage e = (BuildingEffectMessage) a.getBuilding().getEffects().get(0);
			int food = a.getBuilding().getCurrentProduction();
			set(e, "baseValue", 0);
			set(e, "startTime", (int) (System.currentTimeMillis() / 1000));
			return new HarvestFiefResponse(give("1:" + FOOD + ":" + food, "收获成功"));
		}
		if (n.equals("ReinforceRequest")) {
			// reinforcing: troops of the main city march to another fief of the player, a minute a tile
			ReinforceRequest r = (ReinforceRequest) req;
			Army to = army(r.getArmyId());
			if (to.getOwnerCityId() != userId || to == fiefs.get(0))
				throw new Refusal(103);
			int moved = 0;
			for (Object o : r.getTroops()) {
				TroopInfo t = (TroopInfo) o;
				if (troops.get(t.getId()) == null || troops.get(t.getId()) < t.getCount())
					throw new Refusal(106);
				moved += t.getCount();
			}
			if (moved == 0)
				throw new Refusal(106);
			lead(r.getHeroId(), to.getArmyId());
			for (Object o : r.getTroops()) {
				troops.put(((TroopInfo) o).getId(), troops.get(((TroopInfo) o).getId()) - ((TroopInfo) o).getCount());
				garrisons.get(to.getArmyId()).merge(((TroopInfo) o).getId(), ((TroopInfo) o).getCount(), Integer::sum);
			}
			station(to);
			long from = fiefs.get(0).getArmyId();
			int tiles = Math.abs((int) (from >> 32) - (int) (to.getArmyId() >> 32)) + Math.abs((int) from - (int) to.getArmyId());
			return new ReinforceResponse(make(NameTable.class, "time", 60 * tiles, "state", 1));
		}
		if (n.equals("DeployToDungeonRequest"))
			return deploy((DeployToDungeonRequest) req);
		if (n.equals("DrawCardRequest"))
			return new DrawCardResponse(draw(((DrawCardRequest) req).getBattleId(), ((DrawCardRequest) req).getCardIndex()));
		if (n.equals("RefillStaminaRequest")) {
			// a hero's stamina refilled for the 元宝 the client was shown (its staminaRefillCost)
			RefillStaminaRequest r = (RefillStaminaRequest) req;
			Hero h = hero(r.getHeroId());
			if (r.getCost() != h.getStaminaRefillCost())
				throw new Refusal(103);
			pay("1:" + RMB + ":" + r.getCost());
			set(h, "stamina", h.getMaxStamina());
			return new EmptyResponse();
		}
		if (n.equals("BuildOnFiefRequest")) {
			// the special building of a fief of the player (see build)
			BuildOnFiefRequest r = (BuildOnFiefRequest) req;
			Army a = army(r.getFiefId());
			if (a.getOwnerCityId() != userId)
				throw new Refusal(103);
			NameTable t = build(a.getBuilding(), r.getAction(), r.getBuildingId());
			a.setBuilding(make(Building.class, "buildingId", r.getBuildingId(), "effects", a.getBuilding() == null ? null : a.getBuilding().getEffects()));
			return new BuildOnFiefResponse(t);
		}
		if (n.equals("JoinBattleRequest") || n.equals("AttackRequest"))
			return march(n.equals("JoinBattleRequest"), req);
		if (n.equals("FetchBattlesRequest")) {
			// a campaign: the battles at these fiefs
			List<BattleInfo> l = new ArrayList<BattleInfo>();
			for (BattleInfo b : battles())
				if (((FetchBattlesRequest) req).getIds().contains(b.getFiefId()))
					l.add(b);
			return new FetchBattlesResponse(l);
		}
		if (n.equals("FetchPlayerConfigsRequest")) {
			List<User> l = new ArrayList<User>();
			for (Object id : ((FetchPlayerConfigsRequest) req).getIds())
				if (known(((Number) id).intValue()))
					l.add(user(((Number) id).intValue()));
			return new FetchPlayerConfigsResponse(l);
		}
		if (n.equals("FinishQuestRequest"))
			return quest(((FinishQuestRequest) req).getQuestId());
		throw new Refusal(1);
	}

	/** A new role: the world around it is made afresh, its fiefs at the region's city (city_config). */
	private void create(String name, int region) {
		userId = ++lastUser;
		this.name = name;
		regionId = region;
		guideFlags = flags = 0;
		created = System.currentTimeMillis() / 1000;
		guilds.clear();
		guildId = GUILD;
		Guild mine = found(GUILD, "长风盟", "同进同退", "今晚八点集合", LEADER, userId);
		mine.invited.put(FRIEND, (int) created);
		log(mine, userId, name + "加入了家族");
		found(GUILD + 1, "赤焰盟", "", "", ENEMY).invited.put(userId, (int) created);
		players.clear();
		for (int i = 0; i < NAMES.length; i++)
			addPlayer(NAMES[i], i % 2 + 1, 10, i + 2);
		friendIds.clear();
		friendIds.add(FRIEND);
		blacklist.clear();
		res.clear();
		res.put(MONEY, 3000);
		res.put(FOOD, 1000);
		res.put(RMB, 100);
		res.put(EXP, 0);
		heroes.clear();
		fiefs.clear();
		garrisons.clear();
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
			Army a = new Army();
			a.setArmyId((x + i - 1) << 32 | (y + i - 1));
			a.setOwnerCityId(userId);
			a.setLevel(i);
			a.setPopulation(100 * i);
			a.setKind(row(FiefKind.class, "prop_fief", i)); // 1 city-owned (the main fief), 2 field
			set(a, "owner", user(userId));
			if (i == 2) { // a farm on the field fief, over half full, and a garrison of 枪兵
				a.setBuilding(make(Building.class, "buildingId", 201, "effects", new ArrayList<Object>(Arrays.asList(make(BuildingEffectMessage.class,
						"type", StatusKind.BUILDING_STATUS_FOOD_ADD_SPEED.getNumber(), "value", 600, "baseValue", 3000, "startTime", (int) created)))));
				garrisons.put(a.getArmyId(), new LinkedHashMap<Integer, Integer>(Map.of(5001, 100 * i)));
				station(a);
			}
			fiefs.add(a);
		}
		lastHero = (long) userId * 100;
		for (int i = 1; i <= 2; i++)
			heroes.add(newHero(i, i == 1 ? 5 : 2));
		set(heroes.get(0).getSkillEffects().get(0), "skillId", 1011);
		set(heroes.get(0).getSkillEffects().get(0), "active", true);
		others.clear();
		for (int i = 0; i < NAMES.length; i++) {
			Army a = make(Army.class, "armyId", (x - 1 - i) << 32 | (y + 2), "ownerCityId", FRIEND + i, "level", 3 + 3 * i,
					"population", 80 + 300 * i, "owner", user(FRIEND + i));
			a.setKind(row(FiefKind.class, "prop_fief", 2));
			others.add(a);
			players.get(FRIEND + i).fiefs.clear(); // the other players' fiefs are these, near the player
			players.get(FRIEND + i).fiefs.add(a);
		}
		troops.clear();
		troops.put(5001, 300);
		troops.put(5002, 200);
		for (int id : new int[] { 101, 201, 301, 401 })
			buildings.add(make(Building.class, "buildingId", id, "effects", id != 201 ? null : new ArrayList<Object>(Arrays.asList(make(BuildingEffectMessage.class,
					"type", StatusKind.BUILDING_STATUS_FOOD_ADD_SPEED.getNumber(), "value", 600, "baseValue", 0, "startTime", (int) created))))); // the farm makes food
		bag.put(3001, 2);
		bag.put(4002, 1);
		bag.put(2001, 5);
		favorites.add(fiefs.get(1).getArmyId());
		chat.add(message(FRIEND, userId, 1, "欢迎来到王国！"));
		chat.add(message(LEADER, 0, 3, "长风盟招人，今晚八点集合"));
		chat.add(message(0, userId, 4, name + "，你的城池已建好"));
		wins.clear();
		wins.add(make(Entry.class, "userId", LEADER, "reward", "1:" + MONEY + ":600", "playType", MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR));
		bonuses.clear();
		bonuses.add(make(BonusItem.class, "type", 2, "name", "首充奖励", "desc", "首次充值任意金额，送技能书×5"));
		bonuses.add(make(BonusItem.class, "type", 1, "itemId", 5001, "name", "喇叭礼包", "desc", "持有喇叭时可领取粮草包×1"));
		battle = make(BattleInfo.class, "battleId", 1L, "armyId", fiefs.get(0).getArmyId(), "fiefId", fiefs.get(0).getArmyId(),
				"ownerCityId", userId, "targetCityId", ENEMY, "attackerId", ENEMY, "defenderId", userId, "sourceId", ENEMY,
				"targetId", userId, "state", 1, "troopsAtk", 120, "troopsDef", 80, "army", fiefs.get(0), "source", user(ENEMY),
				"target", user(userId));
		ended.clear();
		cards.clear();
		notes.clear();
		notes.add(user(LEADER));
		notes.add(make(ActivityInfo.class, "id", 1L, "startTime", created, "endTime", created + 7 * 86400, "minLevel", 1, "maxLevel", 99));
		logs.clear();
		logs.add(make(BattleLog.class, "attacker", user(ENEMY), "defender", user(userId), "attackerArmy", "三千", "defenderArmy", "五百",
				"fiefId", fiefs.get(0).getArmyId(), "result", 0, "time", (int) created - 3600));
		// 云中君 besieges 洛阳 (holy_fief 9001), which 赤焰侯 holds and held once before
		sieges.clear();
		sentAtk.clear();
		sentDef.clear();
		sieges.add(make(BattleInfo.class, "battleId", 11L, "armyId", 9001L, "fiefId", 9001L, "attackerId", FRIEND, "defenderId", ENEMY,
				"sourceId", FRIEND, "targetId", ENEMY, "state", 2, "troopsAtk", 900, "troopsDef", 1500, "army", army(9001)));
		logs.add(make(BattleLog.class, "attacker", user(FRIEND), "defender", user(ENEMY), "attackerArmy", "八百", "defenderArmy", "一千",
				"fiefId", 9001L, "result", 0, "time", (int) created - 7200));
		quests.clear();
		quests.add(make(Quest.class, "questInfo", make(Info.class, "id", 1, "name", "安家落户", "text", "建好自己的城池", "code", 1)));
		quests.add(make(Quest.class, "questInfo", make(Info.class, "id", 2, "name", "初次出征", "text", "派部队出征一次", "code", 0)));
		questRewards.put(1, "1:" + MONEY + ":500,1:" + EXP + ":20");
		questRewards.put(2, "1:" + FOOD + ":800,1:" + EXP + ":20");
	}

	/** The player as the client holds it (cityId = user id). */
	public synchronized Account account() {
		Account a = new Account(userId, name);
		a.setRawCost(0).setName(name);
		List<ResourceEntry> r = a.setStartTime(created).getResources();
		for (Map.Entry<Integer, Integer> e : res.entrySet())
			r.add(new ResourceEntry().setId(e.getKey()).setAmount(e.getKey() == EXP ? level() : e.getValue()));
		a.setGuideFlags(guideFlags);
		a.setFlags(flags);
		a.setRegionId(regionId);
		set(a, "country", regionId); // the region's province (country_config)
		set(a, "cityState", 1); // the city is placed
		set(a, "allianceId", guildId);
		set(a, "mainFief", fiefs.get(0).getArmyId());
		set(a, "maxHeroCount", 5);
		set(a.setStartTime(created), "vipLevel", vip);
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
		for (int id : friendIds)
			friends.add(new FriendEntry(user(id)));
		fiefs.get(0).setCity(city());
		if ((mask & 129) != 0)
			s.player = change(account());
		if ((mask & 2) != 0)
			s.fiefs = changes(entries);
		if ((mask & 4) != 0) {
			// an ended battle goes once, as a removal (kind 2)
			s.battles = Arrays.copyOf(changes(battles), battles.size() + ended.size());
			for (int i = 0; i < ended.size(); i++)
				s.battles[battles.size() + i] = change(ended.get(i));
			for (int i = battles.size(); i < s.battles.length; i++)
				s.battles[i].getOp().setKind((byte) 2);
			ended.clear();
		}
		if ((mask & 16) != 0)
			s.favorites = changes(favorites);
		if ((mask & 32) != 0)
			s.friends = changes(friends);
		if ((mask & 192) != 0)
			s.city = change(city());
		if ((mask & 256) != 0 && guildId != 0) {
			s.guild = change(family(guildId));
			s.guildId = guildId;
		}
		if ((mask & 4096) != 0)
			s.items = changes(drops);
		if ((mask & 128) != 0)
			s.quests = changes(quests);
		if ((mask & 8) != 0)
			s.bonuses = changes(bonuses);
		if ((mask & 16384) != 0)
			s.heroes = changes(heroes);
		s.worldState = 1;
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
		for (Building b : buildings) {
			// the arms a building unlocks (arm_config)
			Map<String, String> arm = row("arm_config", "buildingId", b.getBuildingId());
			if (arm != null)
				effects.add(make(BuildingEffect.class, "typeId", BuildingEffectType.BUILDING_EFFECT_ARMID.getNumber(), "value", num(arm, "itemId")));
		}
		// the city's defence skill (skill_config), the icon of its row in the fief list
		effects.add(make(BuildingEffect.class, "typeId", BuildingEffectType.BUILDING_EFFECT_BATTLE_SKILLID.getNumber(), "value", 1011));
		return make(CityInfo.class, "uniqueId", (long) userId, "level", 1, "name", name + "城", "baseValue", res.get(FOOD),
				"maxValue", store, "lastUpdate", created, "status", 1, "resources", r,
				"buildings", new ArrayList<Building>(buildings), "effects", effects, "buildingStatuses", new ArrayList());
	}

	/** For the notification service: level 5 a system message to the player, 1 a player's, 7 the battle the player defends. */
	private List<TrayMessage> tray() {
		List<TrayMessage> l = new ArrayList<TrayMessage>();
		for (ChatMessage m : chat)
			if (m.getReceiverId() == userId && userId != 0)
				l.add(make(TrayMessage.class, "name", m.getSenderName() + ": " + m.getContent(), "time", m.getTime(), "level", m.getSenderId() == 0 ? 5 : 1));
		if (userId != 0 && battle != null && battle.getDefenderId() == userId)
			l.add(make(TrayMessage.class, "name", user(battle.getAttackerId()).getLabel(), "time", (int) created, "level", 7,
					"detail", make(MessageContent.class, "cityId", userId)));
		return l;
	}

	/** The player, another player, or (id 0) the system. */
	private User user(int id) {
		if (players.containsKey(id))
			return players.get(id).user;
		UnitInfo u = new UnitInfo().setId(id).setUserId(id).setName(id == 0 ? "系统" : name).setLabel(id == 0 ? "系统" : name)
				.setLevel(1).setRank(1).setCityId(id);
		set(u, "countryId", id == 0 ? 0 : regionId);
		return new User(u);
	}

	/** Another player (gender 1 男, 2 女, the client's sexNames) with a field fief by its region's city and a hero guarding it. */
	public synchronized Player addPlayer(String name, int gender, int level, int region) {
		int id = FRIEND + players.size();
		UnitInfo u = new UnitInfo().setId(id).setUserId(id).setName(name).setLabel(name).setLevel(level).setRank(level).setCityId(id);
		set(u, "countryId", region);
		Player p = new Player(new User(u), gender);
		Map<String, String> city = row("city_config", "regionId", region);
		Army a = new Army();
		a.setArmyId((num(city, "x") * 900L / 1000000 + 40) << 32 | (num(city, "y") * 900L / 1000000 + id % 100));
		a.setOwnerCityId(id);
		a.setLevel(level);
		a.setPopulation(100 * level);
		a.setKind(row(FiefKind.class, "prop_fief", 2));
		set(a, "owner", p.user);
		p.fiefs.add(a);
		others.add(a);
		p.heroes.add(make(Hero.class, "id", (long) id * 100 + 1, "heroId", 1 + id % 2, "cityId", id, "level", level, "star", 1,
				"stamina", 10, "maxStamina", 10, "skillEffects", new ArrayList<SkillEffect>()));
		players.put(id, p);
		return p;
	}

	/** Another player as the client sees it, its gender, its fiefs and the heroes guarding them. */
	public static final class Player {
		public final User user;
		public final int gender;
		final List<Army> fiefs = new ArrayList<Army>();
		final List<Hero> heroes = new ArrayList<Hero>();

		Player(User user, int gender) {
			this.user = user;
			this.gender = gender;
		}
	}

	/** A message as the world keeps it (from 0: the system's). */
	public ChatMessage message(int from, int to, int type, String text) {
		ChatMessage m = new ChatMessage(from, to, text);
		m.setSenderName(user(from).getLabel());
		m.setSender(user(from));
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

	/** The hero picked to march with the troops (0 for none) goes with them to the fief. */
	private void lead(long heroId, long to) throws Refusal {
		if (heroId != 0) {
			set(hero(heroId), "group", to);
			set(hero(heroId), "location", to);
		}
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
				throw new Refusal(r.isItem() ? 49 : r.getType() == RMB ? 104 : r.getType() == FOOD ? 107 : 102);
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

	public static void set(Object o, String name, Object v) {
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

	/**
	 * Account binding: SendSmsCode sends an SMS code to a phone; BindAccount binds by its mode (the
	 * dialog's type): 1, 2 e-mail, 3, 4 phone with that code as the extra, 5 ID number. A malformed
	 * or empty field gets 211 (e-mail), 212 (phone), 213 (ID); a wrong code 214.
	 */
	private Object bind(String n, Object req) throws Refusal {
		if (n.equals("SendSmsCodeRequest")) {
			String phone = String.valueOf(((SendSmsCodeRequest) req).getAccount()).trim();
			if (!phone.matches("1\\d{10}"))
				throw new Refusal(212);
			smsCodes.put(phone, 100000 + random.nextInt(900000));
			return new EmptyResponse();
		}
		BindAccountRequest r = (BindAccountRequest) req;
		String a = String.valueOf(r.getAccount()).trim();
		if (r.getMode() == 1 || r.getMode() == 2) {
			if (!a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				throw new Refusal(211);
			email = a;
		} else if (r.getMode() == 3 || r.getMode() == 4) {
			if (!a.matches("1\\d{10}"))
				throw new Refusal(212);
			if (smsCodes.get(a) == null || smsCodes.get(a) != r.getExtra())
				throw new Refusal(214);
			smsCodes.remove(a);
			mobile = a;
		} else if (r.getMode() == 5) {
			if (!a.matches("\\d{17}[\\dXx]"))
				throw new Refusal(213);
			idCard = a;
		} else
			throw new Refusal(103);
		return new BindAccountResponse(new com.branelia.kingdoms.cache2.UserInfo());
	}

	/** A guild: its texts and level, its leader, members and invited players (user id to the invite's time), its log. */
	public static final class Guild {
		public String name, desc, notice;
		public int level = 1, leader;
		public final List<Integer> members = new ArrayList<Integer>();
		public final Map<Integer, Integer> invited = new LinkedHashMap<Integer, Integer>();
		final List<GuildLog> log = new ArrayList<GuildLog>();
	}

	private Guild found(int id, String name, String desc, String notice, int... members) {
		Guild g = new Guild();
		g.name = name;
		g.desc = desc;
		g.notice = notice;
		g.leader = members[0];
		for (int m : members)
			g.members.add(m);
		guilds.put(id, g);
		return g;
	}

	/** A guild as the client holds it: members by user id, invites with their time. */
	private Family family(int id) throws Refusal {
		Guild g = guilds.get(id);
		if (g == null)
			throw new Refusal(103);
		List<Object> invites = new ArrayList<Object>();
		for (Map.Entry<Integer, Integer> e : g.invited.entrySet())
			invites.add(make(com.branelia.kingdoms.model.GuildInvite.class, "userId", e.getKey(), "time", e.getValue()));
		GuildInfo info = make(GuildInfo.class, "id", id, "name", g.name, "leader", g.leader, "rank", g.level, "desc", g.desc,
				"announcement", g.notice);
		return make(Family.class, "id", id, "owner", user(g.leader), "state", 1, "info", info, "members",
				new ArrayList<Integer>(g.members), "invites", invites);
	}

	/** The player's guild by id, else 1201 (not in it); with lead, only for its leader (1202). */
	private Guild mine(int id, boolean lead) throws Refusal {
		Guild g = guilds.get(id);
		if (id != guildId || g == null)
			throw new Refusal(1201);
		if (lead && g.leader != userId)
			throw new Refusal(1202);
		return g;
	}

	private boolean known(int id) {
		return id == userId || players.containsKey(id);
	}

	private void log(Guild g, int target, String text) {
		g.log.add(make(GuildLog.class, "id", ++lastLog, "userId", userId, "targetId", target, "desc", text));
	}

	/** Guild requests; null for any other. */
	private Object guild(String n, Object req) throws Refusal {
		if (n.equals("FetchOwnGuildRequest")) {
			mine(((FetchOwnGuildRequest) req).getGuildId(), false);
			return new FetchOwnGuildResponse(family(guildId));
		}
		if (n.equals("FetchGuildRequest"))
			return new FetchGuildResponse(family(((FetchGuildRequest) req).getGuildId()));
		if (n.equals("FetchPlayersRequest")) {
			// players by user id; unknown ones are left out
			List<User> l = new ArrayList<User>();
			for (Object id : ((FetchPlayersRequest) req).getIds())
				if (known((Integer) id))
					l.add(user((Integer) id));
			return new FetchPlayersResponse(l);
		}
		if (n.equals("FetchGuildListRequest")) {
			// the guild list, a page at a time: the player's own, those inviting the player, then the others
			FetchGuildListRequest r = (FetchGuildListRequest) req;
			List<ClanEntry> l = new ArrayList<ClanEntry>();
			for (int pass = 0; pass < 3; pass++)
				for (Map.Entry<Integer, Guild> e : guilds.entrySet()) {
					int id = e.getKey();
					boolean own = id == guildId, invited = e.getValue().invited.containsKey(userId);
					if (pass != (own ? 0 : invited ? 1 : 2))
						continue;
					l.add(make(ClanEntry.class, "id", id, "name", e.getValue().name, "level", e.getValue().level, "desc",
							e.getValue().desc, "type", invited ? 1 : 0, "guild", family(id).getInfo(), "ownClan", own, "invited",
							invited, "inviteId", invited ? id : 0, "applyId", own || invited ? 0 : id));
				}
			int from = Math.min(r.getStartIndex(), l.size());
			return new FetchGuildListResponse(new ArrayList<ClanEntry>(l.subList(from, Math.min(from + r.getPageSize(), l.size()))));
		}
		if (n.equals("AnswerGuildInviteRequest")) {
			// an invite accepted (mode 1) or refused; one guild at a time (1203)
			AnswerGuildInviteRequest r = (AnswerGuildInviteRequest) req;
			Guild g = guilds.get(r.getGuildId());
			if (g == null || !g.invited.containsKey(userId))
				throw new Refusal(103);
			if (r.getMode() == 1 && guildId != 0)
				throw new Refusal(1203);
			g.invited.remove(userId);
			if (r.getMode() == 1) {
				g.members.add(userId);
				guildId = r.getGuildId();
				log(g, userId, name + "加入了家族");
			}
			return new EmptyResponse();
		}
		if (n.equals("QuitGuildRequest")) {
			// quitting; the leader cannot (1204)
			Guild g = mine(((QuitGuildRequest) req).getGuildId(), false);
			if (g.leader == userId)
				throw new Refusal(1204);
			g.members.remove((Integer) userId);
			guildId = 0;
			log(g, userId, name + "退出了家族");
			return new EmptyResponse();
		}
		if (n.equals("SaveGuildInfoRequest")) {
			// the leader saves the guild's name and notice
			SaveGuildInfoRequest r = (SaveGuildInfoRequest) req;
			Guild g = mine(r.getFamilyId(), true);
			if (r.getName() != null && r.getName().trim().length() > 0)
				g.name = r.getName().trim();
			if (r.getNotice() != null)
				g.notice = r.getNotice();
			log(g, userId, name + "修改了家族信息");
			Family f = family(guildId);
			return new SaveGuildInfoResponse(f, f.getInfo());
		}
		if (n.equals("FetchGuildDataRequest")) {
			// the guild log, newest first, a page after the last entry shown
			FetchGuildDataRequest r = (FetchGuildDataRequest) req;
			Guild g = mine(r.getGuildId(), false);
			List<GuildLog> l = new ArrayList<GuildLog>();
			for (int i = g.log.size() - 1; i >= 0 && l.size() < r.getPageSize(); i--)
				if (r.getLastId() == 0 || g.log.get(i).getId() < r.getLastId())
					l.add(g.log.get(i));
			return new FetchGuildDataResponse(l);
		}
		if (n.equals("InviteToGuildRequest") || n.equals("CancelGuildInviteRequest")) {
			// the leader invites a player, or cancels an invite
			boolean invite = n.equals("InviteToGuildRequest");
			Guild g = mine(invite ? ((InviteToGuildRequest) req).getGuildId() : ((CancelGuildInviteRequest) req).getGuildId(), true);
			int who = invite ? ((InviteToGuildRequest) req).getUserId() : ((CancelGuildInviteRequest) req).getUserId();
			if (!known(who) || g.members.contains(who) || invite == g.invited.containsKey(who))
				throw new Refusal(103);
			if (invite)
				g.invited.put(who, (int) (System.currentTimeMillis() / 1000));
			else
				g.invited.remove(who);
			log(g, who, name + (invite ? "邀请了" : "取消了邀请") + user(who).getLabel());
			return new EmptyResponse();
		}
		return null;
	}

	/**
	 * The lucky wheel: machine t (1-3) costs 10×t 元宝 and draws three of lottery_config's prizes (the
	 * rows after the machines, 1-based), then pays the prize most reels show (the first's when all
	 * differ): t times its count (11 金钱, 12 粮草, else 加速令 4001), 36-fold for three
	 * alike, 6-fold for two.
	 */
	private Object wheel(String n, Object req) throws Exception {
		if (n.equals("FetchGambleWinsRequest"))
			return new FetchGambleWinsResponse(new ArrayList<Entry>(wins));
		int t = ((GambleRequest) req).getType();
		if (t < 1 || t > 3)
			throw new Refusal(103);
		List<Integer> prizes = new ArrayList<Integer>();
		for (String line : Files.readAllLines(Paths.get(data, "lottery_config.csv"), StandardCharsets.UTF_8))
			if (line.matches("\\d+,.*") && Integer.parseInt(line.split(",")[0]) > 3)
				prizes.add(Integer.valueOf(line.split(",")[0]));
		if (res.get(RMB) < 10 * t)
			throw new Refusal(104);
		pay("1:" + RMB + ":" + 10 * t);
		List<Integer> r = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++)
			r.add(draws.isEmpty() ? 1 + random.nextInt(prizes.size()) : draws.remove(0));
		int a = r.get(0), b = r.get(1), c = r.get(2);
		int times = a == b && b == c ? 36 : a != b && a != c && b != c ? 1 : 6;
		int prize = prizes.get((a == b || a == c || times == 1 ? a : b) - 1);
		int count = num(row("lottery_config", "id", prize), "count") * t * times;
		String won = (prize == 11 ? "1:" + MONEY : prize == 12 ? "1:" + FOOD : "2:4001") + ":" + count;
		give(won, null);
		List<ItemDrop> items = new ArrayList<ItemDrop>();
		if (prize > 12)
			items.add(make(ItemDrop.class, "id", 4001, "itemId", 4001, "count", count));
		wins.add(0, make(Entry.class, "userId", userId, "reward", won, "playType", MachinePlayType.values()[t - 1]));
		return new GambleResp(r, account(), items, 1);
	}

	/** A paid recharge order (HttpStandIn.markPaid): the player gets its 元宝; false when the player is gone. */
	public synchronized boolean credit(int user, int rmb) {
		if (user != userId)
			return false;
		res.put(RMB, res.get(RMB) + rmb);
		return true;
	}

	/** A hero of the main city: two empty skill slots, a proficiency of 20 in each troop type, up to 20 a level. */
	private Hero newHero(int heroId, int level) {
		List<SkillEffect> skills = new ArrayList<SkillEffect>();
		for (int slot = 1; slot <= 2; slot++)
			skills.add(make(SkillEffect.class, "slotId", slot));
		List<HeroArmprop> props = new ArrayList<HeroArmprop>();
		for (byte type = 1; type <= 3; type++)
			props.add(make(HeroArmprop.class, "troopType", type, "value", 20f, "maxValue", 20f * level));
		long home = fiefs.get(0).getArmyId();
		return make(Hero.class, "id", ++lastHero, "heroId", heroId, "cityId", userId, "group", home, "location", home,
				"level", level, "star", 1, "stamina", 10, "maxStamina", 10, "staminaRefillCost", 10, "skillEffects", skills, "armprops", props);
	}

	/** Levels up while the exp fills the level's hero_levelup_exp row, up to the table's top level; each level adds 20 to the maxima. */
	private void levelUp(Hero h) {
		Map<String, String> row;
		while ((row = row("hero_levelup_exp", "level", h.getLevel(), "quality", h.getStar(), "heroId", h.getHeroId())) != null
				&& row("hero_levelup_exp", "level", h.getLevel() + 1, "quality", h.getStar(), "heroId", h.getHeroId()) != null
				&& h.getExp() >= num(row, "exp")) {
			set(h, "exp", h.getExp() - num(row, "exp"));
			set(h, "level", h.getLevel() + 1);
			for (Object o : h.getArmprops())
				set(o, "maxValue", ((HeroArmprop) o).getMaxValue() + 20);
		}
	}

	/** The player's level, which goes as its EXP resource (the client looks up prop_user's row of that id): the highest id whose limit its experience reaches. */
	private int level() {
		int level = 0;
		while (row("prop_user", "id", level + 1) != null && res.get(EXP) >= num(row("prop_user", "id", level + 1), "limit"))
			level++;
		return level;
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
		a.setKind(row(FiefKind.class, "prop_fief", 0));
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

	/**
	 * A dungeon battle (dungeon_config row battleId): the hero leads troops of the main city against
	 * the row's enemy. Opening costs the row's items (max 1) or its 元宝 (max 2, with the cost the
	 * client was shown), and the hero the stamina. Power is count × item_config power, a tenth more a
	 * hero level: the stronger side wins, and each side loses the other's share of the power, halved
	 * (a beaten enemy all); half the lost are dead, and the dead leave the city. A win pays the row's
	 * reward; the hero and the player gain exp. The items the player lacks are bought first, as from
	 * the shop (the client asked).
	 */
	private DeployToDungeonResponse deploy(DeployToDungeonRequest r) throws Exception {
		Map<String, String> d = row("dungeon_config", "id", r.getBattleId());
		Hero h = hero(r.getArg3());
		if (d == null || h.getStamina() < num(d, "stamina"))
			throw new Refusal(103);
		Map<Integer, Integer> sent = new LinkedHashMap<Integer, Integer>(), enemy = new LinkedHashMap<Integer, Integer>();
		for (Object o : r.getTroops()) {
			TroopInfo t = (TroopInfo) o;
			if (troops.get(t.getId()) == null || troops.get(t.getId()) < t.getCount())
				throw new Refusal(106);
			sent.put(t.getId(), t.getCount());
		}
		if (sum(sent) == 0 || sum(sent) > num(d, "maxTroop"))
			throw new Refusal(103);
		for (String e : d.get("enemy").split(";"))
			enemy.put(Integer.parseInt(e.split(":")[0]), Integer.parseInt(e.split(":")[1]));
		if (r.getMax() == 2 && r.getCost() != num(d, "copyCost"))
			throw new Refusal(103);
		for (Object o : NameTable.parse(r.getMax() == 2 ? "" : d.get("items").replace(';', ','), true).getItems()) {
			RequirementItem i = (RequirementItem) o;
			int lack = i.getCount() - (bag.containsKey(i.getType()) ? bag.get(i.getType()) : 0);
			if (lack > 0)
				play("BuyItemRequest", new BuyItemRequest(i.getType(), lack));
		}
		if (r.getMax() == 2)
			pay("1:" + RMB + ":" + num(d, "copyCost"));
		else if (d.get("items").length() > 0)
			pay(d.get("items"));
		else if (num(d, "copyCost") > 0)
			throw new Refusal(104);
		double atk = power(sent) * (1 + h.getLevel() / 10.0), def = power(enemy);
		boolean win = atk > def;
		com.branelia.kingdoms.cache2.ArmyGroup a = side(user(userId), row("prop_hero", "id", h.getHeroId()).get("name"), sent, Math.min(1, def / atk / 2), true);
		User npc = new User(new UnitInfo().setId(num(d, "fief")).setName(d.get("name")).setLabel(d.get("name")));
		com.branelia.kingdoms.cache2.ArmyGroup b = side(npc, d.get("name"), enemy, win ? 1 : atk / def / 2, false);
		int exp = win ? 20 : 5;
		set(h, "stamina", h.getStamina() - num(d, "stamina"));
		set(h, "exp", h.getExp() + exp);
		res.put(EXP, res.get(EXP) + exp);
		NameTable won = win ? give(d.get("reward").replace(';', ','), "战斗胜利") : table("战斗失败");
		set(won, "count", won.getItems().size());
		List attrs = new ArrayList(), items = new ArrayList();
		for (Object o : won.getItems())
			if (((RequirementItem) o).isItem())
				items.add(make(ItemDrop.class, "id", ((RequirementItem) o).getType(), "itemId", ((RequirementItem) o).getType(), "count", ((RequirementItem) o).getCount()));
			else
				attrs.add(make(com.branelia.kingdoms.protocol.AttrValue.class, "type", ((RequirementItem) o).getType(), "value", ((RequirementItem) o).getCount()));
		com.branelia.kingdoms.cache2.UserSpoil spoil = make(com.branelia.kingdoms.cache2.UserSpoil.class, "userId", userId, "attrList", attrs);
		set(spoil.getReward(), "items", items);
		Object spoils = make(com.branelia.kingdoms.cache2.BattleReport.SpoilInfo.class, "valid", true, "heroExpList", new ArrayList(Arrays.asList(make(
				com.branelia.kingdoms.cache2.BattleSpoilEntry.class, "userId", userId, "heroId", h.getId(), "expGain", exp))), "userSpoils",
				new ArrayList(win ? Arrays.asList(spoil) : Arrays.asList()));
		List log = new ArrayList(Arrays.asList(name + "率" + h.getName() + "等" + sum(sent) + "兵攻打" + d.get("name"), "我军伤亡" + (a.getHurt() + a.getDeath())
				+ "，敌军伤亡" + (b.getHurt() + b.getDeath()), win ? "战斗胜利" : "战斗失败"));
		return new DeployToDungeonResponse(won, h, make(com.branelia.kingdoms.cache2.BattleReport.class, "bgImage", "logobg", "attacker", a, "defender", b, "logLines", log,
				"attackerWin", win, "selfAttacker", true, "pve", true, "campaign", true, "spoilInfo", spoils, "heroes", new ArrayList(Arrays.asList(make(
						com.branelia.kingdoms.cache2.ReportHero.class, "id", h.getId(), "heroId", h.getHeroId(), "level", h.getLevel(), "userId", userId)))));
	}

	/** One side of a dungeon battle: each unit type loses that share (the main city's dead leave it when mine). */
	private com.branelia.kingdoms.cache2.ArmyGroup side(User leader, String name, Map<Integer, Integer> units, double share, boolean mine) {
		List lost = new ArrayList();
		int hurt = 0, dead = 0;
		for (Map.Entry<Integer, Integer> u : units.entrySet()) {
			int loss = (int) Math.round(u.getValue() * Math.min(1, share));
			lost.add(make(com.branelia.kingdoms.cache2.UnitLoss.class, "unitId", u.getKey(), "count", loss));
			dead += loss / 2;
			hurt += loss - loss / 2;
			if (mine)
				troops.put(u.getKey(), troops.get(u.getKey()) - loss / 2);
		}
		return make(com.branelia.kingdoms.cache2.ArmyGroup.class, "leader", leader, "total", sum(units), "hurt", hurt, "death", dead, "losses",
				new ArrayList(Arrays.asList(make(com.branelia.kingdoms.cache2.LossEntry.class, "name", name, "count", 2 + lost.size(), "totalLoss", hurt + dead, "unitLosses", lost))));
	}

	/** Count × item_config power of each unit type. */
	private static double power(Map<Integer, Integer> units) {
		double p = 0;
		for (Map.Entry<Integer, Integer> u : units.entrySet())
			p += u.getValue() * num(row("item_config", "itemId", u.getKey()), "power");
		return p;
	}

	/**
	 * Draws reward card index (0-5) of the battle, a siege over (state 3; else 1038): it costs the
	 * 元宝 of equipment_enhance's level (cards drawn + 1); the card (drop_config) is random, and its
	 * rank × 10 troops of a random type join the main city. The detail lists the cards drawn before
	 * (the client adds the new one).
	 */
	private com.branelia.kingdoms.protocol.DrawResult draw(long battleId, int index) throws Exception {
		if (battle == null || battle.getBattleId() != battleId)
			throw new Refusal(103);
		if (battle.getState() != 3)
			throw new Refusal(1038);
		for (com.branelia.kingdoms.cache2.CardRecord c : cards)
			if (c.getIndex() == index || index < 0 || index > 5)
				throw new Refusal(103);
		Map<String, String> level = row("equipment_enhance", "level", cards.size() + 1);
		pay("1:" + RMB + ":" + num(level == null ? row("equipment_enhance", "level", 5) : level, "cost"));
		int card = 1 + random.nextInt(3), unit = 5001 + random.nextInt(3), count = 10 * num(row("drop_config", "id", card), "rank");
		troops.put(unit, (troops.containsKey(unit) ? troops.get(unit) : 0) + count);
		com.branelia.kingdoms.cache2.CardRecord r = make(com.branelia.kingdoms.cache2.CardRecord.class, "index", index, "cardId", card, "amount", count);
		List before = new ArrayList(cards);
		cards.add(r);
		return make(com.branelia.kingdoms.protocol.DrawResult.class, "cardId", card, "detail", make(BattleDetail.class, "id", battle.getArmyId(),
				"state", 3, "rewards", new ArrayList(Arrays.asList(new SkillDrop(unit, count))), "cards", before));
	}

	/**
	 * Building (action 1 with the costs of building.csv, 2 with its currencyCost in 元宝) the building of the given id where
	 * old stands: level 1 of a kind not built yet, or the next level of old; the city must hold its preBuilding's kind at that
	 * level or higher.
	 */
	private NameTable build(Building old, int action, int id) throws Exception {
		Map<String, String> b = row("building", "id", id), pre = b == null ? null : row("building", "id", b.get("preBuilding"));
		if (b == null || (old == null ? num(b, "level") != 1 : !b.get("id").equals(row("building", "id", old.getBuildingId()).get("nextLevel"))))
			throw new Refusal(103);
		boolean met = pre == null;
		for (Building x : buildings) {
			Map<String, String> c = row("building", "id", x.getBuildingId());
			met |= pre != null && c.get("type").equals(pre.get("type")) && num(c, "level") >= num(pre, "level");
		}
		if (!met)
			throw new Refusal(105);
		pay(action == 2 ? "1:" + RMB + ":" + num(b, "currencyCost") : b.get("costs"));
		return table(b.get("name") + (old == null ? "建造成功" : "升级到" + num(b, "level") + "级"));
	}

	/** A building of the city that produces (an effect of BuildingStatus 20..29). */
	private Building producing(int id) throws Refusal {
		for (Building b : buildings)
			if (b.getBuildingId() == id && b.getCurrentEffect() != null)
				return b;
		throw new Refusal(103);
	}

	/** What a producing building holds now: its baseValue, then its value an hour since its startTime, up to its storage. */
	private static int made(Building b) {
		BuildingEffectMessage e = b.getCurrentEffect();
		return Math.min(num(row("building", "id", b.getBuildingId()), "storage"), e.getBaseValue() + (int) ((System.currentTimeMillis() / 1000 - e.getStartTime()) * e.getValue() / 3600));
	}

	/** The player's battle, then the sieges of others. */
	private List<BattleInfo> battles() {
		List<BattleInfo> l = new ArrayList<BattleInfo>(sieges);
		if (battle != null)
			l.add(0, battle);
		return l;
	}

	/** The battle at a fief; 1038 when none is fought there (any more). */
	private BattleInfo battleAt(long armyId) throws Refusal {
		for (BattleInfo b : battles())
			if (b.getArmyId() == armyId)
				return b;
		throw new Refusal(1038);
	}

	/**
	 * A battle as the client shows it (FetchBattle). Each side lists the armies sent into it (the
	 * besieger's, then the player's) and fights with its owner's hero; the defence also holds the
	 * fief's garrison. sally: the player attacks; attack: the player is attacked. The detail's id is
	 * the fief's, where the client sends its armies.
	 */
	private FetchBattleResponse battle(long armyId) throws Refusal {
		BattleInfo b = battleAt(armyId);
		Integer a = sentAtk.get(b.getBattleId()), f = sentDef.get(b.getBattleId());
		List<User> attackers = new ArrayList<User>(), defenders = new ArrayList<User>();
		attackers.add(force(b.getAttackerId(), b.getTroopsAtk() - (a == null ? 0 : a)));
		if (a != null)
			attackers.add(force(userId, a));
		if (f != null)
			defenders.add(force(userId, f));
		BattleDetail d = make(BattleDetail.class, "id", armyId, "state", b.getState(), "endTime", (int) created + 3600, "attacker",
				user(b.getAttackerId()), "defender", user(b.getDefenderId()), "user", user(userId), "attackerHeroes",
				side(b.getAttackerId()), "defenderHeroes", side(b.getDefenderId()), "cards", new ArrayList(cards));
		return new FetchBattleResponse(make(BattleData.class, "id", b.getBattleId(), "detail", d, "sally", b.getAttackerId() == userId,
				"attack", b.getDefenderId() == userId, "attackers", attackers, "defenders", defenders, "attackerTroops",
				b.getTroopsAtk(), "defenderTroops", b.getTroopsDef()), d);
	}

	/** An army in a battle: its owner, with these troops. */
	private User force(int owner, int count) {
		User t = user(owner);
		t.setTroops(count);
		return t;
	}

	/** The hero a side fights with (the owner's first): its troop type (prop_hero) and the skill whose index is the hero. */
	private HeroGroup side(int owner) {
		List<Hero> l = owner == userId ? heroes : players.containsKey(owner) ? players.get(owner).heroes : new ArrayList<Hero>();
		if (l.isEmpty())
			return null;
		Hero h = l.get(0);
		Map<String, String> sk = row("skill_config", "index", h.getHeroId());
		List<BattleHeroUnit> units = new ArrayList<BattleHeroUnit>();
		if (sk != null)
			units.add(make(BattleHeroUnit.class, "troopType", (byte) num(row("prop_hero", "id", h.getHeroId()), "troopType"), "value",
					20f * h.getLevel(), "skillId", num(sk, "id")));
		return make(HeroGroup.class, "hero", make(BattleHero.class, "id", h.getId(), "heroId", h.getHeroId(), "level", h.getLevel(), "star",
				h.getStar(), "units", units, "skills", new ArrayList<BattleHeroUnit>(units)));
	}

	/**
	 * Sending the troops of the main city or of a field fief (see source): to join the battle at a
	 * fief (JoinBattle: type 2 fights in its defence, else in its attack; 1038 when none is fought
	 * there), or to attack another's fief or wild land (Attack; the player's own fiefs get 103,
	 * 增援 reaches them). The troops leave their fief (106 when it has too few, or none are sent) and
	 * arrive in a minute a tile; the first march does quest 2.
	 */
	private Object march(boolean join, Object req) throws Refusal {
		long to = join ? ((JoinBattleRequest) req).getArmyId() : ((AttackRequest) req).getArmyId();
		List sent = join ? ((JoinBattleRequest) req).getTroops() : ((AttackRequest) req).getTroops();
		if (sent == null) // none sent
			sent = new ArrayList();
		BattleInfo b = join ? battleAt(to) : null;
		if (!join && army(to).getOwnerCityId() == userId)
			throw new Refusal(103);
		Army source = source(sent);
		Map<Integer, Integer> has = source == null ? troops : garrisons.get(source.getArmyId());
		int count = 0;
		for (Object o : sent) {
			TroopInfo t = (TroopInfo) o;
			if (has.get(t.getId()) == null || has.get(t.getId()) < t.getCount())
				throw new Refusal(106);
			count += t.getCount();
		}
		if (count == 0)
			throw new Refusal(106);
		lead(join ? ((JoinBattleRequest) req).getHeroId() : ((AttackRequest) req).getHeroId(), to);
		for (Object o : sent)
			has.put(((TroopInfo) o).getId(), has.get(((TroopInfo) o).getId()) - ((TroopInfo) o).getCount());
		if (source != null)
			station(source);
		if (join && ((JoinBattleRequest) req).getType() == 2) {
			sentDef.put(b.getBattleId(), count + (sentDef.containsKey(b.getBattleId()) ? sentDef.get(b.getBattleId()) : 0));
			set(b, "troopsDef", b.getTroopsDef() + count);
		} else if (join) {
			sentAtk.put(b.getBattleId(), count + (sentAtk.containsKey(b.getBattleId()) ? sentAtk.get(b.getBattleId()) : 0));
			set(b, "troopsAtk", b.getTroopsAtk() + count);
		}
		for (Quest q : quests)
			if (q.getQuestInfo().getId() == 2)
				q.getQuestInfo().setCode(1);
		long from = (source == null ? fiefs.get(0) : source).getArmyId();
		int tiles = Math.abs((int) (from >> 32) - (int) (to >> 32)) + Math.abs((int) from - (int) to);
		NameTable t = make(NameTable.class, "time", 60 * tiles, "state", 1);
		return join ? new JoinBattleResponse(t) : new AttackResponse(t);
	}

	/** The player's field fief whose troops are just the ones sent (the client sends a fief's whole garrison), else null: the main city's. */
	private Army source(List sent) {
		Map<Integer, Integer> m = new HashMap<Integer, Integer>();
		for (Object o : sent)
			if (((TroopInfo) o).getCount() > 0)
				m.put(((TroopInfo) o).getId(), ((TroopInfo) o).getCount());
		for (Army a : fiefs)
			if (!m.isEmpty() && m.equals(garrisons.get(a.getArmyId())))
				return a;
		return null;
	}

	/** A field fief's troops as the client sees them: by type (those left), and their sum as its population. */
	private void station(Army a) {
		Map<Integer, Integer> g = garrisons.get(a.getArmyId());
		g.values().removeAll(Arrays.asList(0));
		List<TroopInfo> l = new ArrayList<TroopInfo>();
		for (Map.Entry<Integer, Integer> e : g.entrySet())
			l.add(new TroopInfo(e.getKey(), e.getValue()));
		set(a, "troops", l);
		a.setPopulation(sum(g));
	}

	/** Finishing a quest: 1501 while it is not done; its reward goes to the player, listed as the rewards. */
	private FinishQuestResponse quest(long id) throws Exception {
		for (Quest q : quests)
			if (q.getQuestInfo().getId() == id) {
				if (q.getQuestInfo().getCode() != 1)
					throw new Refusal(1501);
				quests.remove(q);
				NameTable t = give(questRewards.get((int) id), null);
				for (Object o : t.getItems())
					t.getRewardList().add(make(Reward.class, "kind", (byte) ((RequirementItem) o).getType(), "amount",
							((RequirementItem) o).getCount()));
				t.getItems().clear();
				return new FinishQuestResponse(t);
			}
		throw new Refusal(103);
	}
}
