/*
 * Groups an account's BaseInfo and DetailInfo, either of which may be missing. Each has-method
 * tests its field for null, so callers can skip an absent part before they read it.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * Name and details of an account.
 */
public final class PrimaryData {
	private BaseInfo baseInfo;
	private DetailInfo detail;

	public static Schema<PrimaryData> getSchema() {
		return RuntimeSchema.getSchema(PrimaryData.class);
	}

	public final BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public final boolean hasBaseInfo() {
		return baseInfo != null;
	}

	public final DetailInfo getDetail() {
		return detail;
	}

	public final boolean hasDetail() {
		return detail != null;
	}
}
