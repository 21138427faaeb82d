/*
 * Holds one int count as a protobuf-lite message, sent on the wire as field 2, with a count of 0
 * not written at all. Callers build values through Builder, which copies the shared frozen default
 * before each set. They read values back with parseFrom, which fills a fresh instance through the
 * MERGE_FROM_STREAM branch of dynamicMethod. writeTo and getSerializedSize must apply the same
 * presence test, and getSerializedSize caches its answer in the instance.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class CountMessage extends GeneratedMessageLite<CountMessage, CountMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily in the GET_PARSER branch. It is volatile so that the double-checked lock
     * hands a fully built parser to other threads.
     */
    public static volatile Parser parser;
    /**
     * Shared and frozen by the static block. Builder, newBuilder and parseFrom all start from this
     * object.
     */
    public static final CountMessage defaultInstance = new CountMessage();
    public int count_;

    public static final class Builder extends GeneratedMessageLite.Builder<CountMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(CountMessage.getDefaultInstance());
        }

        public Builder setCount(int v) {
            // copyOnWrite gives this builder its own instance before the write, so the shared
            // default and any messages already built stay unchanged.
            copyOnWrite();
            CountMessage.applyCount(this.instance, v);
            return this;
        }
    }

    static {
        defaultInstance.makeImmutable();
    }

    public static CountMessage getDefaultInstance() {
        return defaultInstance;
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

    public static CountMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int count = this.count_;
        // Zero is the unset value, so it is skipped. A count of 300 gives the tag byte 16 plus a
        // two-byte varint, three bytes in all.
        if (count != 0) {
            output.writeInt32(2, count);
        }
    }

    @Override
    public int getSerializedSize() {
        // this.memoizedSerializedSize holds the cached size, and -1 means it has not been computed yet. Later setter
        // calls do not reset it.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // A negative count is sign-extended to a ten-byte varint plus one tag byte, 11 bytes. A
        // count of 0 gives size 0 and an empty encoding.
        int size = this.count_ != 0 ? CodedOutputStream.computeInt32Size(2, this.count_) + 0 : 0;
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean otherHasCount = true;
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CountMessage();
            // Returning a non-null object reports the message as initialized; there are no
            // required fields to check.
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CountMessage countMessage = (CountMessage) arg1;
                // A field counts as present only when it is nonzero, so merging in a message whose
                // count is 0 leaves this count as it was.
                boolean thisHasCount = this.count_ != 0;
                int thisCount = this.count_;
                if (countMessage.count_ == 0) {
                    otherHasCount = false;
                }
                this.count_ = visitor.visitInt(thisHasCount, thisCount, otherHasCount, countMessage.count_);
                // reference to the shared merge visitor, not used further
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until the end of input, where readTag gives 0. If tag 16 appears more
                // than once, each read overwrites the last, so the final count wins.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 16) {
                            // Tag 16 is field 2 with varint wire type (2 << 3 | 0), the same field
                            // number writeTo uses.
                            this.count_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            // skipField discards unknown fields rather than keeping them. It
                            // returns false on an end-group tag, which stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped in a RuntimeException that carries the partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // This result is not the parsed message; the fields of this instance were updated
                // in place.
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (CountMessage.class) {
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
     * Builder calls this after copyOnWrite; it only forwards to the instance setter.
     */
    public static void applyCount(CountMessage target, int value) {
        target.setCount(value);
    }
}
