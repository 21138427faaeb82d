package app.messages;

import java.io.IOException;

/**
 * Blob carries a number and a byte payload. A zero number and an empty payload are both treated as
 * unset and are left out of the output.
 */
public final class Blob extends s9.j_2
implements s9.n_2 {
    public int number_;
    /**
     * The payload starts as the shared constant s9.e_2.b. The merge in VISIT treats that exact
     * instance as unset.
     */
    public s9.e_2 data_ = s9.e_2.b; 
    public s9.e_2 getData() {
        return this.data_;
    }

    public int getNumber() {
        return this.number_;
    }
    public final void setData(s9.e_2 value) {
        // A null payload fails here with a NullPointerException, so data_ is never null when a()
        // calls isEmpty on it.
        value.getClass();
        
        this.data_ = value;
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
        // An empty payload writes nothing, so an empty payload and a missing one read back the
        // same.
        if (!this.data_.isEmpty()) {
            output.y(2, this.data_);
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
        // This must use the same checks as a() so the cached size matches the written bytes.
        if (!this.data_.isEmpty()) {
            i_2 += s9.g_2.g(2, this.data_);
        }
        this.c = i_2;
        return i_2;
    }
    public static final class Builder extends s9.j_2.b_2
    implements s9.n_2 {
        public Builder() {
            super(Blob.getDefaultInstance());
        }
        public Builder setData(s9.e_2 value) {
            i();
            Blob.setData((Blob)this.b, value);
            return this;
        }

        public Builder setNumber(int value) {
            i();
            Blob.setNumber((Blob)this.b, value);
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
                return new Blob();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2)arg0;
                Blob other = (Blob)arg1;
                
                this.number_ = visitor.b(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                // Presence is tested by identity against s9.e_2.b and not by emptiness. A
                // different empty payload therefore counts as set during a merge.
                this.data_ = visitor.d(this.data_ != s9.e_2.b, this.data_, other.data_ != s9.e_2.b, other.data_);
                s9.j_2.f_2 unused = s9.j_2.f_2.a;
                return this;
                case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2)arg0;
                s9.i_2 extensionRegistry = (s9.i_2)arg1;
                done = false;
                while (!done) {
                    try {
                        // Tag 8 = (1 << 3) | 0 is the number, and tag 18 = (2 << 3) | 2 is the
                        // payload. Any other tag goes to v, and parsing ends when v returns false.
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
                            case 18:
                            this.data_ = input.i();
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
            synchronized (Blob.class) {
                if (PARSER == null)
                    PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Blob DEFAULT_INSTANCE = new Blob();
    
    public static volatile s9.p_2 PARSER;
    public static Blob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setNumber(Blob target, int value) {
        target.setNumber(value);
    }
    public static void setData(Blob target, s9.e_2 value) {
        target.setData(value);
    }
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    public static Blob parseFrom(s9.e_2 data)
    throws s9.l_2 {
        // Parses a Blob from the given bytes, starting from DEFAULT_INSTANCE as the template.
        return (Blob)s9.j_2.s(DEFAULT_INSTANCE, data);
    }

    static  {
        DEFAULT_INSTANCE.p();
    }
}
