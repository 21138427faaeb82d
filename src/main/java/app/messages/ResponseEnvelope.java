package app.messages;

import java.io.IOException;

/**
 * Same layout as RequestEnvelope, but field 2 holds a ConfigItem: count (1), item (2) and payload
 * (3).
 */
public final class ResponseEnvelope extends s9.j_2 implements s9.n_2 {
    public static final ResponseEnvelope defaultInstance = new ResponseEnvelope();

    public int count;
    public ConfigItem item;
    public s9.e_2 payload = s9.e_2.b;

    /**
     * Volatile so that the double-checked creation in GET_PARSER is visible to all threads once
     * assigned.
     */
    public static volatile s9.p_2 parser;

    public static ResponseEnvelope getDefaultInstance() {
        return defaultInstance;
    }

    public s9.e_2 getPayload() {
        return payload;
    }

    public final void setPayloadValue(s9.e_2 value) {
        // A null value throws NullPointerException from getClass(), and the field keeps its old
        // value.
        value.getClass();
        payload = value;
    }

    public static void setPayload(ResponseEnvelope instance, s9.e_2 value) {
        instance.setPayloadValue(value);
    }

    public ConfigItem getItem() {
        // Gives the ConfigItem default rather than null. Serialization still looks at the raw
        // field, so a set-but-empty item is encoded and an unset one is not.
        return item == null ? ConfigItem.getDefaultInstance() : item;
    }

    public final void setItemValue(ConfigItem value) {
        value.getClass();
        item = value;
    }

    public static void setItem(ResponseEnvelope instance, ConfigItem value) {
        instance.setItemValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(ResponseEnvelope instance, int value) {
        instance.setCountValue(value);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        if (count != 0) {
            output.D(1, count);
        }
        if (item != null) {
            output.B(2, getItem());
        }
        if (!payload.isEmpty()) {
            output.y(3, payload);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 in c means no size has been cached. After the first call the stored total
        // is returned without recomputing it.
        int size = c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            size += s9.g_2.r(1, count);
        }
        if (item != null) {
            size += s9.g_2.m(2, getItem());
        }
        if (!payload.isEmpty()) {
            size += s9.g_2.g(3, payload);
        }
        c = size;
        return size;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new ResponseEnvelope();
                }
            case IS_INITIALIZED: {
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new ResponseEnvelopeBuilder();
                }
            case VISIT: {
                    s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                    ResponseEnvelope other = (ResponseEnvelope) arg1;
                    count = visitor.b(count != 0, count, other.count != 0, other.count);
                    item = (ConfigItem) visitor.a(item, other.item);
                    payload =
                        visitor.d(payload != s9.e_2.b, payload, other.payload != s9.e_2.b, other.payload);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    s9.f_2 input = (s9.f_2) arg0;
                    s9.i_2 extensionRegistry = (s9.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are (field << 3) | wire type: 8 is count as a varint, 18 is
                            // item as length-delimited, and 26 is payload as length-delimited.
                            int tag = input.r();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                count = input.s();
                            } else if (tag == 18) {
                                // A repeated field-2 entry is merged over the item already read,
                                // so later sub-fields win and earlier ones survive when they are
                                // absent.
                                ConfigItem.ConfigItemBuilder builder = null;
                                if (item != null) {
                                    builder = (ConfigItem.ConfigItemBuilder) item.toBuilder();
                                }
                                // Unlike DetailRecord, the sub-message is read through
                                // ConfigItem.newBuilder() instead of a parser() accessor.
                                item =
                                    (ConfigItem) input.k(ConfigItem.newBuilder(), extensionRegistry);
                                if (builder != null) {
                                    builder.m(item);
                                    item = (ConfigItem) builder.f();
                                }
                            } else if (tag == 26) {
                                payload = input.i();
                            } else if (!input.v(tag)) {
                                done = true;
                            }
                        } catch (s9.l_2 e) {
                            // Checked parse errors leave this method as RuntimeException, with
                            // this message attached.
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
                    if (parser == null) {
                        synchronized (ResponseEnvelope.class) {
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

    public static ResponseEnvelope parseFrom(s9.e_2 byteString) throws s9.l_2 {
        return (ResponseEnvelope) s9.j_2.s(defaultInstance, byteString);
    }

    public static ResponseEnvelopeBuilder newBuilder() {
        return (ResponseEnvelopeBuilder) defaultInstance.toBuilder();
    }

    static {
        defaultInstance.p();
    }

    public static final class ResponseEnvelopeBuilder
        extends s9.j_2.b_2
        implements s9.n_2 {

        public ResponseEnvelopeBuilder() {
            super(ResponseEnvelope.getDefaultInstance());
        }

        public ResponseEnvelopeBuilder setPayload(s9.e_2 value) {
            i();
            ResponseEnvelope.setPayload((ResponseEnvelope) this.b, value);
            return this;
        }

        public ResponseEnvelopeBuilder setItem(ConfigItem value) {
            i();
            ResponseEnvelope.setItem((ResponseEnvelope) this.b, value);
            return this;
        }

        public ResponseEnvelopeBuilder setCount(int value) {
            i();
            ResponseEnvelope.setCount((ResponseEnvelope) this.b, value);
            return this;
        }
    }
}
