package app.messages;

import java.io.IOException;

/**
 * Record with title (1), subtitle (2), count (3), flag (4) and body (5). Every field is written in
 * number order and skipped when it holds its default.
 */
public final class LabeledRecord extends s9.j_2<LabeledRecord, LabeledRecord.Builder> implements s9.n_2 {
    public static volatile s9.p_2 parser;
    /**
     * Shared default instance that builders and parser() start from. It must stay unmodified.
     */
    public static final LabeledRecord defaultInstance = new LabeledRecord();
    public int count_;
    public boolean flag_;
    public String title_ = "";
    public String subtitle_ = "";
    public String body_ = "";

    public static final class Builder extends s9.j_2.b_2<LabeledRecord, Builder> implements s9.n_2 {
        public Builder() {
            super(LabeledRecord.getDefaultInstance());
        }

        public Builder setBody(String v) {
            i();
            LabeledRecord.applyBody((LabeledRecord) this.b, v);
            return this;
        }

        public Builder setCount(int v) {
            i();
            LabeledRecord.applyCount((LabeledRecord) this.b, v);
            return this;
        }

        public Builder setFlag(boolean v) {
            i();
            LabeledRecord.applyFlag((LabeledRecord) this.b, v);
            return this;
        }

        public Builder setTitle(String v) {
            i();
            LabeledRecord.applyTitle((LabeledRecord) this.b, v);
            return this;
        }

        public Builder setSubtitle(String v) {
            i();
            LabeledRecord.applySubtitle((LabeledRecord) this.b, v);
            return this;
        }
    }

    static {
        defaultInstance.p();
    }

    public static LabeledRecord getDefaultInstance() {
        return defaultInstance;
    }

    public String getTitle() {
        return this.title_;
    }

    /**
     * The string setters reject null. Empty strings are defaults and never reach the output.
     */
    public final void setTitle(String v) {
        if (v == null) {
            throw new NullPointerException();
        }
        this.title_ = v;
    }

    public String getSubtitle() {
        return this.subtitle_;
    }

    public final void setSubtitle(String v) {
        if (v == null) {
            throw new NullPointerException();
        }
        this.subtitle_ = v;
    }

    public int getCount() {
        return this.count_;
    }

    public final void setCount(int v) {
        this.count_ = v;
    }

    public boolean getFlag() {
        return this.flag_;
    }

    /**
     * false is the default and is never written; only true adds bytes.
     */
    public final void setFlag(boolean v) {
        this.flag_ = v;
    }

    public String getBody() {
        return this.body_;
    }

    public final void setBody(String v) {
        if (v == null) {
            throw new NullPointerException();
        }
        this.body_ = v;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    public static s9.p_2 parser() {
        return defaultInstance.l();
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        // The write order and skip conditions here must match getSerializedSize field for field,
        // or the cached size will disagree with the bytes actually written.
        if (!this.title_.isEmpty()) {
            output.C(1, getTitle());
        }
        if (!this.subtitle_.isEmpty()) {
            output.C(2, getSubtitle());
        }
        int i = this.count_;
        if (i != 0) {
            output.D(3, i);
        }
        boolean flag = this.flag_;
        if (flag) {
            output.x(4, flag);
        }
        if (!this.body_.isEmpty()) {
            output.C(5, getBody());
        }
    }

    @Override
    public int getSerializedSize() {
        // this.c caches the size, with -1 meaning "unknown". It is not invalidated by later setter
        // calls.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int computeStringSize = !this.title_.isEmpty() ? s9.g_2.o(1, getTitle()) + 0 : 0;
        if (!this.subtitle_.isEmpty()) {
            computeStringSize += s9.g_2.o(2, getSubtitle());
        }
        int i2 = this.count_;
        if (i2 != 0) {
            computeStringSize += s9.g_2.r(3, i2);
        }
        boolean flag = this.flag_;
        if (flag) {
            computeStringSize += s9.g_2.e(4, flag);
        }
        if (!this.body_.isEmpty()) {
            computeStringSize += s9.g_2.o(5, getBody());
        }
        this.c = computeStringSize;
        return computeStringSize;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        // Starts true, and is cleared inline at the body visit when the other body is empty.
        boolean otherHasBody = true;
        boolean done = false;
        boolean otherHasCount = true;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LabeledRecord();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                LabeledRecord labeledRecord = (LabeledRecord) arg1;
                this.title_ = visitor.c(!this.title_.isEmpty(), this.title_, !labeledRecord.title_.isEmpty(), labeledRecord.title_);
                this.subtitle_ = visitor.c(!this.subtitle_.isEmpty(), this.subtitle_, !labeledRecord.subtitle_.isEmpty(), labeledRecord.subtitle_);
                // A count of zero counts as absent, as with empty strings, so defaults on the
                // other side never overwrite set values.
                boolean thisHasCount = this.count_ != 0;
                int i = this.count_;
                if (labeledRecord.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.b(thisHasCount, i, otherHasCount, labeledRecord.count_);
                boolean thisFlag = this.flag_;
                boolean otherFlag = labeledRecord.flag_;
                // The flag's own value serves as its presence bit, so a false on either side
                // counts as unset.
                this.flag_ = visitor.e(thisFlag, thisFlag, otherFlag, otherFlag);
                this.body_ = visitor.c(!this.body_.isEmpty(), this.body_, labeledRecord.body_.isEmpty() ? false : otherHasBody, labeledRecord.body_);
                // reference to the shared merge visitor, not used further
                s9.j_2.f_2 mergeVisitor = s9.j_2.f_2.a;
                return this;
            case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2) arg0;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                while (!done) {
                    try {
                        // Tags: 10, 18 and 42 are the length-delimited strings for fields 1, 2 and
                        // 5; 24 = 3 << 3 | 0 is the count; 32 = 4 << 3 | 0 is the flag. Other tags
                        // are skipped, and the loop ends on 0 or on a failed skip.
                        int tag = input.r();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.title_ = input.q();
                        } else if (tag == 18) {
                            this.subtitle_ = input.q();
                        } else if (tag == 24) {
                            this.count_ = input.s();
                        } else if (tag == 32) {
                            this.flag_ = input.h();
                        } else if (tag == 42) {
                            this.body_ = input.q();
                        } else if (!input.v(tag)) {
                            done = true;
                        }
                    } catch (s9.l_2 e) {
                        // Errors are rethrown unchecked, with this partly read record attached.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new s9.l_2(e2.getMessage()).h(this));
                    }
                }
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lazy creation; the volatile field publishes the parser safely.
                if (parser == null) {
                    synchronized (LabeledRecord.class) {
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

    public static void applyTitle(LabeledRecord support, String version) {
        support.setTitle(version);
    }

    public static void applySubtitle(LabeledRecord support, String version) {
        support.setSubtitle(version);
    }

    public static void applyCount(LabeledRecord support, int version) {
        support.setCount(version);
    }

    public static void applyFlag(LabeledRecord support, boolean version) {
        support.setFlag(version);
    }

    public static void applyBody(LabeledRecord support, String version) {
        support.setBody(version);
    }
}
