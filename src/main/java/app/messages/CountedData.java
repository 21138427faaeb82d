package app.messages;

import java.io.IOException;

/**
 * Same fields as CountedPayload, but the payload is field 2 instead of 3. The two encodings are
 * therefore not interchangeable on the wire.
 */
public final class CountedData extends s9.j_2<CountedData, CountedData.Builder> implements s9.n_2 {
    public static volatile s9.p_2 parser;
    /**
     * Shared default instance behind newBuilder and parseFrom. Must not be modified.
     */
    public static final CountedData defaultInstance = new CountedData();
    public int count_;
    public s9.e_2 payload_ = s9.e_2.b;

    public static final class Builder extends s9.j_2.b_2<CountedData, Builder> implements s9.n_2 {
        public Builder() {
            super(CountedData.getDefaultInstance());
        }

        public Builder setPayload(s9.e_2 v) {
            i();
            CountedData.applyPayload((CountedData) this.b, v);
            return this;
        }

        public Builder setCount(int v) {
            i();
            CountedData.applyCount((CountedData) this.b, v);
            return this;
        }
    }

    static {
        defaultInstance.p();
    }

    public static CountedData getDefaultInstance() {
        return defaultInstance;
    }

    public s9.e_2 getPayload() {
        return this.payload_;
    }

    /**
     * Null is rejected. An empty payload equals the default and is left out of the output.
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

    public final void setCount(int v) {
        this.count_ = v;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    public static CountedData parseFrom(s9.e_2 data) throws s9.l_2 {
        return (CountedData) s9.j_2.s(defaultInstance, data);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        // Writes count as field 1 and payload as field 2, each only when not default. The size
        // computation below repeats these exact conditions.
        int i = this.count_;
        if (i != 0) {
            output.D(1, i);
        }
        if (!this.payload_.isEmpty()) {
            output.y(2, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached size, with -1 as the not-computed marker. The cache is not reset by setters.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int computeInt32Size = this.count_ != 0 ? s9.g_2.r(1, this.count_) + 0 : 0;
        if (!this.payload_.isEmpty()) {
            computeInt32Size += s9.g_2.g(2, this.payload_);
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
                return new CountedData();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                CountedData magicRequestWrapper = (CountedData) arg1;
                // Zero is treated as unset, so only a non-zero count from either side is kept as
                // set.
                boolean thisHasCount = this.count_ != 0;
                int i = this.count_;
                if (magicRequestWrapper.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.b(thisHasCount, i, otherHasCount, magicRequestWrapper.count_);
                this.payload_ = visitor.d(this.payload_ != s9.e_2.b, this.payload_, magicRequestWrapper.payload_ != s9.e_2.b, magicRequestWrapper.payload_);
                // reference to the shared merge visitor, not used further
                s9.j_2.f_2 mergeVisitor = s9.j_2.f_2.a;
                return this;
            case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2) arg0;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                while (!done) {
                    try {
                        // 8 = 1 << 3 | 0 is the varint count; 18 = 2 << 3 | 2 is the
                        // length-delimited payload. An unskippable tag or tag 0 stops the loop.
                        int tag = input.r();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.count_ = input.s();
                        } else if (tag == 18) {
                            this.payload_ = input.i();
                        } else if (!input.v(tag)) {
                            done = true;
                        }
                    } catch (s9.l_2 e) {
                        // Parse and I/O errors are turned into unchecked exceptions carrying this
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
                // Created once under the class lock; the volatile field makes it visible to other
                // threads.
                if (parser == null) {
                    synchronized (CountedData.class) {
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

    public static void applyPayload(CountedData request, s9.e_2 version) {
        request.setPayload(version);
    }

    public static void applyCount(CountedData request, int version) {
        request.setCount(version);
    }
}
