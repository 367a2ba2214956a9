/*
 * Parses city rows into City objects keyed by id and answers region questions by scanning every
 * row. It can list a region's cities, pick the first one, or find the region of the city nearest a
 * tile.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.City;
import com.branelia.kingdoms.util.CsvParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities: id, regionId, index (1-based into the region's name array), x, y (longitude and latitude
 * in millionths of a degree).
 */
public final class CityConfigCache extends CsvCache {

	public Object toKey(Object row) {
		return ((City) row).getId();
	}

	public Object parseLine(String line) {
		StringBuilder sb = new StringBuilder(line);
		City city = new City();
		city.setId(CsvParser.nextInt(sb));
		city.setRegionId(CsvParser.nextInt(sb));
		city.setIndex(CsvParser.nextInt(sb));
		city.setX(CsvParser.nextInt(sb));
		city.setY(CsvParser.nextInt(sb));
		return city;
	}

	public String getFileName() {
		return "city_config.csv";
	}

	public final List getCities(int regionId) {
		List list = new ArrayList();
		for (Object key : keys()) {
			City city = (City) records.get(key);
			if (city.getRegionId() == regionId) {
				list.add(city);
			}
		}
		return list;
	}

	/** The region's first city. */
	public final City getRegion(int regionId) {
		List cities = getCities(regionId);
		return cities.isEmpty() ? null : (City) cities.get(0);
	}

	/**
	 * The region of the city nearest to a map tile (x in the high, y in the low 32 bits, in units
	 * of 1000 arc-seconds); 0 without cities.
	 */
	public final int getRegionId(long tile) {
		int regionId = 0;
		double best = Double.MAX_VALUE;
		for (Object row : records.values()) {
			City city = (City) row;
			// Converts millionths of a degree into units of 1000 arc-seconds: x 116400000 is 116.4
			// degrees, which is 419040 arc-seconds, giving 419.04. That value is compared with the
			// tile's high 32 bits.
			double dx = city.getX() / 1E06 * 3600 / 1000 - (int) (tile >> 32);
			double dy = city.getY() / 1E06 * 3600 / 1000 - (int) tile;
			// The strict comparison keeps the first city found on a tie; with no rows, regionId
			// stays 0.
			if (dx * dx + dy * dy < best) {
				best = dx * dx + dy * dy;
				regionId = city.getRegionId();
			}
		}
		return regionId;
	}
}
