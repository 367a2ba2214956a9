/*
 * Message form of an account: an int city id plus two optional parts, info and state, either of
 * which may be absent. hasInfo and hasState test those parts for null, and getSchema returns
 * protostuff's runtime schema, which it builds from these fields by reflection.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * An account as the server sends it; Account.fromMessage converts it.
 */
public final class AccountInfo {
	private int cityId;
	private OptionalPrimaryData info;
	private OptionalSecondaryData state;

	public static Schema<AccountInfo> getSchema() {
		return RuntimeSchema.getSchema(AccountInfo.class);
	}

	public final int getCityId() {
		return cityId;
	}

	public final OptionalPrimaryData getInfo() {
		return info;
	}

	public final boolean hasInfo() {
		return info != null;
	}

	public final OptionalSecondaryData getState() {
		return state;
	}

	public final boolean hasState() {
		return state != null;
	}
}
