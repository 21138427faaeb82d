/*
 * Holds one review entry: Gson fills the annotated fields from the JSON keys named in
 * @SerializedName, and the class can also travel between Android components as a Parcelable or
 * through Java serialization. The writeToParcel method and the Parcel constructor must handle
 * fields in the same order, and CREATOR connects the two. Numbers are kept as boxed types, so a
 * key missing from the JSON leaves the field null. Getters and parcel writes that unbox such a
 * field then throw NullPointerException, as getAge() does when "age" was absent.
 */
package com.selraren.android.catalouge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllReviewModel implements Serializable, Parcelable{

	/**
	 * Fixed so that Java serialization keeps accepting stored or sent objects after the class
	 * shape changes; only change it on purpose.
	 */
	private static final long serialVersionUID = 3015570280411026919L;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("mobile")
	private String mobile;
	@Expose
	@SerializedName("dp")
	private String dp;
	@Expose
	@SerializedName("docid")
	private String docid;
	@Expose
	@SerializedName("compname")
	private String compname;
	@Expose
	@SerializedName("rating")
	private Float rating;
	@Expose
	@SerializedName("age")
	private Long age;
	@Expose
	@SerializedName("rev")
	private String rev;
	@Expose
	@SerializedName("revid")
	private Long revid;
	@Expose
	@SerializedName("photos")
	private List<Object> photos = null;
	@Expose
	@SerializedName("subRating")
	private List<Object> subRating = null;
	@Expose
	@SerializedName("like_count")
	private Long likeCount;
	@Expose
	@SerializedName("comment_count")
	private Long commentCount;
	@Expose
	@SerializedName("share_count")
	private Long shareCount;
	@Expose
	@SerializedName("me")
	private Long me;
	@Expose
	@SerializedName("share_url")
	private String shareUrl;
	@Expose
	@SerializedName("email")
	private String email;
	/**
	 * isMore and isLess carry no JSON annotation; the parcel stores each as one byte, 1 for true
	 * and 0 for false.
	 */
	private boolean isMore;
	private boolean isLess;
	@Expose
	@SerializedName("emo_count")
	private EMO eMO;
	@Expose
	@SerializedName("source")
	private String source;
	@Expose
	@SerializedName("redirection_url")
	private String redirection_url;
	@Expose
	@SerializedName("img")
	private String img;

	/**
	 * Not annotated and not written to the parcel, so an instance rebuilt from a Parcel starts
	 * with this empty list, not the sender's photos.
	 */
	private ArrayList<AllReviewPhotoModel> mPhotoList=new ArrayList<>();

	@Expose
	@SerializedName("ratingin")
	private String ratingin;
	@Expose
	@SerializedName("bgcolour")
	private String bgcolour;
	@Expose
	@SerializedName("fontcolour")
	private String fontcolour;

	@Expose
	@SerializedName("review_count")
	private Long reviewCount;
	@Expose
	@SerializedName("ratings_count")
	private Long followerCount;
	@Expose
	@SerializedName("follow_count")
	private Long viewCount;

	@Expose
	@SerializedName("mobileuid")
	private String mobileuid;

	/**
	 * Unboxes a Long: returns a primitive long and throws NullPointerException when age was never
	 * set; the other primitive getters below behave the same.
	 */
	public long getAge() {
		return age;
	}

	public String getBgcolour() {
		return bgcolour;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public String getCompname() {
		return compname;
	}

	public String getDocid() {
		return docid;
	}

	public String getDp() {
		return dp;
	}

	public Long getFollowerCount() {
		return followerCount;
	}

	public String getFontcolour() {
		return fontcolour;
	}

	public String getImg() {
		return img;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public long getMe() {
		return me;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileuid() {
		return mobileuid;
	}

	public String getName() {
		return name;
	}

	public List<Object> getPhotos() {
		return photos;
	}

	public float getRating() {
		return rating;
	}

	public String getRatingin() {
		return ratingin;
	}

	public String getRedirection_url() {
		return redirection_url;
	}

	public String getRev() {
		return rev;
	}

	public long getRevid() {
		return revid;
	}

	public Long getReviewCount() {
		return reviewCount;
	}

	public long getShareCount() {
		return shareCount;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getSource() {
		return source;
	}

	public Long getViewCount() {
		return viewCount;
	}

	public EMO geteMO() {
		return eMO;
	}

	public ArrayList<AllReviewPhotoModel> getmPhotoList() {
		return mPhotoList;
	}

	public boolean isLess() {
		return isLess;
	}

	public boolean isMore() {
		return isMore;
	}

	public void setAge(long age) {
		this.age = age;
	}

	public void setBgcolour(String bgcolour) {
		this.bgcolour = bgcolour;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public void setCompname(String compname) {
		this.compname = compname;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setDp(String dp) {
		this.dp = dp;
	}

	public void setFollowerCount(Long followerCount) {
		this.followerCount = followerCount;
	}

	public void setFontcolour(String fontcolour) {
		this.fontcolour = fontcolour;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLess(boolean less) {
		isLess = less;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public void setMe(long me) {
		this.me = me;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileuid(String mobileuid) {
		this.mobileuid = mobileuid;
	}

	public void setMore(boolean more) {
		isMore = more;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotos(List<Object> photos) {
		this.photos = photos;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setRatingin(String ratingin) {
		this.ratingin = ratingin;
	}

	public void setRedirection_url(String redirection_url) {
		this.redirection_url = redirection_url;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public void setRevid(long revid) {
		this.revid = revid;
	}

	public void setReviewCount(Long reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setShareCount(long shareCount) {
		this.shareCount = shareCount;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setViewCount(Long viewCount) {
		this.viewCount = viewCount;
	}

	public void seteMO(EMO eMO) {
		this.eMO = eMO;
	}

	public void setmPhotoList(ArrayList<AllReviewPhotoModel> mPhotoList) {
		this.mPhotoList = mPhotoList;
	}

	/**
	 * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
	 * newArray when it needs a typed array of these.
	 */
	public static final Parcelable.Creator<AllReviewModel> CREATOR = new Parcelable.Creator<AllReviewModel>() {
		@Override
		public AllReviewModel createFromParcel(Parcel in) {
			return new AllReviewModel(in);
		}

		@Override
		public AllReviewModel[] newArray(int size) {
			return new AllReviewModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(mobile);
		dest.writeString(dp);
		dest.writeString(docid);
		dest.writeString(compname);
		// writeFloat and writeLong unbox their fields, so a null rating, age, revid, likeCount,
		// commentCount, shareCount or me throws here.
		dest.writeFloat(rating);
		dest.writeLong(age);
		dest.writeString(rev);
		dest.writeLong(revid);
		dest.writeLong(likeCount);
		dest.writeLong(commentCount);
		dest.writeLong(shareCount);
		dest.writeLong(me);
		dest.writeString(shareUrl);
		dest.writeByte((byte) (isMore ? 1 : 0));
		dest.writeByte((byte) (isLess ? 1 : 0));
		// Writes the EMO class name and then its content, which is why the reader passes a class
		// loader that can find EMO.
		dest.writeParcelable(eMO,flags);
		dest.writeString(source);
		dest.writeString(redirection_url);
		dest.writeString(img);
		dest.writeString(ratingin);
		dest.writeString(bgcolour);
		dest.writeString(fontcolour);
		// writeValue stores a type tag with each value, so these three counts can be null and
		// still survive the round trip, unlike the writeLong fields above.
		dest.writeValue(reviewCount);
		dest.writeValue(followerCount);
		dest.writeValue(viewCount);
		dest.writeString(mobileuid);
		dest.writeList(photos);

	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them.
	 */
	public AllReviewModel(Parcel in) {
		name = in.readString();
		mobile = in.readString();
		dp = in.readString();
		docid = in.readString();
		compname = in.readString();
		rating = in.readFloat();
		age = in.readLong() ;
		rev = in.readString();
		revid = in.readLong() ;
		likeCount = in.readLong() ;
		commentCount = in.readLong() ;
		shareCount = in.readLong() ;
		me = in.readLong() ;
		shareUrl = in.readString();
		isMore = in.readByte() != 0;
		isLess = in.readByte() != 0;
		eMO=in.readParcelable(EMO.class.getClassLoader());
		source=in.readString();
		redirection_url=in.readString();
		img=in.readString();
		ratingin=in.readString();
		bgcolour=in.readString();
		fontcolour=in.readString();
		// readValue returns Object; the cast holds because writeValue stored a Long or null in
		// this slot.
		reviewCount=(Long) in.readValue(Long.class.getClassLoader());
		followerCount=(Long) in.readValue(Long.class.getClassLoader());
		viewCount=(Long) in.readValue(Long.class.getClassLoader());
		mobileuid=in.readString();

		// readList fills the given list, so it must exist first
		photos = new ArrayList<>();
		in.readList(photos, List.class.getClassLoader());
	}
	/**
	 * Creates an empty instance with every field null except mPhotoList and the two false flags.
	 */
	public AllReviewModel() {
		super();
	}
}
