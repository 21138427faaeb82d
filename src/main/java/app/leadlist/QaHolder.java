/*
 * Shows a question and its answer, hiding either line when its text is null or blank after
 * trimming. A status of exactly 1 also switches the answer to a semibold font and the highlight
 * color, using resources from the application instance.
 */
package app.leadlist;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.android.Justdialb2bApplication;

import kotlin.text.StringsKt;

import app.resources.MiscIds;
import app.resources.ResourceIds;
import app.resources.ColorIds;

import app.notifications.QaItem;

public final class QaHolder extends RecyclerView.ViewHolder {

    public TextView questionView;
    public TextView answerView;
    public LinearLayout container;

    public QaHolder(View itemView)  {
        super(itemView);


        this.questionView = (TextView) itemView.findViewById(ResourceIds.question_text);
        this.answerView = (TextView) itemView.findViewById(ResourceIds.answer_text);
        this.container = (LinearLayout) itemView.findViewById(ResourceIds.item_container);
    }

    public final void bind(Activity activity, QaItem data) {
        try {
            // For example, a question of "   " trims to length 0, so the question line is hidden.
            if (data.getQ() != null && StringsKt.trim(data.getQ()).toString().length() > 0) {
                this.questionView.setText(data.getQ());
                this.questionView.setVisibility(View.VISIBLE);
            } else {
                this.questionView.setVisibility(View.GONE);
            }

            if (data.getA() != null && StringsKt.trim(data.getA()).toString().length() > 0) {
                this.answerView.setText(data.getA());
                this.answerView.setVisibility(View.VISIBLE);
                // a status of 1 highlights the answer
                if (data.getStatus() == null || 1L != data.getStatus()) return;

                // Styling is only applied here and never reset, so a holder that once showed a
                // highlighted answer keeps that font and color if it is bound again.
                this.answerView.setTypeface(ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.opensans_semibold));
                this.answerView.setTextColor(ContextCompat.getColor(Justdialb2bApplication.getInstance(), ColorIds.answer_highlight));


            } else {
                this.answerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

}
