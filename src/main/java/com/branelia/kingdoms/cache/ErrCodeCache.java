/*
 * Loads error codes with their messages and maps a code to its text, falling back to a localized
 * unknown-error string.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.model.ErrorCode;
import com.branelia.kingdoms.util.CsvParser;

public final class ErrCodeCache extends CsvCache {
	
	private static final String unknownErrorText = GameConfig.getActivityProxy().getString(R.string.unkown_error);

	public Object toKey(Object param) {
		return ((ErrorCode)param).getCode();
	}
	
	public Object parseLine(String line) {
		ErrorCode errcode = new ErrorCode();
		StringBuilder sb = new StringBuilder(line);
		// A code outside the short range throws NumberFormatException; the stored key is the boxed
		// Short.
		int code = Short.parseShort(CsvParser.nextString(sb));
		errcode.setCode((short)code);
		errcode.setMessage(CsvParser.nextString(sb));
		return errcode;
	}

	public String getFileName() {
		return "errcode.csv";
	}

	/**
	 * The short parameter boxes to Short, so it matches the stored keys. The catch is reached only
	 * if get throws, and then the result stays "".
	 */
	public final String getErrorText(short errorCode){
		String errorText = "";
		try {
			errorText = records.containsKey(errorCode)
					? ((ErrorCode)get(errorCode)).getMessage()
					: unknownErrorText;
		} catch (GameException e) {
		}
		return errorText;
	}

}
