/*
 * Carries an int32 count, field 1, an optional nested Counter2 header, field 2, and a bytes
 * payload, field 3. The count and payload use the zero and empty defaults to mean unset, while the
 * header uses null. When parsing, dynamicMethod() maps tags 8, 18 and 26 to those fields and
 * merges a header that appears twice into the earlier one. Serialized output and the cached size
 * both follow ascending field order. newBuilder() and parseFrom() start from the frozen
 * defaultInstance, and QueryBuilder writes through the static setCountOf(), setHeaderOf() and
 * setPayloadOf() helpers.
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

public final class Query extends GeneratedMessageLite<Query, Query.QueryBuilder> implements MessageLiteOrBuilder{
    /**
     * Prototype with count 0, no header and an empty payload. The static block freezes it, and
     * builders and the parser start from it.
     */
    public static final Query defaultInstance = new Query();
    /**
     * Created once by the GET_PARSER case. It is volatile so the unlocked check sees a fully built
     * parser.
     */
    public static volatile Parser<Query> parser;

    /**
     * Starts as ByteString.EMPTY, and setPayload() refuses null, so the setters never leave
     * payload null.
     */
    public ByteString payload = ByteString.EMPTY;
    public Counter2 header;
    /**
     * A zero count is treated as unset and not written.
     */
    public int count;

    public Query() {}

    // Setters :)
    public final void setPayload(ByteString v){
        if (v == null) throw new NullPointerException();
        payload = v;
    }

    /**
     * Null is refused, so once a header is set it cannot be made absent again through this setter.
     */
    public final void setHeader(Counter2 v){
        if (v == null) throw new NullPointerException();
        header = v;
    }

    public final void setCount(int v){
        count = v;
    }

    /**
     * The static helpers let QueryBuilder set fields on the message it wraps.
     */
    public static void setCountOf(Query message, int v){
        message.setCount(v);
    }

    public static void setHeaderOf(Query message, Counter2 v){
        message.setHeader(v);
    }

    public static void setPayloadOf(Query message, ByteString v){
        message.setPayload(v);
    }

    // Getters
    public ByteString getPayload(){
        return this.payload;
    }

    /**
     * When no header is set, this returns Counter2's default instance, so callers need not check
     * for null.
     */
    public Counter2 getHeader(){
        return this.header == null ? Counter2.getDefaultInstance() : this.header;
    }

    public int getCount(){
        return this.count;
    }

    /**
     * Example: count 1 with a 3-byte payload writes 08 01, then 1A 03 and the three payload bytes.
     * 0x1A is field 3 with wire type 2.
     */
    @Override public void writeTo(CodedOutputStream out) throws IOException {
        // field 1
        if(this.count != 0) out.writeInt32(1, this.count);
        // Field 2
        if(this.header != null) out.writeMessage(2, this.getHeader()); // It's a message, write a '2' which is an id.
        // An empty payload is left out, which a reader cannot tell apart from an unset one.
        if(!this.payload.isEmpty()) out.writeBytes(3, this.payload);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in memoizedSerializedSize, with -1 meaning not computed. All three presence checks must
        // match writeTo() exactly, or the size will not match the written bytes.
        int s = this.memoizedSerializedSize;
        if(s != -1){
            return s;
        }
        // Example matching writeTo(): count 1 costs 1 + 1 = 2, and a 3-byte payload costs 1 tag +
        // 1 length + 3 = 5, giving 7.
        s = 0;
        // field 1
        if(this.count != 0) s += CodedOutputStream.computeInt32Size(1, this.count);
        // field 2
        if(this.header != null) s += CodedOutputStream.computeMessageSize(2, this.getHeader());
        // field 3
        if(!this.payload.isEmpty()) s += CodedOutputStream.computeBytesSize(3, this.payload);
        return this.memoizedSerializedSize = s;
    }

    public static Query getDefaultInstance(){
        return defaultInstance;
    }
    /**
     * Builds a new Query from the bytes through the MERGE_FROM_STREAM case. Malformed input throws
     * InvalidProtocolBufferException.
     */
    public static Query parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static QueryBuilder newBuilder() {
        // The builder starts from the defaults: count 0, no header, empty payload.
        return Query.defaultInstance.toBuilder();
    }

    /**
     * Lifecycle dispatch called by the lite base class. Cases that do not return or throw end at
     * the final return of defaultInstance.
     */
    @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Query();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new QueryBuilder();
            case VISIT: {
                Query newInstance = (Query) arg1;

                // For a merge, the visitor gets each side's value with a presence flag and returns
                // the one to keep. The count counts as present when non-zero.
                this.count = ((GeneratedMessageLite.Visitor)arg0).visitInt(this.count != 0, this.count, newInstance.count != 0, newInstance.count);
                this.header = ((GeneratedMessageLite.Visitor)arg0).visitMessage(this.header, newInstance.header);
                // Payload presence here is identity with ByteString.EMPTY, not isEmpty(). A
                // zero-length ByteString that is a different object therefore counts as set.
                this.payload = ((GeneratedMessageLite.Visitor)arg0).visitByteString(this.payload != ByteString.EMPTY, this.payload, newInstance.payload != ByteString.EMPTY, newInstance.payload);

                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }

            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, and 26 is
                        // field 3 length-delimited. 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case   0:
                                done = true;
                                break;
                            case   8: {
                                this.count = input.readInt32();
                                break;
                            }
                            case   18: {
                                // Here we have to do normal message mergin as we're now reading
                                // a message instead of a primitive field.
                                GeneratedMessageLite.Builder subBuilder = null;
                                // The earlier header is kept as a builder, so a second field 2
                                // merges into it instead of replacing it.
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }
                                // Reads the length prefix and parses that many bytes with
                                // Counter2's parser, passing the extension registry along.
                                this.header = input.readMessage(Counter2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((GeneratedMessageLite)this.header);
                                    // buildPartial() returns the merged header without an
                                    // initialization check.
                                    this.header = (Counter2)subBuilder.buildPartial();
                                } break;
                            }
                            case   26: {
                                // A payload field that appears more than once simply replaces the
                                // earlier value; bytes are not merged.
                                this.payload = input.readBytes();
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by fall-through after the stream loop, and dynamicMethod() then returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while no parser exists, and the
                // second check stops a second one being made.
                if (parser == null) {
                    synchronized (Query.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Query>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    static {
        // Freezes the shared prototype once it exists. MAKE_IMMUTABLE in dynamicMethod() has
        // nothing further to do and returns null.
        defaultInstance.makeImmutable();
    }

    /**
     * Builder that starts from the default instance. Each setter calls copyOnWrite() before changing the
     * wrapped message b.
     */
    public static final class QueryBuilder extends GeneratedMessageLite.Builder<Query, QueryBuilder> implements MessageLiteOrBuilder {
        public QueryBuilder() {
            // The base constructor gets a fresh mutable Query from the default through
            // NEW_MUTABLE_INSTANCE.
            super(Query.getDefaultInstance());
        }
        // Setters :)
        public QueryBuilder setPayload(ByteString v){
            copyOnWrite();
            Query.setPayloadOf(instance, v);
            return this;
        }
        public QueryBuilder setHeader(Counter2 v){
            copyOnWrite();
            // A null header reaches Query.setHeader(), which throws NullPointerException after the
            // copy and leaves the old header.
            Query.setHeaderOf(instance, v);
            return this;
        }
        public QueryBuilder setCount(int v){
            copyOnWrite();
            Query.setCountOf(instance, v);
            return this;
        }
    }
}
