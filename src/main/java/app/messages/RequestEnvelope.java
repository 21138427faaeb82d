/*
 * Encodes and decodes a three-field message: an int count, a nested DetailRecord and a payload
 * byte string, numbered 1 to 3 on the wire. writeTo() and getSerializedSize() apply the same
 * presence tests in the same order, caching the size after the first computation, and the nested
 * record goes out length-prefixed under tag 18. Decoding runs in the MERGE_FROM_STREAM loop of
 * dynamicMethod(), which reads a nested record through DetailRecord.parser() and merges repeated
 * occurrences. RequestEnvelopeBuilder changes its own copy through the static set helpers,
 * starting from the immutable defaultInstance.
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

public final class RequestEnvelope extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared and frozen by the static block; parseFrom() and newBuilder() start from it, and
     * getDefaultInstance() returns it.
     */
    public static final RequestEnvelope defaultInstance = new RequestEnvelope();

    /**
     * Zero is treated as unset and is not encoded.
     */
    public int count;
    /**
     * Null means absent; any non-null detail is written as field 2, even one equal to the empty
     * record.
     */
    public DetailRecord detail;
    /**
     * Starts as the shared empty value ByteString.EMPTY. VISIT tests "set" by identity with that value, so
     * another empty instance counts as set there.
     */
    public ByteString payload = ByteString.EMPTY;

    /**
     * Filled once by GET_PARSER under the class lock; volatile, so threads reading it outside the
     * lock see a fully published parser.
     */
    public static volatile Parser parser;

    public static RequestEnvelope getDefaultInstance() {
        return defaultInstance;
    }

    public ByteString getPayload() {
        return payload;
    }

    public final void setPayloadValue(ByteString value) {
        // getClass() throws NullPointerException on null, so this setter never stores null.
        value.getClass();
        payload = value;
    }

    public static void setPayload(RequestEnvelope instance, ByteString value) {
        instance.setPayloadValue(value);
    }

    public DetailRecord getDetail() {
        // Never returns null. Note that writeTo() and getSerializedSize() test the raw field, so an
        // explicitly set empty record is still written, while a null one is skipped.
        return detail == null ? DetailRecord.emptyInstance() : detail;
    }

    public final void setDetailValue(DetailRecord value) {
        // Rejects null the same way, so detail cannot be cleared back to null through this setter.
        value.getClass();
        detail = value;
    }

    public static void setDetail(RequestEnvelope instance, DetailRecord value) {
        instance.setDetailValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(RequestEnvelope instance, int value) {
        instance.setCountValue(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (count != 0) {
            // Field 1 as a varint: count 300 takes 3 bytes, tag 8 plus the two-byte varint for
            // 300.
            output.writeInt32(1, count);
        }
        if (detail != null) {
            // The length prefix is the nested record's getSerializedSize(), so a detail with only
            // count 1 set costs tag 18, length 2, then 2 body bytes, 4 in all.
            output.writeMessage(2, getDetail());
        }
        if (!payload.isEmpty()) {
            // An empty payload is skipped, so a decoded envelope cannot tell an empty payload from
            // one never set.
            output.writeBytes(3, payload);
        }
    }

    @Override
    public int getSerializedSize() {
        // The field memoizedSerializedSize caches the computed size, and -1 means it has not been computed yet.
        // Changing a field after the size is cached leaves a stale value.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(1, count);
        }
        if (detail != null) {
            // Adds the tag, the length prefix and the nested record's own size, which that record
            // caches separately.
            size += CodedOutputStream.computeMessageSize(2, getDetail());
        }
        if (!payload.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, payload);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new RequestEnvelope();
                }
            case IS_INITIALIZED: {
                    // With no required fields, the check is answered by the non-null default
                    // instance in every case.
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new RequestEnvelopeBuilder();
                }
            case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    RequestEnvelope other = (RequestEnvelope) arg1;
                    count = visitor.visitInt(count != 0, count, other.count != 0, other.count);
                    // Nested records are passed raw, so a null detail reaches the visitor rather
                    // than the getDetail() default.
                    detail = visitor.visitMessage(detail, other.detail);
                    payload =
                        visitor.visitByteString(payload != ByteString.EMPTY, payload, other.payload != ByteString.EMPTY, other.payload);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A zero tag means end of input and finishes the merge normally.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 (1 << 3) with varint wire type 0.
                                count = input.readInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2 (2 << 3) with length-delimited type 2. A
                                // detail already present is turned into a builder first, so when
                                // the field appears twice the second record is merged over the
                                // first: fields set only in the first survive, and fields set in
                                // both take the second's value.
                                DetailRecord.DetailRecordBuilder builder = null;
                                if (detail != null) {
                                    builder = (DetailRecord.DetailRecordBuilder) detail.toBuilder();
                                }
                                detail =
                                    (DetailRecord) input.readMessage(DetailRecord.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(detail);
                                    detail = (DetailRecord) builder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Tag 26 is field 3, length-delimited; a repeat replaces the
                                // earlier payload.
                                payload = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                // skipField() consumes unknown fields and returns false only for
                                // an end-group tag, which ends the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod() cannot throw checked exceptions; the
                            // partly merged envelope travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // Checked twice, so only callers arriving before the parser exists take the
                    // lock, and only one of them constructs it.
                    if (parser == null) {
                        synchronized (RequestEnvelope.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RequestEnvelope parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Decodes a complete envelope from the bytes through the MERGE_FROM_STREAM case.
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public static RequestEnvelopeBuilder newBuilder() {
        // The cast relies on NEW_BUILDER returning a RequestEnvelopeBuilder.
        return (RequestEnvelopeBuilder) defaultInstance.toBuilder();
    }

    static {
        // Runs after the defaultInstance field initializer, freezing the shared default before it
        // is handed out.
        defaultInstance.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite() first and then writes to the message held in this.instance.
     */
    public static final class RequestEnvelopeBuilder
        extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

        public RequestEnvelopeBuilder() {
            // The builder begins from the default and copies it before the first change.
            super(RequestEnvelope.getDefaultInstance());
        }

        public RequestEnvelopeBuilder setPayload(ByteString value) {
            copyOnWrite();
            RequestEnvelope.setPayload((RequestEnvelope) this.instance, value);
            return this;
        }

        public RequestEnvelopeBuilder setDetail(DetailRecord value) {
            copyOnWrite();
            RequestEnvelope.setDetail((RequestEnvelope) this.instance, value);
            return this;
        }

        public RequestEnvelopeBuilder setCount(int value) {
            copyOnWrite();
            RequestEnvelope.setCount((RequestEnvelope) this.instance, value);
            return this;
        }
    }
}
