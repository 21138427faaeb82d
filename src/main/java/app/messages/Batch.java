package app.messages;

import java.io.IOException;

/**
 * Batch holds a count and a repeated list of Record entries. Only the count and items_ are
 * written, so bitField0_ never reaches the output.
 */
public final class Batch extends s9.j_2
implements s9.n_2 {
    public int bitField0_;
    public int count_;
    public s9.k_2.b_2 items_ = s9.j_2.i();

    /**
     * items_ may be a shared or frozen list, such as the initial empty list or one frozen by
     * MAKE_IMMUTABLE. It is replaced by a modifiable copy before any add, so the add never changes
     * a list that other instances see.
     */
    public final void ensureItemsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = s9.j_2.q(this.items_);
        }
    }

    public final void setCount(int value) {
        
        this.count_ = value;
    }
    public final void addItem(Record value) {
        // This fails fast with a NullPointerException on a null record, before the list is copied
        // or changed.
        value.getClass();
        ensureItemsMutable();
        this.items_.add(value);
    }

    @Override
    public void a(s9.g_2 output)
    throws s9.g_2.c_2 {
        int i_2;
        // A count of zero is the default and is left out of the output, so a zero count and an
        // absent count read back the same.
        if (this.count_ != 0) {
            output.D(1, this.count_);
        }
        // Each record is written under field 2, one entry per element and in list order. An empty
        // list writes nothing.
        for (i_2 = 0; i_2 < this.items_.size(); ++i_2) {
            output.B(2, (s9.m_2)this.items_.get(i_2));
        }
    }

    @Override
    public int getSerializedSize() {
        // The field c caches the computed size, and -1 means it has not been computed yet. Every
        // later call returns the cached value without walking the fields again.
        int i_2 = this.c;
        if (i_2 != -1) {
            return i_2;
        }
        i_2 = 0;
        // The checks here must match the conditions in a(), or the cached size will disagree with
        // the bytes actually written.
        if (this.count_ != 0) {
            i_2 = 0 + s9.g_2.r(1, this.count_);
        }
        for (int i_3 = 0; i_3 < this.items_.size(); ++i_3) {
            i_2 += s9.g_2.m(2, (s9.m_2)this.items_.get(i_3));
        }
        this.c = i_2;
        return i_2;
    }
    /**
     * Record is one entry of the batch. It has a name, a status code, an index and a prefix code,
     * and each one is left out of the output while it holds its default value.
     */
    public static final class Record extends s9.j_2
    implements s9.n_2 {
        public int status_;
        public int index_;
        public int prefix_;
        public String name_ = "";

        public String getName() {
            return this.name_;
        }
        public final void setName(String value) {
            // A null name fails here with a NullPointerException, so name_ is never null. The
            // isEmpty checks elsewhere depend on that.
            value.getClass();
            
            this.name_ = value;
        }

        public final void setStatus(StatusCode value) {
            value.getClass();
            // Only the enum's number is stored, so status_ can also hold a number that was read
            // from input and has no matching constant.
            this.status_ = value.getNumber();
        }

        public final void setIndex(int value) {
            
            this.index_ = value;
        }

        public final void setPrefix(Prefix value) {
            value.getClass();
            this.prefix_ = value.getNumber();
        }


        @Override
        public void a(s9.g_2 output)
        throws s9.g_2.c_2 {
            if (!this.name_.isEmpty()) {
                output.C(1, getName());
            }
            // The UNKNOWN_STATUS number counts as the unset value and is not written. The same
            // rule applies to UNKNOWN_PREFIX below.
            if (this.status_ != StatusCode.UNKNOWN_STATUS.getNumber()) {
                output.z(2, this.status_);
            }
            if (this.index_ != 0) {
                output.D(3, this.index_);
            }
            if (this.prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
                output.z(4, this.prefix_);
            }
        }

        @Override
        public int getSerializedSize() {
            int i_2 = this.c;
            if (i_2 != -1) {
                return i_2;
            }
            i_2 = 0;
            // These conditions mirror a(), field by field, so the cached size stays equal to what
            // is written.
            if (!this.name_.isEmpty()) {
                i_2 += s9.g_2.o(1, getName());
            }
            if (this.status_ != StatusCode.UNKNOWN_STATUS.getNumber()) {
                i_2 += s9.g_2.i(2, this.status_);
            }
            if (this.index_ != 0) {
                i_2 += s9.g_2.r(3, this.index_);
            }
            if (this.prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
                i_2 += s9.g_2.i(4, this.prefix_);
            }
            this.c = i_2;
            return i_2;
        }
        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends s9.j_2.b_2
        implements s9.n_2 {
            public Builder() {
                super(Batch.Record.getDefaultInstance());
            }
            public Builder setName(String value) {
                // i() runs before every change, so the change goes to the builder's own instance
                // in this.b and not to a shared default.
                this.i();
                Batch.Record.setName((Record)this.b, value);
                return this;
            }

            public Builder setStatus(StatusCode value) {
                this.i();
                Batch.Record.setStatus((Record)this.b, value);
                return this;
            }

            public Builder setIndex(int value) {
                this.i();
                Batch.Record.setIndex((Record)this.b, value);
                return this;
            }

            public Builder setPrefix(Prefix value) {
                this.i();
                Batch.Record.setPrefix((Record)this.b, value);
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
                    return new Record();
                case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2)arg0;
                Record other = (Record)arg1;
                
                // Merge rule: each field's presence test is its non-default check. An empty name
                // or a zero number counts as unset.
                this.name_ = visitor.c(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.status_ = visitor.b(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.index_ = visitor.b(this.index_ != 0, this.index_, other.index_ != 0, other.index_);
                this.prefix_ = visitor.b(this.prefix_ != 0, this.prefix_, other.prefix_ != 0, other.prefix_);
                s9.j_2.f_2 unused = s9.j_2.f_2.a;
                return this;
                case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2)arg0;
                s9.i_2 extensionRegistry = (s9.i_2)arg1;
                done = false;
                while (!done) {
                    try {
                        // Each tag packs the field number and the wire type as (field << 3) |
                        // type. For example, 10 = (1 << 3) | 2 is the name string, 16 = (2 << 3) |
                        // 0 is the status, 24 is the index and 32 is the prefix.
                        int tag = input.r();
                        switch (tag) {
                            default:
                            // An unrecognised tag is passed to v. Parsing stops when v returns
                            // false, in the same way as the end marker 0.
                            if (input.v(tag))
                                break;
                            done = true;
                            break;
                            case 0:
                            done = true;
                            break;
                            case 10:
                            this.name_ = input.q();
                            break;
                            case 16:
                            this.status_ = input.j();
                            break;
                            case 24:
                            this.index_ = input.s();
                            break;
                            case 32:
                            this.prefix_ = input.j();
                            break;
                        } 
                    } catch (s9.l_2 exception) {
                        // Parse failures are wrapped in a RuntimeException that carries the partly
                        // filled message. Once the loop ends, control falls through into the next
                        // case and DEFAULT_INSTANCE is returned.
                        throw new RuntimeException(exception.h(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new s9.l_2(error.getMessage())).h(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
                case GET_PARSER:
                // Double-checked creation of a single shared parser. This depends on PARSER being
                // volatile so that other threads see a fully built parser.
                if (PARSER == null)
                    synchronized (Batch.Record.class) {
                        if (PARSER == null)
                            PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
                    }  
                return PARSER;
            } 
            throw new UnsupportedOperationException();
        }
        public static final Record DEFAULT_INSTANCE = new Record();
        
        public static volatile s9.p_2 PARSER;

        static  {
            // p() is called on the default instance once, when the class loads, before any builder
            // or parser uses it.
            DEFAULT_INSTANCE.p();
        }

        public static Record getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        public static void setName(Record target, String value) {
            target.setName(value);
        }
        public static void setPrefix(Record target, Prefix value) {
            target.setPrefix(value);
        }
        public static void setStatus(Record target, StatusCode value) {
            target.setStatus(value);
        }
        public static void setIndex(Record target, int value) {
            target.setIndex(value);
        }
        public static s9.p_2 newParser() {
            return DEFAULT_INSTANCE.l();
        }
    }

    
    /**
     * This shared default is the starting point for builders and parsers. It must never be changed
     * directly.
     */
    public static final Batch DEFAULT_INSTANCE = new Batch();
        public static final class Builder extends s9.j_2.b_2
        implements s9.n_2 {

            public Builder() {
                super(Batch.getDefaultInstance());
            }
            public Builder setCount(int value) {
                i();
                Batch.setCount((Batch)this.b, value);
                return this;
            }

            public Builder addItems(Record value) {
                i();
                Batch.addItems((Batch)this.b, value);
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
            // Freezing the list here is why ensureItemsMutable copies the list before adding to
            // it.
            this.items_.makeImmutable();
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Batch();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2)arg0;
                Batch other = (Batch)arg1;
                
                this.count_ = visitor.b(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                // Lists are combined by the visitor's list rule, and do not use the present-or-not
                // check that the scalar fields use.
                this.items_ = visitor.g(this.items_, other.items_);
                // The bitField0_ flags are combined only when the visitor is the f_2.a instance.
                if (visitor == s9.j_2.f_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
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
                            this.count_ = input.s();
                            break;
                            case 18:
                            // Each field-2 entry read appends one record. Repeated entries
                            // therefore build up, and never replace earlier ones.
                            if (!this.items_.isModifiable())
                                this.items_ = s9.j_2.q(this.items_);
                            this.items_.add(input.k(Record.newParser(), extensionRegistry));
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
            synchronized (Batch.class) {
                if (PARSER == null)
                    PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }

    public static volatile s9.p_2 PARSER;
    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setCount(Batch target, int value) {
        target.setCount(value);
    }
    public static void addItems(Batch target, Record value) {
        target.addItem(value);
    }
    public static Batch getInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    public static s9.p_2 newParser() {
        return DEFAULT_INSTANCE.l();
    }

    static  {
        DEFAULT_INSTANCE.p();
    }
}
