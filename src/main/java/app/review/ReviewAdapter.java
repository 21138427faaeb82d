/*
 * Binds a review list for a RecyclerView. Adapter position 0 is a header holding a horizontal
 * nested list, positions 1..n show reviews[position - 1], and one footer row follows when
 * hasFooter is set. Each review row shows name, rating, text, age label, counts, avatar and up to
 * four photo thumbnails. Taps go to a ReviewListener, a per-row popup menu and clickable count
 * spans. The shared reviews list is read while binding and shrunk by deleteRating once the server
 * confirms a deletion, after which every row is rebound. setListener, setHasFooter and
 * setScrollPosition must be called before the rows they affect are bound.
 */
package app.review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.AllReviewModel;
import com.selraren.android.catalouge.model.AllReviewPhotoModel;
import com.selraren.android.utils.CenterLayoutManager;
import com.hedgehog.ratingbar.RatingBar;

import app.common.AppPrefs;
import app.common.ImageLoader;
import app.common.ImageTransformation;
import app.common.ProgressDialogs;

import app.resources.AppUtils;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

public class ReviewAdapter extends RecyclerView.Adapter
{
    /**
     * Holds the horizontal manager given to the header's inner list, created only when the
     * inflated layout supplies none.
     */
    public CenterLayoutManager layoutManager;
    public ReviewListener actionListener;
    /**
     * Created on the first header bind and reused afterwards; later header binds only update its
     * selection and count and refresh it.
     */
    public ReviewHeaderAdapter nestedAdapter;
    public boolean loading = false;
    /**
     * Adapter position of the review last expanded through expandReview (review index plus one for
     * the header), and -1 until that happens.
     */
    public int expandedPosition = -1;
    /**
     * Four density-independent pixels in whole pixels, passed to ImageTransformation for every
     * thumbnail.
     */
    public int spacing;
    public Activity activity;
    public Context mContext;
    /**
     * Row p (p >= 1 and not the footer) shows reviews.get(p - 1); the list is shared with the
     * caller by reference.
     */
    public ArrayList<AllReviewModel> reviews;
    /**
     * Handed only to the nested header adapter.
     */
    public ArrayList<ReviewItem> items;
    /**
     * The review menu reads this: "1" and "2" pick the rating type put into the edit bundle. It is
     * also passed to the nested adapter.
     */
    public String userType = "0";
    /**
     * On every header bind the inner list scrolls to this position and marks it selected, so set
     * it before the header is rebound.
     */
    public int scrollPosition;
    public int photoWidth,photoHeight;
    /**
     * Shown while a deleteRating request is in flight and dismissed by both of its callbacks.
     */
    public Dialog progressDialog;
    /**
     * Passed to the nested adapter through setFragment on the first header bind, so it is null
     * there unless setListener ran earlier.
     */
    public ReviewsFragment listener;

    //header view
    public String headerType = "detail";
    public String headerTitle = "All Reviews";
    public String headerText = "";
    public String headerExtra = "";
    public String docId = "";
    public String businessName = "";
    public String businessArea = "";
    public String paidStatus = "";
    public String cityName = "";
    /**
     * Passed to the nested adapter at construction when docId is set, and as its review count on
     * each later header bind.
     */
    public long pageKey = 0L;
    /**
     * Adds one trailing row of view type 3; changing it alters getItemCount and getItemViewType,
     * so the RecyclerView must be notified afterwards.
     */
    public boolean hasFooter = false;
    /**
     * Tags that ActionSpan compares against its own type to tell which count was tapped; the three
     * must stay distinct.
     */
    public int commentActionId = 6;
    public int shareActionId = 7;
    public int viewActionId = 8;
    /**
     * The review menu uses this as the target fragment of the rating edit screen it opens.
     */
    public Fragment fragment;


    /**
     * Stores the identity and data fields. It computes the thumbnail size once from the
     * application's display metrics, so every row uses the same square size.
     */
    public ReviewAdapter(Context mContext, Activity activity, ArrayList<AllReviewModel> reviews, int scrollPosition, ArrayList<ReviewItem> items, ReviewListener listener, String userType,String docId, String businessName, String businessArea,String cityName, String paidStatus, long pageKey)
    {
        new ArrayList<>();
        this.activity = activity;
        this.mContext = mContext;
        this.reviews = reviews;
        this.scrollPosition = scrollPosition;
        this.items=items;
        this.actionListener = listener;
        // Example: at density 3 this is 12 px; the cast truncates, so density 1.5 gives 6.
        spacing = (int) (4 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // five square thumbnails share the row left after the side margins
        photoWidth = Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().widthPixels-(int)(80*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density)
        -(int)(15*Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
        // Example: a 1080 px wide screen at density 3 gives 1080 - 240 - 45 = 795, and 795 / 5 =
        // 159 px; integer division drops any remainder.
        photoWidth = photoWidth / 5;
        // Height copies width, so every thumbnail is square.
        photoHeight = photoWidth;

        this.userType = userType;
        this.docId = docId;
        this.businessName = businessName;
        this.businessArea = businessArea;
        this.cityName = cityName;
        this.paidStatus = paidStatus;
        this.pageKey = pageKey;
    }

    /**
     * Replaces the four header strings together without notifying the RecyclerView.
     */
    public void setHeader(String headerTitle, String headerType, String headerText, String headerExtra)
    {
        this.headerTitle = headerTitle;
        this.headerType = headerType;
        this.headerText = headerText;
        this.headerExtra = headerExtra;
    }

    /**
     * Only position 0 is the header, which is why every other position is shifted down by one when
     * it indexes reviews.
     */
    public final boolean isHeaderPosition(int position)
    {
        return position == 0;
    }

    /**
     * Turns the types from getItemViewType into layouts: 0 is the header, 1 and 2 share the review
     * layout and holder, and 3 is the footer. Any other value throws, so a new type must be added
     * here too.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.manager_reviews_layout, parent, false);
            ListHolder holder = new ListHolder(view);
            // A layout manager declared in the layout is kept; only a missing one is replaced with
            // a horizontal, non-reversed manager so the header scrolls sideways.
            if (holder.recyclerView.getLayoutManager() == null)
            {
                layoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerView.setLayoutManager(layoutManager);
            }
            return holder;
        }
        else if (viewType == 1 || viewType == 2)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.review_list_item_view, parent, false);
            return new ReviewViewHolder(view);
        }
        else if (viewType == 3)
        {
            final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.all_review_more_view, parent, false);
            return new MoreViewHolder(view);
        }
        throw new RuntimeException("No match for " + viewType + ".");
    }

    /**
     * Dispatches on the holder's class rather than the view type. Footer holders match neither
     * branch and keep their inflated content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof ListHolder)
        {
            new StringBuilder().append("all review adapter onbind 1").append(docId).append(" ").append(pageKey);
            // The nested adapter is attached once per header holder. A header holder that already
            // has an adapter takes the else branch, which assumes that adapter is nestedAdapter.
            if (((ListHolder) holder).recyclerView.getAdapter() == null)
            {
                // A non-blank docId selects the constructor that also takes business details and
                // pageKey; otherwise the nested adapter gets only items, position and user type.
                if(docId!=null && docId.trim().length()>0)
                {
                    nestedAdapter = new ReviewHeaderAdapter(activity, items, scrollPosition, docId, businessName, businessArea,cityName, pageKey, userType);
                }
                else {
                    nestedAdapter = new ReviewHeaderAdapter(activity, items, scrollPosition, userType);
                }
                nestedAdapter.setFragment(listener);
                (((ListHolder) holder).recyclerView).setAdapter(nestedAdapter);
                (((ListHolder) holder).recyclerView).smoothScrollToPosition(scrollPosition);
                // Scrolling and selection both use scrollPosition, so the highlighted header item
                // is the one brought into view.
                nestedAdapter.setSelectedPos(scrollPosition);
            } else {
                // Later binds push the current scrollPosition and pageKey into the existing nested
                // adapter, redraw all its rows and scroll again.
                nestedAdapter.setSelectedPos(scrollPosition);
                nestedAdapter.setReviewCount(pageKey);
                nestedAdapter.notifyDataSetChanged();
                (((ListHolder) holder).recyclerView).smoothScrollToPosition(scrollPosition);
            }
        }
        else if (holder instanceof ReviewViewHolder)
        {
            final ReviewViewHolder viewHolder = (ReviewViewHolder)holder;
            // Review index: adapter position 1 is reviews[0]. The listeners below capture this
            // final copy, so they act on the review that was shown when the row was bound.
            final int index = position - 1;
            final AllReviewModel model= reviews.get(index);
            // Lowercasing in the default locale first means capitalizeWords always receives a
            // fully lowercase name.
            viewHolder.nameView.setText(AppUtils.capitalizeWords(model.getName().toLowerCase(Locale.getDefault())));
            viewHolder.nameView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onItemAction(index, viewHolder.nameView, viewHolder.avatarView);
                }
            });

            // Setting any listener makes the footer clickable, so taps on it are consumed there
            // and do nothing.
            ReviewViewHolder.getFooterLayout(viewHolder).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                }
            });

            try
            {
                // A non-zero rating is shown as text and stars; for example 3.5 shows "3.5" and
                // 3.5 stars. A zero rating clears the stars and hides the text.
                if(model.getRating()!=0)
                {
                    if(String.valueOf(model.getRating()).contains("."))
                        viewHolder.ratingView.setText(String.valueOf(model.getRating()));
                    else
                        viewHolder.ratingView.setText(String.valueOf(model.getRating())+".0");
                    viewHolder.ratingView.setVisibility(View.VISIBLE);
                    ReviewViewHolder.getStarBar(viewHolder).setStar(Float.parseFloat(String.valueOf(model.getRating())));
                }
                else
                {
                    ReviewViewHolder.getStarBar(viewHolder).setStar(0);
                    viewHolder.ratingView.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                ReviewViewHolder.getStarBar(viewHolder).setStar(0);
                viewHolder.ratingView.setVisibility(View.GONE);
            }

            try
            {
                // A null or blank image hides the view. Visibility is set before loading, so a
                // load that throws still leaves the view visible.
                if(model.getImg() != null && model.getImg().trim().length() > 0)
                {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(viewHolder.imageView, model.getImg(), 0, 0, ImageLoader.COUNTER);
                }
                else
                {
                    viewHolder.imageView.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {

            }

            // The menu (edit/delete) is shown when the review's mobileuid matches the stored
            // social unique id, or failing that when its mobile matches the stored social id.
            // INVISIBLE keeps the button's space so rows stay aligned.
            if(model.getMobileuid().equals(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_social_unique_id", "")))
            {
                viewHolder.menuButton.setVisibility(View.VISIBLE);
            }
            else
            {
                if(model.getMobile().equals(AppPrefs.getStringWithDefault(Justdialb2bApplication.getInstance(), "user_social_id", "")))
                {
                    viewHolder.menuButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.menuButton.setVisibility(View.INVISIBLE);
                }
            }

            // A new listener on every bind carries the current model and review index, replacing
            // the one left by any previous bind of this holder.
            viewHolder.menuButton.setOnClickListener(new ReviewMenuClickListener(ReviewAdapter.this,viewHolder, model,index));

            // Text is trimmed before display, and whitespace-only reviews hide the view.
            if(model.getRev() != null && model.getRev().trim().length() > 0)
            {
                viewHolder.reviewView.setText(model.getRev().trim());
                viewHolder.reviewView.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.reviewView.setVisibility(View.GONE);
            }

            if(model.getLikeCount() != 0)
            {
                if(model.getLikeCount() > 1)
                {
                    viewHolder.likesView.setText(model.getLikeCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.likes));
                }
                else
                {
                    viewHolder.likesView.setText(model.getLikeCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.like));
                }
                viewHolder.likesView.setVisibility(View.GONE);
                ReviewViewHolder.getBottomBar(viewHolder).setVisibility(View.GONE);
            }
            else
            {
                viewHolder.likesView.setVisibility(View.GONE);
                ReviewViewHolder.getBottomBar(viewHolder).setVisibility(View.GONE);
            }

            // Builds the clickable comment, share and view count line for this review.
            bindActionCounts(viewHolder, index);

            try
            {
                // The age is divided by 1000 before labelling, for example 86400000 becomes 86400.
                // A zero age or any failure hides the label.
                if(model.getAge() != 0)
                {
                    viewHolder.dateView.setText(AppUtils.getTimeLabel(model.getAge()/1000));
                    viewHolder.dateView.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.dateView.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                viewHolder.dateView.setVisibility(View.GONE);
            }

            // The expand area records this row as expanded through expandReview with the review
            // index.
            ReviewViewHolder.getExpandLayout(viewHolder).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    expandReview(model, index, false);
                }
            });

            // index % 10 cycles through ten placeholder icons, so review 13 gets icon 3. With a
            // picture URL that icon is handed to the loader with high priority.
            if(model.getDp() != null && model.getDp().trim().length() > 0)
            {
                ImageLoader.getInstance().loadImageByType(viewHolder.avatarView, model.getDp().trim(), 0, 1, ImageLoader.COUNTER, AppUtils.getIconResource(activity,index%10), Priority.HIGH);
            }
            else
            {
                // Without a picture the placeholder itself is loaded, bypassing both Glide's disk
                // and memory caches.
                Glide.with(Justdialb2bApplication.getInstance()).load(AppUtils.getIconResource(activity,index%10 )).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.avatarView);
            }

            viewHolder.avatarView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onItemAction(index, viewHolder.nameView, viewHolder.avatarView);
                }
            });

            collectKeys(model);

            // A tap reports the review index and the review's getMe value, cast to int so any
            // fraction is dropped.
            ReviewViewHolder.getActionLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.onRangeChanged(index, (int) reviews.get(index).getMe());
                }
            });
            // A long press reports the action area's top-left corner in screen coordinates, read
            // from getLocationOnScreen into the two-element array.
            ReviewViewHolder.getActionLayout(viewHolder).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int[] loc = new int[2];
                    Point pointonscreen = new Point();
                    ReviewViewHolder.getActionLayout(viewHolder).getLocationOnScreen(loc);
                    pointonscreen.x = loc[0];
                    pointonscreen.y = loc[1];
                    actionListener.onPointSelected(index, pointonscreen);
                    // Returning false leaves the long press unconsumed, so the click listener
                    // above can also fire when the finger lifts.
                    return false;
                }
            });
            // Rows with photos get the thumbnail grid. The count layout stays hidden in both
            // branches, even though its text is updated here.
            if(model.getmPhotoList() != null && model.getmPhotoList().size() > 0)
            {
                ReviewViewHolder.getPhotoLayout(viewHolder).setVisibility(View.VISIBLE);
                bindPhotos(model.getmPhotoList(),viewHolder, index);
                ReviewViewHolder.getPhotoCountLayout(viewHolder).setVisibility(View.GONE);
                ReviewViewHolder.getPhotoCountText(viewHolder).setText("" + model.getmPhotoList().size());
            } else {
                ReviewViewHolder.getPhotoLayout(viewHolder).setVisibility(View.GONE);
                ReviewViewHolder.getPhotoCountLayout(viewHolder).setVisibility(View.GONE);
            }

            // The count uses the singular string only for exactly one; for example 3 gives "3 "
            // plus the lowercased plural string.
            if(model.getReviewCount() != null && model.getReviewCount() > 0) {
                ReviewViewHolder.getReviewCountText(viewHolder).setVisibility(View.VISIBLE);
                if(model.getReviewCount() == 1) {
                    ReviewViewHolder.getReviewCountText(viewHolder).setText(model.getReviewCount() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.userreview));
                } else {
                    ReviewViewHolder.getReviewCountText(viewHolder).setText(model.getReviewCount() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.userreviews).toLowerCase());
                }
                // When a follower count follows, ", " is appended so the two texts read as one
                // phrase, for example "3 reviews, " next to "2 followers".
                if(model.getFollowerCount() != null && model.getFollowerCount() > 0) {
                    ReviewViewHolder.getReviewCountText(viewHolder).setText(ReviewViewHolder.getReviewCountText(viewHolder).getText()+", ");
                }
            } else {
                ReviewViewHolder.getReviewCountText(viewHolder).setVisibility(View.GONE);
            }
            new StringBuilder().append("All review : ").append(ReviewViewHolder.getReviewCountText(viewHolder).getText());
            // Same singular/plural rule as the review count. A null or zero follower count hides
            // the text.
            if(model.getFollowerCount() != null && model.getFollowerCount() > 0) {
                ReviewViewHolder.getFollowerCountText(viewHolder).setVisibility(View.VISIBLE);
                if(model.getFollowerCount() == 1) {
                    ReviewViewHolder.getFollowerCountText(viewHolder).setText(model.getFollowerCount() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.follower));
                } else {
                    ReviewViewHolder.getFollowerCountText(viewHolder).setText(model.getFollowerCount() + " " + Justdialb2bApplication.getInstance().getResources().getString(StringResIds.followers).toLowerCase());
                }
            } else {
                ReviewViewHolder.getFollowerCountText(viewHolder).setVisibility(View.GONE);
            }
            new StringBuilder().append("All review : ").append(ReviewViewHolder.getFollowerCountText(viewHolder).getText());
        }
    }

    /**
     * Takes effect the next time the header row is bound.
     */
    public void setScrollPosition(int pos) {
        scrollPosition = pos;
    }

    /**
     * Example with 3 reviews and hasFooter set: position 0 gives type 0, positions 1 to 3 give
     * type 1 or 2, and position 4 gives type 3.
     */
    @Override
    public int getItemViewType(int position)
    {
        if(isHeaderPosition(position)) {
            return 0;
        } else {
            // With a footer, only position reviews.size() + 1 exceeds the size; without one, every
            // position reaches reviews.get(position - 1).
            if (hasFooter && position > reviews.size()) {
                return 3;
            } else {
                // Type 2 marks a review whose source is non-blank and differs, ignoring case, from
                // one fixed source name. A null or blank source gives type 1.
                if (reviews.get(position - 1).getSource() != null && reviews.get(position-1).getSource().trim().length() > 0 && !reviews.get(position-1).getSource().equalsIgnoreCase("justdial")) {
                    return 2;
                }
                return 1;
            }
        }
    }

    /**
     * One extra row for the header, plus one for the footer when hasFooter is set.
     */
    @Override
    public int getItemCount()
    {
        if(hasFooter) {
            return reviews.size() + 2;
        } else {
            return reviews.size() + 1;
        }
    }

    /**
     * Returns a new map ordered by value, largest first; the input map is left unchanged. Example:
     * {1=5, 2=9, 3=7} becomes {2=9, 3=7, 1=5}. Collections.sort is stable, so tied values keep the
     * input map's iteration order.
     */
    public static Map<Integer, Long> sortByValueDesc(final Map<Integer, Long> map)
    {
        List<Map.Entry<Integer, Long>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, Long>>()
        {
            @Override
            public int compare(Map.Entry<Integer, Long> f1, Map.Entry<Integer, Long> f2)
            {
                // Comparing f2 against f1 reverses the natural order. A null value throws
                // NullPointerException here.
                return (f2.getValue()).compareTo(f1.getValue());
            }
        });

        // LinkedHashMap keeps insertion order, which preserves the sorted order for callers that
        // iterate the result.
        Map<Integer, Long> result = new LinkedHashMap<>();
        for (Map.Entry<Integer, Long> entry : list)
        {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public void setListener(ReviewsFragment fragment) {
        this.listener = fragment;
    }

    /**
     * Builds one clickable line from the comment, share and view counts of reviews[position]. Each
     * non-zero count becomes its own span, and the line is hidden when all three are zero.
     */
    public final void bindActionCounts(ReviewViewHolder holder, int position)
    {
        String comment = "";
        String share = "";
        String views = "";
        // Each count picks its plural string only above one; for example 3 comments and 1 share
        // give "3 " plus the comments string and "1 " plus the share string.
        if(reviews.get(position).getCommentCount() != 0)
        {
            if(reviews.get(position).getCommentCount() > 1)
            {
                comment = reviews.get(position).getCommentCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.comments);
            }
            else
            {
                comment = reviews.get(position).getCommentCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.comment);
            }
        }
        if(reviews.get(position).getShareCount() != 0)
        {
            if(reviews.get(position).getShareCount() > 1)
            {
                share = reviews.get(position).getShareCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.shares);
            }
            else
            {
                share = reviews.get(position).getShareCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.share);
            }
        }
        // Unlike the other two counts, the view count can be null, and null is treated like zero.
        if(reviews.get(position).getViewCount() != null && reviews.get(position).getViewCount() != 0) {
            if(reviews.get(position).getViewCount() > 1) {
                views = reviews.get(position).getViewCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.views);
            } else {
                views = reviews.get(position).getViewCount()+" "+Justdialb2bApplication.getInstance().getResources().getString(StringResIds.view);
            }
        }
        new StringBuilder().append("Comment lay : ").append(comment).append(" ").append(share).append(" ").append(views);
        // Whitespace-only strings count as empty, so the line is hidden only when no piece has
        // text.
        if(comment.trim().length() > 0 || share.trim().length() > 0 || views.trim().length() > 0)
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if(comment.trim().length() > 0)
            {
                // Each piece goes through Html.fromHtml, so markup in the string resources is
                // rendered. The spaces keep adjacent pieces from running together.
                SpannableString commentText = new SpannableString(Html.fromHtml(comment + " "));
                commentText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, commentText.length(), 0);
                // The span carries the action tag and review index that ActionSpan.onClick uses to
                // find the tapped review.
                ActionSpan clickableSpan = new ActionSpan(commentActionId, position, activity);
                commentText.setSpan(clickableSpan, 0, commentText.length(), 0);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended
                // later. The other spans use flag 0.
                commentText.setSpan(new ForegroundColorSpan(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.heading_color)), 0, commentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(commentText);
            }

            if(share.trim().length() > 0)
            {
                SpannableString shareText = new SpannableString(Html.fromHtml(" "+share+" "));
                shareText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, shareText.length(), 0);
                ActionSpan shareSpan = new ActionSpan(shareActionId, position, activity);
                shareText.setSpan(shareSpan, 0, shareText.length(), 0);
                shareText.setSpan(new ForegroundColorSpan(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.heading_color)), 0, shareText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(shareText);
            }

            if(views.trim().length() > 0)
            {
                SpannableString viewText = new SpannableString(Html.fromHtml(" "+views+" "));
                viewText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, viewText.length(), 0);
                ActionSpan viewSpan = new ActionSpan(viewActionId, position, activity);
                viewText.setSpan(viewSpan, 0, viewText.length(), 0);
                viewText.setSpan(new ForegroundColorSpan(Justdialb2bApplication.getInstance().getResources().getColor(DrawableResIds.heading_color)), 0, viewText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(viewText);
            }

            holder.actionsView.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what routes taps on the TextView to its ClickableSpans;
            // without it ActionSpan.onClick never runs.
            holder.actionsView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.actionsView.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            holder.actionsView.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors through which the menu and dialog listeners in this package read the
     * adapter's fields.
     */
    public static int getCommentActionId(ReviewAdapter adapter) {
        return adapter.commentActionId;
    }

    public static int getShareActionId(ReviewAdapter adapter) {
        return adapter.shareActionId;
    }

    public static int getViewActionId(ReviewAdapter adapter) {
        return adapter.viewActionId;
    }

    public static String getBusinessArea(ReviewAdapter adapter) {
        return adapter.businessArea;
    }

    public static String getDocId(ReviewAdapter adapter) {
        return adapter.docId;
    }

    public static Activity getActivity(ReviewAdapter adapter) {
        return adapter.activity;
    }

    public static ReviewListener getActionListener(ReviewAdapter adapter) {
        return adapter.actionListener;
    }

    public static ArrayList<AllReviewModel> getReviews(ReviewAdapter adapter) {
        return adapter.reviews;
    }

    public static String getUserType(ReviewAdapter adapter) {
        return adapter.userType;
    }

    public static String getBusinessName(ReviewAdapter adapter) {
        return adapter.businessName;
    }

    public static String getPaidStatus(ReviewAdapter adapter) {
        return adapter.paidStatus;
    }

    /**
     * Static entry point to onItemAction for code that holds only the adapter.
     */
    public static void dispatchItemAction(ReviewAdapter adapter, int index, View nameView, View avatarView) {
        adapter.onItemAction(index, nameView, avatarView);
    }

    /**
     * Records the adapter position (review index plus one for the header). No RecyclerView
     * notification is sent, so nothing is redrawn here.
     */
    public void expandReview(AllReviewModel review,int pos,boolean loadprofile)
    {
        expandedPosition = pos + 1;
    }

    public final ArrayList<Integer> collectKeys(AllReviewModel model)
    {
        HashMap<Integer, Long> source = new HashMap<>();
        ArrayList<Integer> keys = new ArrayList<>();
        if(model!=null)
        {
            Map<Integer, Long> sorted = sortByValueDesc(source);
            Iterator<Integer> it = sorted.keySet().iterator();
            while (it.hasNext())
            {
                keys.add(((int) it.next()));
            }
        }
        return keys;
    }

    /**
     * Header holder. It looks up the title and the inner RecyclerView that receives the nested
     * adapter in onBindViewHolder.
     */
    public class ListHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public View root;
        public RecyclerView recyclerView;

        public ListHolder(View view)
        {
            super(view);
            titleView = ((TextView) view.findViewById(ResourceIds.all_manager_reivews_title));
            recyclerView = ((RecyclerView) view.findViewById(ResourceIds.review_header_list));
            root = view;
        }
    }

    /**
     * Looks up every review-row view once at construction, so binds avoid repeated findViewById.
     * It is a static nested class, so it keeps no reference to the adapter.
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView dateView;
        public final ImageView imageView;
        public final TextView reviewView;
        public final ImageView avatarView;
        public final ImageView iconView;
        public final TextView likesView;
        public final TextView nameView;
        public final TextView actionsView;
        public final TextView ratingView;
        public final TextView countView;
        public final LinearLayout actionLayout;
        public final LinearLayout footerLayout;
        public final LinearLayout expandLayout;
        public final RelativeLayout bottomBar;
        public final RatingBar starBar;
        public final LinearLayout photoLayout;
        public final LinearLayout photoCountLayout;
        public final TextView photoCountText;
        public final ImageView photoView1;
        public final ImageView photoView2;
        public final ImageView photoView3;
        public final ImageView photoView4;
        public final ImageView photoView5;
        public final RelativeLayout overflowLayout;
        public final TextView overflowText;
        public final TextView reviewCountText;
        public final TextView followerCountText;
        public AppCompatImageView menuButton;

        public static TextView getFollowerCountText(ReviewViewHolder holder) {
            return holder.followerCountText;
        }

        public static LinearLayout getPhotoLayout(ReviewViewHolder holder) {
            return holder.photoLayout;
        }

        public static LinearLayout getPhotoCountLayout(ReviewViewHolder holder) {
            return holder.photoCountLayout;
        }

        public static TextView getPhotoCountText(ReviewViewHolder holder) {
            return holder.photoCountText;
        }

        public static LinearLayout getExpandLayout(ReviewViewHolder holder)
        {
            return holder.expandLayout;
        }

        public static LinearLayout getActionLayout(ReviewViewHolder holder) {
            return holder.actionLayout;
        }

        public static RatingBar getStarBar(ReviewViewHolder holder) {
            return holder.starBar;
        }

        public static RelativeLayout getBottomBar(ReviewViewHolder holder) {
            return holder.bottomBar;
        }

        public static LinearLayout getFooterLayout(ReviewViewHolder holder) {
            return holder.footerLayout;
        }

        public static RelativeLayout getOverflowLayout(ReviewViewHolder holder) {
            return holder.overflowLayout;
        }

        public static TextView getReviewCountText(ReviewViewHolder holder) {
            return holder.reviewCountText;
        }

        public static TextView getOverflowText(ReviewViewHolder holder) {
            return holder.overflowText;
        }

        public ReviewViewHolder(View view)
        {
            super(view);
            nameView = ((TextView)view.findViewById(ResourceIds.reviewer_name));
            ratingView = ((TextView)view.findViewById(ResourceIds.ratingText));
            reviewView = ((TextView)view.findViewById(ResourceIds.reviewTxt));
            menuButton = ((AppCompatImageView) view.findViewById(ResourceIds.menuBtn));
            likesView = ((TextView)view.findViewById(ResourceIds.likebadge));
            actionLayout = ((LinearLayout) view.findViewById(ResourceIds.action_layout));
            footerLayout = ((LinearLayout) view.findViewById(ResourceIds.footer_layout));
            actionsView = ((TextView)view.findViewById(ResourceIds.action_layout_text));
            countView = ((TextView)view.findViewById(ResourceIds.action_layout_count));
            expandLayout = ((LinearLayout) view.findViewById(ResourceIds.expand_layout));
            dateView = ((TextView)view.findViewById(ResourceIds.reviewDate));
            avatarView = ((ImageView)view.findViewById(ResourceIds.reviewerImage));
            imageView = ((ImageView)view.findViewById(ResourceIds.scImageCaption));
            iconView = ((ImageView)view.findViewById(ResourceIds.action_icon));
            starBar = ((RatingBar)view.findViewById(ResourceIds.reviewStar));
            bottomBar = ((RelativeLayout) view.findViewById(ResourceIds.bottom_layout));
            photoLayout = ((LinearLayout) view.findViewById(ResourceIds.photo_grid_layout));
            photoView1 = ((ImageView)view.findViewById(ResourceIds.photo1));
            photoView2 = ((ImageView)view.findViewById(ResourceIds.photo2));
            photoView3 = ((ImageView)view.findViewById(ResourceIds.photo3));
            photoView4 = ((ImageView)view.findViewById(ResourceIds.photo4));
            photoView5 = ((ImageView)view.findViewById(ResourceIds.photo5));
            overflowLayout = ((RelativeLayout) view.findViewById(ResourceIds.overflow_photo_layout));
            overflowText = ((TextView)view.findViewById(ResourceIds.overflowPhotoCount));
            photoCountLayout = (LinearLayout) view.findViewById(ResourceIds.photo_count_layout);
            photoCountText = (TextView) view.findViewById(ResourceIds.photo_count_txt);
            reviewCountText = (TextView) view.findViewById(ResourceIds.review_follower);
            followerCountText = (TextView) view.findViewById(ResourceIds.followers);
        }
    }

    /**
     * Footer holder for view type 3. onBindViewHolder binds nothing into it.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout moreLayout;
        public RelativeLayout overlayLayout;
        public TextView moreText;

        public MoreViewHolder(View view)
        {
            super(view);
            moreText = ((TextView) view.findViewById(ResourceIds.reviews_counter_text));
            moreLayout = (RelativeLayout) view.findViewById(ResourceIds.collapsed_layout);
            overlayLayout = (RelativeLayout) view.findViewById(ResourceIds.collapsed_layout_background);
        }
    }

    /**
     * A clickable span bound to one action tag and one review index. As an inner class it reads
     * the adapter's action ids and reviews when tapped.
     */
    public class ActionSpan extends ClickableSpan
    {
        public View hostView;
        public int position;
        public int actionType;
        public Activity activity;

        public ActionSpan(int type,int position, Activity activity)
        {
            this.hostView = hostView;
            this.position=position;
            this.actionType=type;
            this.activity=activity;
        }

        @Override
        public void onClick(View widget)
        {
            // The comment tag marks the review as expanded. The share and view tags reach their
            // branches and do nothing.
            if(actionType==commentActionId)
            {
                expandReview(reviews.get(position), position, false);
            }
            else if(actionType==shareActionId)
            {

            }
            else if(actionType==viewActionId)
            {

            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(activity.getResources().getColor(DrawableResIds.holo_blue_dark));
            ds.setUnderlineText(false);
        }
    }

    public final void onItemAction(int index, View nameView, View avatarView)
    {
    }

    /**
     * Shows a blocking progress dialog and sends a GET request to delete the rating for docId and
     * the stored user number. On a "1" success flag it removes reviews[position] and rebinds every
     * row. position is a review index, not an adapter position.
     */
    public void deleteRating(final int position) {
        try {
            // setCancelable(false) means only the response or error callback closes the dialog, so
            // the user cannot leave mid-request.
            progressDialog = ProgressDialogs.createProgressDialog(activity, "Deleting...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringBuilder sb = new StringBuilder();
            sb.append("https://ratings.example/01may2020/ratings.php?");
            sb.append("docid="+docId);
            sb.append("&mobile="+AppPrefs.getString(Justdialb2bApplication.getInstance(), "user_number"));
            sb.append("&case=deleterating");
            new StringBuilder().append("delete rating url : ").append(sb);
            // Volley's policy: a 40000 ms initial timeout, one retry and a backoff multiplier of
            // 1.0, so the retry gets the same timeout.
            DefaultRetryPolicy retry_policy = new DefaultRetryPolicy(40000, 1, 1.0F);
            Request request = new JsonObjectRequest(Request.Method.GET, sb.toString(), (JSONObject) null, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((JSONObject) o);
                }

                public void handleResponse(JSONObject response)
                {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // optString returns an empty string for a missing key, so any response without
                    // "success" equal to "1" closes the dialog and leaves the list unchanged.
                    if (response.optString("success").equals("1")) {
                        if (activity != null) {
                            AppUtils.showBottomToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.your_rating_hs_deleted_sucessfully));
                        }
                        // notifyDataSetChanged rebinds every row, so each row's captured review
                        // index is recomputed after the list shrinks.
                        reviews.remove(position);
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (activity != null) {
                        AppUtils.showBottomToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.some_thing_went_wrong_please_try_after_some_time));
                    }
                }
            });
            request.setRetryPolicy(retry_policy);
            // Caching is disabled so a delete is never answered from a stored response.
            request.setShouldCache(false);
            Justdialb2bApplication.getInstance().addTaggedRequest(request, "deleting_rating");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Fills up to four thumbnail slots for the review at position; the fourth slot also carries a
     * "+N" overflow label. A tap on a thumbnail reports the review index and the photo index to
     * the ReviewListener.
     */
    public final void bindPhotos(ArrayList<AllReviewPhotoModel> photos, ReviewViewHolder viewHolder, int position) {
        // Every slot and the overflow label are hidden first, so a recycled holder does not show
        // the previous review's photos.
        viewHolder.photoView1.setVisibility(View.GONE);
        viewHolder.photoView2.setVisibility(View.GONE);
        viewHolder.photoView3.setVisibility(View.GONE);
        viewHolder.photoView4.setVisibility(View.GONE);
        viewHolder.photoView5.setVisibility(View.GONE);
        ReviewViewHolder.getOverflowLayout(viewHolder).setVisibility(View.GONE);
        ReviewViewHolder.getOverflowText(viewHolder).setVisibility(View.GONE);
        // Photo i goes to slot i for i = 0 to 2, and photo 3 goes to photoView5. Later photos have
        // no branch, so they are not loaded.
        for(int i = 0; i < photos.size(); i++) {
            if(i == 0) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)viewHolder.photoView1.getLayoutParams();
                llp.width = photoWidth;
                llp.height = photoHeight;
                viewHolder.photoView1.setLayoutParams(llp);
                final int index = i;
                viewHolder.photoView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onSelectionChanged(position,index);
                    }
                });
                viewHolder.photoView1.setVisibility(View.VISIBLE);
                Glide.with(Justdialb2bApplication.getInstance()).load(photos.get(i).getImgUrl())
                        .override(photoWidth, photoHeight).transform(new ImageTransformation(activity, spacing, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.photoView1);
            } else if(i == 1) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)viewHolder.photoView2.getLayoutParams();
                llp.width = photoWidth;
                llp.height = photoHeight;
                viewHolder.photoView2.setLayoutParams(llp);
                final int index = i;
                viewHolder.photoView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onSelectionChanged(position,index);
                    }
                });
                viewHolder.photoView2.setVisibility(View.VISIBLE);
                Glide.with(Justdialb2bApplication.getInstance()).load(photos.get(i).getImgUrl())
                        .override(photoWidth, photoHeight).transform(new ImageTransformation(activity, spacing, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.photoView2);
            } else if(i == 2) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)viewHolder.photoView3.getLayoutParams();
                llp.width = photoWidth;
                llp.height = photoHeight;
                viewHolder.photoView3.setLayoutParams(llp);
                final int index = i;
                viewHolder.photoView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onSelectionChanged(position,index);
                    }
                });
                viewHolder.photoView3.setVisibility(View.VISIBLE);
                Glide.with(Justdialb2bApplication.getInstance()).load(photos.get(i).getImgUrl())
                        .override(photoWidth, photoHeight).transform(new ImageTransformation(activity, spacing, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.photoView3);
            } else if(i == 3) {
                // photoView5 sits inside a RelativeLayout, so its params are
                // RelativeLayout.LayoutParams; casting them to the LinearLayout type would throw.
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams)viewHolder.photoView5.getLayoutParams();
                llp.width = photoWidth;
                llp.height = photoHeight;
                viewHolder.photoView5.setLayoutParams(llp);
                final int index = i;
                viewHolder.photoView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onSelectionChanged(position,index);
                    }
                });
                viewHolder.photoView5.setVisibility(View.VISIBLE);
                ReviewViewHolder.getOverflowLayout(viewHolder).setVisibility(View.VISIBLE);
                // Example: 7 photos show four thumbnails with "+3" over the fourth; exactly 4
                // photos show no label.
                if(photos.size() > 4) {
                    ReviewViewHolder.getOverflowText(viewHolder).setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams)ReviewViewHolder.getOverflowText(viewHolder).getLayoutParams();
                    tlp.width = photoWidth;
                    tlp.height = photoHeight;
                    ReviewViewHolder.getOverflowText(viewHolder).setLayoutParams(tlp);
                    ReviewViewHolder.getOverflowText(viewHolder).setText("+"+String.valueOf(photos.size()-4));
                } else {
                    ReviewViewHolder.getOverflowText(viewHolder).setVisibility(View.GONE);
                }
                Glide.with(Justdialb2bApplication.getInstance()).load(photos.get(i).getImgUrl())
                        .override(photoWidth, photoHeight).transform(new ImageTransformation(activity, spacing, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.photoView5);
            }
        }
    }

    /**
     * Only stores the flag. The caller must notify the RecyclerView, because both the item count
     * and the last row's view type change.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
