/*
 * Probes once, at class load, whether java.sql.Date can be loaded, and fills the factory fields
 * only if it can; otherwise every field is null. Callers therefore check SQL_TYPES_SUPPORTED or
 * null before registering any of them. DATE_FACTORY and TIMESTAMP_FACTORY turn an already parsed
 * java.util.Date into the sql type by copying its milliseconds.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

/** Adapt {@link java.sql java.sql} types. */
public abstract class SqlTypeAdapters {
  /** Indicates whether or not the runtime supports java.sql support. */
  public static final boolean SQL_TYPES_SUPPORTED;
  static {
    boolean sqlTypesSupported;
    try {
      // Class.forName throws ClassNotFoundException on runtimes without java.sql classes, which is
      // the only case treated as unsupported.
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException e) {
        sqlTypesSupported = false;
    }
    SQL_TYPES_SUPPORTED = sqlTypesSupported;
  }

  public static DefaultDateTypeAdapter.DateType DATE_FACTORY;
  public static DefaultDateTypeAdapter.DateType TIMESTAMP_FACTORY;
  public static TypeAdapterFactory SQL_DATE_ADAPTER_FACTORY;
  public static TypeAdapterFactory SQL_TIME_ADAPTER_FACTORY;
  public static TypeAdapterFactory SQL_TIMESTAMP_ADAPTER_FACTORY;
  static{
    // Static initialisers run top to bottom, so SQL_TYPES_SUPPORTED is already final and set when
    // this block reads it.
    if (SQL_TYPES_SUPPORTED) {
        DATE_FACTORY = new DefaultDateTypeAdapter.DateType(Date.class) {
            @Override public Date deserialize(java.util.Date value) {
                return new Date(value.getTime());
            }
        };
        TIMESTAMP_FACTORY = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
            @Override public Timestamp deserialize(java.util.Date value) {
                return new Timestamp(value.getTime());
            }
        };
        // These reuse the FACTORY constants, so registering them yields the adapters defined in
        // the sibling classes.
        SQL_DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
        SQL_TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
        SQL_TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
    } else {
        DATE_FACTORY = null;
        TIMESTAMP_FACTORY = null;
        SQL_DATE_ADAPTER_FACTORY = null;
        SQL_TIME_ADAPTER_FACTORY = null;
        SQL_TIMESTAMP_ADAPTER_FACTORY = null;
    }
  }
}
