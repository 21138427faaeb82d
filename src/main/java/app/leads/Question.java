package app.leads;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import j9.a_2;
import j9.c_2;

/**
 * Settings question that can travel as Serializable or Parcelable; the annotated names map JSON
 * keys onto the fields.
 */
public class Question implements Serializable ,Parcelable{

	/**
	 * Changing this ID makes objects written by the old class fail to deserialize.
	 */
	private static final long serialVersionUID = -6232653409406615210L;

	@c_2("Qid")
	@a_2
	private String qid;
	@c_2("Quest")
	@a_2
	private String question;
	@c_2("Answ")
	@a_2
	private String answer;
	@c_2("email_question")
	@a_2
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

	public Question(Parcel in) {
		// Fields must be read in the same order writeToParcel writes them; readValue lets any of
		// them come back null.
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
		// Order here must match the Parcel constructor: qid, question, answer, emailQuestion.
		dest.writeValue(qid);
		dest.writeValue(question);
		dest.writeValue(answer);
		dest.writeValue(emailQuestion);
	}

}
