// Stand-in for the search SDK's SavedSearch (the map SDK is not served): the recent search terms, newest first.
package com.peldelia.pelias;

import java.util.ArrayList;
import java.util.List;

public class SavedSearch {
    public static final int MAX_ENTRIES = 10;

    private final List<String> terms = new ArrayList<>();

    public SavedSearch() {
    }

    public void store(String term) {
        terms.remove(term);
        terms.add(0, term);
        while (terms.size() > MAX_ENTRIES) {
            terms.remove(terms.size() - 1);
        }
    }

    public List<String> getTerms() {
        return new ArrayList<>(terms);
    }

    public boolean isEmpty() {
        return terms.isEmpty();
    }

    public void clear() {
        terms.clear();
    }
}
