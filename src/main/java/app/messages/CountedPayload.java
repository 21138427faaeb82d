/*
 * Pairs an int count (field 1) with a byte payload (field 3) as a protobuf-lite message; a count
 * of 0 and an empty payload are not written. The layout matches a count-and-bytes pair except that
 * the payload sits at field number 3, so its tag is 26. Builder setters copy the instance and
 * forward through the static apply helpers. Parsing runs the MERGE_FROM_STREAM branch of
 * dynamicMethod, and writeTo and getSerializedSize must keep the same field numbers and presence
 * tests.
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

public final class CountedPayload extends GeneratedMessageLite<CountedPayload, CountedPayload.Builder> implements MessageLiteOrBuilder {
    /**
     * Set once under the class lock in GET_PARSER; volatile publishes it safely to other threads.
     */
    public static volatile Parser parser;
    public static final CountedPayload defaultInstance = new CountedPayload();
    public int count_;
    /**
     * Never null at the start; setPayload refuses null.
     */
    public ByteString payload_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<CountedPayload, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(CountedPayload.getDefaultInstance());
        }

        public Builder setPayload(ByteString v) {
            // copyOnWrite detaches this builder's instance from the shared default before the
            // apply helper changes it.
            copyOnWrite();
            CountedPayload.applyPayload(this.instance, v);
            return this;
        }

        public Builder setCount(int v) {
            copyOnWrite();
            // Same copy step as setPayload, so each builder call leaves earlier built messages
            // untouched.
            CountedPayload.applyCount(this.instance, v);
            return this;
        }
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static CountedPayload getDefaultInstance() {
        return defaultInstance;
    }

    public ByteString getPayload() {
        return this.payload_;
    }

    /**
     * Null is rejected; an empty payload is written as ByteString.EMPTY, which also makes the field be
     * skipped on output.
     */
    public final void setPayload(ByteString v) {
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

    public static CountedPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count_;
        // A count of 0 is the unset value and costs no bytes on the wire.
        if (count != 0) {
            output.writeInt32(1, count);
        }
        if (!this.payload_.isEmpty()) {
            // The payload goes out as field 3 under tag 26, not as field 2.
            output.writeBytes(3, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in this.memoizedSerializedSize, with -1 meaning not yet computed. The cache is never
        // cleared here, so fields changed after the first call keep the old size.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // A count of 1 contributes 2 bytes (tag plus one-byte varint). A negative count
        // contributes 11 bytes, since int32 negatives become ten-byte varints.
        int size = this.count_ != 0 ? CodedOutputStream.computeInt32Size(1, this.count_) + 0 : 0;
        if (!this.payload_.isEmpty()) {
            // A 10-byte payload adds 1 tag byte, 1 length byte and 10 data bytes, 12 in all.
            size += CodedOutputStream.computeBytesSize(3, this.payload_);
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
                return new CountedPayload();
            case IS_INITIALIZED:
                // A non-null result tells the base class the message is initialized; there are no
                // required fields.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CountedPayload countedPayload = (CountedPayload) arg1;
                boolean thisHasCount = this.count_ != 0;
                int thisCount = this.count_;
                // A count of 0 in the other message counts as absent, so merging it never clears
                // this count.
                if (countedPayload.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.visitInt(thisHasCount, thisCount, otherHasCount, countedPayload.count_);
                // Payload presence is a reference comparison against ByteString.EMPTY on both
                // sides.
                this.payload_ = visitor.visitByteString(this.payload_ != ByteString.EMPTY, this.payload_, countedPayload.payload_ != ByteString.EMPTY, countedPayload.payload_);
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
                        } else if (tag == 26) {
                            // Tag 26 is field 3, length-delimited (3 << 3 | 2). A payload sent
                            // with tag 18 does not match here and is skipped as unknown.
                            this.payload_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are discarded by skipField. A false return, which
                            // comes on an end-group tag, ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the checked parse error, since dynamicMethod declares none, and
                        // attaches the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The result is not the parsed message; this instance was filled in place.
                return defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Outer test skips the lock once the parser exists; inner test keeps a second
                // thread from replacing it.
                if (parser == null) {
                    synchronized (CountedPayload.class) {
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
     * Forwards to setPayload, so a null value throws NullPointerException.
     */
    public static void applyPayload(CountedPayload target, ByteString value) {
        target.setPayload(value);
    }

    public static void applyCount(CountedPayload target, int value) {
        target.setCount(value);
    }
}
