/*
 * A file filter that accepts only names beginning with a digit.
 */
package com.branelia.kingdoms.data;

import java.io.File;
import java.io.FilenameFilter;

final class DigitFileNameFilter implements FilenameFilter {
	
	final FileCache owner;
	
	DigitFileNameFilter(final FileCache owner) {
		this.owner = owner;
	}

	@Override
	public final boolean accept(final File dir, final String filename) {
		// Because of trim, names made only of whitespace are rejected along with null and empty
		// ones.
		boolean flag = filename == null || filename.trim().length() == 0;
		if (flag) {
			return false;
		} else {
			// Only the raw first character is tested, so " 7.dat" is rejected. Character.isDigit
			// also accepts non-ASCII Unicode digits.
			return Character.isDigit(filename.charAt(0));
		}
	}

}
