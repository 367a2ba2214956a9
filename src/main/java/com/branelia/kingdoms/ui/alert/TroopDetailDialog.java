/*
 * Fills a troop detail view from an item definition: name, type, description, and one line per
 * attribute showing the base value followed by a highlighted bonus. computeBonus builds each bonus
 * from three sources: the troop's skill list, per-unit skill effects from a hero or battle hero,
 * and a fief kind effect scaled on the base value. Callers pick a binding through the two
 * wrappers, which set hero, battle hero and fief kind before bindTroop renders. bindTroop then
 * calls the base setup.
 */
package com.branelia.kingdoms.ui.alert;

import android.util.Log;
import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.UiLayoutConstants;
import com.branelia.kingdoms.cache2.Attribute;
import com.branelia.kingdoms.cache2.FiefKind;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.BattleHeroUnit;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroArmprop;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.LevelStat;
import com.branelia.kingdoms.cache2.SkillEffect;
import com.branelia.kingdoms.cache2.TroopType;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.protocol.ItemListResponse;
import com.branelia.kingdoms.protocol.Size;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.async.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows a troop's stats plus bonuses from its skill list and from either a hero or a battle hero
 * with its fief kind.
 */
public final class TroopDetailDialog extends BaseAlertDialog {
    private ItemDefinition troop;
    /**
     * Skill list whose entries match an attribute by height and supply the bonus by depth; null
     * makes that part of every bonus zero.
     */
    private ItemListResponse troopSkills;
    /**
     * Hero, battle hero and fief kind are never reset by bindTroop itself. A value set by one
     * wrapper therefore stays on this instance for later binds unless the other wrapper overwrites
     * it.
     */
    private Hero hero;
    private FiefKind fiefKind;
    private BattleHero battleHero;

    public TroopDetailDialog() {
        super("士兵详情", 0, true);
    }

    /**
     * A null troop returns early, so neither the fields nor the base setup change. this.content must
     * already exist.
     */
    public final void bindTroop(ItemDefinition troop, ItemListResponse troopSkills) {
        if (troop == null) {
            return;
        }
        this.troop = troop;
        this.troopSkills = troopSkills;
        new ImageLoader(this.troop.getDescription(), this.content.findViewById(R.id.icon), UiLayoutConstants.BUTTON_WIDTH, UiLayoutConstants.BUTTON_HEIGHT);
        ViewUtil.setText(this.content, R.id.troopName, this.troop.getName());
        try {
            // The tier keys the troop config lookup. A GameException is logged and leaves the type
            // line unset, while the remaining lines are still filled.
            TroopType troopType = (TroopType)com.branelia.kingdoms.cache.GameConfig.troopConfig.get(Integer.valueOf(this.troop.getTier()));
            ViewUtil.setRichText(this.content, R.id.troopType, "#" + this.troop.getRarity() + "#" + troopType.getName());
        } catch (GameException e) {
            Log.e("TroopDetailTip", e.getDescription());
        }
        ViewUtil.setText(this.content, R.id.desc, this.troop.getTooltip());
        ViewUtil.setText(this.content, R.id.hp, Attribute.getName(1) + ":" + this.troop.getWeight());
        ViewUtil.setText(this.content, R.id.range, Attribute.getName(3) + ":" + this.troop.getPrice());
        ViewUtil.setText(this.content, R.id.critTitle, Attribute.getName(10) + ":");
        // The shown base plus the full bonus feeds the rate calculation, while the text line shows
        // base and bonus separately.
        int crit = this.troop.getMinLevel() + this.computeBonus(this.troop.getMinLevel(), 10);
        int critMax = com.branelia.kingdoms.cache.GameConfig.dictConfig.getInt(1412, 1);
        int critMaxRate = com.branelia.kingdoms.cache.GameConfig.dictConfig.getInt(1412, 2);
        String critString = "(未知暴击率)";
        if (critMax != 0) {
            // Example: crit 30 with a limit of 200 gives r = 15; with a cap of 50 that stays 15,
            // and dividing by 100 formats as 0.15 followed by a percent sign. A zero limit skips
            // this and keeps the unknown-rate text.
            float r = ((float)crit * 100.0f) / (float)critMax;
            float rate = (r > (float)critMaxRate ? (float)critMaxRate : r) / 100.0f;
            critString = new DecimalFormat("#.##").format(rate) + "%";
            critString = "<font color='" + this.controller.getColorText(R.color.k7_color7) + "'>" + critString + "</font>";
            critString = "(" + critString + "暴击率)";
        }
        ViewUtil.setRichText(this.content, R.id.crit, this.troop.getMinLevel() + "+" + this.buildBonusText(this.troop.getMinLevel(), 10) + "<br/>" + critString);
        ViewUtil.setText(this.content, R.id.antiCritTitle, Attribute.getName(15) + ":");
        // Anti-crit follows the same clamp-and-format steps, reading its limit and cap from
        // indexes 3 and 4 of the same dict entry.
        int antiCrit = this.troop.getMaxLevel() + this.computeBonus(this.troop.getMaxLevel(), 15);
        int antiCritMax = com.branelia.kingdoms.cache.GameConfig.dictConfig.getInt(1412, 3);
        int antiCritMaxRate = com.branelia.kingdoms.cache.GameConfig.dictConfig.getInt(1412, 4);
        String antiCritString = "(未知免暴率)";
        if (antiCritMax != 0) {
            float r = ((float)antiCrit * 100.0f) / (float)antiCritMax;
            float rate = (r > (float)antiCritMaxRate ? (float)antiCritMaxRate : r) / 100.0f;
            antiCritString = new DecimalFormat("#.##").format(rate) + "%";
            antiCritString = "<font color='" + this.controller.getColorText(R.color.k7_color7) + "'>" + antiCritString + "</font>";
            antiCritString = "(" + antiCritString + "免暴率)";
        }
        ViewUtil.setRichText(this.content, R.id.antiCrit, this.troop.getMaxLevel() + "+" + this.buildBonusText(this.troop.getMaxLevel(), 15) + "<br/>" + antiCritString);
        // Each of these lines shows the base value, then the bonus; buildBonusText calls
        // computeBonus again for the same value and attribute.
        ViewUtil.setRichText(this.content, R.id.meleeAtk, Attribute.getName(5) + ":" + this.troop.getBuyPrice() + "+" + this.buildBonusText(this.troop.getBuyPrice(), 5));
        ViewUtil.setRichText(this.content, R.id.meleeDef, Attribute.getName(6) + ":" + this.troop.getDurability() + "+" + this.buildBonusText(this.troop.getDurability(), 6));
        ViewUtil.setRichText(this.content, R.id.magicAtk, Attribute.getName(4) + ":" + this.troop.getSellPrice() + "+" + this.buildBonusText(this.troop.getSellPrice(), 4));
        ViewUtil.setRichText(this.content, R.id.magicDef, Attribute.getName(2) + ":" + this.troop.getMaxStack() + "+" + this.buildBonusText(this.troop.getMaxStack(), 2));
        ViewUtil.setRichText(this.content, R.id.pierceAtk, Attribute.getName(7) + ":" + this.troop.getLevel() + "+" + this.buildBonusText(this.troop.getLevel(), 7));
        ViewUtil.setRichText(this.content, R.id.pierceDef, Attribute.getName(8) + ":" + this.troop.getPower() + "+" + this.buildBonusText(this.troop.getPower(), 8));
        // Both food lines go through formatRatio, which divides the stored value by 1000.
        ViewUtil.setRichText(this.content, R.id.food, Attribute.getName(9) + ":#fief_food#" + formatRatio(this.troop.getDamage()) + "/次");
        ViewUtil.setRichText(this.content, R.id.foodConsume, Attribute.getName(19) + ":#fief_food#" + formatRatio(this.troop.getArmor()) + "/时");
        super.setup();
    }

    private static String formatRatio(int val) {
        float r = (float)val / 1000.0f;
        // Above 10 the value is truncated to an integer, so 25000 shows as 25; exactly 10 still
        // takes the decimal path.
        if (r > 10.0f) {
            return String.valueOf((int) r);
        }
        // The number of decimals grows as the value shrinks: at least 0.1 keeps one decimal, from
        // 0.01 up to 0.1 keeps two, and smaller values keep three. For example, 1500 becomes 1.5.
        String format = r >= 0.1 ? "#.#" : (r < 0.1 && r >= 0.01 ? "#.##" : "#.###");
        return new DecimalFormat(format).format(r);
    }

    private String buildBonusText(int orgVal, int attrId) {
        // The color is taken from the activity proxy here, while the stat lines above use
        // this.controller.
        return "<font color='" + GameConfig.getActivityProxy().getColorText(R.color.k7_color7) + "'>" + this.computeBonus(orgVal, attrId) + "</font>";
    }

    // troop skill bonus plus hero/battle hero skill effects and the fief kind's effect for one attribute
    private int computeBonus(int orgVal, int attrId) {
        // Only the first skill entry whose height equals attrId counts; later entries for the same
        // attribute are ignored.
        int skillBonus = 0;
        if (this.troopSkills != null) {
            for (Size item : (List<Size>) this.troopSkills.getItems()) {
                if (attrId == item.getHeight()) {
                    skillBonus = item.getDepth();
                    break;
                }
            }
        }
        float armEffect = 0;
        if (this.hero != null) {
            List<HeroArmprop> heroArmprops = this.hero.getArmprops();
            // The skill effect loop is nested inside the armprop loop, so each armprop that passes
            // the tier check adds the whole set of active skill effects that have a tech entry for
            // attrId.
            for (HeroArmprop heroArmprop : heroArmprops) {
                if (heroArmprop.getTroopType() != this.troop.getTier() && ItemDefinition.version != this.troop.getTier()) {
                    continue;
                }
                List<SkillEffect> skillEffects = this.hero.getSkillEffects();
                for (SkillEffect skillEffect : skillEffects) {
                    if (!skillEffect.isActive()) {
                        continue;
                    }
                    LevelStat levelStat = com.branelia.kingdoms.cache.GameConfig.techConfig.find(skillEffect.getSkillId(), attrId);
                    if (levelStat == null) {
                        continue;
                    }
                    // Example: unit value 50, step 10, step effect 20 and base effect 300 give 50
                    // / 10 × 20 / 100 + 3 = 4.
                    float b = (float)heroArmprop.getValue();
                    float c = levelStat.getBaseEffect() / 100.0f;
                    float base = b / levelStat.getStep();
                    // The sum stays a float across all terms and is truncated only once at the
                    // return, so fractions from separate effects can add up to a whole point.
                    armEffect += base * levelStat.getStepEffect() / 100.0f + c;
                }
            }
        }
        // Uses the same formula as the hero branch. If both a hero and a battle hero are set, both
        // contribute.
        if (this.battleHero != null) {
            List<BattleHeroUnit> units = this.battleHero.getUnits();
            for (BattleHeroUnit unit : units) {
                if (unit.getTroopType() != this.troop.getTier() && ItemDefinition.version != this.troop.getTier()) {
                    continue;
                }
                List<SkillEffect> skillEffects = this.battleHero.getSkillEffects();
                for (SkillEffect skillEffect : skillEffects) {
                    if (!skillEffect.isActive()) {
                        continue;
                    }
                    LevelStat levelStat = com.branelia.kingdoms.cache.GameConfig.techConfig.find(skillEffect.getSkillId(), attrId);
                    if (levelStat == null) {
                        continue;
                    }
                    float b = (float)unit.getValue();
                    float c = levelStat.getBaseEffect() / 100.0f;
                    float base = b / levelStat.getStep();
                    armEffect += base * levelStat.getStepEffect() / 100.0f + c;
                }
            }
        }
        // The fief kind effect scales the base value plus the skill bonus, and uses a divisor of
        // 10000 where the unit effects use 100.
        float kindEffect = 0;
        if (this.fiefKind != null) {
            LevelStat levelStat = com.branelia.kingdoms.cache.GameConfig.techConfig.find(this.fiefKind.getSkillId(), attrId);
            if (levelStat != null) {
                float c = levelStat.getBaseEffect() / 10000.0f;
                float base = 0.0f / levelStat.getStep();
                // The step term starts from 0.0f, so with a nonzero step only the base effect
                // counts. For example, base 100, skill bonus 20 and base effect 500 give 120 ×
                // 0.05 = 6.
                kindEffect = (float)(orgVal + skillBonus) * (base * levelStat.getStepEffect() / 100.0f + c);
            }
        }
        // Both float parts are cast separately, so each is truncated toward zero before the three
        // parts are added.
        return (int)armEffect + skillBonus + (int)kindEffect;
    }

    /**
     * Clears the fief kind, so the hero path never adds a fief kind bonus.
     */
    public final void bindTroopWithHero(ItemDefinition troop, ItemListResponse troopSkills, Hero h) {
        // The hero is stored before bindTroop checks the troop, so it stays set even when a null
        // troop makes bindTroop return early.
        this.hero = h;
        this.fiefKind = null;
        this.bindTroop(troop, troopSkills);
    }

    /**
     * The fief kind may be null, which drops the fief kind bonus for this battle hero.
     */
    public final void bindTroopWithBattleHero(ItemDefinition troop, ItemListResponse troopSkills, BattleHero battleHero, FiefKind fiefKind) {
        // The battle hero and fief kind are stored before the null-troop check in bindTroop, so
        // they persist even when nothing is rendered.
        this.battleHero = battleHero;
        this.fiefKind = fiefKind;
        this.bindTroop(troop, troopSkills);
    }

    @Override
    protected final View createView() {
        // Inflates the detail layout into the dialog's container; bindTroop then reads its views
        // through this.content.
        return this.controller.inflate(R.layout.alert_troop_detail, this.container);
    }
}
