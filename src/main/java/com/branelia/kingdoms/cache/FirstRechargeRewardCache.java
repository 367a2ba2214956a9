/*
 * Loads first-recharge reward rows keyed by id, with columns in the order id, amount, item count,
 * item id, icon, description.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.FirstRechargeReward;
import com.branelia.kingdoms.util.CsvParser;

public final class FirstRechargeRewardCache extends CsvCache {

	@Override
	public Object toKey(Object param) {
		return ((FirstRechargeReward)param).getId();
	}

	@Override
	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		FirstRechargeReward reward = new FirstRechargeReward();
		reward.setId(CsvParser.nextInt(sb));
		// Integer division by 100 drops any remainder; for example, 650 is stored as 6.
		reward.setAmount(CsvParser.nextInt(sb)/100);
		reward.setItemCount(CsvParser.nextInt(sb));
		reward.setItemId(CsvParser.nextInt(sb));
		reward.setIcon(CsvParser.nextString(sb));
		reward.setDesc(CsvParser.nextString(sb));
		return reward;
	}
	@Override
	public String getFileName() {
		return "first_recharge_reward.csv";
	}


}
