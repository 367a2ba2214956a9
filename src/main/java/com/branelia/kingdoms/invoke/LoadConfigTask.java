/*
 * Builds the game's static configuration before login. execute creates each cache, stores it in a
 * GameConfig field, with two records going to GameState instead, and for most of them calls load()
 * straight away. The steps run strictly in order, so if one throws, execute stops there: earlier
 * fields keep their new loaded caches, the failing field already points at its new, partly loaded
 * instance, and later fields keep whatever they held before. On success the home screen is told to
 * start login; on failure the base handling runs and then the home screen's loading UI is reset.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache.DictCache;
import com.branelia.kingdoms.cache.TextCache;
import com.branelia.kingdoms.cache.ErrCodeCache;
import com.branelia.kingdoms.cache.StateCache;
import com.branelia.kingdoms.cache.GameHelpCache;
import com.branelia.kingdoms.cache.HelpCache;
import com.branelia.kingdoms.cache.LevelupDescTable;
import com.branelia.kingdoms.cache.PropItemTable;
import com.branelia.kingdoms.cache.HeroConfigCache;
import com.branelia.kingdoms.cache.ArmConfigCache;
import com.branelia.kingdoms.cache.BattleConfigCache;
import com.branelia.kingdoms.cache.BuildingConfigCache;
import com.branelia.kingdoms.cache.PropUserTable;
import com.branelia.kingdoms.cache.ShopConfigCache;
import com.branelia.kingdoms.cache.GuildPropCache;
import com.branelia.kingdoms.cache.GuildLevelUpMaterialCache;
import com.branelia.kingdoms.cache.GuildCommonConfigCache;
import com.branelia.kingdoms.cache.GuildLevelCache;
import com.branelia.kingdoms.cache.QuestConfigCache;
import com.branelia.kingdoms.cache.SkillConfigCache;
import com.branelia.kingdoms.cache.ItemConfigCache;
import com.branelia.kingdoms.cache.AchievementConfigCache;
import com.branelia.kingdoms.cache.TitleConfigCache;
import com.branelia.kingdoms.cache.VipConfigCache;
import com.branelia.kingdoms.cache.PropFiefCache;
import com.branelia.kingdoms.cache.MailConfigCache;
import com.branelia.kingdoms.cache.RankConfigCache;
import com.branelia.kingdoms.cache.BonusConfigCache;
import com.branelia.kingdoms.cache.EventConfigCache;
import com.branelia.kingdoms.cache.GiftConfigCache;
import com.branelia.kingdoms.cache.TowerConfigCache;
import com.branelia.kingdoms.cache.ManorScaleCache;
import com.branelia.kingdoms.cache.DiviningConfigCache;
import com.branelia.kingdoms.cache.ResourceConfigCache;
import com.branelia.kingdoms.cache.TroopConfigCache;
import com.branelia.kingdoms.cache.HolyPropTable;
import com.branelia.kingdoms.cache.HolyFiefTable;
import com.branelia.kingdoms.cache.HolyTroopTable;
import com.branelia.kingdoms.cache.WeaponConfigCache;
import com.branelia.kingdoms.cache.ArmorConfigCache;
import com.branelia.kingdoms.cache.HorseConfigCache;
import com.branelia.kingdoms.cache.LandConfigCache;
import com.branelia.kingdoms.cache.HeroLevelupExpTable;
import com.branelia.kingdoms.cache.HeroQualityTable;
import com.branelia.kingdoms.cache.HeroRefreshTable;
import com.branelia.kingdoms.cache.HeroPropTable;
import com.branelia.kingdoms.cache.CityConfigCache;
import com.branelia.kingdoms.cache.HeroEnhancePriceCache;
import com.branelia.kingdoms.cache.HeroTroopNameTable;
import com.branelia.kingdoms.cache.TechConfigCache;
import com.branelia.kingdoms.cache.HeroSkillUpgradeTable;
import com.branelia.kingdoms.cache.CountryConfigCache;
import com.branelia.kingdoms.cache.ExchangeConfigCache;
import com.branelia.kingdoms.cache.HeroCommonConfigCache;
import com.branelia.kingdoms.cache.HeroAbandonItemCache;
import com.branelia.kingdoms.cache.HeroTypeTable;
import com.branelia.kingdoms.cache.HeroDevourExpCache;
import com.branelia.kingdoms.cache.HeroEvolveCostTable;
import com.branelia.kingdoms.cache.EquipmentConfigCache;
import com.branelia.kingdoms.cache.EquipmentEnhanceCache;
import com.branelia.kingdoms.cache.EquipmentQualityCache;
import com.branelia.kingdoms.cache.EquipmentSlotCache;
import com.branelia.kingdoms.cache.LotteryConfigCache;
import com.branelia.kingdoms.cache.DropConfigCache;
import com.branelia.kingdoms.cache.RewardConfigCache;
import com.branelia.kingdoms.cache.MissionConfigCache;
import com.branelia.kingdoms.cache.DungeonConfigCache;
import com.branelia.kingdoms.cache.BossConfigCache;
import com.branelia.kingdoms.cache.ArenaConfigCache;
import com.branelia.kingdoms.cache.GuideConfigCache;
import com.branelia.kingdoms.cache.SessionRecord;
import com.branelia.kingdoms.cache.TipConfigCache;
import com.branelia.kingdoms.cache.NoticeConfigCache;
import com.branelia.kingdoms.cache.NameConfigCache;
import com.branelia.kingdoms.cache.AvatarConfigCache;
import com.branelia.kingdoms.cache.IconConfigCache;
import com.branelia.kingdoms.cache.ColorConfigCache;
import com.branelia.kingdoms.cache.SoundConfigCache;
import com.branelia.kingdoms.cache.PriceConfigCache;
import com.branelia.kingdoms.cache.ChargeConfigCache;
import com.branelia.kingdoms.cache.BattleRecord;
import com.branelia.kingdoms.cache.DailyConfigCache;
import com.branelia.kingdoms.cache.LoginRewardConfigCache;
import com.branelia.kingdoms.cache.OnlineRewardConfigCache;
import com.branelia.kingdoms.cache.MedalConfigCache;
import com.branelia.kingdoms.cache.RuneConfigCache;
import com.branelia.kingdoms.cache.FirstRechargeRewardCache;
import com.branelia.kingdoms.cache.PetConfigCache;
import com.branelia.kingdoms.cache.DefenseConfigCache;
import com.branelia.kingdoms.cache.SiegeConfigCache;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.cache.WorldConfigCache;
import com.branelia.kingdoms.ui.HomeScreen;

public final class LoadConfigTask extends BackgroundTask {

    /**
     * Receives the outcome; both onSuccess and onFailure call it, so it must not be null.
     */
    private HomeScreen homeScreen;

    public LoadConfigTask(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    protected final void execute() throws GameException {
        // Each step assigns the field before calling load(), so anything that reads GameConfig
        // while a load runs sees the new instance, not the previous one.
        GameConfig.dictConfig = new DictCache();
        GameConfig.dictConfig.load();
        
        GameConfig.textConfig = new TextCache();
        GameConfig.textConfig.load();
        
        // GameException.getMessage and getDescription read GameConfig.errCodeCache for any code
        // other than -100, so coded errors thrown by loads after this one can be turned into text
        // from this new cache.
        GameConfig.errCodeCache = new ErrCodeCache();
        GameConfig.errCodeCache.load();
        
        // Takes the instance from StateCache.getInstance instead of constructing one, and calls no
        // load() on it here.
        GameConfig.stateCache = StateCache.getInstance();
        
        GameConfig.gameHelpCache = new GameHelpCache();
        GameConfig.gameHelpCache.load();
        
        GameConfig.helpCache = new HelpCache();
        GameConfig.helpCache.load();
        
        GameConfig.levelupDescTable = new LevelupDescTable();
        GameConfig.levelupDescTable.load();
        
        GameConfig.propItemTable = new PropItemTable();
        GameConfig.propItemTable.load();
        
        // Hero and world configs load before the arm config; moving a step changes which caches
        // are already filled when a later load fails.
        GameConfig.heroConfig = new HeroConfigCache();
        GameConfig.heroConfig.load();
        
        GameConfig.worldConfig = new WorldConfigCache();
        GameConfig.worldConfig.load();
        
        GameConfig.armConfig = new ArmConfigCache();
        GameConfig.armConfig.load();
        
        // Only constructed; no load() is called for the battle config here, and the same holds for
        // the building config below.
        GameConfig.battleConfig = new BattleConfigCache();
        
        GameConfig.buildingConfig = new BuildingConfigCache();
        
        // Loading resumes with the user property table; from here each cache is loaded as soon as
        // it is assigned, until the quest config.
        GameConfig.propUserTable = new PropUserTable();
        GameConfig.propUserTable.load();
        
        GameConfig.shopConfig = new ShopConfigCache();
        GameConfig.shopConfig.load();
        
        // The four guild caches load back to back; a failure in one leaves the later guild fields
        // at their values from before this run.
        GameConfig.guildPropCache = new GuildPropCache();
        GameConfig.guildPropCache.load();
        
        GameConfig.guildLevelUpMaterialCache = new GuildLevelUpMaterialCache();
        GameConfig.guildLevelUpMaterialCache.load();
        
        GameConfig.guildCommonConfigCache = new GuildCommonConfigCache();
        GameConfig.guildCommonConfigCache.load();
        
        GameConfig.guildLevelCache = new GuildLevelCache();
        GameConfig.guildLevelCache.load();
        
        // Constructed without load(), like the battle and building configs.
        GameConfig.questConfig = new QuestConfigCache();
        
        GameConfig.skillConfig = new SkillConfigCache();
        GameConfig.skillConfig.load();
        
        GameConfig.itemConfig = new ItemConfigCache();
        GameConfig.itemConfig.load();
        
        GameConfig.achievementConfig  = new AchievementConfigCache();
        GameConfig.achievementConfig.load();
        
        GameConfig.titleConfig = new TitleConfigCache();
        GameConfig.titleConfig.load();
        
        GameConfig.vipConfig = new VipConfigCache();
        GameConfig.vipConfig.load();
        
        GameConfig.propFiefCache = new PropFiefCache();
        GameConfig.propFiefCache.load();
        
        GameConfig.mailConfig = new MailConfigCache();
        GameConfig.mailConfig.load();
        
        GameConfig.rankConfig = new RankConfigCache();
        GameConfig.rankConfig.load();
        
        GameConfig.bonusConfig = new BonusConfigCache();
        GameConfig.bonusConfig.load();
        
        GameConfig.eventConfig =new EventConfigCache();
        GameConfig.eventConfig.load();
        
        GameConfig.giftConfig = new GiftConfigCache();
        GameConfig.giftConfig.load();
        
        GameConfig.towerConfig = new TowerConfigCache();
        GameConfig.towerConfig.load();
        
        GameConfig.manorScaleCache = new ManorScaleCache();
        GameConfig.manorScaleCache.load();
        
        GameConfig.diviningConfigCache = new DiviningConfigCache();
        GameConfig.diviningConfigCache.load();
        
        GameConfig.resourceConfig = new ResourceConfigCache();
        GameConfig.resourceConfig.load();
        
        GameConfig.troopConfig = new TroopConfigCache();
        GameConfig.troopConfig.load();
        
        GameConfig.holyPropTable = new HolyPropTable();
        GameConfig.holyPropTable.load();
        
        GameConfig.holyFiefTable = new HolyFiefTable();
        GameConfig.holyFiefTable.load();
        
        GameConfig.holyTroopTable = new HolyTroopTable();
        GameConfig.holyTroopTable.load();
        
        GameConfig.weaponConfig = new WeaponConfigCache();
        GameConfig.weaponConfig.load();
        
        GameConfig.armorConfig = new ArmorConfigCache();
        GameConfig.armorConfig.load();
        
        GameConfig.horseConfig = new HorseConfigCache();
        GameConfig.horseConfig.load();
        
        GameConfig.landConfig = new LandConfigCache();
        GameConfig.landConfig.load();
        
        GameConfig.heroLevelupExpTable = new HeroLevelupExpTable();
        GameConfig.heroLevelupExpTable.load();
        
        GameConfig.heroQualityTable = new HeroQualityTable();
        GameConfig.heroQualityTable.load();
        
        GameConfig.heroRefreshTable = new HeroRefreshTable();
        GameConfig.heroRefreshTable.load();
        
        // For example, if HeroPropTable.load() throws, dictConfig through heroRefreshTable hold
        // loaded caches, heroPropTable holds its new instance, and cityConfig onward keep their
        // earlier values.
        GameConfig.heroPropTable = new HeroPropTable();
        GameConfig.heroPropTable.load();
        
        GameConfig.cityConfig = new CityConfigCache();
        GameConfig.cityConfig.load();
        
        GameConfig.heroEnhancePriceCache = new HeroEnhancePriceCache();
        GameConfig.heroEnhancePriceCache.load();
        
        GameConfig.heroTroopNameTable = new HeroTroopNameTable();
        GameConfig.heroTroopNameTable.load();
        
        GameConfig.techConfig = new TechConfigCache();
        GameConfig.techConfig.load();
        
        GameConfig.heroSkillUpgradeTable = new HeroSkillUpgradeTable();
        GameConfig.heroSkillUpgradeTable.load();
        
        GameConfig.countryConfig = new CountryConfigCache();
        GameConfig.countryConfig.load();
        
        GameConfig.exchangeConfig = new ExchangeConfigCache();
        GameConfig.exchangeConfig.load();
        
        GameConfig.heroCommonConfigCache = new HeroCommonConfigCache();
        GameConfig.heroCommonConfigCache.load();
        
        GameConfig.heroAbandonItemCache = new HeroAbandonItemCache();
        GameConfig.heroAbandonItemCache.load();
        
        GameConfig.heroTypeTable = new HeroTypeTable();
        GameConfig.heroTypeTable.load();
        
        GameConfig.heroDevourExpCache = new HeroDevourExpCache();
        GameConfig.heroDevourExpCache.load();
        
        GameConfig.heroEvolveCostTable = new HeroEvolveCostTable();
        GameConfig.heroEvolveCostTable.load();
        
        // The equipment fields are named ...Config while their classes are ...Cache; for example,
        // equipmentEnhanceConfig holds an EquipmentEnhanceCache.
        GameConfig.equipmentConfig = new EquipmentConfigCache();
        GameConfig.equipmentConfig.load();
        
        GameConfig.equipmentEnhanceConfig = new EquipmentEnhanceCache();
        GameConfig.equipmentEnhanceConfig.load();
        
        GameConfig.equipmentQualityConfig = new EquipmentQualityCache();
        GameConfig.equipmentQualityConfig.load();
        
        GameConfig.equipmentSlotConfig = new EquipmentSlotCache();
        GameConfig.equipmentSlotConfig.load();
        
        GameConfig.lotteryConfig = new LotteryConfigCache();
        GameConfig.lotteryConfig.load();
        
        GameConfig.dropConfig = new DropConfigCache();
        GameConfig.dropConfig.load();
        
        GameConfig.rewardConfig = new RewardConfigCache();
        GameConfig.rewardConfig.load();
        
        GameConfig.missionConfig = new MissionConfigCache();
        GameConfig.missionConfig.load();
        
        GameConfig.dungeonConfig = new DungeonConfigCache();
        GameConfig.dungeonConfig.load();
        
        GameConfig.bossConfig = new BossConfigCache();
        GameConfig.bossConfig.load();
        
        GameConfig.arenaConfig = new ArenaConfigCache();
        GameConfig.arenaConfig.load();
        
        GameConfig.guideConfig = new GuideConfigCache();
        GameConfig.guideConfig.load();
        
        // GameState, not GameConfig, receives a fresh SessionRecord with no load(); each run of
        // the task replaces the previous session record.
        GameState.sessionRecord = new SessionRecord();
        
        // A failure from here on leaves GameState.sessionRecord already replaced, although the
        // caches after it keep their earlier values.
        GameConfig.tipConfig = new TipConfigCache();
        GameConfig.tipConfig.load();
        
        GameConfig.noticeConfig = new NoticeConfigCache();
        GameConfig.noticeConfig.load();
        
        GameConfig.nameConfig = new NameConfigCache();
        GameConfig.nameConfig.load();
        
        GameConfig.avatarConfig = new AvatarConfigCache();
        GameConfig.avatarConfig.load();
        
        GameConfig.iconConfig = new IconConfigCache();
        GameConfig.iconConfig.load();
        
        GameConfig.colorConfig = new ColorConfigCache();
        GameConfig.colorConfig.load();
        
        GameConfig.soundConfig = new SoundConfigCache();
        GameConfig.soundConfig.load();
        
        GameConfig.priceConfig = new PriceConfigCache();
        GameConfig.priceConfig.load();
        
        GameConfig.chargeConfig = new ChargeConfigCache();
        GameConfig.chargeConfig.load();
        
        // Likewise, a new BattleRecord replaces GameState.battleRecord on every run that gets this
        // far, with no load().
        GameState.battleRecord = new BattleRecord();
        
        GameConfig.dailyConfig = new DailyConfigCache();
        GameConfig.dailyConfig.load();
        
        GameConfig.loginRewardConfig = new LoginRewardConfigCache();
        GameConfig.loginRewardConfig.load();
        
        GameConfig.onlineRewardConfig = new OnlineRewardConfigCache();
        GameConfig.onlineRewardConfig.load();
        
        GameConfig.medalConfig = new MedalConfigCache();
        GameConfig.medalConfig.load();
        
        GameConfig.runeConfig = new RuneConfigCache();
        GameConfig.runeConfig.load();
        
        // A failure from this point on leaves both GameState records replaced, while the pet,
        // defense and siege fields keep their earlier values.
        GameConfig.firstRechargeRewardCache = new FirstRechargeRewardCache();
        GameConfig.firstRechargeRewardCache.load();
        
        GameConfig.petConfig = new PetConfigCache();
        GameConfig.petConfig.load();
        
        GameConfig.defenseConfig = new DefenseConfigCache();
        GameConfig.defenseConfig.load();
        
        // Last step of execute; when execute returns normally, every field above has been assigned
        // and every load() it called has returned.
        GameConfig.siegeConfig = new SiegeConfigCache();
        GameConfig.siegeConfig.load();
    }

    @Override
    protected final void onFailure(GameException e) {
        // The home screen is reset even though execute may already have assigned some caches;
        // those stay in GameConfig.
        super.onFailure(e);
        homeScreen.resetLoadingUi();
    }

    @Override
    protected final void onSuccess() {
        // Login is started only here, so a failed config load never reaches the login step from
        // this task.
        homeScreen.startLogin();
    }

    protected final void onCleanup() {

    }

    @Override
    protected final String getLoadingMessage() {
        return super.host
                .getString(R.string.LoadConfig_loadingMsg);
    }

    @Override
    protected final String getFailMessage() {
        return "";
    }
}
