package app.messages;

import java.io.IOException;

/**
 * Message with a single int count, stored as field 2. A count of zero produces no bytes at all.
 */
public final class CountMessage extends s9.j_2<CountMessage, CountMessage.Builder> implements s9.n_2 {
    public static volatile s9.p_2 parser;
    /**
     * Shared default instance. Builders and parseFrom both start from it, so it must not be
     * modified.
     */
    public static final CountMessage defaultInstance = new CountMessage();
    public int count_;

    public static final class Builder extends s9.j_2.b_2<CountMessage, Builder> implements s9.n_2 {
        public Builder() {
            super(CountMessage.getDefaultInstance());
        }

        public Builder setCount(int v) {
            i();
            CountMessage.applyCount((CountMessage) this.b, v);
            return this;
        }
    }

    static {
        defaultInstance.p();
    }

    public static CountMessage getDefaultInstance() {
        return defaultInstance;
    }

    public int getCount() {
        return this.count_;
    }

    /**
     * Any int is accepted. Negative values are still written, since only zero is skipped.
     */
    public final void setCount(int v) {
        this.count_ = v;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    public static CountMessage parseFrom(s9.e_2 data) throws s9.l_2 {
        return (CountMessage) s9.j_2.s(defaultInstance, data);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        // Writes field 2 only when non-zero. The size code below uses the same field number and
        // condition.
        int i = this.count_;
        if (i != 0) {
            output.D(2, i);
        }
    }

    @Override
    public int getSerializedSize() {
        // this.c holds the cached size, and -1 means it has not been computed yet. Later setter
        // calls do not reset it.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int computeInt32Size = this.count_ != 0 ? s9.g_2.r(2, this.count_) + 0 : 0;
        this.c = computeInt32Size;
        return computeInt32Size;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        boolean otherHasCount = true;
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CountMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                CountMessage countMessage = (CountMessage) arg1;
                // Zero is treated as absent on both sides during the visit, so the other message's
                // zero never replaces a set count.
                boolean thisHasCount = this.count_ != 0;
                int i = this.count_;
                if (countMessage.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.b(thisHasCount, i, otherHasCount, countMessage.count_);
                // reference to the shared merge visitor, not used further
                s9.j_2.f_2 mergeVisitor = s9.j_2.f_2.a;
                return this;
            case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2) arg0;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                while (!done) {
                    try {
                        // 16 = 2 << 3 | 0, the varint tag for field 2. Tag 0 ends the input, and a
                        // tag that cannot be skipped also ends the loop.
                        int tag = input.r();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 16) {
                            this.count_ = input.s();
                        } else if (!input.v(tag)) {
                            done = true;
                        }
                    } catch (s9.l_2 e) {
                        // Both parse and I/O errors leave as unchecked exceptions, with the
                        // partial message attached.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new s9.l_2(e2.getMessage()).h(this));
                    }
                }
                return defaultInstance;
            case GET_PARSER:
                // Lazy creation with double-checked locking on the class; the volatile read keeps
                // it visible across threads.
                if (parser == null) {
                    synchronized (CountMessage.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2(defaultInstance);
                        }
                    }
                }
                return parser;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void applyCount(CountMessage support, int version) {
        support.setCount(version);
    }
}
