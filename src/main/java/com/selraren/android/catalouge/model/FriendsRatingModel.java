/*
 * Holds a rating summary split in two. frating carries counts, a single ratings entry, two chart
 * objects and a reviews list, while myrating carries one reviewer's entry with the same reviewer
 * fields. Each nested bean only stores private fields behind getters and setters, and nothing here
 * computes or validates values. Counts use mixed types: totalReviews is an int while total and
 * totJdReviews are strings. review_rate is a double in RatingsBean but a String in MyratingBean,
 * so code that moves a rating between them must convert it.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds no @Expose or @SerializedName annotations, so any JSON mapping relies on the field names themselves, e.g.
 * the snake_case reviewer_* fields below.
 */
public class FriendsRatingModel implements Serializable
{

    /**
     * Null until set, so calls on it must be guarded.
     */
    private FratingBean frating;
    private MyratingBean myrating;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int checkin;

    public FratingBean getFrating() {
        return frating;
    }

    public void setFrating(FratingBean frating) {
        this.frating = frating;
    }

    public MyratingBean getMyrating() {
        return myrating;
    }

    public void setMyrating(MyratingBean myrating) {
        this.myrating = myrating;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    /**
     * Nested static classes implement Serializable, so a FriendsRatingModel whose frating or
     * myrating is non-null can be serialized along with it.
     */
    public static class FratingBean implements Serializable {

        /**
         * Holds a single RatingsBean, not a list, even though it shares reviewer fields with
         * MyratingBean.
         */
        private RatingsBean ratings;
        /**
         * An int count, kept apart from the String fields total and totJdReviews, which are never
         * parsed here.
         */
        private int totalReviews;
        private RatingsOverTimeChartBean ratingsOverTimeChart;
        private OverallRatingsChartBean overallRatingsChart;
        private String total;
        private String totJdReviews;
        /**
         * Capitalised name: with field-name mapping the JSON key must be Reviews with a capital R.
         * The wildcard element type means entries need checked casts.
         */
        private List<?> Reviews;

        public RatingsBean getRatings() {
            return ratings;
        }

        public void setRatings(RatingsBean ratings) {
            this.ratings = ratings;
        }

        public int getTotalReviews() {
            return totalReviews;
        }

        public void setTotalReviews(int totalReviews) {
            this.totalReviews = totalReviews;
        }

        public RatingsOverTimeChartBean getRatingsOverTimeChart() {
            return ratingsOverTimeChart;
        }

        public void setRatingsOverTimeChart(RatingsOverTimeChartBean ratingsOverTimeChart) {
            this.ratingsOverTimeChart = ratingsOverTimeChart;
        }

        public OverallRatingsChartBean getOverallRatingsChart() {
            return overallRatingsChart;
        }

        public void setOverallRatingsChart(OverallRatingsChartBean overallRatingsChart) {
            this.overallRatingsChart = overallRatingsChart;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotJdReviews() {
            return totJdReviews;
        }

        public void setTotJdReviews(String totJdReviews) {
            this.totJdReviews = totJdReviews;
        }

        public List<?> getReviews() {
            return Reviews;
        }

        public void setReviews(List<?> Reviews) {
            this.Reviews = Reviews;
        }

        /**
         * A reviewer entry whose review_rate is a double, so the rate arrives as a number rather
         * than as text.
         */
        public static class RatingsBean implements Serializable {

            private String reviewer_photo;
            private String reviewer_email;
            private String reviewer_mobile;
            /**
             * Defaults to 0.0, so an absent rate cannot be told apart from a zero rate.
             */
            private double review_rate;
            private String reviewer_name;
            private String time;
            private String review_text;

            public String getReviewer_photo() {
                return reviewer_photo;
            }

            public void setReviewer_photo(String reviewer_photo) {
                this.reviewer_photo = reviewer_photo;
            }

            public String getReviewer_email() {
                return reviewer_email;
            }

            public void setReviewer_email(String reviewer_email) {
                this.reviewer_email = reviewer_email;
            }

            public String getReviewer_mobile() {
                return reviewer_mobile;
            }

            public void setReviewer_mobile(String reviewer_mobile) {
                this.reviewer_mobile = reviewer_mobile;
            }

            public double getReview_rate() {
                return review_rate;
            }

            public void setReview_rate(double review_rate) {
                this.review_rate = review_rate;
            }

            public String getReviewer_name() {
                return reviewer_name;
            }

            public void setReviewer_name(String reviewer_name) {
                this.reviewer_name = reviewer_name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getReview_text() {
                return review_text;
            }

            public void setReview_text(String review_text) {
                this.review_text = review_text;
            }
        }

        /**
         * All three values are typed Object, so they keep whatever shape the source supplied. Java
         * serialization of this bean succeeds only if those runtime values are themselves
         * Serializable.
         */
        public static class RatingsOverTimeChartBean implements Serializable {

            private Object total;
            private Object stars;
            private Object href;

            public Object getTotal() {
                return total;
            }

            public void setTotal(Object total) {
                this.total = total;
            }

            public Object getStars() {
                return stars;
            }

            public void setStars(Object stars) {
                this.stars = stars;
            }

            public Object getHref() {
                return href;
            }

            public void setHref(Object href) {
                this.href = href;
            }
        }

        /**
         * Has the same three Object-typed fields as RatingsOverTimeChartBean but is a separate
         * class, so the two cannot be passed in place of each other.
         */
        public static class OverallRatingsChartBean implements Serializable {

            private Object total;
            private Object stars;
            private Object href;

            public Object getTotal() {
                return total;
            }

            public void setTotal(Object total) {
                this.total = total;
            }

            public Object getStars() {
                return stars;
            }

            public void setStars(Object stars) {
                this.stars = stars;
            }

            public Object getHref() {
                return href;
            }

            public void setHref(Object href) {
                this.href = href;
            }
        }
    }

    /**
     * Mirrors the fields of RatingsBean except that review_rate is a String here, so moving a rate
     * into RatingsBean needs explicit parsing, for example Double.parseDouble on this value.
     */
    public static class MyratingBean implements Serializable {

        private String reviewer_photo;
        private String reviewer_email;
        private String reviewer_mobile;
        private String review_rate;
        private String reviewer_name;
        private String time;
        private String review_text;

        public String getReviewer_photo() {
            return reviewer_photo;
        }

        public void setReviewer_photo(String reviewer_photo) {
            this.reviewer_photo = reviewer_photo;
        }

        public String getReviewer_email() {
            return reviewer_email;
        }

        public void setReviewer_email(String reviewer_email) {
            this.reviewer_email = reviewer_email;
        }

        public String getReviewer_mobile() {
            return reviewer_mobile;
        }

        public void setReviewer_mobile(String reviewer_mobile) {
            this.reviewer_mobile = reviewer_mobile;
        }

        public String getReview_rate() {
            return review_rate;
        }

        public void setReview_rate(String review_rate) {
            this.review_rate = review_rate;
        }

        public String getReviewer_name() {
            return reviewer_name;
        }

        public void setReviewer_name(String reviewer_name) {
            this.reviewer_name = reviewer_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getReview_text() {
            return review_text;
        }

        public void setReview_text(String review_text) {
            this.review_text = review_text;
        }
    }


}
