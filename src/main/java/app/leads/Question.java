/*
 * Holds one question-and-answer entry, which Gson fills from the JSON keys Qid, Quest, Answ and
 * email_question. It can pass between Android components as a Parcelable or through Java
 * serialization. writeToParcel and the Parcel constructor must keep the same field order (qid,
 * question, answer, emailQuestion), or values land in the wrong fields.
 */
package app.leads;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question implements Serializable ,Parcelable{

	private static final long serialVersionUID = -6232653409406615210L;

	@SerializedName("Qid")
	@Expose
	private String qid;
	@SerializedName("Quest")
	@Expose
	private String question;
	@SerializedName("Answ")
	@Expose
	private String answer;
	@SerializedName("email_question")
	@Expose
	private String emailQuestion;

	public static final Parcelable.Creator<Question> CREATOR = new Creator<Question>() {
		@Override
		public Question createFromParcel(Parcel in) {
			return new Question(in);
		}

		@Override
		public Question[] newArray(int size) {
			return (new Question[size]);
		}

	}
	;

	/**
	 * writeValue records a null field and readValue restores it as null, so missing fields survive
	 * the round trip.
	 */
	public Question(Parcel in) {
		this.qid = ((String) in.readValue((String.class.getClassLoader())));
		this.question = ((String) in.readValue((String.class.getClassLoader())));
		this.answer = ((String) in.readValue((String.class.getClassLoader())));
		this.emailQuestion = ((String) in.readValue((String.class.getClassLoader())));
	}

	public Question() {
	}

	public String getAnswer() {
		return answer;
	}

	public String getEmailQuestion() {
		return emailQuestion;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(qid);
		dest.writeValue(question);
		dest.writeValue(answer);
		dest.writeValue(emailQuestion);
	}

}
