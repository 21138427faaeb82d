package app.messages;

import java.io.IOException;

/**
 * Message with a name string (field 1), data bytes (field 2) and a kind enum (field 3), written in
 * that order.
 */
public final class TypedNamedPayload extends s9.j_2<TypedNamedPayload, TypedNamedPayload.Builder> implements s9.n_2 {
    public static volatile s9.p_2 parser;
    /**
     * Shared default instance that backs newBuilder and parser(). getInstance returns this same
     * object.
     */
    public static final TypedNamedPayload defaultInstance = new TypedNamedPayload();
    public int kind_;
    public String name_ = "";
    public s9.e_2 data_ = s9.e_2.b;

    public static final class Builder extends s9.j_2.b_2<TypedNamedPayload, Builder> implements s9.n_2 {
        public Builder() {
            super(TypedNamedPayload.getDefaultInstance());
        }

        public Builder setKind(PrefixKind version) {
            i();
            TypedNamedPayload.applyKind((TypedNamedPayload) this.b, version);
            return this;
        }

        public Builder setName(String version) {
            i();
            TypedNamedPayload.applyName((TypedNamedPayload) this.b, version);
            return this;
        }

        public Builder setData(s9.e_2 version) {
            i();
            TypedNamedPayload.applyData((TypedNamedPayload) this.b, version);
            return this;
        }
    }

    static {
        defaultInstance.p();
    }

    public static TypedNamedPayload getDefaultInstance() {
        return defaultInstance;
    }

    public static TypedNamedPayload getInstance() {
        return defaultInstance;
    }

    public PrefixKind getKind() {
        // kind_ keeps the raw wire number. Numbers with no PrefixKind constant read back as
        // UNRECOGNIZED instead of null, so values from newer senders are kept and not lost.
        PrefixKind forNumber = PrefixKind.forNumber(this.kind_);
        return forNumber == null ? PrefixKind.UNRECOGNIZED : forNumber;
    }

    /**
     * Stores the enum's number. Passing UNRECOGNIZED depends on getNumber, which this code does
     * not guard.
     */
    public final void setKind(PrefixKind kind) {
        if (kind == null) {
            throw new NullPointerException();
        }
        this.kind_ = kind.getNumber();
    }

    public String getName() {
        return this.name_;
    }

    /**
     * Null names are rejected. The empty string is the default and is not written.
     */
    public final void setName(String version) {
        if (version == null) {
            throw new NullPointerException();
        }
        this.name_ = version;
    }

    public s9.e_2 getData() {
        return this.data_;
    }

    public final void setData(s9.e_2 version) {
        if (version == null) {
            throw new NullPointerException();
        }
        this.data_ = version;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    public static s9.p_2 parser() {
        return defaultInstance.l();
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        // Defaults are skipped: an empty name, empty data, or the UNKNOWN_PREFIX number.
        // getSerializedSize repeats these same checks, so both must change together.
        if (!this.name_.isEmpty()) {
            output.C(1, getName());
        }
        if (!this.data_.isEmpty()) {
            output.y(2, this.data_);
        }
        int i = this.kind_;
        if (i != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
            output.z(3, i);
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached size with -1 as the "not computed" marker. It is not cleared when a field is set
        // later.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        int computeStringSize = !this.name_.isEmpty() ? s9.g_2.o(1, getName()) + 0 : 0;
        if (!this.data_.isEmpty()) {
            computeStringSize += s9.g_2.g(2, this.data_);
        }
        int i2 = this.kind_;
        if (i2 != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
            computeStringSize += s9.g_2.i(3, i2);
        }
        this.c = computeStringSize;
        return computeStringSize;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object data, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TypedNamedPayload();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2) data;
                TypedNamedPayload magicReqPacket = (TypedNamedPayload) arg1;
                this.name_ = visitor.c(!this.name_.isEmpty(), this.name_, !magicReqPacket.name_.isEmpty(), magicReqPacket.name_);
                this.data_ = visitor.d(this.data_ != s9.e_2.b, this.data_, magicReqPacket.data_ != s9.e_2.b, magicReqPacket.data_);
                // A kind of zero counts as unset here, while serialization compares against
                // UNKNOWN_PREFIX's number. The two agree only while that number is zero.
                this.kind_ = visitor.b(this.kind_ != 0, this.kind_, magicReqPacket.kind_ != 0, magicReqPacket.kind_);
                // reference to the shared merge visitor, not used further
                s9.j_2.f_2 mergeVisitor = s9.j_2.f_2.a;
                return this;
            case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2) data;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                while (!done) {
                    try {
                        // Tags by field: 10 = field 1, length-delimited (name); 18 = field 2,
                        // length-delimited (data); 24 = field 3, varint (kind). Unknown tags are
                        // skipped until the skip reports the end.
                        int tag = input.r();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.name_ = input.q();
                        } else if (tag == 18) {
                            this.data_ = input.i();
                        } else if (tag == 24) {
                            this.kind_ = input.j();
                        } else if (!input.v(tag)) {
                            done = true;
                        }
                    } catch (s9.l_2 e) {
                        // Parse failures are wrapped as unchecked exceptions, with this message
                        // attached.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new s9.l_2(e2.getMessage()).h(this));
                    }
                }
                return defaultInstance;
            case GET_PARSER:
                // Created lazily once under the class lock; the volatile field publishes it to
                // other threads.
                if (parser == null) {
                    synchronized (TypedNamedPayload.class) {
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

    public static void applyKind(TypedNamedPayload support, PrefixKind version) {
        support.setKind(version);
    }

    public static void applyName(TypedNamedPayload support, String version) {
        support.setName(version);
    }

    public static void applyData(TypedNamedPayload support, s9.e_2 version) {
        support.setData(version);
    }
}
