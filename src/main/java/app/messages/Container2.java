package app.messages;

import java.io.IOException;

/**
 * Container2 holds a number and an optional Text header. A header counts as present whenever
 * header_ is non-null, even when that header is empty.
 */
public final class Container2 extends s9.j_2
implements s9.n_2 {
    public int number_;
    public Text header_;
    public Text getHeader() {
        // Reads never see null: an absent header comes back as the shared default Text. Use
        // header_ itself to test whether a header is present.
        return (this.header_ == null) ? Text.getInstance() : this.header_;
    }


    public int getNumber() {
        return this.number_;
    }
    public final void setHeader(Text value) {
        // A null header fails with a NullPointerException. The header can be set this way, but
        // nothing here clears it.
        value.getClass();
        
        this.header_ = value;
    }
    public final void setNumber(int value) {
        
        this.number_ = value;
    }

    @Override
    public void a(s9.g_2 output)
    throws s9.g_2.c_2 {
        if (this.number_ != 0) {
            output.D(1, this.number_);
        }
        // This checks the field, not getHeader(), so a header that was never set is not written as
        // an empty default.
        if (this.header_ != null) {
            output.B(2, getHeader());
        }
    }

    @Override
    public int getSerializedSize() {
        int i_2 = this.c;
        if (i_2 != -1) {
            return i_2;
        }
        i_2 = 0;
        if (this.number_ != 0) {
            i_2 = 0 + s9.g_2.r(1, this.number_);
        }
        if (this.header_ != null) {
            i_2 += s9.g_2.m(2, getHeader());
        }
        this.c = i_2;
        return i_2;
    }
    public static final class Builder extends s9.j_2.b_2
    implements s9.n_2 {
        public Builder() {
            super(Container2.getDefaultInstance());
        }
        public Builder setHeader(Text value) {
            i();
            Container2.setHeader((Container2)this.b, value);
            return this;
        }

        public Builder setNumber(int value) {
            i();
            Container2.setNumber((Container2)this.b, value);
            return this;
        }
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        boolean done;
        switch (method) {
            case NEW_BUILDER:
            return new Builder();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Container2();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2)arg0;
                Container2 other = (Container2)arg1;
                
                this.number_ = visitor.b(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                // Headers are merged through the visitor's message rule, and not by simply
                // overwriting one with the other.
                this.header_ = (Text)visitor.a(this.header_, other.header_);
                s9.j_2.f_2 unused = s9.j_2.f_2.a;
                return this;
                case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2)arg0;
                s9.i_2 extensionRegistry = (s9.i_2)arg1;
                done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        switch (tag) {
                            default:
                            if (input.v(tag))
                                break;
                            done = true;
                            break;
                            case 0:
                            done = true;
                            break;
                            case 8:
                            this.number_ = input.s();
                            break;
                            // Tag 18 = (2 << 3) | 2 is the header. Reading it more than once
                            // merges each newly read header into the one already there, and does
                            // not replace it.
                            case 18:
                            // An already present header is merged with the newly read one.
                            Text.Builder builder = null;
                            if (this.header_ != null)
                                builder = (Text.Builder)this.header_.toBuilder(); 
                            this.header_ = (Text)input.k(Text.newParser(), extensionRegistry);
                            if (builder != null) {
                                // The newly read header is merged over a builder made from the
                                // previous one, so its set fields win. For example, if the old
                                // header has text "a" and the new one has text "b", the result is
                                // "b".
                                builder.m(this.header_);
                                this.header_ = (Text)builder.f();
                            } 
                            break;
                        } 
                    } catch (s9.l_2 exception) {
                        throw new RuntimeException(exception.h(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new s9.l_2(error.getMessage())).h(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        if (PARSER == null)
            synchronized (Container2.class) {
                if (PARSER == null)
                    PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Container2 DEFAULT_INSTANCE = new Container2();
    
    public static volatile s9.p_2 PARSER;
    public static Container2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setNumber(Container2 target, int value) {
        target.setNumber(value);
    }
    public static void setHeader(Container2 target, Text value) {
        target.setHeader(value);
    }
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    public static Container2 parseFrom(s9.e_2 data)
    throws s9.l_2 {
        return (Container2)s9.j_2.s(DEFAULT_INSTANCE, data);
    }

    static  {
        DEFAULT_INSTANCE.p();
    }
}
