/*
 * Parses each line as id, payType, name and amount into a Charge keyed by id. getCharges then
 * filters the offers by pay type.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;

/** Recharge offers: id, payType (1 Alipay, 9 UnionPay, 1002 phone card, 1004 Egame), name, amount in fen. */
public final class ChargeConfigCache extends CsvCache {

	public static final class Charge {
		public int id, payType, amount;
		public String name;
	}

	public Object toKey(Object row) {
		return ((Charge) row).id;
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		Charge c = new Charge();
		c.id = CsvParser.nextInt(sb);
		c.payType = CsvParser.nextInt(sb);
		c.name = CsvParser.nextString(sb);
		c.amount = CsvParser.nextInt(sb);
		return c;
	}

	public String getFileName() {
		return "charge_config.csv";
	}

	/** The offers in id order; payType 0 gives all. */
	public final List<Charge> getCharges(int payType) {
		List<Charge> list = new ArrayList<Charge>();
		// payType 0 acts as a wildcard; any other value keeps only offers of exactly that type, so
		// 9 keeps only rows whose payType is 9.
		for (Object key : keys())
			if (payType == 0 || ((Charge) records.get(key)).payType == payType)
				list.add((Charge) records.get(key));
		return list;
	}
}
