/*
 * Keeps the client's copy of one city account, built either empty by the public constructor or
 * from an AccountInfo by fromMessage, which takes whichever of the base, detail, resource and stat
 * messages are present. Most getters and setters forward to one of those four messages, so they
 * throw when the part they use is null. mergeFrom and applyChanges change the held state and then
 * call refreshLevel, which turns exp into a level through GameConfig.propUserTable. No other path
 * touches level. getEntries, overridden from ResourceHolder, returns the stats resource list, and
 * getMoney, getRmb and getFood read it through the inherited getResource.
 */
package com.branelia.kingdoms.cache2;

import android.util.Log;

import com.branelia.kingdoms.clock.ServerClock;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.AttrValue;
import com.branelia.kingdoms.protocol.BaseInfo;
import com.branelia.kingdoms.protocol.ResourceChanges;
import com.branelia.kingdoms.protocol.DetailInfo;
import com.branelia.kingdoms.protocol.ResourceEntry;
import com.branelia.kingdoms.protocol.AccountInfo;
import com.branelia.kingdoms.protocol.ResourceSet;
import com.branelia.kingdoms.protocol.StatInfo;
import com.branelia.kingdoms.protocol.UnitInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Client-side view of one city, built from four protocol messages and keyed by cityId.
 */
public final class Account extends ResourceHolder {
	/**
	 * The four protocol parts stay null when fromMessage does not find them, and mergeFrom can
	 * replace them with another account's instances.
	 */
	private BaseInfo baseInfo;
	private DetailInfo detail;
	private ResourceSet resources;
	private StatInfo stats;
	/**
	 * mergeFrom compares this key before taking anything, and isValid accepts only a positive
	 * value.
	 */
	private int cityId;
	/**
	 * This value is derived, not read from a message, and only refreshLevel writes it.
	 */
	private int level;
	private long guideFlags;
	private long flags;
	/**
	 * allianceId, cityState and chargeTotal start as boxed zero rather than null, but mergeFrom
	 * copies whatever the other account holds, null included.
	 */
	private Integer allianceId = Integer.valueOf(0);
	private long mainFief;
	private int maxHeroCount;
	private int stage;
	private int country;
	private Integer cityState = Integer.valueOf(0);
	private Integer chargeTotal = Integer.valueOf(0);
	/**
	 * regionId and regionIndex start null, and resetLocation sets them back to null.
	 */
	private Integer regionId;
	private Integer regionIndex;
	private String email;
	private String mobile;
	private String idCard;
	public long lastHeroId;

	/**
	 * Leaves all four parts null until fromMessage or copy assigns them.
	 */
	private Account() {
	}

	/**
	 * Starts with four empty messages, so every forwarding getter and setter can be called at
	 * once. Only the base name is set here, and level stays 0.
	 */
	public Account(int cityId, String name) {
		this.baseInfo = new BaseInfo();
		this.detail = new DetailInfo();
		this.resources = new ResourceSet();
		this.stats = new StatInfo();
		this.cityId = cityId;
		this.baseInfo.setName(name);
	}

	/**
	 * Runs only for a positive exp. Otherwise, or if the lookup throws, level keeps its previous
	 * value, which is 0 on a new instance.
	 */
	private void refreshLevel() {
		if (getExp() > 0) {
			try {
				// The table is keyed by the exp value itself, and the cast assumes the row found
				// is a PropUser.
				this.level = ((PropUser) GameConfig.propUserTable.get(
						Integer.valueOf(getExp()))).getLevel();
			} catch (GameException e) {
				Log.e("Account", e.getMessage());
			}
		}
	}

	/**
	 * Each part is taken only when every enclosing message is present. A missing part stays null,
	 * and its getters then throw. Level is not computed here.
	 */
	public static Account fromMessage(AccountInfo accountInfo) {
		Account account = new Account();
		// The city id is copied even when the message carries no info or state, so a bare
		// AccountInfo still yields an account with its id.
		account.cityId = accountInfo.getCityId();
		if (accountInfo.hasInfo() && accountInfo.getInfo().hasData()
				&& accountInfo.getInfo().getData().hasBaseInfo()) {
			account.baseInfo = accountInfo.getInfo().getData().getBaseInfo();
		}
		if (accountInfo.hasInfo() && accountInfo.getInfo().hasData()
				&& accountInfo.getInfo().getData().hasDetail()) {
			account.detail = accountInfo.getInfo().getData().getDetail();
		}
		if (accountInfo.hasState() && accountInfo.getState().hasData()
				&& accountInfo.getState().getData().hasResources()) {
			account.resources = accountInfo.getState().getData().getResources();
		}
		if (accountInfo.hasState() && accountInfo.getState().hasData()
				&& accountInfo.getState().getData().hasStats()) {
			account.stats = accountInfo.getState().getData().getStats();
		}
		return account;
	}

	public final Integer getUpkeep() {
		return this.detail.getUpkeep();
	}

	public final Integer getCapacity() {
		return this.detail.getCapacity();
	}

	public final String getLabel() {
		return this.detail.getLabel();
	}

	public final String getTitle() {
		return this.detail.getTitle();
	}

	public final Integer getRank() {
		return this.detail.getRank();
	}

	public final String getSubtitle() {
		return this.detail.getSubtitle();
	}

	public final String getFooter() {
		return this.detail.getFooter();
	}

	/**
	 * Returns the update time, the same field that touch() writes.
	 */
	public final Integer getUpdateTime() {
		return this.stats.getUpdateTime();
	}

	public final long getStartTime() {
		return this.stats.getStartTime();
	}

	/**
	 * Strictly above 1000: a cost of 1000 is not large, but 1001 is.
	 */
	public final boolean isLarge() {
		return this.detail.getCost().intValue() > 1000;
	}

	public final int getCityId() {
		return this.cityId;
	}

	public final int getLevel() {
		return this.level;
	}

	public final Integer getProgress() {
		return this.stats.getProgress();
	}

	public final Integer getCount() {
		return this.stats.getCount();
	}

	/**
	 * Stores server time in whole seconds cut to int, then counts one more touch; count must
	 * already be set.
	 */
	public final void touch() {
		// Dividing by 1000 drops the milliseconds. The cast to int then keeps the low 32 bits of
		// the seconds count.
		this.stats
				.setUpdateTime(Integer
						.valueOf((int) (ServerClock.getServerTimeMillis() / 1000)));
		this.stats.setCount(Integer.valueOf(this.stats.getCount().intValue() + 1));
	}

	public final Integer getVipLevel() {
		return this.stats.getVipLevel();
	}

	public final int getAmount() {
		return this.stats.getAmount();
	}

	/**
	 * The user id is read from GameState.playerData at call time.
	 */
	public final User toUser() {
		// The unit's label is filled with the detail name and its guild id with getExp(). Raw
		// rank, raw level, cost, raw amount and slot count come straight from detail, and the
		// update time comes from stats.
		return new User(new UnitInfo().setRawRank(this.detail.getRawRank())
				.setRawLevel(this.detail.getRawLevel()).setCityId(Integer.valueOf(this.cityId))
				.setCost(this.detail.getCost()).setGuildId(Integer.valueOf(getExp()))
				.setName(this.detail.getName()).setRawAmount(this.detail.getRawAmount())
				.setLabel(this.detail.getName())
				.setSlotCount(this.detail.getSlotCount())
				.setUserId(Integer.valueOf(GameState.playerData.getUserId()))
				.setUpdateTime(this.stats.getUpdateTime()));
	}

	/**
	 * Zero and negative ids count as invalid.
	 */
	public final boolean isValid() {
		return this.cityId > 0;
	}

	/**
	 * Copies only the listed detail fields into fresh messages. Label, title, footer, base info,
	 * resources, stats and level are not carried over.
	 */
	public final Account copy() {
		// Uses the private constructor and then supplies four fresh messages, so the copy's
		// forwarding getters and setters never meet a null part.
		Account account = new Account();
		account.cityId = this.cityId;
		account.baseInfo = new BaseInfo();
		account.detail = new DetailInfo();
		account.resources = new ResourceSet();
		account.stats = new StatInfo();
		account.detail.setCost(this.detail.getCost());
		account.detail.setRawRank(this.detail.getRawRank());
		account.detail.setName(this.detail.getName());
		account.detail.setCost(this.detail.getCost());
		account.detail.setSubtitle(this.detail.getSubtitle());
		account.detail.setSlotCount(this.detail.getSlotCount());
		account.detail.setRawAmount(this.detail.getRawAmount());
		account.detail.setRawLevel(this.detail.getRawLevel());
		account.detail.setUpkeep(this.detail.getUpkeep());
		account.detail.setCapacity(this.detail.getCapacity());
		account.detail.setRank(this.detail.getRank());
		return account;
	}

	/**
	 * Returns 0 when the lookup throws. Unlike refreshLevel, an exp of 0 is looked up too.
	 */
	public final int getTotalValue() {
		int value = 0;
		try {
			// Uses the same table and key as refreshLevel, but reads the row's value instead of
			// its level.
			value = ((PropUser) GameConfig.propUserTable.get(Integer.valueOf(getExp())))
					.getValue();
		} catch (GameException e) {
			Log.e("Account", e.getMessage());
		}
		return value;
	}

	public final int getExtra() {
		return this.stats.getExtra();
	}

	public final boolean hasStats() {
		return this.stats != null;
	}

	/**
	 * A negative VIP level is clamped to 0 before the lookup, so -3 reads entry 0.
	 */
	public final UserInfo getVipConfig() {
		// getVipLevel() must be non-null, since it is unboxed here.
		int intValue = this.stats.getVipLevel().intValue();
		if (intValue < 0) {
			intValue = 0;
		}
		return GameConfig.vipConfig.getByLevel(intValue);
	}

	/**
	 * These setters each set one field on the held message and return that message.
	 */
	public final BaseInfo setBaseName(String name) {
		return this.baseInfo.setName(name);
	}

	public final DetailInfo setRawCost(
			Integer cost) {
		return this.detail.setCost(cost);
	}

	public final StatInfo setStartTime(long startTime) {
		return this.stats.setStartTime(Long.valueOf(startTime));
	}

	/**
	 * Returns null, not an empty list, when stats is absent.
	 */
	@Override
	protected final List getEntries() {
		return this.stats != null ? this.stats.getResources() : null;
	}

	/**
	 * Always null in this class.
	 */
	@Override
	protected final List getFallbackEntries() {
		return null;
	}

	/**
	 * Ignored when city ids differ. Non-null parts are taken by reference, so both accounts then
	 * share them; level is recomputed afterwards.
	 */
	public final void mergeFrom(Account account) {
		if (account.cityId == this.cityId) {
			if (account.baseInfo != null) {
				this.baseInfo = account.baseInfo;
			}
			if (account.detail != null) {
				this.detail = account.detail;
			}
			if (account.resources != null) {
				this.resources = account.resources;
			}
			if (account.stats != null) {
				this.stats = account.stats;
			}
			// Unlike the four parts, these fields are copied even when the other account never set
			// them, so its defaults overwrite values held here.
			this.guideFlags = account.guideFlags;
			this.flags = account.flags;
			this.allianceId = account.allianceId;
			this.mainFief = account.mainFief;
			this.maxHeroCount = account.maxHeroCount;
			this.stage = account.stage;
			this.country = account.country;
			this.cityState = account.cityState;
			this.chargeTotal = account.chargeTotal;
			// refreshLevel changes nothing when exp is not positive or the lookup throws. In those
			// cases the level held before the merge remains.
			refreshLevel();
		}
	}

	public final void setBaseInfo(
			BaseInfo info) {
		this.baseInfo = info;
	}

	public final void setDetail(DetailInfo info) {
		this.detail = info;
	}

	/**
	 * Each change is added to every resource with an equal id, with no clamping, so 10 plus -4
	 * gives 6. An id not present is appended with the change as its amount.
	 */
	public final void applyChanges(ResourceChanges resourceChanges) {
		// stats and its resource list must be non-null. An empty change list leaves every amount
		// as it was but still recomputes level.
		for (AttrValue attrValue : (List<AttrValue>) resourceChanges.getChanges()) {
			boolean found = false;
			for (ResourceEntry entry : (List<ResourceEntry>) this.stats.getResources()) {
				if (attrValue.getType().equals(entry.getId())) {
					entry.setAmount(Integer.valueOf(entry.getAmount().intValue()
							+ attrValue.getValue().intValue()));
					found = true;
				}
			}
			if (!found) {
				this.stats.getResources().add(
						new ResourceEntry().setId(attrValue.getType())
								.setAmount(attrValue.getValue()));
			}
		}
		// Level is recomputed once, after every change has been applied.
		refreshLevel();
	}

	public final DetailInfo setSlotCount(
			Integer slotCount) {
		return this.detail.setSlotCount(slotCount);
	}

	public final DetailInfo setDetailName(
			String name) {
		return this.detail.setName(name);
	}

	public final void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public final DetailInfo setRawRank(
			Integer rawRank) {
		return this.detail.setRawRank(rawRank);
	}

	public final DetailInfo setLabel(String label) {
		return this.detail.setLabel(label);
	}

	/**
	 * Only the first resource with id resourceId is weighed, as amount times its weight (50 × 3 = 150).
	 * Returns null below the storage limit; at or above it, returns a message quoting both
	 * numbers.
	 */
	public final String describeShortfall(int resourceId) {
		// A missing stats part or resource list is tolerated, and total then stays 0.
		List entries = this.stats != null ? this.stats.getResources() : null;
		int total = 0;
		if (entries != null) {
			Iterator it = entries.iterator();
			while (it.hasNext()) {
				ResourceEntry entry = (ResourceEntry) it.next();
				if (entry.getId().intValue() == resourceId) {
					// The multiplication is in int, so a large amount times weight can wrap to a
					// negative total, which then counts as below the limit.
					total = (entry.getAmount().intValue() * GameConfig.resourceConfig
							.getWeight(entry.getId().intValue())) + 0;
					break;
				}
			}
		}
		// The limit comes from the shared GameState.cityInfo, not from this account, so it is the
		// same whichever account is asked.
		int limit = GameState.cityInfo.getStoreTotal();
		// With no matching entry the total is 0. A limit of 0 therefore still yields the message,
		// because only total < limit returns null.
		if (total < limit) {
			return null;
		}
		return "目前资源总重量(" + total + "),仓库存储重量上限(" + limit + ")," + "请升级仓库或先使用资源";
	}

	public final DetailInfo setRawAmount(
			Integer rawAmount) {
		return this.detail.setRawAmount(rawAmount);
	}

	public final DetailInfo setTitle(
			String title) {
		return this.detail.setTitle(title);
	}

	public final void setProgress(int i) {
		this.stats.setProgress(Integer.valueOf(i));
	}

	public final DetailInfo setRawLevel(
			Integer rawLevel) {
		return this.detail.setRawLevel(rawLevel);
	}

	public final DetailInfo setSubtitle(String subtitle) {
		return this.detail.setSubtitle(subtitle);
	}

	public final DetailInfo setUpkeep(
			Integer upkeep) {
		return this.detail.setUpkeep(upkeep);
	}

	public final DetailInfo setFooter(
			String footer) {
		return this.detail.setFooter(footer);
	}

	public final DetailInfo setCapacity(
			Integer capacity) {
		return this.detail.setCapacity(capacity);
	}

	public final DetailInfo setRank(
			Integer rank) {
		return this.detail.setRank(rank);
	}

	public final StatInfo setIndex(Integer index) {
		return this.stats.setIndex(index);
	}

	public final String getBaseName() {
		return this.baseInfo.getName();
	}

	public final Integer getRawCost() {
		return this.detail.getCost();
	}

	public final String getDetailName() {
		return this.detail.getName();
	}

	public final Integer getSlotCount() {
		return this.detail.getSlotCount();
	}

	public final Integer getRawRank() {
		return this.detail.getRawRank();
	}

	public final Integer getRawAmount() {
		return this.detail.getRawAmount();
	}

	public final Integer getRawLevel() {
		return this.detail.getRawLevel();
	}

	/** The account's user id, kept as cityId (UserPrefs stores it as USERID). */
	public final int getUserId() {
		return this.cityId;
	}

	public final String getName() {
		return this.baseInfo.getName();
	}

	public final void setName(String name) {
		this.baseInfo.setName(name);
	}

	/**
	 * Each resource getter passes the protocol number of its attribute type to the inherited
	 * getResource.
	 */
	public final int getMoney() {
		return getResource(AttrType.ATTR_TYPE_MONEY.number);
	}

	public final int getRmb() {
		return getResource(AttrType.ATTR_TYPE_RMB.number);
	}

	public final int getFood() {
		return getResource(AttrType.ATTR_TYPE_FOOD.number);
	}

	public final long getGuideFlags() {
		return this.guideFlags;
	}

	public final void setGuideFlags(long f) {
		this.guideFlags = f;
	}

	public final long getFlags() {
		return this.flags;
	}

	public final void setFlags(long f) {
		this.flags = f;
	}

	public final Integer getAllianceId() {
		return this.allianceId;
	}

	/** Position of the main fief, which is also its army id. */
	public final long getMainFief() {
		return this.mainFief;
	}

	/**
	 * Clears only the main fief and the two region fields. Country, stage and every other field
	 * are kept.
	 */
	public final void resetLocation() {
		this.mainFief = 0;
		this.regionId = null;
		this.regionIndex = null;
	}

	public final int getMaxHeroCount() {
		return this.maxHeroCount;
	}

	public final int getStage() {
		return this.stage;
	}

	/**
	 * Resolved through GameConfig.countryConfig on every call, so the result follows the config
	 * loaded at that moment.
	 */
	public final Info getCountry() {
		return GameConfig.countryConfig.search(this.country);
	}

	public final Integer getCityState() {
		return this.cityState;
	}

	public final Integer getChargeTotal() {
		return this.chargeTotal;
	}

	public final void setRegionId(Integer id) {
		this.regionId = id;
	}

	public final void setRegionIndex(Integer index) {
		this.regionIndex = index;
	}

	public final void setEmail(String s) {
		this.email = s;
	}

	public final void setMobile(String s) {
		this.mobile = s;
	}

	public final void setIdCard(String s) {
		this.idCard = s;
	}
}
