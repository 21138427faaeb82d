/*
 * Groups the items of one result section: an index, a list of strings, a list of TextValue entries
 * and a list of unspecified type, plus a map of extras. It implements Serializable so it can be
 * passed along with its lists. The lists start out null, while extras starts as an empty HashMap.
 */
package app.filter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultSection implements Serializable {

	private final static long serialVersionUID = -8941959014502765731L;
	public Integer index;
	public List<String> primaryItems = null;

	public List<String> getPrimaryItems() {
		return primaryItems;
	}

	public List<TextValue> secondaryItems = null;

	public List tertiaryItems = null;

	public Map extras = new HashMap();
	public Integer getIndex() {
		return index;
	}
	public List<TextValue> getSecondaryItems() {
		return secondaryItems;
	}

	/**
	 * The setters take raw lists, so element types are not checked at compile time. Callers must
	 * pass lists whose elements match the declared types of the getters.
	 */
	public void setPrimaryItems(List primaryItems) {
		this.primaryItems = primaryItems;
	}
	public void setTertiaryItems(List tertiaryItems) {
		this.tertiaryItems = tertiaryItems;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setSecondaryItems(List secondaryItems) {
		this.secondaryItems = secondaryItems;
	}


}
