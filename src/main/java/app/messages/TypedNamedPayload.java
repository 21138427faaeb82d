/*
 * Carries a name (field 1), raw data (field 2) and a PrefixKind enum (field 3) as a protobuf-lite
 * message. The enum is held as its int number in kind_, so a number PrefixKind does not know still
 * survives a parse and a re-serialize; getKind maps such a number to UNRECOGNIZED only when it is
 * read. Builder setters copy the instance and forward through the static apply helpers. Parsing
 * fills the fields in the MERGE_FROM_STREAM branch of dynamicMethod, while writeTo and
 * getSerializedSize share one set of presence tests.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class TypedNamedPayload extends GeneratedMessageLite<TypedNamedPayload, TypedNamedPayload.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily under the class lock in GET_PARSER; volatile publishes the finished parser.
     */
    public static volatile Parser parser;
    public static final TypedNamedPayload defaultInstance = new TypedNamedPayload();
    /**
     * Raw enum number. Read it through getKind to get a PrefixKind.
     */
    public int kind_;
    public String name_ = "";
    /**
     * Starts as ByteString.EMPTY; setData refuses null.
     */
    public ByteString data_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<TypedNamedPayload, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TypedNamedPayload.getDefaultInstance());
        }

        public Builder setKind(PrefixKind value) {
            // copyOnWrite detaches the builder's instance from the shared default before the apply
            // helper writes to it.
            copyOnWrite();
            TypedNamedPayload.applyKind(this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            TypedNamedPayload.applyName(this.instance, value);
            return this;
        }

        public Builder setData(ByteString value) {
            copyOnWrite();
            TypedNamedPayload.applyData(this.instance, value);
            return this;
        }
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static TypedNamedPayload getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same shared default as getDefaultInstance.
     */
    public static TypedNamedPayload getInstance() {
        return defaultInstance;
    }

    public PrefixKind getKind() {
        // forNumber returns null for a number PrefixKind lacks, so such values come back as
        // UNRECOGNIZED rather than null.
        PrefixKind forNumber = PrefixKind.forNumber(this.kind_);
        return forNumber == null ? PrefixKind.UNRECOGNIZED : forNumber;
    }

    public final void setKind(PrefixKind kind) {
        if (kind == null) {
            throw new NullPointerException();
        }
        // Stores only the number, which keeps kind_ consistent with values that arrive from
        // readEnum.
        this.kind_ = kind.getNumber();
    }

    public String getName() {
        return this.name_;
    }

    public final void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name_ = value;
    }

    public ByteString getData() {
        return this.data_;
    }

    public final void setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.data_ = value;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.name_.isEmpty()) {
            // A name "ab" is written as tag byte 10, a length byte 2 and two UTF-8 bytes.
            output.writeString(1, getName());
        }
        if (!this.data_.isEmpty()) {
            output.writeBytes(2, this.data_);
        }
        int kind = this.kind_;
        // The kind is left out when it equals the number of UNKNOWN_PREFIX, which serves as the
        // unset value on the wire.
        if (kind != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
            output.writeEnum(3, kind);
        }
    }

    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Sizes count UTF-8 bytes: a name "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4
        // in all.
        int size = !this.name_.isEmpty() ? CodedOutputStream.computeStringSize(1, getName()) + 0 : 0;
        if (!this.data_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.data_);
        }
        int kind = this.kind_;
        if (kind != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
            // computeEnumSize encodes the number as an int32 varint, so a kind number from 1 to
            // 127 adds two bytes including its tag.
            size += CodedOutputStream.computeEnumSize(3, kind);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TypedNamedPayload other = (TypedNamedPayload) arg1;
                // A name counts as present only when nonempty, so merging an empty name keeps this
                // one. Data presence is tested by reference against ByteString.EMPTY.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, other.data_ != ByteString.EMPTY, other.data_);
                // A kind number of 0 counts as absent, so it never replaces this kind.
                this.kind_ = visitor.visitInt(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
                // reference to the shared merge visitor, not used further
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1, length-delimited. The UTF-8 check throws
                            // InvalidProtocolBufferException on bad bytes.
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2).
                            this.data_ = input.readBytes();
                        } else if (tag == 24) {
                            // Tag 24 is field 3 with varint wire type. readEnum keeps whatever
                            // number arrives, whether PrefixKind knows it or not.
                            this.kind_ = input.readEnum();
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are dropped. A false return from skipField, which
                            // comes on an end-group tag, stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly filled message is attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The fields of this instance hold the parsed values; the returned object is not
                // the result.
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lock: the outer test avoids locking after the first call, and the
                // inner test stops a second build.
                if (parser == null) {
                    synchronized (TypedNamedPayload.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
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

    /**
     * Forwards to setKind, so a null kind throws NullPointerException.
     */
    public static void applyKind(TypedNamedPayload target, PrefixKind value) {
        target.setKind(value);
    }

    public static void applyName(TypedNamedPayload target, String value) {
        target.setName(value);
    }

    public static void applyData(TypedNamedPayload target, ByteString value) {
        target.setData(value);
    }
}
