/*
 * Shows one place suggestion's text in a row and forwards a tap on that row to the search sheet's
 * requestPlaceDetail with the place's id. bind hides the text view when the item or its text is
 * null, or the text is only whitespace, and shows the full text otherwise. The container listener
 * is set in every case, so a row with hidden text is still tappable.
 */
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
     * A null item fails the check, and that exception, like any thrown by requestPlaceDetail, is
     * swallowed, so the tap does nothing.
     */
    public static final void handleClick(final AddressSearchSheet fragment, final PlaceItem item, final View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        try {
            Intrinsics.checkNotNull(item);
            fragment.requestPlaceDetail(item.getPlaceId());
        } catch (Exception unused) {
        }
    }

    public final void bind(final Activity activity, final PlaceItem item, final String keyword, final String jduId, final AddressSearchSheet fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (item == null || item.getText() == null) {
            JdCustomTextView text = this.text;
            Intrinsics.checkNotNull(text);
            text.setVisibility(View.GONE);
        } else {
            CharSequence placeText = item.getText();
            Intrinsics.checkNotNull(placeText);
            // Trims leading and trailing whitespace before checking for visible text
            boolean matches = false;
            // i and length bound the range still kept. The loop first moves i right past leading
            // characters at or below code 32; once matches is true, it moves length left past
            // trailing ones. For "  ab " the loop ends with i = 2 and length = 3, so the kept
            // slice is "ab".
            int length = placeText.length() - 1;
            int i = 0;
            while (i <= length) {
                boolean m = Intrinsics.compare(placeText.charAt(!matches ? i : length), 32) <= 0;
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
            // For all-whitespace text such as "   ", i runs past length, the slice is empty and
            // the row is hidden. Otherwise the untrimmed text is what is displayed.
            if (placeText.subSequence(i, length + 1).toString().length() > 0) {
                JdCustomTextView shownRow = this.text;
                Intrinsics.checkNotNull(shownRow);
                shownRow.setVisibility(View.VISIBLE);
                JdCustomTextView filledRow = this.text;
                Intrinsics.checkNotNull(filledRow);
                filledRow.setText(item.getText());
            } else {
                JdCustomTextView hiddenRow = this.text;
                Intrinsics.checkNotNull(hiddenRow);
                hiddenRow.setVisibility(View.GONE);
            }
        }
        View containerView = this.container;
        Intrinsics.checkNotNull(containerView);

        // Set after both branches, so the click goes to handleClick even when the item is null.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                handleClick(fragment, item, clicked);
            }
        });
    }
}
