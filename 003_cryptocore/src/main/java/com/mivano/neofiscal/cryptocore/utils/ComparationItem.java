/*
 * Wraps one value so it can be tested with equals against a list of candidates.
 */
package com.mivano.neofiscal.cryptocore.utils;

public class ComparationItem<T> {
	private T sourceItem;
	
	public ComparationItem(T item) {
		this.sourceItem = item;
	}

	public boolean IsOneOf(T... items) {
		for (T item : items) {
			if (sourceItem.equals(item))
				return true;
		}
		
		return false;
	}
	
}
