/*
 * Wraps a TimedTextInfo and reads four values from it: start time, lifetime, text and count. From
 * those values it gives equality, hashing and an expiry test against ServerClock time. Instances
 * come only from wrap, since the constructor is private. equals and hashCode use the same four
 * values, so equal instances hash alike.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.clock.ServerClock;
import com.branelia.kingdoms.protocol.TimedTextInfo;

import java.io.Serializable;

/**
 * Wraps a TimedTextInfo; a null source reads as zeros and empty text.
 */
public final class TimedText implements Serializable {
	private TimedTextInfo source;

	private TimedText() {
	}

	/**
	 * A null info yields null rather than a wrapper around null, so a wrap result is either null
	 * or holds a non-null source.
	 */
	public static TimedText wrap(TimedTextInfo info) {
		if (info == null) {
			return null;
		}
		TimedText timedText = new TimedText();
		timedText.source = info;
		return timedText;
	}

	public final int getCount() {
		return this.source == null ? 0 : this.source.getCount().intValue();
	}

	public final String getText() {
		return this.source == null ? "" : this.source.getText();
	}

	/**
	 * Expired when startTime is before now minus lifetime, in seconds. At now 1000 with lifetime 60, a
	 * startTime of 939 is expired and 940 is not.
	 */
	public final boolean isExpired() {
		// Server time in milliseconds is divided by 1000 and truncated to int, so 1999 ms counts
		// as second 1.
		return (this.source == null ? 0 : this.source.getStartTime().intValue()) < ((int) (ServerClock
				.getServerTimeMillis() / 1000))
				- (this.source == null ? 0 : this.source.getLifetime().intValue());
	}

	/**
	 * Compares the four read values, not the TimedTextInfo instance.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TimedText timedText = (TimedText) obj;
		if ((this.source == null ? 0 : this.source.getStartTime().intValue()) == (timedText.source == null ? 0
				: timedText.source.getStartTime().intValue())
				&& (this.source == null ? "" : this.source.getText())
						.equals(timedText.source == null ? ""
								: timedText.source.getText())
				&& (this.source == null ? 0 : this.source.getLifetime().intValue()) == (timedText.source == null ? 0
						: timedText.source.getLifetime().intValue())
				&& (this.source == null ? 0 : this.source.getCount().intValue()) == (timedText.source == null ? 0
						: timedText.source.getCount().intValue())) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Folds start time plus 31, then lifetime, text hash and count, with multiplier 31 and int
		// overflow wrapping. Example: start 1, lifetime 2, text "A" (hash 65) and count 3 give
		// ((32*31+2)*31+65)*31+3 = 957252.
		return ((((((((this.source == null ? 0 : this.source.getStartTime()) + 31) * 31) + (this.source == null ? 0
				: this.source.getLifetime().intValue()))
				* 31) + (this.source == null ? "" : this.source.getText())
				.hashCode())
				* 31) + (this.source == null ? 0 : this.source.getCount()
				.intValue()));
	}
}
