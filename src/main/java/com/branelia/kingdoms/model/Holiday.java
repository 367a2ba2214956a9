/*
 * A single static int shared by all code, read and written directly.
 */
package com.branelia.kingdoms.model;

/** The holiday bonus rate in force; 0 until the account is loaded. */
public final class Holiday {
	public static int holidayRate;

	private Holiday() {
	}
}
