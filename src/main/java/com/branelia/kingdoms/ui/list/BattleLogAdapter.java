/*
 * Renders each battle log row as a formatted time, the winning side's label and an HTML
 * description. The wording of the description depends on whether the attacker is missing or a holy
 * fief. getView inflates or reuses a row and caches its text views in a BattleLogViewHolder tag.
 * It then builds the description with colored font tags, passes it with the fief centre coordinate
 * to LogText, and attaches a BattleLogClickListener that loads the fief on tap.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.ArmyData;
import com.branelia.kingdoms.cache2.BattleLog;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.loader.LogText;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.Date;

public final class BattleLogAdapter extends BaseListAdapter {

    public int getLayoutId() {
        return R.layout.hot_battle_log_item;
    }

    /**
     * Left empty: getView below binds every field itself and never calls it.
     */
    public void bindView(View view, Object item, int position) {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        BattleLogViewHolder itemHolder;

        // Only a fresh inflate looks up the four text views. Recycled rows read them back from the
        // tag, so every row view must come from this branch.
        if (convertView == null) {
            view = GameConfig.getActivityProxy().inflate(
                    getLayoutId());
            itemHolder = new BattleLogViewHolder(this);
            itemHolder.time = (TextView) view.findViewById(R.id.time);
            itemHolder.name = (TextView) view.findViewById(R.id.name);
            itemHolder.result = (TextView) view.findViewById(R.id.result);
            itemHolder.logDesc = (TextView) view.findViewById(R.id.logDesc);
            view.setTag(itemHolder);
        } else {
            view = convertView;
            itemHolder = (BattleLogViewHolder) view.getTag();
        }

        BattleLog log = (BattleLog) getItem(position);

        User attacker = log.getAttacker();
        User defender = log.getDefender();

        // Log time is in seconds; the 1000L factor turns it into milliseconds as a long, so 1,700
        // seconds becomes 1,700,000 ms.
        String time = DateFormats.shortDateTimeFormat.format(new Date(log
                .getTime() * 1000L));
        ViewUtil.setText(itemHolder.time, time);

        String ownerName = "";

        // Result 1 selects the first wording and any other value the second; it is appended only
        // in the attacker branch.
        String resultDesc = log.getResult() == 1 ? "胜利" : "失败";

        // With result 1 the attacker's label is shown, otherwise the defender's. A missing user
        // clears the field.
        User owner = log.getResult() == 1 ? attacker : defender;
        if (owner != null) {
            ownerName = owner.getLabel();
            ownerName = "<font color='blue'>" + ownerName + "</font>";
            ViewUtil.setRichText(itemHolder.name, ownerName);
        } else {
            ViewUtil.setText(itemHolder.name, "");
        }

        ViewUtil.setText(itemHolder.result, "胜利");

        StringBuilder desc = new StringBuilder();
        // Holy fief membership is read once and decides both the army-name part and the tile
        // placeholder below.
        boolean isHolyFief = com.branelia.kingdoms.cache.GameConfig.holyFiefTable.containsId(Long.valueOf(log.getFiefId()));
        // ownerName is reused here for the fief's display name from the holy fief table, which the
        // sentences below embed.
        ownerName = com.branelia.kingdoms.cache.GameConfig.holyFiefTable.getDisplayName(log.getFiefId());

        // An attacker with a holy fief id, or a missing attacker, selects the defender-centred wording.
        // Otherwise the sentence is built from the attacker's side.
        if (attacker == null || User.isHolyFiefId(attacker.getUserId().intValue())) {
            if (defender != null)
                desc.append("<font color='blue'>" + defender.getLabel()
                        + "</font>");

            if (log.getDefenderTag() != null)
                desc.append("(").append(log.getDefenderTag()).append(")");

            desc.append("带领").append(log.getDefenderArmy()).append("大军开启了");

            // A blank display name drops the fief name, the army name and the closing clause, so
            // the sentence ends after the defender army.
            if (ownerName != null && ownerName.trim().length() != 0) {
                desc.append("<font color='"
                        + GameConfig.getActivityProxy().getColorText(R.color.k7_color10) + "'>"
                        + ownerName + "</font>");

                if (isHolyFief) {
                    // A GameException from the table lookup is printed and only the army-name part
                    // is skipped; the closing clause still follows.
                    try {
                        ArmyData dstArmy = (ArmyData) com.branelia.kingdoms.cache.GameConfig.holyFiefTable
                                .get(Long.valueOf(log.getFiefId()));
                        desc
                                .append("<font color='"
                                        + GameConfig.getActivityProxy()
                                                .getColorText(R.color.k7_color10)
                                        + "'> 的 </font>");
                        String dstArmyName = dstArmy.getName();
                        desc.append("<font color='"
                                + GameConfig.getActivityProxy().getColorText(R.color.k7_color10)
                                + "'>" + dstArmyName + "</font>");
                    } catch (GameException e) {
                        e.printStackTrace();
                    }
                }

                desc.append(log.getResult() == 1 ? ",但惨遭失败" : ",并取得了胜利");
            }
        } else {
            desc.append("<font color='blue'>" + attacker.getLabel()
                    + "</font>");

            if (log.getAttackerTag() != null)
                desc.append("(").append(log.getAttackerTag()).append(")");

            desc.append("的").append(log.getAttackerArmy()).append("大军，进攻 ").append(
                    ownerName);

            // 没有缓存，显示为<tile>
            if (!isHolyFief) {
                desc.append(
                        "<font color='"
                                + GameConfig.getActivityProxy().getColorText(R.color.k7_color10)
                                + "'>" + "<tile>" + "</font>");
            }

            // The fief id packs one coordinate in the high 32 bits and the other in the low 32, so
            // an id of (5 << 32) | 7 prints as (5,7).
            long pos = log.getFiefId();
            String posStr = (int) (pos >> 32) + ","
                    + (int) (pos & 0xffffffff);
            posStr = "(" + posStr + ")";
            desc.append("<font color='"
                    + GameConfig.getActivityProxy().getColorText(R.color.k7_color10) + "'>" + posStr
                    + "</font>");
            desc.append(resultDesc);
        }

        // Each coordinate becomes tile index times 250 plus 125, so tile (2,3) maps to point
        // (625,875), repacked into one long for LogText along with the description.
        long fiefId = log.getFiefId();
        // 地块坐标转换为中心点坐标
        new LogText(new long[] { (long) ((int) (fiefId >> 32) * 250 + 125) << 32
                | (int) (fiefId & 0xffffffff) * 250 + 125 }, itemHolder.logDesc, desc
                .toString());// 战报

        // A new listener per bind carries this row's fief id, replacing any listener left on a
        // recycled view.
        view.setOnClickListener(new BattleLogClickListener(this, log
                .getFiefId()));

        return view;
    }
}
