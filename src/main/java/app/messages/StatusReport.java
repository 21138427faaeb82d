package app.messages;

import java.io.IOException;

/**
 * Two fields: config (field 1) and version (field 2). Here the sub-message is field 1, unlike the
 * envelopes.
 */
public final class StatusReport extends s9.j_2 implements s9.n_2 {
    public static final StatusReport defaultInstance = new StatusReport();

    /**
     * Null means unset. getConfig() hides this by returning the ConfigItem default.
     */
    public ConfigItem config;
    public int version;

    public static volatile s9.p_2 parser;

    public static StatusReport getDefaultInstance() {
        return defaultInstance;
    }

    public int getVersion() {
        return version;
    }

    public final void setVersionValue(int version) {
        this.version = version;
    }

    public static void setVersion(StatusReport instance, int value) {
        instance.setVersionValue(value);
    }

    public ConfigItem getConfig() {
        return config == null ? ConfigItem.getDefaultInstance() : config;
    }

    public final void setConfigValue(ConfigItem value) {
        // A null config throws NullPointerException here instead of clearing the field.
        value.getClass();
        config = value;
    }

    public static void setConfig(StatusReport instance, ConfigItem value) {
        instance.setConfigValue(value);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        if (config != null) {
            output.B(1, getConfig());
        }
        if (version != 0) {
            output.D(2, version);
        }
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size when c is not -1. Conditions must mirror a() exactly.
        int size = c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (config != null) {
            size += s9.g_2.m(1, getConfig());
        }
        if (version != 0) {
            size += s9.g_2.r(2, version);
        }
        c = size;
        return size;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new StatusReport();
                }
            case IS_INITIALIZED: {
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new StatusReportBuilder();
                }
            case VISIT: {
                    s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                    StatusReport other = (StatusReport) arg1;
                    // The sub-message is combined by the visitor's a(). The scalar version uses
                    // b() with its non-zero flags.
                    config = (ConfigItem) visitor.a(config, other.config);
                    version = visitor.b(version != 0, version, other.version != 0, other.version);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    s9.f_2 input = (s9.f_2) arg0;
                    s9.i_2 extensionRegistry = (s9.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags here differ from the other messages: 10 = (1<<3)|2 is config as
                            // length-delimited, and 16 = (2<<3)|0 is version as a varint.
                            int tag = input.r();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A repeated config entry is merged onto the existing one, so
                                // fields missing from the later entry keep their earlier values.
                                ConfigItem.ConfigItemBuilder builder = null;
                                if (config != null) {
                                    builder = (ConfigItem.ConfigItemBuilder) config.toBuilder();
                                }
                                config =
                                    (ConfigItem) input.k(ConfigItem.newBuilder(), extensionRegistry);
                                if (builder != null) {
                                    builder.m(config);
                                    config = (ConfigItem) builder.f();
                                }
                            } else if (tag == 16) {
                                version = input.s();
                            } else if (!input.v(tag)) {
                                done = true;
                            }
                        } catch (s9.l_2 e) {
                            // Errors surface unchecked, with this partly merged report attached.
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new s9.l_2(e.getMessage()).h(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // Lazily created once under the class lock. The volatile field makes the
                    // unlocked first check safe to read.
                    if (parser == null) {
                        synchronized (StatusReport.class) {
                            if (parser == null) {
                                parser = new s9.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static StatusReport parseFrom(s9.e_2 byteString) throws s9.l_2 {
        return (StatusReport) s9.j_2.s(defaultInstance, byteString);
    }

    public static StatusReportBuilder newBuilder() {
        return (StatusReportBuilder) defaultInstance.toBuilder();
    }

    static {
        defaultInstance.p();
    }

    public static final class StatusReportBuilder
        extends s9.j_2.b_2
        implements s9.n_2 {

        public StatusReportBuilder() {
            super(StatusReport.getDefaultInstance());
        }

        public StatusReportBuilder setVersion(int value) {
            i();
            StatusReport.setVersion((StatusReport) this.b, value);
            return this;
        }

        public StatusReportBuilder setConfig(ConfigItem value) {
            i();
            StatusReport.setConfig((StatusReport) this.b, value);
            return this;
        }
    }
}
