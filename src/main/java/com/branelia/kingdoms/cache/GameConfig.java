/*
 * Gathers one static reference per configuration table so any class can reach a table as
 * GameConfig.name. Only userCache and clanTable are created here; every other field stays null
 * until code elsewhere assigns it. CacheLoader calls load on buildingConfig, battleConfig and
 * questConfig, so those three must be assigned first. BuildingCheck reads buildingConfig for all
 * its lookups, and findUser is the linear search behind DataCache.findById.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.User;

import java.util.List;

/**
 * The static tables, filled by LoadConfigTask (buildingConfig, battleConfig and questConfig are
 * loaded by CacheLoader after login).
 */
public final class GameConfig {
	public static DictCache dictConfig;
	public static TextCache textConfig;
	public static ErrCodeCache errCodeCache;
	public static StateCache stateCache;
	public static GameHelpCache gameHelpCache;
	public static HelpCache helpCache;
	public static LevelupDescTable levelupDescTable;
	public static PropItemTable propItemTable;
	public static HeroConfigCache heroConfig;
	public static WorldConfigCache worldConfig;
	/**
	 * Arm rows keyed by building and item id, searched with getList or full scans.
	 */
	public static ArmConfigCache armConfig;
	/**
	 * One of the three tables CacheLoader loads, so it must be assigned before CacheLoader runs.
	 */
	public static BattleConfigCache battleConfig;
	/**
	 * Read by BuildingCheck for every prerequisite and buildability question, so it must be
	 * assigned and loaded before those run.
	 */
	public static BuildingConfigCache buildingConfig;
	public static PropUserTable propUserTable;
	public static ShopConfigCache shopConfig;
	public static GuildPropCache guildPropCache;
	public static GuildLevelUpMaterialCache guildLevelUpMaterialCache;
	public static GuildCommonConfigCache guildCommonConfigCache;
	/**
	 * Loaded by CacheLoader after buildingConfig and battleConfig.
	 */
	public static QuestConfigCache questConfig;
	public static SkillConfigCache skillConfig;
	public static ItemConfigCache itemConfig;
	public static AchievementConfigCache achievementConfig;
	public static TitleConfigCache titleConfig;
	public static VipConfigCache vipConfig;
	public static PropFiefCache propFiefCache;
	public static MailConfigCache mailConfig;
	public static RankConfigCache rankConfig;
	public static BonusConfigCache bonusConfig;
	public static EventConfigCache eventConfig;
	public static GiftConfigCache giftConfig;
	public static TowerConfigCache towerConfig;
	public static ManorScaleCache manorScaleCache;
	public static DiviningConfigCache diviningConfigCache;
	public static ResourceConfigCache resourceConfig;
	public static TroopConfigCache troopConfig;
	public static HolyPropTable holyPropTable;
	public static HolyFiefTable holyFiefTable;
	public static HolyTroopTable holyTroopTable;
	public static WeaponConfigCache weaponConfig;
	public static ArmorConfigCache armorConfig;
	public static HorseConfigCache horseConfig;
	public static LandConfigCache landConfig;
	public static HeroLevelupExpTable heroLevelupExpTable;
	public static HeroQualityTable heroQualityTable;
	public static HeroRefreshTable heroRefreshTable;
	public static HeroPropTable heroPropTable;
	/**
	 * City rows that CityConfigCache scans to map a tile to the nearest city's region.
	 */
	public static CityConfigCache cityConfig;
	public static HeroEnhancePriceCache heroEnhancePriceCache;
	public static HeroTroopNameTable heroTroopNameTable;
	public static TechConfigCache techConfig;
	public static HeroSkillUpgradeTable heroSkillUpgradeTable;
	/**
	 * Region names by id, returned by search or listed in keys() order.
	 */
	public static CountryConfigCache countryConfig;
	public static ExchangeConfigCache exchangeConfig;
	public static HeroCommonConfigCache heroCommonConfigCache;
	public static HeroAbandonItemCache heroAbandonItemCache;
	public static HeroTypeTable heroTypeTable;
	public static HeroDevourExpCache heroDevourExpCache;
	public static HeroEvolveCostTable heroEvolveCostTable;
	public static EquipmentConfigCache equipmentConfig;
	public static EquipmentEnhanceCache equipmentEnhanceConfig;
	public static EquipmentQualityCache equipmentQualityConfig;
	public static EquipmentSlotCache equipmentSlotConfig;
	public static LotteryConfigCache lotteryConfig;
	public static DropConfigCache dropConfig;
	public static RewardConfigCache rewardConfig;
	public static MissionConfigCache missionConfig;
	/**
	 * Dungeon battles keyed by their prop id.
	 */
	public static DungeonConfigCache dungeonConfig;
	public static BossConfigCache bossConfig;
	public static ArenaConfigCache arenaConfig;
	public static GuideConfigCache guideConfig;
	public static TipConfigCache tipConfig;
	public static NoticeConfigCache noticeConfig;
	public static NameConfigCache nameConfig;
	public static AvatarConfigCache avatarConfig;
	public static IconConfigCache iconConfig;
	public static ColorConfigCache colorConfig;
	public static SoundConfigCache soundConfig;
	public static PriceConfigCache priceConfig;
	/**
	 * Recharge offers that getCharges filters by pay type, with 0 meaning all.
	 */
	public static ChargeConfigCache chargeConfig;
	public static DailyConfigCache dailyConfig;
	public static LoginRewardConfigCache loginRewardConfig;
	public static OnlineRewardConfigCache onlineRewardConfig;
	public static MedalConfigCache medalConfig;
	public static RuneConfigCache runeConfig;
	public static FirstRechargeRewardCache firstRechargeRewardCache;
	public static PetConfigCache petConfig;
	public static DefenseConfigCache defenseConfig;
	public static SiegeConfigCache siegeConfig;
	public static GuildLevelCache guildLevelCache;
	/**
	 * Created when the class loads, unlike the tables above, so it exists before any loading runs.
	 */
	public static UserCache userCache = new UserCache();
	/**
	 * Also created when the class loads; its map starts empty.
	 */
	public static ClanTable clanTable = new ClanTable();

	/** The user with this id in the list, or null. */
	public static User findUser(int id, List<User> users) {
		// The first user whose id matches wins; an empty list gives null.
		for (User user : users) {
			// getUserId returns a boxed value and is checked for null first, because == against an
			// int unboxes it, and a null would throw NullPointerException.
			if (user.getUserId() != null && user.getUserId() == id) {
				return user;
			}
		}
		return null;
	}
}
