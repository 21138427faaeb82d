/*
 * Opens a content URI as an input stream paired with a MIME type. It uses the caller's type if one
 * is given, otherwise asks the content resolver, and otherwise guesses from the file extension of
 * the lowercased URI. Any exception yields null rather than a ContentStream, so callers must check
 * for null. A returned ContentStream may still carry a null mimeType.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.InputStream;
import java.util.Locale;

public abstract class ContentStreams {

	public static ContentStream openStream(Context context, Uri uri, String mimeType) {
		try {
			if (TextUtils.isEmpty(mimeType)) {
				mimeType = context.getContentResolver().getType(uri);
				
				if (mimeType == null) {
					String file = uri.toString();
					String ext = MimeTypeMap.getFileExtensionFromUrl(file.toLowerCase(Locale.getDefault()));
					
					if (ext != null) {
						mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
					}
				}
			}
			
			InputStream stream = context.getContentResolver().openInputStream(uri);
			
			return new ContentStream(stream, mimeType);
		}
		catch (Exception err) {
			return null;
		}
	}

	public static class ContentStream {
		
		public InputStream stream;
		public String mimeType;
		
		public ContentStream(InputStream stream, String mimeType) {
			this.stream = stream;
			this.mimeType = mimeType;
		}
		
		public boolean isValid() {
			return true;
		}
	}
}
