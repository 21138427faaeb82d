/*
 * Gson gets an instance only through FACTORY, which matches the raw type java.sql.Date exactly and
 * returns null for every other type. Each instance owns one SimpleDateFormat, which is not
 * thread-safe, so every use of it sits inside synchronized(this). JSON null maps to a null Date in
 * both directions.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/** Reads and writes {@link java.sql.Date} values as "MMM d, yyyy" strings. */
public final class SqlDateAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public TypeAdapter create(Gson gson, TypeToken type) {
      return type.getRawType() == Date.class ? new SqlDateAdapter() : null;
    }
  };

  /**
   * Built with the JVM's default locale and time zone at construction, so month names and day
   * boundaries follow those defaults.
   */
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    writeDate(out, (Date)value);
  }

  @Override public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      // The format's time zone is read before parsing and put back in finally, whether the parse
      // succeeds or throws.
      TimeZone originalTimeZone = format.getTimeZone(); // Save
      try {
        java.util.Date utilDate = format.parse(s);
        // The parsed instant is midnight of that day in the format's zone, and its milliseconds
        // become the java.sql.Date.
        return new Date(utilDate.getTime());
      } catch (ParseException e) {
        // Unparseable text becomes a JsonSyntaxException naming the input and its JSON path.
        throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
      } finally {
          format.setTimeZone(originalTimeZone); // Restore
      }
    }
  }

  public void writeDate(JsonWriter out, Date date) throws IOException {
    if(date == null){
      out.nullValue();
      return;
    }
    String dateString;
    synchronized (this) {
      // Formatting shares the same format object as read, so it takes the same lock.
      dateString = format.format(date);
    }
    out.value(dateString);
  }

}
