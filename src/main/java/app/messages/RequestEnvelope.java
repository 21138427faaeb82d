package app.messages;

import java.io.IOException;

/**
 * Message with three fields: count (field 1), detail (field 2) and payload (field 3). Unset fields
 * keep their zero, null or empty defaults and are left out of the encoding.
 */
public final class RequestEnvelope extends s9.j_2 implements s9.n_2 {
    public static final RequestEnvelope defaultInstance = new RequestEnvelope();

    public int count;
    public DetailRecord detail;
    /**
     * Starts as the shared empty value s9.e_2.b. VISIT tests "set" by identity with that value, so
     * another empty instance counts as set there.
     */
    public s9.e_2 payload = s9.e_2.b;

    /**
     * Volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    public static volatile s9.p_2 parser;

    public static RequestEnvelope getDefaultInstance() {
        return defaultInstance;
    }

    public s9.e_2 getPayload() {
        return payload;
    }

    public final void setPayloadValue(s9.e_2 value) {
        // Null is rejected here by the NullPointerException from getClass(), before the field is
        // touched.
        value.getClass();
        payload = value;
    }

    public static void setPayload(RequestEnvelope instance, s9.e_2 value) {
        instance.setPayloadValue(value);
    }

    public DetailRecord getDetail() {
        // Never returns null. Note that a() and getSerializedSize() test the raw field, so an
        // explicitly set empty record is still written, while a null one is skipped.
        return detail == null ? DetailRecord.emptyInstance() : detail;
    }

    public final void setDetailValue(DetailRecord value) {
        // A null detail throws here. An unset detail can only come from never calling this setter.
        value.getClass();
        detail = value;
    }

    public static void setDetail(RequestEnvelope instance, DetailRecord value) {
        instance.setDetailValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(RequestEnvelope instance, int value) {
        instance.setCountValue(value);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        if (count != 0) {
            output.D(1, count);
        }
        if (detail != null) {
            output.B(2, getDetail());
        }
        if (!payload.isEmpty()) {
            output.y(3, payload);
        }
    }

    @Override
    public int getSerializedSize() {
        // The field c caches the computed size, and -1 means it has not been computed yet.
        // Changing a field after the size is cached leaves a stale value.
        int size = c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            size += s9.g_2.r(1, count);
        }
        if (detail != null) {
            size += s9.g_2.m(2, getDetail());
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
                    return new RequestEnvelope();
                }
            case IS_INITIALIZED: {
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new RequestEnvelopeBuilder();
                }
            case VISIT: {
                    s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                    RequestEnvelope other = (RequestEnvelope) arg1;
                    // Each scalar passes along whether it is non-default on each side, so the
                    // visitor can choose between this value and other's value.
                    count = visitor.b(count != 0, count, other.count != 0, other.count);
                    detail = (DetailRecord) visitor.a(detail, other.detail);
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
                            // Each tag is the field number shifted left three bits, plus the wire
                            // type. For example, 8 = (1<<3)|0 is varint field 1, 18 = (2<<3)|2 is
                            // length-delimited field 2, and 26 = (3<<3)|2 is field 3. A tag of 0
                            // ends the input.
                            int tag = input.r();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                count = input.s();
                            } else if (tag == 18) {
                                // If field 2 appears more than once, the new record is merged into
                                // the existing one instead of replacing it.
                                DetailRecord.DetailRecordBuilder builder = null;
                                if (detail != null) {
                                    builder = (DetailRecord.DetailRecordBuilder) detail.toBuilder();
                                }
                                detail =
                                    (DetailRecord) input.k(DetailRecord.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.m(detail);
                                    detail = (DetailRecord) builder.f();
                                }
                            } else if (tag == 26) {
                                payload = input.i();
                            } else if (!input.v(tag)) {
                                done = true;
                            }
                        } catch (s9.l_2 e) {
                            // Parse failures are wrapped unchecked, with this partly filled
                            // message attached to the cause.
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
                    // Double-checked locking: at most one parser is created, and there is no lock
                    // once it exists.
                    if (parser == null) {
                        synchronized (RequestEnvelope.class) {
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

    public static RequestEnvelope parseFrom(s9.e_2 byteString) throws s9.l_2 {
        return (RequestEnvelope) s9.j_2.s(defaultInstance, byteString);
    }

    public static RequestEnvelopeBuilder newBuilder() {
        return (RequestEnvelopeBuilder) defaultInstance.toBuilder();
    }

    static {
        defaultInstance.p();
    }

    /**
     * Each setter calls i() first and then writes to the message held in this.b.
     */
    public static final class RequestEnvelopeBuilder
        extends s9.j_2.b_2
        implements s9.n_2 {

        public RequestEnvelopeBuilder() {
            super(RequestEnvelope.getDefaultInstance());
        }

        public RequestEnvelopeBuilder setPayload(s9.e_2 value) {
            i();
            RequestEnvelope.setPayload((RequestEnvelope) this.b, value);
            return this;
        }

        public RequestEnvelopeBuilder setDetail(DetailRecord value) {
            i();
            RequestEnvelope.setDetail((RequestEnvelope) this.b, value);
            return this;
        }

        public RequestEnvelopeBuilder setCount(int value) {
            i();
            RequestEnvelope.setCount((RequestEnvelope) this.b, value);
            return this;
        }
    }
}
