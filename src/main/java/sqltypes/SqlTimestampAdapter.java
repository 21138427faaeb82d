/*
 * FACTORY builds an instance only for the raw type java.sql.Timestamp, capturing the Gson
 * instance's java.util.Date adapter. Timestamp JSON therefore has exactly the shape that Gson
 * gives Dates. Writing passes the Timestamp straight to that adapter, since Timestamp is a
 * java.util.Date. Reading rebuilds a Timestamp from the parsed Date's milliseconds, so precision
 * finer than a millisecond cannot come back.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/** Reads and writes {@link java.sql.Timestamp} values through the adapter for {@link Date}. */
public class SqlTimestampAdapter extends TypeAdapter {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            // Looked up at factory time from the same Gson, so a custom Date adapter or format
            // registered on it also governs Timestamps.
            TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
            return new SqlTimestampAdapter(dateTypeAdapter);
        }else{
            return null;
        }
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeTimestamp(out, (Timestamp) value);
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A null from the delegate, such as for JSON null, stays null instead of becoming a
        // Timestamp.
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    public void writeTimestamp(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }

}
