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
		StringBuilder line1 = new StringBuilder(line);
		FirstRechargeReward reward = new FirstRechargeReward();
		reward.setId(CsvParser.nextInt(line1));
		// The amount column is divided by 100 with integer division, e.g. 650 becomes 6.
		reward.setAmount(CsvParser.nextInt(line1)/100);
		reward.setItemCount(CsvParser.nextInt(line1));
		reward.setItemId(CsvParser.nextInt(line1));
		reward.setIcon(CsvParser.nextString(line1));
		reward.setDesc(CsvParser.nextString(line1));
		return reward;
	}
	@Override
	public String getFileName() {
		return "first_recharge_reward.csv";
	}


}
