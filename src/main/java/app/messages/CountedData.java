/*
 * Pairs an int count (field 1) with a byte payload (field 2) as a protobuf-lite message, leaving
 * out a count of 0 and an empty payload. Builder setters copy the instance, then forward through
 * the static apply helpers to the instance setters. parseFrom fills a new instance through the
 * MERGE_FROM_STREAM branch of dynamicMethod. writeTo and getSerializedSize walk the fields in the
 * same order under the same presence tests, and the size is cached after the first call.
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

public final class CountedData extends GeneratedMessageLite<CountedData, CountedData.Builder> implements MessageLiteOrBuilder {
    /**
     * Built lazily under the class lock in GET_PARSER. volatile makes the finished parser visible
     * to every thread that reads it.
     */
    public static volatile Parser parser;
    public static final CountedData defaultInstance = new CountedData();
    public int count_;
    /**
     * Starts as ByteString.EMPTY; setPayload refuses null, so the value stays non-null.
     */
    public ByteString payload_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<CountedData, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(CountedData.getDefaultInstance());
        }

        public Builder setPayload(ByteString v) {
            // Copies the instance first, so the frozen default and earlier built messages are not
            // written to.
            copyOnWrite();
            CountedData.applyPayload(this.instance, v);
            return this;
        }

        public Builder setCount(int v) {
            copyOnWrite();
            CountedData.applyCount(this.instance, v);
            return this;
        }
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static CountedData getDefaultInstance() {
        return defaultInstance;
    }

    public ByteString getPayload() {
        return this.payload_;
    }

    public final void setPayload(ByteString v) {
        // Null is refused so that writeTo and getSerializedSize can call isEmpty without a null
        // check.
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
        return defaultInstance.toBuilder();
    }

    public static CountedData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count_;
        // A count of 1 encodes as tag byte 8 followed by the single byte 1, two bytes in all.
        if (count != 0) {
            output.writeInt32(1, count);
        }
        // An empty payload is left out entirely, which matches the ByteString.EMPTY a parser
        // starts with.
        if (!this.payload_.isEmpty()) {
            output.writeBytes(2, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = this.count_ != 0 ? CodedOutputStream.computeInt32Size(1, this.count_) + 0 : 0;
        if (!this.payload_.isEmpty()) {
            // A 5-byte payload adds 1 tag byte, 1 length byte and 5 data bytes, 7 in all. A
            // 200-byte payload needs a two-byte length, so it adds 203.
            size += CodedOutputStream.computeBytesSize(2, this.payload_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CountedData other = (CountedData) arg1;
                boolean thisHasCount = this.count_ != 0;
                int thisCount = this.count_;
                // A count of 0 in the other message counts as absent, so it never replaces this
                // count.
                if (other.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.visitInt(thisHasCount, thisCount, otherHasCount, other.count_);
                // Payload presence is judged here by reference against ByteString.EMPTY, not by
                // isEmpty as in writeTo.
                this.payload_ = visitor.visitByteString(this.payload_ != ByteString.EMPTY, this.payload_, other.payload_ != ByteString.EMPTY, other.payload_);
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
                        } else if (tag == 8) {
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                            this.count_ = input.readInt32();
                        } else if (tag == 18) {
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2). A later copy of
                            // the field replaces the earlier payload.
                            this.payload_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            // skipField discards any other field. It returns false on an end-group
                            // tag, which ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked parse error is wrapped because dynamicMethod cannot throw it
                        // directly; setUnfinishedMessage attaches what was read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The fields of this instance already hold the parsed values, so the returned
                // object carries no result.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lock: the outer test avoids locking once the parser exists, and
                // the inner test stops two threads from each building one.
                if (parser == null) {
                    synchronized (CountedData.class) {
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
     * Forwards to setPayload, so a null value throws NullPointerException here too.
     */
    public static void applyPayload(CountedData target, ByteString value) {
        target.setPayload(value);
    }

    public static void applyCount(CountedData target, int value) {
        target.setCount(value);
    }
}
