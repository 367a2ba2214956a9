/*
 * Builds a battle result screen from a BattleReport once setData has stored the report and spoil
 * table and called open(). initView inflates the layout, fills in both sides, lists the current
 * player's own spoils as icon rows and collects other participants' spoils for a separate dialog.
 * Leader portraits come from the hero configuration for holy fief leaders and from an avatar
 * loader for everyone else. The leave button either goes home, sometimes with a guide or an
 * upgrade tip, or goes back and shows the reward table. destroyView removes the root that initView
 * added to the controller.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ReportHero;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.BattleSpoilEntry;
import com.branelia.kingdoms.cache2.Building;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroPortrait;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.cache2.ItemDef;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.ItemDrop;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.RequirementItem;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.cache2.UserSpoil;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.AttrValue;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.BattleLogDialog;
import com.branelia.kingdoms.ui.alert.BattleLossDialog;
import com.branelia.kingdoms.ui.alert.HeroExpDialog;
import com.branelia.kingdoms.ui.alert.RewardDialog;
import com.branelia.kingdoms.ui.alert.UpgradeTipDialog;
import com.branelia.kingdoms.ui.guide.Step201;
import com.branelia.kingdoms.ui.guide.Step301;
import com.branelia.kingdoms.ui.guide.Step501;
import com.branelia.kingdoms.ui.guide.Step901;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the outcome of one battle report: both leaders, each side's losses, the current user's
 * spoils, and buttons for loss details, the log and leaving. initView reads the report, so
 * setData must run before the page is built.
 */
public final class BattleResultPage extends BasePage implements View.OnClickListener {
    /**
     * Root of the inflated battle_result layout: created in initView, returned by getContentView
     * and removed from the controller in destroyView.
     */
    private ViewGroup rootView;
    /**
     * Holds one row for each of the player's own spoils; it is assigned only when the report has
     * spoils, so it stays null otherwise.
     */
    private ViewGroup spoilContainer;
    /**
     * The three buttons are kept so that onClick can tell by reference which one was clicked.
     */
    private Button lossDetailButton;
    private Button logDetailButton;
    private Button belowButton;
    /**
     * Package-visible so that BonusListClickListener can hand the report to the other-bonus dialog
     * when it is clicked.
     */
    BattleReport report;
    /**
     * Reward table given to setData; isFirstSoul scans its items, and the plain back path in
     * onClick shows it only when its count is positive.
     */
    private NameTable spoilInfo;

    /**
     * Adds one star per point of bestScore; the caller only passes positive scores. The margin
     * scales with density, e.g. density 2 gives a 10px gap.
     */
    private void addBestScoreStars(ViewGroup hiddenLayer, int bestScore) {
        // The star group is looked up inside the given spoil row, so each row gets its own stars.
        ViewGroup bestRecord = (ViewGroup) hiddenLayer.findViewById(R.id.bestRecord);
        ViewUtil.show(bestRecord);
        for (int unhiddenNum = 0; unhiddenNum < bestScore; unhiddenNum++) {
            ImageView star = new ImageView(controller.getContext());
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            starParams.leftMargin = (int) (5 * GameConfig.density);
            star.setLayoutParams(starParams);
            star.setBackgroundResource(R.drawable.campaign_best_score);
            bestRecord.addView(star);
        }
    }

    /**
     * Both fields are set before open() because initView and the leave button read them.
     */
    public final void setData(BattleReport report, NameTable spoilInfo) {
        this.report = report;
        this.spoilInfo = spoilInfo;
        // a lost battle leaves the guides 501 and 901 pending until StepMgr.runPendingSteps has shown one
        if (!report.isWin())
            GameConfig.pendingEvent = GameConfig.heroRewardState = -1;
        open();
    }

    @Override
    protected final View getContentView() {
        // Null until initView has run.
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void initView() {
        this.rootView = ((ViewGroup) controller.inflate(R.layout.battle_result));
        // The attacker leader may be null; the icon and name then keep what the layout shows.
        User atkLeader = this.report.getAttacker().getLeader();
        ImageView atkIcon = (ImageView) this.rootView.findViewById(R.id.atkIcon);
        if (atkLeader != null) {
            if (atkLeader.isHolyFiefLeader()) {
                try {
                    // heroConfig lives in the cache GameConfig, so it is fully qualified here; the
                    // imported settings GameConfig only supplies densities.
                    HeroPortrait hero = com.branelia.kingdoms.cache.GameConfig.heroConfig.getById(atkLeader.getId());
                    new ImageLoader(hero.getIcon(), atkIcon, 81 * GameConfig.scaledDensity, 81 * GameConfig.scaledDensity);
                } catch (GameException e) {
                    // When the hero lookup throws, the icon keeps its layout default, but the name
                    // below is still set.
                    e.printStackTrace();
                }
            } else {
                new AvatarLoader(atkLeader, atkIcon, 81 * GameConfig.scaledDensity, 81 * GameConfig.scaledDensity);
            }
            ViewUtil.setText(this.rootView, R.id.atkName, atkLeader.getLabel());
        }
        // The defender's icon is chosen the opposite way below, so exactly one side gets the win
        // icon.
        int atkResult = this.report.isAttackerWin() ? R.drawable.btl_tri_icon : R.drawable.btl_fail_icon;
        ViewUtil.setImage(this.rootView, R.id.atkResult, Integer.valueOf(atkResult));
        User defLeader = this.report.getDefender().getLeader();
        ImageView defIcon = (ImageView) this.rootView.findViewById(R.id.defIcon);
        if (defLeader != null) {
            if (defLeader.isHolyFiefLeader()) {
                try {
                    HeroPortrait hero = com.branelia.kingdoms.cache.GameConfig.heroConfig.getById(defLeader.getId());
                    new ImageLoader(hero.getIcon(), defIcon, 81 * GameConfig.scaledDensity, 81 * GameConfig.scaledDensity);
                } catch (GameException e) {
                    e.printStackTrace();
                }
            } else {
                new AvatarLoader(defLeader, defIcon, 81 * GameConfig.scaledDensity, 81 * GameConfig.scaledDensity);
            }
            ViewUtil.setText(this.rootView, R.id.defName, defLeader.getLabel());
        }
        int defResult = this.report.isAttackerWin() ? R.drawable.btl_fail_icon : R.drawable.btl_tri_icon;
        ViewUtil.setImage(this.rootView, R.id.defResult, Integer.valueOf(defResult));
        ViewUtil.setText(this.rootView, R.id.atkTotal, String.valueOf(this.report.getAttacker().getTotal()));
        // Total loss is hurt plus dead: for example, 30 hurt and 20 dead shows 50.
        ViewUtil.setText(this.rootView, R.id.atkTotalLoss, Integer.valueOf(this.report.getAttacker().getHurt() + this.report.getAttacker().getDeath()));
        // A holy fief leader's side shows 0 hurt and counts every loss as a death: 30 hurt and 20
        // dead shows as 0 and 50, and the total loss stays 50.
        if (atkLeader == null || !atkLeader.isHolyFiefLeader()) {
            ViewUtil.setText(this.rootView, R.id.atkHurt, Integer.valueOf(this.report.getAttacker().getHurt()));
            ViewUtil.setText(this.rootView, R.id.atkDeath, Integer.valueOf(this.report.getAttacker().getDeath()));
        } else {
            ViewUtil.setText(this.rootView, R.id.atkHurt, Integer.valueOf(0));
            ViewUtil.setText(this.rootView, R.id.atkDeath, Integer.valueOf(this.report.getAttacker().getHurt() + this.report.getAttacker().getDeath()));
        }
        ViewUtil.setText(this.rootView, R.id.defTotalLoss, Integer.valueOf(this.report.getDefender().getHurt() + this.report.getDefender().getDeath()));
        ViewUtil.setText(this.rootView, R.id.defTotal, String.valueOf(this.report.getDefender().getTotal()));
        if (defLeader == null || !defLeader.isHolyFiefLeader()) {
            ViewUtil.setText(this.rootView, R.id.defHurt, Integer.valueOf(this.report.getDefender().getHurt()));
            ViewUtil.setText(this.rootView, R.id.defDeath, Integer.valueOf(this.report.getDefender().getDeath()));
        } else {
            ViewUtil.setText(this.rootView, R.id.defHurt, Integer.valueOf(0));
            ViewUtil.setText(this.rootView, R.id.defDeath, Integer.valueOf(this.report.getDefender().getHurt() + this.report.getDefender().getDeath()));
        }
        this.lossDetailButton = ((Button) this.rootView.findViewById(R.id.lossDetail));
        this.lossDetailButton.setOnClickListener(this);
        this.logDetailButton = ((Button) this.rootView.findViewById(R.id.logDetail));
        this.logDetailButton.setOnClickListener(this);
        this.belowButton = ((Button) this.rootView.findViewById(R.id.belowBtn));
        this.belowButton.setOnClickListener(this);
        // Without spoils, the bonus frame is hidden and the other view keeps its layout text.
        if (this.report.hasSpoils()) {
            this.spoilContainer = ((ViewGroup) this.rootView.findViewById(R.id.listView));
            List<BattleSpoilEntry> rewards = this.report.getSpoilInfo().getHeroExpList();
            if ((rewards != null) && (rewards.size() != 0)) {
                // Show the hero experience dialog for the first own hero that took part and gained experience
                for (BattleSpoilEntry reward : rewards) {
                    // The reward must belong to the current user, name a hero found in the report
                    // (index not -1) and carry nonzero experience; the break means at most one
                    // dialog opens.
                    if ((GameState.playerData.getUserId() == reward.getUserId()) && (-1 != this.report.indexOfHero(reward.getHeroId())) && (reward.getExp() != 0)) {
                        new HeroExpDialog(reward, this.report).show();
                        break;
                    }
                }
            }
            List<UserSpoil> spoils = this.report.getSpoilInfo().getUserSpoils();
            // An empty or invalid spoil list falls to the else branch, which hides the bonus frame
            // and shows the apology.
            if ((spoils != null) && (spoils.size() != 0) && this.report.getSpoilInfo().isValid()) {
                List<UserSpoil> others = new ArrayList<UserSpoil>();
                for (UserSpoil spoil : spoils) {
                    // Spoils that need a title but have a null or blank one are dropped entirely,
                    // both from the player's rows and from the others list.
                    if (spoil.requiresTitle()) {
                        String title = spoil.getReward().getTitle();
                        if ((title == null) || (title.trim().length() == 0)) {
                            continue;
                        }
                    }
                    // The player's own spoil becomes a row; the continue at the end keeps it out
                    // of the others list.
                    if (spoil.getUserId() == GameState.playerData.getUserId()) {
                        ViewGroup item = (ViewGroup) controller.inflate(R.layout.user_spoil_item);
                        ViewGroup iconList1 = (ViewGroup) item.findViewById(R.id.line1);
                        ViewGroup iconList2 = (ViewGroup) item.findViewById(R.id.line2);
                        ViewUtil.setImage(item, R.id.type, Integer.valueOf(spoil.getTypeIcon()));
                        if (spoil.isBestRecord()) {
                            // Stars are added only for a positive score, which matches what
                            // addBestScoreStars expects.
                            int score = this.report.getSpoilInfo().getBestScore();
                            if (score > 0) {
                                addBestScoreStars(item, score);
                            }
                        }
                        // index counts the icons placed in this row and is passed to addToLines
                        // with both lines; if it is still 0 at the end, the row is discarded.
                        int index = 0;
                        // Attributes with a positive value and a type below hero experience become
                        // icons; the hero experience attribute is expanded per hero only in ally
                        // battles.
                        for (AttrValue attr : (List<AttrValue>) spoil.getAttrList())
                            if ((attr.getValue().intValue() > 0) && (attr.getType().intValue() < AttrType.ATTR_TYPE_HERO_EXP.number)) {
                                ViewUtil.addToLines(iconList1, iconList2, index++, ViewUtil.createIconItem(NameTable.getIcon(attr.getType().intValue()), NameTable.getName(attr.getType().intValue()), "×" + attr.getValue()));
                            } else if ((attr.getType().intValue() == AttrType.ATTR_TYPE_HERO_EXP.number) && (this.report.isAllyBattle() == true))
                                for (BattleSpoilEntry reward : (List<BattleSpoilEntry>) this.report.getSpoilInfo().getHeroExpList()) {
                                    int heroIndex = this.report.indexOfHero(reward.getHeroId());
                                    // Shown experience is base plus the per-hero extra: base 100
                                    // and extra 20 shows "×120".
                                    int exp = reward.getBaseExp() + reward.getExtraExp(heroIndex);
                                    // Only the current user's entries with nonzero experience are
                                    // listed.
                                    if ((exp != 0) && (reward.getUserId() == GameState.playerData.getUserId()))
                                        ViewUtil.addToLines(iconList1, iconList2, index++, ViewUtil.createIconItem("hero_exp.png", "武将经验", "×" + exp));
                                }
                        for (ItemDrop drop : (List<ItemDrop>) spoil.getReward().getItems()) {
                            // Zero-count items are skipped, while buildings and heroes below
                            // always count one each.
                            if (drop.getCount() > 0) {
                                ItemDef def = drop.getItemDef();
                                ViewUtil.addToLines(iconList1, iconList2, index++,
                                ViewUtil.createIconItem(def.getIcon(), def.getName(), "×" + drop.getCount()));
                            }
                        }
                        for (Building building : (List<Building>) spoil.getReward().getBuildings()) {
                            BuildingConfig config = building.getConfig();
                            ViewUtil.addToLines(iconList1, iconList2, index++,
                            ViewUtil.createIconItem(config.getIcon(), config.getName(), "×1"));
                        }
                        for (SkillDrop drop : (List<SkillDrop>) spoil.getReward().getSkills()) {
                            if (drop.getCount() > 0) {
                                ItemDefinition def = drop.getDefinition();
                                ViewUtil.addToLines(iconList1, iconList2, index++,
                                ViewUtil.createIconItem(def.getIconPath(), def.getName(), "×" + drop.getCount()));
                            }
                        }
                        for (Hero hero : (List<Hero>) spoil.getReward().getHeroes()) {
                            HeroPropRow prop = hero.getHeroProp();
                            ViewUtil.addToLines(iconList1, iconList2, index++,
                            ViewUtil.createIconItem(prop.getIcon(), prop.getName(), "×1"));
                        }
                        // A row whose entries were all filtered out adds nothing to the container.
                        if (index > 0)
                            this.spoilContainer.addView(item);
                        continue;
                    }
                    // Other users' spoils are kept only if the report lists them as participants.
                    if (this.report.isParticipant(spoil.getUserId())) {
                        others.add(spoil);
                    }
                }
                // Checked after the loop: if no own row was added, the apology is shown, even when
                // other participants' spoils exist.
                if (this.spoilContainer.getChildCount() == 0) {
                    ViewUtil.show(this.rootView, R.id.other);
                    ViewUtil.setText(this.rootView, R.id.other, "很抱歉,你没有获得战利品!");
                }
                // The label reads ally rewards in ally battles and other players' rewards
                // otherwise; the click listener receives the collected list.
                if (others.size() != 0) {
                    View otherBonus = findView(R.id.otherBonus);
                    ViewUtil.show(otherBonus);
                    if (this.report.isAllyBattle())
                        ViewUtil.setText(otherBonus, "查看盟友奖励");
                    else {
                        ViewUtil.setText(otherBonus, "查看他人奖励");
                    }
                    otherBonus.setOnClickListener(new BonusListClickListener(this, others));
                }
            } else {
                ViewUtil.show(this.rootView, R.id.other);
                ViewUtil.hide(this.rootView, R.id.bonusFrame);
                ViewUtil.setText(this.rootView, R.id.other, "很抱歉,你没有获得战利品!");
            }
        } else {
            ViewUtil.hide(this.rootView, R.id.bonusFrame);
            ViewUtil.show(this.rootView, R.id.other);
        }
        if (this.report.isPve()) {
            // In PvE, the dictionary text at (1409, 21) is parsed as the level threshold; with a
            // threshold of 40, a hero of level 45 sees the notice and one of level 39 does not.
            int level = Integer.valueOf(com.branelia.kingdoms.cache.GameConfig.dictConfig.getText(1409, 21)).intValue();
            // The notice needs the current user's hero in the report; if there is none, nothing is
            // shown.
            ReportHero player = this.report.getUserHero(GameState.playerData.getUserId());
            if ((player != null) && (player.getLevel() >= level)) {
                ViewUtil.show(this.rootView, R.id.levelLimit);
                ViewUtil.setText(this.rootView, R.id.levelLimit, (level + "级以上的将领只能在PVP中获得经验"));
            }
        }
        // Shows the page first, then notifies, mirroring hide-then-notify in destroyView.
        controller.addView(this.rootView);
        controller.refreshNavigation();
    }

    @Override
    protected final void destroyView() {
        // Removes the root before the navigation refresh, in the reverse order of initView.
        controller.removeView(this.rootView);
        controller.refreshNavigation();
    }

    /** A hero's soul among the spoils while the soul guide (201, bit 2) has not run: its tip says so. */
    private boolean isFirstSoul() {
        // No spoil table, or guide flag bit 2 already set, means no soul guide.
        if (spoilInfo == null || (GameState.playerData.getGuideFlags() & 4) != 0)
            return false;
        // Returns true at the first item entry whose type has a soul according to
        // BackpackPanel.findSoul.
        for (Object o : spoilInfo.getItems())
            if (((RequirementItem) o).isItem() && BackpackPanel.findSoul(((RequirementItem) o).getType()) != null)
                return true;
        return false;
    }

    @Override
    public final void onClick(View v) {
        // Buttons are matched by identity against the fields set in initView.
        if (v == this.lossDetailButton) {
            new BattleLossDialog(this.report).show();
        } else if (v == this.logDetailButton) {
            new BattleLogDialog(this.report).show();
        } else if (v == this.belowButton)
            if (((Step301.hasPendingSoulReward()) && (!Step301.isFlag3Set())) || ((Step501.hasPendingHeroReward()) && (!Step501.isFlag5Set())) || ((Step901.checkAndTrigger()) && (!Step901.isCompleted()))) {
                // Any pending 301, 501 or 901 guide condition sends the player home with no tip;
                // because || short-circuits, Step901.checkAndTrigger runs only when both earlier
                // clauses are false, and this check takes priority over the soul guide and the
                // upgrade tip.
                controller.goHome();
            } else if (isFirstSoul()) {
                // The player is sent home before the soul guide is shown.
                controller.goHome();
                new Step201().showGuide();
            } else if ((this.report.isCampaign() == true) && (GameState.playerData.getLevel() < com.branelia.kingdoms.cache.GameConfig.dictConfig.getInt(1409, 27))) {
                controller.goHome();
                new UpgradeTipDialog().show();
            } else {
                // Otherwise the player goes back one page, and the reward table follows only if it
                // exists and has a positive count.
                controller.goBack();
                if ((this.spoilInfo != null) && (this.spoilInfo.getCount() > 0))
                    new RewardDialog(this.spoilInfo).show();
            }
    }
}
