/*
 * Gson gets an instance only through FACTORY, which matches the raw type java.sql.Time exactly and
 * returns null for other types. Read and write share one SimpleDateFormat per instance and only
 * touch it inside synchronized(this), since that class is not thread-safe. JSON null maps to a
 * null Time both ways.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/** Reads and writes {@link java.sql.Time} values as "hh:mm:ss a" strings. */
public final class SqlTimeAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public TypeAdapter create(Gson gson, TypeToken type) {
      return type.getRawType() == Time.class ? new SqlTimeAdapter() : null;
    }
  };

  /**
   * "hh" is a 1–12 hour and "a" is the AM/PM marker, so the two together tell morning from
   * evening; for example, "07:30:00 PM" reads as 19:30. The marker text follows the default
   * locale.
   */
  public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    writeTime(out, (Time)value);
  }

    @Override
    public Time read(JsonReader in) throws IOException {
        if(in.peek()==JsonToken.NULL){
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        synchronized (this) {
            // The format's time zone is captured before parsing and restored in finally on both
            // success and failure.
            TimeZone originalTimeZone = format.getTimeZone(); // Save
            try {
                java.util.Date utilDate = format.parse(s);
                // With no date fields in the pattern, the parsed instant falls on the epoch day in
                // the format's zone, plus the parsed time of day.
                return new Time(utilDate.getTime());
            } catch (ParseException e) {
                // Text that does not match the pattern becomes a JsonSyntaxException naming the
                // input and its JSON path.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Restore
            }
        }
  }

    public void writeTime(JsonWriter out, Time time) throws IOException {
        if (time == null) {
            out.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            // Formatting shares the same format object as read, so it takes the same lock.
            timeString = format.format(time);
        }
        out.value(timeString);
    }

}
