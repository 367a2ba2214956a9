/*
 * Offers a building for construction or upgrade. setBuilding stores the config, and refreshDetail
 * fills the icon, level, cost list, prerequisites and description and sets the buttons before the
 * dialog is shown. Each action button gets its listener from createClickListener, whose handler
 * runs checkBuildCondition before any buy starts. Subclasses swap that listener and the lookup of
 * the existing building. When the existing building already has the offered level, the dialog
 * switches to a max-level view with only a close button.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.BuildingCheck;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.cache2.BuyRule;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.Reward;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

public class BuildingBuyDialog extends BaseAlertDialog {
	/**
	 * The offered building config; buy tasks replace it with the next level after a successful
	 * upgrade.
	 */
	protected BuildingConfig building;
	/**
	 * The building of this kind that already exists, or null when there is none; set by
	 * refreshDetail.
	 */
	protected Building currentBuilding;
	/**
	 * Action codes passed to listeners and tasks: 1 pays with resources, and 2 is checked against
	 * the player's currency balance.
	 */
	protected int actionBuild = 1;
	protected int actionGold = 2;
	
	public BuildingBuyDialog() {
		super(2);
	}

	/**
	 * Turns the reward list that the building config returns for this id into a NameTable of kind,
	 * amount and limit, which is then read for per-item counts and shortages.
	 */
	private NameTable collectCosts() {
		NameTable costs = new NameTable();
		List<Reward> resList = GameConfig.buildingConfig
				.search(building.getId());
		for (Reward reward : resList) {
			costs.add(reward.getKind(), reward.getAmount(), reward.getLimit());
		}
		return costs;
	}
	
	private String buildCostText() {
		// No cost text is built once the existing building already has the offered level.
		if (currentBuilding != null
				&& currentBuilding.getConfig().getLevel() == building.getLevel()) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		List<RequirementItem> costs = collectCosts().getItems();
		for (RequirementItem requirementItem : costs) {
			// Each line reads #icon#name:count followed by the held amount in brackets, coloured
			// red when it is not enough; for example a cost of 500 with 300 held shows (300) in
			// red.
			sb.append("#" + requirementItem.getIcon() + "#").append(requirementItem.getName() +":").append(requirementItem.getCount() +"    ")
			.append("(" + (requirementItem.isEnough() ? requirementItem.getHave() : ("<font color='red'>" + String.valueOf(requirementItem.getHave()) + "</font>")) + ")")
			.append("<br/>");
		}
		// Only the last five-character <br/> is cut, so no trailing break remains; with no items
		// nothing is cut and an empty string is returned.
		int index = sb.lastIndexOf("<br/>");
		if (index >= 0)
			sb.delete(index, index + 5);
		return sb.toString();
	}

	protected View.OnClickListener createClickListener(int action) {
		return new BuildingOptionListener(this, action);
	}

	public final void setBuilding(BuildingConfig building) {
		this.building = building;
		refreshDetail();
		super.show();
	}

	/**
	 * Returns true only when a buy may start; every false path closes this dialog first and then
	 * shows an alert or a shortage dialog.
	 */
	protected final boolean checkBuildCondition(int action) {
		// a non-empty text lists the conditions that are not met yet
		String unmetText = BuildingCheck
				.getUnmetConditionText(building.getId());
		// Null or blank text counts as all conditions met.
		if (unmetText != null && unmetText.trim().length() != 0) {
			dismiss();
			controller.alert("条件不足，不能建造");
			return false;
		} else {
			if (action == actionBuild) {
				List<RequirementItem> resList = collectCosts().getShortItems();
				if (!resList.isEmpty()) {
					dismiss();
					// Only the first short item decides the prompt. Food, money, or any type that
					// BuyRule allows buying opens the resource shortage dialog; otherwise an alert
					// points to the lucky wheel under rewards.
					int type = resList.get(0).getType();
					if ((type == AttrType.ATTR_TYPE_FOOD.number
							|| type == AttrType.ATTR_TYPE_MONEY.number)
							|| BuyRule
									.canBuy(resList.get(0).getType()))
						new ResourceShortDialog(resList.get(0).getType()).show();
					else
						controller.alert("<font color='" + com.branelia.kingdoms.settings.GameConfig.getActivityProxy().getColorText(R.color.k7_color5) + "'>[奖励]中的[幸运大轮盘]可快速获得大量资源</font>");
					return false;
				}
			} else {
				// Any action other than actionBuild is treated as a currency purchase and compared
				// with the player's rmb balance.
				if (GameState.playerData.getRmb() < building.getCurrencyCost()) {
					dismiss();
					new GoldShortDialog(building.getCurrencyCost()).show();
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public final View createView() {
		return controller.inflate(R.layout.alert_buy_building);
	}

	protected final void refreshDetail() {
		// This must run first, since the cost text, prerequisites and buttons all depend on
		// currentBuilding.
		currentBuilding = findPreBuilding();
		if (currentBuilding != null
				&& currentBuilding.getConfig().getLevel() == building.getLevel()) {
			setType(1);
		}
		setTitle(this.building.getName());
		
		new ImageLoader(building.getImage(), content.findViewById(R.id.buildingIcon), 280.f * com.branelia.kingdoms.settings.GameConfig.scaledDensity, 160.f * com.branelia.kingdoms.settings.GameConfig.scaledDensity);
		// The level is hidden only for a level-1 building with no next level.
		if (building.getLevel() > 1 || building.getNextLevel() != null)
			ViewUtil.setText(content, R.id.level, building.getLevel() + "");
		else
			ViewUtil.hide(content, R.id.level);
		
		String text = buildCostText();
		if (text == null || text.trim().length() == 0) {
			ViewUtil.hide(content, R.id.costTitle);
			ViewUtil.hide(content, R.id.cost);
		} else {
			ViewUtil.show(content, R.id.costTitle);
			ViewUtil.show(content, R.id.cost);
			ViewUtil.setRichText(content, R.id.cost, text);
		}
		 
		// Prerequisites are shown only while the offered level differs from the existing one.
		if (currentBuilding == null || currentBuilding.getConfig().getLevel() != building.getLevel()) {
			text = BuildingCheck.getPreBuildingText(building.getId());
			if (text == null || text.trim().length() == 0) {
				ViewUtil.hide(content, R.id.preBuildingRequired);
			} else {
				if (currentBuilding == null)
					ViewUtil
							.setRichText(content, R.id.preBuildingRequired, text +"");
				else
					ViewUtil
							.setRichText(content, R.id.preBuildingRequired, text +"");
			}
		} else {
			ViewUtil.hide(content, R.id.preBuildingRequired);
		}
		
		if (currentBuilding == null) {
			ViewUtil.setRichText(content, R.id.upgradeEffect, building.getDesc() +"");
		} else if (building.getLevel() == currentBuilding.getConfig().getLevel()) {
			// already at the highest level: only the description stays
			ViewUtil.show(content, R.id.desc);
			ViewUtil.setRichText(content, R.id.desc, building.getDesc());
			ViewUtil.hide(content, R.id.upgradeEffect);
			ViewUtil.show(content, R.id.maxLevelDesc);
			ViewUtil.hide(buttonLayout, R.id.btn1);
			ViewUtil.hide(buttonLayout, R.id.btn2);
			setButton(2, "关闭", new DismissClickListener(this));
			// Returning here skips the build and currency buttons set below.
			return;
		} else {
			ViewUtil.setRichText(content, R.id.upgradeEffect, building.getDesc() +"");
		}
		
		// When the building is not buildable, only the close button is set.
		if (BuildingCheck
				.isBuildable(building.getId())) {
			// When the building cannot be paid with resources, the currency button still stays
			// beside close.
			if (building.canBuildWithResource())
				setButton(0, "建造", createClickListener(actionBuild));
			else
				hideFirstButton();
			setButton(1, building.getCurrencyCost() +"元宝", createClickListener(actionGold));
		}
		setButton(2, "关闭", new DismissClickListener(this));
	}
	
	/**
	 * Subclasses override this to take the existing building from another source.
	 */
	protected Building findPreBuilding() {
		return GameState.cityInfo.findBuildingByKind(building);
	}
}
