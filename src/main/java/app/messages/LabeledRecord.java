/*
 * Carries a title (field 1), a subtitle (field 2), a count (field 3), a flag (field 4) and a body
 * (field 5) as a protobuf-lite message. An empty string, a count of 0 and a false flag are each
 * left off the wire. Builder setters copy the instance and forward through the static apply
 * helpers to the instance setters, which refuse null strings. writeTo and getSerializedSize visit
 * the fields in field-number order under identical presence tests, and the size is cached after
 * the first call. Parsing goes through parser(), which reaches the MERGE_FROM_STREAM branch of
 * dynamicMethod.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class LabeledRecord extends GeneratedMessageLite<LabeledRecord, LabeledRecord.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser parser;
    public static final LabeledRecord defaultInstance = new LabeledRecord();
    public int count_;
    /**
     * false is the unset value and is never written.
     */
    public boolean flag_;
    /**
     * The three strings start empty and their setters refuse null, so isEmpty can be called on
     * them without a null check.
     */
    public String title_ = "";
    public String subtitle_ = "";
    public String body_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<LabeledRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(LabeledRecord.getDefaultInstance());
        }

        public Builder setBody(String v) {
            // copyOnWrite gives the builder a private instance before the write, so the shared
            // default is not changed.
            copyOnWrite();
            LabeledRecord.applyBody(this.instance, v);
            return this;
        }

        public Builder setCount(int v) {
            copyOnWrite();
            // Each setter below repeats the copy step, so a builder can be reused after building
            // without altering messages it already produced.
            LabeledRecord.applyCount(this.instance, v);
            return this;
        }

        public Builder setFlag(boolean v) {
            copyOnWrite();
            LabeledRecord.applyFlag(this.instance, v);
            return this;
        }

        public Builder setTitle(String v) {
            copyOnWrite();
            LabeledRecord.applyTitle(this.instance, v);
            return this;
        }

        public Builder setSubtitle(String v) {
            copyOnWrite();
            LabeledRecord.applySubtitle(this.instance, v);
            return this;
        }
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static LabeledRecord getDefaultInstance() {
        return defaultInstance;
    }

    public String getTitle() {
        return this.title_;
    }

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
        return defaultInstance.toBuilder();
    }

    public static Parser parser() {
        // Returns the parser built lazily in the GET_PARSER branch.
        return defaultInstance.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.title_.isEmpty()) {
            // Fields are written in field-number order, 1 to 5. getSerializedSize must add sizes
            // under exactly these tests, or the cached size will not match the bytes written.
            output.writeString(1, getTitle());
        }
        if (!this.subtitle_.isEmpty()) {
            output.writeString(2, getSubtitle());
        }
        int count = this.count_;
        if (count != 0) {
            // Count 3 on the wire is tag 24 followed by the varint; a count of 0 is skipped.
            output.writeInt32(3, count);
        }
        boolean flag = this.flag_;
        if (flag) {
            // Only true is written, as tag 32 plus one byte; false costs nothing.
            output.writeBool(4, flag);
        }
        if (!this.body_.isEmpty()) {
            output.writeString(5, getBody());
        }
    }

    @Override
    public int getSerializedSize() {
        // this.memoizedSerializedSize caches the size, with -1 meaning "unknown". It is not invalidated by later setter
        // calls.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Sizes count UTF-8 bytes, not chars. A title "abc" adds 1 tag byte, 1 length byte and 3
        // data bytes, 5 in all, while "é" needs 2 data bytes.
        int size = !this.title_.isEmpty() ? CodedOutputStream.computeStringSize(1, getTitle()) + 0 : 0;
        if (!this.subtitle_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getSubtitle());
        }
        int count = this.count_;
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(3, count);
        }
        boolean flag = this.flag_;
        if (flag) {
            // A true flag adds exactly 2 bytes: one tag byte and one value byte.
            size += CodedOutputStream.computeBoolSize(4, flag);
        }
        if (!this.body_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getBody());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Never changed below, so it matters only through the body test in the VISIT branch.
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LabeledRecord labeledRecord = (LabeledRecord) arg1;
                // A string counts as present only when nonempty, so merging in an empty title or
                // subtitle keeps this one.
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !labeledRecord.title_.isEmpty(), labeledRecord.title_);
                this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !labeledRecord.subtitle_.isEmpty(), labeledRecord.subtitle_);
                boolean thisHasCount = this.count_ != 0;
                int thisCount = this.count_;
                if (labeledRecord.count_ == 0) {
                    otherHasCount = false;
                }
                // A count of 0 in the other message counts as absent and leaves this count alone.
                this.count_ = visitor.visitInt(thisHasCount, thisCount, otherHasCount, labeledRecord.count_);
                boolean thisFlag = this.flag_;
                boolean otherFlag = labeledRecord.flag_;
                // The flag value serves as its own presence bit, so merging a false flag never
                // clears a true one.
                this.flag_ = visitor.visitBoolean(thisFlag, thisFlag, otherFlag, otherFlag);
                // Because otherHasBody stays true, the other-has test reduces to the other body
                // being nonempty, the same rule the title uses.
                this.body_ = visitor.visitString(!this.body_.isEmpty(), this.body_, labeledRecord.body_.isEmpty() ? false : otherHasBody, labeledRecord.body_);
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
                            // Tag 10 is field 1, length-delimited. readStringRequireUtf8 throws
                            // InvalidProtocolBufferException on bytes that are not valid UTF-8,
                            // and the catch below wraps that error.
                            this.title_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            // Tag 18 is field 2, length-delimited, read under the same UTF-8
                            // check.
                            this.subtitle_ = input.readStringRequireUtf8();
                        } else if (tag == 24) {
                            // Tags 24 and 32 are fields 3 and 4 with varint wire type (3 << 3 and
                            // 4 << 3).
                            this.count_ = input.readInt32();
                        } else if (tag == 32) {
                            this.flag_ = input.readBool();
                        } else if (tag == 42) {
                            // Tag 42 is field 5, length-delimited (5 << 3 | 2). If a tag repeats,
                            // the last value read wins.
                            this.body_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            // Any other field is discarded. skipField returns false on an
                            // end-group tag, which ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partial message travels with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance; the return value is not the result.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lock on the volatile field, so at most one parser is stored.
                if (parser == null) {
                    synchronized (LabeledRecord.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The static apply helpers let Builder reach the instance setters. Each string helper refuses
     * null through its setter.
     */
    public static void applyTitle(LabeledRecord target, String value) {
        target.setTitle(value);
    }

    public static void applySubtitle(LabeledRecord target, String value) {
        target.setSubtitle(value);
    }

    public static void applyCount(LabeledRecord target, int value) {
        target.setCount(value);
    }

    public static void applyFlag(LabeledRecord target, boolean value) {
        target.setFlag(value);
    }

    public static void applyBody(LabeledRecord target, String value) {
        target.setBody(value);
    }
}
