/*
 * Orders FieldInfo objects by ascending sequence number.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.model.FieldInfo;

import java.util.Comparator;

final class FieldComparator implements Comparator{
	
	final FieldCache cache;
	
	FieldComparator(FieldCache cache){
		this.cache = cache;
	}
	
	public final int compare(Object obj, Object obj1)
    {
		FieldInfo field1 = (FieldInfo)obj;
		FieldInfo field2 = (FieldInfo)obj1;
        // The sign follows the difference; for example, sequences 2 and 5 give -3, so 2 sorts
        // first.
        return field1.getSequence() - field2.getSequence();
    }
}
