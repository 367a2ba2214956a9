/*
 * Loads the game help text as one string rather than as rows. parseLines joins the non-blank
 * lines, each followed by a newline, and stores the result under the constant key 1.
 */
package com.branelia.kingdoms.cache;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class GameHelpCache extends CsvCache{

	@Override
	public Object toKey(Object param) {
		return 1;
	}

	@Override
	public Object parseLine(String line) {
		return line;
	}

	@Override
	public String getFileName() {
		return "gamehelp.txt";
	}
	
	protected void parseLines(byte[] blockData)throws IOException
    {
        // Uses the platform default charset and keeps the first line, unlike CsvCache.parseLines.
        // For a split file, each block's put replaces the previous block's text.
        java.io.BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(blockData)));
        StringBuffer str = new StringBuffer();
        String line;
        while((line = br.readLine()) != null) 
           if(line != null && line.trim().length() != 0)
           	str.append(line + "\n");

        put(str.toString());
    }

}
