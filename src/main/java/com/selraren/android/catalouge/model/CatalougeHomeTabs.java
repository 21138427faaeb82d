/*
 * Reads a JSON object whose "results" array becomes a list of Result entries, each holding six
 * string values taken from the keys name, nameln, path, pos, sel and tab_id. Gson fills the fields
 * through their @SerializedName keys, and callers read them back through the getters.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalougeHomeTabs {

    /**
     * Stays null, not an empty list, when the response has no "results" key, so callers must check
     * for null before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("results")
    private List<Result> results = null;

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing CatalougeHomeTabs; every
     * value, including pos and sel, is kept as a String exactly as read.
     */
    public class Result {

        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("nameln")
        private String nameln;
        @Expose
        @SerializedName("path")
        private String path;
        @Expose
        @SerializedName("pos")
        private String pos;
        @Expose
        @SerializedName("sel")
        private String sel;
        @Expose
        @SerializedName("tab_id")
        private String tab_id;

        public String getName() {
            return name;
        }

        public String getNameln() {
            return nameln;
        }

        public String getPath() {
            return path;
        }

        public String getPos() {
            return pos;
        }

        public String getSel() {
            return sel;
        }

        public String getTab_id() {
            return tab_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameln(String nameln) {
            this.nameln = nameln;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setSel(String sel) {
            this.sel = sel;
        }

        public void setTab_id(String tab_id) {
            this.tab_id = tab_id;
        }
    }
}
