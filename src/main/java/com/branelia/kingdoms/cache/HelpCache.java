/*
 * Reads help text as alternating title and content lines into two lists instead of the records
 * map.
 */
package com.branelia.kingdoms.cache;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class HelpCache extends CsvCache {

	private List titles = new ArrayList();
	private List contents = new ArrayList();
	
	public Object toKey(Object param) {
		return null;
	}

	public Object parseLine(String line) {
		return line;
	}
	
	public String getFileName() {
		return "help.txt";
	}
	
	protected void parseLines(byte[] blockData)throws IOException
    {
        java.io.BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(blockData)));
        String line;
        // Counts only non-blank lines, starting from 1, so odd lines are titles and even lines are
        // contents. For example, "A", "", "B", "C" gives titles A and C and content B. No header
        // line is skipped.
        int n = 0;
        while((line = br.readLine()) != null)
           if(line != null && line.trim().length() != 0)
           {
                n++;
                if(n % 2 == 0)
                	contents.add(line);
                else
                	titles.add(line);
           }
    }
	
}
