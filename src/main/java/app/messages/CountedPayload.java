package app.messages;

import java.io.IOException;

/**
 * Message with an int count (field 1) and a byte payload (field 3). Fields left at their zero or
 * empty value are not written, so they read back as defaults.
 */
public final class CountedPayload extends s9.j_2<CountedPayload, CountedPayload.Builder> implements s9.n_2 {
    public static volatile s9.p_2 parser;
    /**
     * Shared default instance. Builders start from it and parsing is seeded from it, so it must
     * never be modified after the static block runs.
     */
    public static final CountedPayload defaultInstance = new CountedPayload();
    public int count_;
    public s9.e_2 payload_ = s9.e_2.b;

    public static final class Builder extends s9.j_2.b_2<CountedPayload, Builder> implements s9.n_2 {
        public Builder() {
            super(CountedPayload.getDefaultInstance());
        }

        public Builder setPayload(s9.e_2 v) {
            i();
            CountedPayload.applyPayload((CountedPayload) this.b, v);
            return this;
        }

        public Builder setCount(int v) {
            i();
            CountedPayload.applyCount((CountedPayload) this.b, v);
            return this;
        }
    }

    static {
        defaultInstance.p();
    }

    public static CountedPayload getDefaultInstance() {
        return defaultInstance;
    }

    public s9.e_2 getPayload() {
        return this.payload_;
    }

    /**
     * Null is rejected; an empty payload is written as s9.e_2.b, which also makes the field be
     * skipped on output.
     */
    public final void setPayload(s9.e_2 v) {
        if (v == null) {
            throw new NullPointerException();
        }
        this.payload_ = v;
    }

    public int getCount() {
        return this.count_;
    }

    /**
     * Any int is accepted. Zero is the same as unset and is not written.
     */
    public final void setCount(int v) {
        this.count_ = v;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    public static CountedPayload parseFrom(s9.e_2 data) throws s9.l_2 {
        return (CountedPayload) s9.j_2.s(defaultInstance, data);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        // Output order is field 1, then field 3. getSerializedSize must count exactly the same
        // fields under the same conditions, or the size will not match the bytes written.
        int i = this.count_;
        if (i != 0) {
            output.D(1, i);
        }
        if (!this.payload_.isEmpty()) {
            output.y(3, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in this.c, with -1 meaning not yet computed. The cache is never
        // cleared here, so fields changed after the first call keep the old size.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int computeInt32Size = this.count_ != 0 ? s9.g_2.r(1, this.count_) + 0 : 0;
        if (!this.payload_.isEmpty()) {
            computeInt32Size += s9.g_2.g(3, this.payload_);
        }
        this.c = computeInt32Size;
        return computeInt32Size;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        boolean otherHasCount = true;
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CountedPayload();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                CountedPayload countedPayload = (CountedPayload) arg1;
                // A count of zero counts as absent on both sides, so a zero can never overwrite a
                // non-zero value during the visit.
                boolean thisHasCount = this.count_ != 0;
                int i = this.count_;
                if (countedPayload.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.b(thisHasCount, i, otherHasCount, countedPayload.count_);
                this.payload_ = visitor.d(this.payload_ != s9.e_2.b, this.payload_, countedPayload.payload_ != s9.e_2.b, countedPayload.payload_);
                // reference to the shared merge visitor, not used further
                s9.j_2.f_2 mergeVisitor = s9.j_2.f_2.a;
                return this;
            case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2) arg0;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                while (!done) {
                    try {
                        // Each tag is (field << 3) | wire type. For example, 8 = 1 << 3 | 0 is the
                        // varint count, and 26 = 3 << 3 | 2 is the length-delimited payload. The
                        // loop stops on tag 0 (end of input) or when a tag cannot be skipped.
                        int tag = input.r();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.count_ = input.s();
                        } else if (tag == 26) {
                            this.payload_ = input.i();
                        } else if (!input.v(tag)) {
                            done = true;
                        }
                    } catch (s9.l_2 e) {
                        // Parse errors are rethrown unchecked, carrying this partly filled
                        // message.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new s9.l_2(e2.getMessage()).h(this));
                    }
                }
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked creation; the volatile field makes the parser built under the
                // lock visible to other threads.
                if (parser == null) {
                    synchronized (CountedPayload.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void applyPayload(CountedPayload support, s9.e_2 version) {
        support.setPayload(version);
    }

    public static void applyCount(CountedPayload support, int version) {
        support.setCount(version);
    }
}
