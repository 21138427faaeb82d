/*
 * Lists videos as thumbnail-and-title rows and opens a player when a row is tapped. Each bind
 * casts the element to MovieVideoModel, loads its thumbnail, sets its title and installs a click
 * listener. On a tap the listener may record a tracking click, then routes by the URL's host to
 * the in-app YouTube player or to the full-screen player. The full-screen player receives
 * redirectUrl as read at tap time, so setRedirectUrl takes effect for any tap made after it is
 * called.
 */
package catalogue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.resources.DeepLinkHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.catalouge.model.GeneralVideoObject;
import com.selraren.android.catalouge.model.MovieVideoModel;
import com.selraren.android.videoplayer.B2BFullScreenVideo;
import com.selraren.android.videoplayer.MovieYouTubePlayer;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoListAdapter extends RecyclerView.Adapter {
	public ArrayList videos = new ArrayList();
	public Activity activity;
	public int thumbWidth, thumbHeight, thumbMargin;
	public boolean isCatalogue;

	/**
	 * The given list replaces the default, so getItemCount throws if a null list is passed.
	 */
	public VideoListAdapter(Activity activity, ArrayList arrylist,boolean isCatalogue) {
		this.activity = activity;
		this.videos = arrylist;
		this.isCatalogue = isCatalogue;
		// Sizes are fixed in dp and converted with the application's screen density. At density
		// 2.0 the thumbnail is 302 by 182 px with a 6 px margin, and the int cast drops fractional
		// pixels.
		thumbWidth = ( int ) (151 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
		thumbHeight = ( int ) (91 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
		thumbMargin = ( int ) (3 * Justdialb2bApplication.getInstance().getResources().getDisplayMetrics().density);
	}



	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// getItemViewType always returns 1, so this adapter's own view types never reach the null
		// return.
		if (viewType == 1) {
			View rootView = LayoutInflater.from( Justdialb2bApplication.getInstance() )
					.inflate( LayoutIds.item_video, parent, false );
			return new VideoViewHolder( rootView );
		}

		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {

		if (holder instanceof VideoViewHolder) {

			VideoViewHolder rowHolder = ( VideoViewHolder ) holder;
			// Elements are cast here, so a list holding anything other than MovieVideoModel fails
			// at bind time.
			MovieVideoModel video = ( MovieVideoModel ) videos.get( listPosition );
			// Blank or whitespace-only thumbnails skip loading, so a recycled row keeps whatever
			// image it showed before.
			if (video.getThumbnail() != null && video.getThumbnail().trim().length() > 0) {
				ImageLoader.getInstance().loadImage( rowHolder.getThumbView(), video.getThumbnail(), 0, 12, ImageLoader.counter );
			}

			rowHolder.getTitleView().setText( video.getTitle() );
			rowHolder.getContainer().setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tracking runs only for catalogue lists, and its failures are logged without
					// stopping the video from opening.
					try {
						if(isCatalogue) {
							DeepLinkHandler.getInstance().trackClick( "catalogue_videos", "videolist" );
						}
					}catch (Exception ex){
						ex.printStackTrace();

					}
					try {
						// A null URL, or one without a host, throws here or on the host check. The
						// empty catch below then leaves the tap with no effect.
						Uri d = Uri.parse( video.getUrl() );
						// YouTube links open the in-app player keyed by the "v" query value, or by
						// the last path segment when the link has no "v". Any
						// other host opens the full-screen player with the redirect URL.
						if (d.getHost().contains( "youtube" )) {
							Map<String, String> query_pairs = new LinkedHashMap<String, String>();
							String query = new URL( video.getUrl() ).getQuery();
							// A URL without a query yields no pairs, so the key falls back to the
							// last path segment; for example, a path ending in "/abc" gives "abc".
							String[] pairs = query == null ? new String[0] : query.split( "&" );
							for (String pair : pairs) {
								// For the query "v=abc&t=10" this builds {v=abc, t=10}, and the
								// player key becomes "abc". A pair without "=" gives idx -1, so
								// substring throws and the tap is silently dropped.
								int idx = pair.indexOf( "=" );
								query_pairs.put( URLDecoder.decode( pair.substring( 0, idx ), "UTF-8" ), URLDecoder.decode( pair.substring( idx + 1 ), "UTF-8" ) );
							}

							Intent intent = new Intent( getActivity(), MovieYouTubePlayer.class );
							intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
							intent.putExtra( "key", query_pairs.containsKey( "v" ) ? query_pairs.get( "v" ) : d.getLastPathSegment() );
							intent.putExtra( "setresult", false );

							getActivity().startActivity( intent );

						} else {
							Intent intent = new Intent( getActivity(), B2BFullScreenVideo.class );
							intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
							intent.putExtra( "modelUrl", video.getUrl() );
							intent.putExtra( "image", video.getThumbnail() );
							// The full-screen player gets the URL directly and also inside a
							// one-element list of GeneralVideoObject together with the current
							// redirect URL.
							GeneralVideoObject videoObject = new GeneralVideoObject();
							videoObject.setUrl( video.getUrl() );
							videoObject.setRedirectionurl( getRedirectUrl() );
							ArrayList<GeneralVideoObject> arr = new ArrayList<GeneralVideoObject>();
							arr.add( videoObject );
							intent.putParcelableArrayListExtra( "detailvideo", arr );
							getActivity().startActivity( intent );
						}
					} catch (Exception ex) {

					}

				}
			} );

		}

	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	/**
	 * Being static, the holder keeps no reference to the adapter. It only caches the title,
	 * thumbnail and clickable container views of item_video.
	 */
	public static class VideoViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public LinearLayout container;
		public ImageView thumbView;

		public VideoViewHolder(View itemView) {
			super( itemView );
			titleView = itemView.findViewById( ResourceIds.video_title );
			thumbView = itemView.findViewById( ResourceIds.video_thumbnail );
			container = itemView.findViewById( ResourceIds.video_container );
		}

		public LinearLayout getContainer() {
			return container;
		}

		public ImageView getThumbView() {
			return thumbView;
		}

		public TextView getTitleView() {
			return titleView;
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * Until setRedirectUrl is called, the full-screen player receives this empty string as its
	 * redirect URL.
	 */
	public String redirectUrl = "";
	public String primaryText = "";
	public String secondaryText = "";
}
