/*
 * A clickable text span that opens the phone dialer with its stored number and draws its text in
 * the link color without an underline.
 */
package catalogue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import resources.ColorIds;

public class PhoneClickableSpan extends ClickableSpan {
    public Context context;
    public String phone;

    public PhoneClickableSpan(String phone, Context context) {
        this.phone = phone;
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        // Only hyphens are stripped, so "12-34-56" dials "123456" while spaces or other separators
        // stay in place.
        String phoneNumber = phone.replaceAll( "-", "" );
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // NEW_TASK allows the stored context to be a non-activity one, such as the application.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity(intent);

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor( context.getResources().getColor( ColorIds.link_color ) );
        ds.setUnderlineText(false);
    }

}
