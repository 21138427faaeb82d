/*
 * Styles one text line from a TextStyle: color, size and font come from the style and alignment
 * from the CardItem, with fallbacks of white, 11 and the regular font. Taps on the row call
 * grabLead on a GrabLeadActivity host. Every step runs inside one try block, so the first
 * exception skips all later steps, including setting the click listener.
 */
package app.leadlist;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.notification.GrabLeadActivity;

import kotlin.text.StringsKt;

import app.resources.MiscIds;
import app.resources.ResourceIds;

import app.notifications.TextStyle;
import app.notifications.CardItem;

public final class StyledTextHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public LinearLayout container;

    public StyledTextHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(ResourceIds.styled_text);
        this.container = (LinearLayout) itemView.findViewById(ResourceIds.item_container);
    }

    public final void bind(final Activity activity, TextStyle data, CardItem cardItem) {
        try {
            this.titleView.setText(data.getText());
            // Color.parseColor throws on text it cannot read, such as "white1". The catch then
            // skips the size, font and click steps, and the row keeps whatever state it had
            // before.
            if (data.getColor() != null && StringsKt.trim(data.getColor()).toString().length() > 0)
                this.titleView.setTextColor(Color.parseColor(data.getColor()));
            else
                this.titleView.setTextColor(Color.parseColor("#ffffff"));
            // setTextSize(float) takes sp units, so "14" gives 14sp. A value like "14sp" makes
            // parseFloat throw, which skips the font and click steps.
            if (data.getSize() != null && StringsKt.trim(data.getSize()).toString().length() > 0)
                this.titleView.setTextSize(Float.parseFloat(data.getSize()));
            else
                this.titleView.setTextSize(11.0F);
            // The match ignores case on the untrimmed value, so "CENTER" matches but " center"
            // does not. Any other value leaves the gravity as it was.
            if (cardItem.getAlignment() != null && StringsKt.trim(cardItem.getAlignment()).toString().length() > 0 && StringsKt.equals("center", cardItem.getAlignment(), true))
                this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            // The font name is trimmed and compared ignoring case. Anything other than the
            // semibold or bold name, including null, falls back to the regular font.
            if (data.getFont() != null && StringsKt.trim(data.getFont()).toString().length() > 0 && StringsKt.equals(StringsKt.trim(data.getFont()).toString(), "OpenSans-Semibold", true))
                this.titleView.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.opensans_semibold));
            else if (data.getFont() != null && StringsKt.trim(data.getFont()).toString().length() > 0 && StringsKt.equals(StringsKt.trim(data.getFont()).toString(), "OpenSans-Bold", true))
                this.titleView.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.opensans_bold));
            else
                this.titleView.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.opensans_regular));
            this.container.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openLeadDetail(activity, view);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same routing as ItemBannerHolder.openLeadDetail. Hosts of any other type ignore the tap.
     */
    public static final void openLeadDetail(Activity activity, View view) {
        if (activity instanceof GrabLeadActivity)
            ((GrabLeadActivity) activity).grabLead();
    }
}
