/*
 * Renders one section of a listing's details from a JSON string passed in the fragment arguments.
 * newInstance packs the section type, the JSON, a title and the details model into the argument
 * bundle. onCreateView reads them back, sets up the back and call buttons, and attaches
 * DetailsAdapter. The adapter always shows exactly one row, and onBindViewHolder chooses
 * bindKeyValues, bindKeyMultiValues or bindDirectText by the type string to lay the parsed JSON
 * into that row's container. Instances must be created through newInstance, because onCreateView
 * reads the arguments and the details model without null checks.
 */
package catalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DensityUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.catalouge.model.CallModelData;
import com.selraren.android.catalouge.model.NewDetailsPojo;
import com.selraren.android.catalouge.model.ResultsBean;
import com.selraren.android.utils.JdCustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFragment3 extends Fragment {
	public RecyclerView recyclerView = null;
	public LinearLayoutManager layoutManager;
	public String type;
	public JSONArray priceArray;
	public ProgressBar progressBar;
	/**
	 * This field is static, so all instances share it, and each newInstance call overwrites it
	 * with its own argument.
	 */
	public static DetailsFragment listener;
	public NewDetailsPojo details;

	/**
	 * The type picks the binder used later: "Key_Val" and "Direct" expect a JSON array string,
	 * "Key_MultiValues" expects a JSON object string, and "Hotel_Prices" is parsed into
	 * priceArray. details must be non-null, because onCreateView calls getResults on it.
	 */
	public static DetailsFragment3 newInstance(String type,String jsonArray,String title,NewDetailsPojo details,DetailsFragment detailsFragment) {
		DetailsFragment3 fragment = new DetailsFragment3();
		listener = detailsFragment;
		Bundle bundle=new Bundle( );
		bundle.putString("type",type );
		bundle.putString("data",jsonArray );
		bundle.putString("title",title );
		bundle.putSerializable("newDetailsPojo",details );
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_details, null, false);
		details = (NewDetailsPojo) getArguments().getSerializable("newDetailsPojo");
		recyclerView = (RecyclerView)view.findViewById(ResourceIds.recycler_view);
		view.findViewById(ResourceIds.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

        try {
            view.findViewById(ResourceIds.header_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }catch (Exception e){

        }

		View headerIcon=view.findViewById(ResourceIds.header_icon);
		headerIcon.setVisibility(View.GONE);
		// The button is made visible first and hidden in the else branch, so it ends up shown only
		// when the condition below holds.
		view.findViewById(ResourceIds.call_button).setVisibility(View.VISIBLE);
		// The contact list must be non-null and non-empty, and a null closed-down flag counts as
		// open; for example, flag "2" hides the button even when there are contacts.
		if(details.getResults().getContactList()!=null
				&&!details.getResults().getContactList().isEmpty()
				&&!(details.getResults().getCloseddown_flag()!=null&&details.getResults().getCloseddown_flag().equals("2"))){
			view.findViewById(ResourceIds.call_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DisplayMetrics metrics = new DisplayMetrics();
					getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// A single contact dials directly; with more than one the call list opens to pick one.
					if(details.getResults().getContactList()!=null&&details.getResults().getContactList().size()==1) {
						Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + details.getResults().getContactList().get( 0 ).getPhoneNumber()));
						intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
						getActivity().startActivity(intent);
					}
					else if(details.getResults().getContactList()!=null&&details.getResults().getContactList().size()>1){
						app.resources.DeepLinkHandler.getInstance().showCallListDialog(details.getResults().getContactList(), getActivity(), "", "", null, new java.util.LinkedHashMap());
					}


				}
			});
		}
		else
		{
			view.findViewById(ResourceIds.call_button).setVisibility(View.GONE);
		}

		((JdCustomTextView)view.findViewById(ResourceIds.title_text)).setText(getArguments().getString("title",""));
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager( layoutManager );
		type=getArguments().getString("type");
		progressBar=view.findViewById(ResourceIds.progress_bar);
		// type must be non-null, since equals is called on it. Only "Hotel_Prices" parses its data
		// here: absent data shows the progress bar, and a malformed string is logged and leaves
		// priceArray null.
		if(type.equals("Hotel_Prices")){
			String priceStr=getArguments().getString("data");
			if(priceStr==null){
				progressBar.setVisibility(View.VISIBLE);
			}
			else{
				try {
					priceArray = new JSONArray(priceStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The adapter is attached after type is assigned, because binding reads type.
		DetailsAdapter detailsAdapter=new DetailsAdapter();
		recyclerView.setAdapter(detailsAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint( isVisibleToUser );
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * getItemCount and getItemViewType both return 1, so onCreateViewHolder always takes case 1
	 * and the whole section is drawn into a single item_details row.
	 */
	public class DetailsAdapter extends RecyclerView.Adapter {
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			switch (viewType) {
				case 1: {
					View rootView = LayoutInflater.from( parent.getContext() )
							.inflate(LayoutIds.item_details, parent, false);
					return new DetailsViewHolder( rootView );
				}
			}
			// This is reached only for a view type other than 1, which getItemViewType never
			// returns.
			throw new RuntimeException( "No match for " + viewType + "." );
		}

		/**
		 * The holder caches the row's subviews, but the binders below use only rootView and look
		 * up details_container from it.
		 */
		public class DetailsViewHolder extends RecyclerView.ViewHolder {
			public View rootView;
			public JdCustomTextView titleText;
			public ImageView iconView;
			public RelativeLayout iconContainer;
			public final JdCustomTextView labelText;
			public final JdCustomTextView valueText;
			public final JdCustomTextView extraText;
			public RelativeLayout actionContainer;
			public final JdCustomTextView subtitleText;
			public RelativeLayout footerContainer;
			public ImageView footerIcon;
			public JdCustomTextView footerText;

			public DetailsViewHolder(View v) {
				super( v );
				this.rootView = v;
				this.titleText = v.findViewById( ResourceIds.item_title );
				this.iconView = v.findViewById( ResourceIds.item_icon );
				this.iconContainer = v.findViewById( ResourceIds.item_icon_container );
				this.labelText = v.findViewById( ResourceIds.item_label );
				this.valueText = v.findViewById( ResourceIds.item_value );
				this.extraText = v.findViewById( ResourceIds.item_extra );
				this.actionContainer = v.findViewById( ResourceIds.item_action_container );
				this.subtitleText = v.findViewById( ResourceIds.item_subtitle );
				this.footerContainer = v.findViewById( ResourceIds.item_footer_container );
				this.footerIcon = v.findViewById( ResourceIds.item_footer_icon );
				this.footerText = v.findViewById( ResourceIds.item_footer_text );


			}

		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// Data is read from the arguments on every bind and the row is rebuilt. An exception
			// from a binder is logged and the row stays as far as it got. Types other than the
			// three below leave the row unbound.
			try {
				if (holder instanceof DetailsViewHolder) {
					DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
					View rootView = detailsViewHolder.rootView;
					if (type.equals("Key_Val")) {
						String array=getArguments().getString("data");
						bindKeyValues( getActivity().getLayoutInflater(), array, rootView );
					}
					else if(type.equals("Key_MultiValues")){
						String array=getArguments().getString("data");
						bindKeyMultiValues( getActivity().getLayoutInflater(), array, rootView );
					}
					else if(type.equals("Direct")){
						String array=getArguments().getString("data");
						bindDirectText( getActivity().getLayoutInflater(), array, detailsViewHolder.rootView );
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}

		/**
		 * Expects a JSON array of objects with "name" and "val". Each object becomes one
		 * item_key_value row whose key text is the name and whose values container gets one text
		 * line per value part.
		 */
		public void bindKeyValues(LayoutInflater layoutInflater, String array, View rootView) {
			LinearLayout container = rootView.findViewById( ResourceIds.details_container );
			// The container is cleared before the empty check, so null or empty data leaves it
			// empty instead of showing rows from an earlier bind.
			container.removeAllViews();
			if (array == null || array.isEmpty()) return;
			try {
				JSONArray jsonArray = new JSONArray( array );
				for (int i = 0; i < jsonArray.length(); i++) {
					View view = layoutInflater.inflate( LayoutIds.item_key_value, null );
					LinearLayout layout = view.findViewById( ResourceIds.values_container );
					JdCustomTextView keyText = view.findViewById( ResourceIds.key_text );
					// optJSONObject yields null for a non-object element. The next call then
					// throws, which ends the loop but keeps the rows added before it.
					JSONObject object = jsonArray.optJSONObject( i );
					keyText.setText( object.optString( "name" ) );
					// A value containing "|~|" is a multi-value list. "a|~|b" splits on "~" into
					// "a|" and "|b", and the pipes are stripped so "a" and "b" show on separate
					// lines. A value without that marker is shown as is.
					if (object.optString( "val" ).contains( "|~|" )) {
						String[] array1 = object.optString( "val" ).split( "~" );
						if ( array1!=null&&array1.length > 0) {
							for(int j=0;j<array1.length;j++){
								View valueView = layoutInflater.inflate( LayoutIds.item_value_text, null, false );
								TextView textView = (JdCustomTextView) valueView.findViewById( ResourceIds.value_text );
								if(array1[j].contains( "|" )){
									textView.setText( array1[j].replace( "|","" ) );
								}
								else {
									textView.setText( array1[j] );
								}
								layout.addView( textView );
							}
						}
					}
					else{
						View valueView = layoutInflater.inflate( LayoutIds.item_value_text, null, false );
						TextView textView = (JdCustomTextView) valueView.findViewById( ResourceIds.value_text );
						textView.setText( object.optString( "val" ) );
						layout.addView( textView );
					}
					container.addView( view );
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public int getItemViewType(int position) {
			return 1;
		}

		@Override
		public int getItemCount() {
			return 1;
		}

		/**
		 * Expects a JSON object whose keys are section titles and whose values are arrays of
		 * objects with "att", "val" and "image". Each key becomes a titled block holding a
		 * two-column grid of those entries.
		 */
		public final void bindKeyMultiValues(LayoutInflater layoutInflater, String array, View rootView) {
			LinearLayout container = null;

			try {
				container = rootView.findViewById( ResourceIds.details_container );
				container.removeAllViews();
				// A malformed string throws here after the container has been cleared, so the row
				// is left empty.
				JSONObject jsonObject = new JSONObject( array );
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					LinearLayout linearLayout = null;

					linearLayout = ( LinearLayout ) layoutInflater.inflate( LayoutIds.item_key_multi_values, null, false );
					String key = iterator.next();
					JSONArray jsonArray=jsonObject.optJSONArray( key );
					JdCustomTextView titleText=linearLayout.findViewById( ResourceIds.key_text );
					titleText.setText( key );
					// A key whose value is not an array still gets its title row, just without a
					// grid.
					if(jsonArray!=null) {
						try {
							LinearLayout servicesLayout = linearLayout.findViewById( ResourceIds.services_container );
							View view = getActivity().getLayoutInflater().inflate( LayoutIds.layout_services_grid, null, false );
							RecyclerView recyclerView = view.findViewById( ResourceIds.services_recycler );
							LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)recyclerView.getLayoutParams();
							// The 20 is in raw pixels, not scaled by density. The cast requires
							// the grid's RecyclerView to sit inside a LinearLayout in
							// layout_services_grid.
							layoutParams.setMargins( 20,0,0,0 );
							recyclerView.setLayoutParams( layoutParams );
							recyclerView.setLayoutManager( new GridLayoutManager( getActivity(),2 ) );
							List<ResultsBean.ServicesBean> servicesBeanList = new ArrayList();
							for (int i=0;i<jsonArray.length();i++){
								ResultsBean.ServicesBean servicesBean=new ResultsBean.ServicesBean();
								JSONObject service = jsonArray.optJSONObject( i );
								// Missing fields default to empty strings. A non-object element
								// makes service null and this call throws; the inner catch
								// swallows it, dropping that key's whole grid while its title row
								// is still added.
								servicesBean.setAtt(service.optString("att",""));
								servicesBean.setVal(service.optString("val",""));
								servicesBean.setImage(service.optString("image",""));
								servicesBeanList.add( servicesBean );
							}
							ServicesAdapter adapter = new ServicesAdapter( servicesBeanList,false);
							recyclerView.setAdapter( adapter );
							servicesLayout.addView( view );
						} catch (Exception e) {
						}
					}
					container.addView( linearLayout );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Expects a JSON array of strings, each shown as its own text line. Unlike the other
		 * binders, the container is cleared only when the string is non-empty, so null or empty
		 * data leaves whatever the row already held.
		 */
		public void bindDirectText(LayoutInflater layoutInflater, String array, View rootView) {
			try {
				if(array!=null&&!array.isEmpty()) {
					LinearLayout container = rootView.findViewById( ResourceIds.details_container );
					container.removeAllViews();
					JSONArray jsonArray=new JSONArray( array );
					for (int i=0;i<jsonArray.length();i++){
						View view =layoutInflater.inflate( LayoutIds.item_value_text,null,false );
						JdCustomTextView textView=view.findViewById( ResourceIds.value_text );
						int padding = ( int ) DensityUtils.dpToPixels( 15,getActivity() );
						textView.setPadding( padding,padding,0,0 );
						// The cast throws for a non-string element such as a number. The rows
						// before it stay and the rest are skipped.
						textView.setText( (String) jsonArray.get( i ) );
						container.addView( view );
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
