/*
 * Shows a list of category items as rows inflated from one layout, each with an HTML-rendered
 * name, a secondary text line and an icon. onCreateViewHolder inflates a row and caches its child
 * views in a CategoryViewHolder, and onBindViewHolder hands each row to bindItem, which fills it
 * from the item at that position. The adapter-wide selected flag is shared by every row: it picks
 * the icon drawable and is passed to the listener on each click, so all rows show the same
 * selection state.
 */
package app.route;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Logger;
import peldelia.QuoteListener;
import app.resources.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;

import java.util.List;

import org.json.JSONException;

public class CategoryAdapter extends RecyclerView.Adapter  {
        /**
         * One flag for the whole adapter, not per item; when true every row gets the selected
         * icon, whatever its item holds.
         */
        public  boolean selected;
        /**
         * May be null, in which case onItemClick does nothing and clicks are silently dropped.
         */
        public final ResultListFragment.OnListFragmentInteractionListener listener;
        /**
         * Raw list; bindItem casts each element to QuoteListener, so any other element type throws
         * ClassCastException on bind. It must not be null, since getItemCount calls size() on it.
         */
        public List items;
        public String filter ;
        public final String categoryLabel = "Category";

        /**
         * Only items is kept, and unusedItems is ignored. The list is not copied, so later changes the
         * caller makes to it show up here after a notify call.
         */
        public CategoryAdapter(List unusedItems,List items,ResultListFragment.OnListFragmentInteractionListener listener,boolean selected,String filter) {
            this.items = items;
            this.listener=listener;
            this.selected=selected;
            this.filter=filter;
        }

        /**
         * Reports the clicked item together with the adapter-wide flag. A JSONException thrown by
         * the listener is caught and printed here, so it never escapes into the click dispatch.
         */
        private void onItemClick(QuoteListener category,View view) {
            if (listener != null) {
                try {
                    listener.onItemInteraction(category,selected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


    /**
     * Looks up the three child views once per inflated row, so that rebinding a recycled row needs
     * no further findViewById calls.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final View root;
            public final TextView nameText;
            public final TextView categoryText ;

            public final ImageView iconView ;

            public CategoryViewHolder(View view) {
                super(view);
                root = view;
                nameText = view.findViewById(ResourceIds.nameTextId);
                categoryText = view.findViewById(ResourceIds.categoryTextId);
                iconView = view.findViewById(ResourceIds.iconViewId);
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }

    @Override
    public int getItemCount() {
            return items.size();
        }

    public void bindItem(CategoryViewHolder holder, int position) {
            final QuoteListener category = (QuoteListener) items.get(position);
            // A name counts as present only if it is non-null, non-empty and not the word "null"
            // in any letter case; for example a name of "NULL" falls through to the fallback name.
            if(category.getName()!=null&& !category.getName().equalsIgnoreCase("") && !category.getName().equalsIgnoreCase("null")){

                Logger.log("alex here name diasp " + category.getName()+" "+category.getFallbackName()+" "+category.getDetail());
                holder.nameText.setText(Html.fromHtml(category.getName(),Html.FROM_HTML_MODE_LEGACY));
            }else{
                Logger.log("alex here name diasp1 " + category.getFallbackName());
                holder.nameText.setText(Html.fromHtml(category.getFallbackName(),Html.FROM_HTML_MODE_LEGACY));
            }
            // Every branch below sets this view's visibility explicitly, because recycled holders
            // keep their old state; INVISIBLE, unlike GONE, keeps the row's height steady.
            holder.categoryText.setText(categoryLabel);

            // The icon value is tested with the same present rule as the name but never loaded; it
            // only chooses between defaultIcon (present) and fallbackIcon (absent) when selected
            // is false.
            if(category.getIcon()!=null&& !category.getIcon().equalsIgnoreCase("") && !category.getIcon().equalsIgnoreCase("null")) {
                if (selected) {
                    holder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.selectedIcon));
                } else {
                    holder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.defaultIcon));
                }
                // The type is compared as a string, so only an exact "4" selects the detail text,
                // which AppUtils renders as HTML. Unlike the name, detail and text are checked
                // only for null and empty, not for the word "null".
                if("4".equalsIgnoreCase(category.getType())){
                    if(category.getDetail()!=null && !category.getDetail().equals("")){
                        holder.categoryText.setVisibility(View.VISIBLE);
                        AppUtils.setHtmlTextSimple(category.getDetail(),holder.categoryText);
                    }else{
                        holder.categoryText.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (category.getText() != null && !category.getText().equals("")) {
                        holder.categoryText.setVisibility(View.VISIBLE);
                        holder.categoryText.setText(category.getText());
                    } else {
                        holder.categoryText.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                if(category.getName()!=null&& !category.getName().equalsIgnoreCase("") && !category.getName().equalsIgnoreCase("null")){
                    holder.nameText.setText(Html.fromHtml(category.getName(),Html.FROM_HTML_MODE_LEGACY));
                }else{
                    holder.nameText.setText(Html.fromHtml(category.getFallbackName(),Html.FROM_HTML_MODE_LEGACY));
                }

                if("4".equalsIgnoreCase(category.getType())){
                    if(category.getDetail()!=null && !category.getDetail().equals("")){
                        holder.categoryText.setVisibility(View.VISIBLE);
                        AppUtils.setHtmlTextSimple(category.getDetail(),holder.categoryText);
                    }else{
                        holder.categoryText.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (category.getText() != null && !category.getText().equals("")) {
                        holder.categoryText.setVisibility(View.VISIBLE);
                        holder.categoryText.setText(category.getText());
                    } else {
                        holder.categoryText.setVisibility(View.INVISIBLE);
                    }
                }


                // Without an icon value the selected icon still wins; only the unselected case
                // differs from the branch above.
                if (selected) {
                    holder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.selectedIcon));
                } else {
                    holder.iconView.setImageDrawable(Justdialb2bApplication.getInstance().getResources().getDrawable(DrawableIds.fallbackIcon));
                }
            }

            // The lambda captures the item bound now, and each rebind replaces the listener, so a
            // recycled row reports its current item.
            holder.root.setOnClickListener(v -> {
                CategoryAdapter.this.onItemClick(category,v);
            });
        }

    @Override
    public CategoryViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
        {
            // Passing the parent gives the row its layout params, while attachToRoot false leaves
            // attaching to RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.categoryItem, parent, false);
            return new CategoryViewHolder(view);

        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only CategoryViewHolder.
            bindItem((CategoryViewHolder) holder, position);
        }


}
