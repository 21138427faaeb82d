package app.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.utils.JdCustomTextView;

import app.resources.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public JdCustomTextView text;

    public PlaceViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        container = view.findViewById(ResourceIds.placeItemLayout);
        text = view.findViewById(ResourceIds.placeItemText);
    }

    /**
     * Exceptions are swallowed, so a null item or a failing detail request does nothing visible on
     * click.
     */
    public static final void handleClick(final AddressSearchSheet fragment, final PlaceItem item, final View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        try {
            Intrinsics.checkNotNull(item);
            fragment.requestPlaceDetail(item.getPlaceId());
        } catch (Exception unused) {
        }
    }

    /**
     * keyword and activity are not used here; jduId receives the adapter's source value. The click
     * listener is set even when the text row is hidden.
     */
    public final void bind(final Activity activity, final PlaceItem item, final String keyword, final String jduId, final AddressSearchSheet fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (item == null || item.getText() == null) {
            JdCustomTextView text = this.text;
            Intrinsics.checkNotNull(text);
            text.setVisibility(View.GONE);
        } else {
            CharSequence text2 = item.getText();
            Intrinsics.checkNotNull(text2);
            // Trims leading and trailing whitespace before checking for visible text
            boolean matches = false;
            int length = text2.length() - 1;
            int i = 0;
            while (i <= length) {
                boolean m = Intrinsics.compare(text2.charAt(!matches ? i : length), 32) <= 0;
                if (!matches) {
                    if (!m) {
                        matches = true;
                    } else {
                        i++;
                    }
                } else if (m) {
                    length--;
                } else {
                    break;
                }
            }
            if (text2.subSequence(i, length + 1).toString().length() > 0) {
                JdCustomTextView text3 = this.text;
                Intrinsics.checkNotNull(text3);
                text3.setVisibility(View.VISIBLE);
                JdCustomTextView text4 = this.text;
                Intrinsics.checkNotNull(text4);
                text4.setText(item.getText());
            } else {
                JdCustomTextView text5 = this.text;
                Intrinsics.checkNotNull(text5);
                text5.setVisibility(View.GONE);
            }
        }
        View view = this.container;
        Intrinsics.checkNotNull(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                handleClick(fragment, item, view2);
            }
        });
    }
}
