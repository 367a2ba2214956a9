/*
 * Holds an account's display name. getSchema serves protostuff, and setName returns this so that
 * calls can be chained.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

/**
 * The name part of an account (Account).
 */
public final class BaseInfo {
	private String name;

	public static Schema<BaseInfo> getSchema() {
		return RuntimeSchema.getSchema(BaseInfo.class);
	}

	public final String getName() {
		return name;
	}

	public final BaseInfo setName(String name) {
		this.name = name;
		return this;
	}
}
