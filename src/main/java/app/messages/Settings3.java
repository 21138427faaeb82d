/*
 * Holds an int32 count, field 1, and a bytes token, field 2. Each is written only when it differs
 * from its default of zero or empty. The cached size in getSerializedSize() applies the same two
 * tests in the same order as writeTo(). When parsing, dynamicMethod() maps tag 8 to count and tag
 * 18 to token and skips any other field. newBuilder() and parseFrom() start from the frozen
 * defaultInstance, and SettingsBuilder writes through the static setTokenOf() and setCountOf()
 * helpers.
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

public final class Settings3 extends GeneratedMessageLite<Settings3, Settings3.SettingsBuilder> implements MessageLiteOrBuilder {
    /**
     * Prototype with count 0 and an empty token. The static block freezes it, and builders and the
     * parser start from it.
     */
    public static final Settings3 defaultInstance = new Settings3();
    /**
     * Filled in once by the GET_PARSER case. It is volatile so the unlocked null check sees a
     * complete parser.
     */
    public static volatile Parser<Settings3> parser;

    public ByteString token = ByteString.EMPTY; // field 2
    public int count;               // field 1

    public Settings3() {}

    // Setters :)
    public final void setToken(ByteString v){
        // Null is rejected here, so token is never null and the isEmpty checks in writeTo() and
        // getSerializedSize() cannot throw.
        if (v == null) throw new NullPointerException();
        token = v;
    }

    /**
     * A count of zero counts as unset and is not written.
     */
    public final void setCount(int v){
        count = v;
    }

    /**
     * The static helpers let SettingsBuilder set fields on the message it wraps.
     */
    public static void setCountOf(Settings3 message, int v){
        message.setCount(v);
    }

    public static void setTokenOf(Settings3 message, ByteString v){
        message.setToken(v);
    }

    // Getters
    public ByteString getToken(){
        return token;
    }
    public int getCount(){
        return count;
    }

    /**
     * Example: count 300 is written as 08 AC 02, because 300 is split into the 7-bit groups 0x2C,
     * with the continuation bit giving 0xAC, and 0x02.
     */
    @Override public void writeTo(CodedOutputStream out) throws IOException {
        // field 1
        if(this.count != 0) out.writeInt32(1, this.count);
        // field 2
        if(!this.token.isEmpty()) out.writeBytes(2, this.token);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The value -1 in memoizedSerializedSize means the size is not yet computed. Any other value is returned as
        // cached, so later field changes do not reset it.
        int s = this.memoizedSerializedSize;
        if(s != -1){
            return s;
        }
        // Example: count 300 costs 1 tag + 2 varint bytes = 3, and a 4-byte token costs 1 + 1 + 4
        // = 6, giving 9.
        s = 0;
        // field 1
        if(this.count != 0) s += CodedOutputStream.computeInt32Size(1, this.count);
        // field 2
        if(!this.token.isEmpty()) s += CodedOutputStream.computeBytesSize(2, this.token);
        return this.memoizedSerializedSize = s;
    }

    public static Settings3 getDefaultInstance(){
        return defaultInstance;
    }
    public static Settings3 getInstance(){
        return defaultInstance;
    }
    /**
     * Builds a new Settings3 from the bytes through the MERGE_FROM_STREAM case. Malformed input
     * throws InvalidProtocolBufferException.
     */
    public static Settings3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static SettingsBuilder newBuilder() {
        // The builder starts from the defaults: count 0 and an empty token.
        return Settings3.defaultInstance.toBuilder();
    }

    /**
     * Lifecycle dispatch called by the lite base class. Cases that do not return or throw break
     * out and return defaultInstance.
     */
    @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Settings3();
            case IS_INITIALIZED:
                return Settings3.getDefaultInstance();
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SettingsBuilder();
            case VISIT: {
                Settings3 newInstance = (Settings3) arg1;

                // For a merge, the visitor gets each side's value with its presence flag and
                // returns the one to keep.
                this.count = ((GeneratedMessageLite.Visitor)arg0).visitInt(this.count != 0, this.count, newInstance.count != 0, newInstance.count);
                // Token presence is identity with ByteString.EMPTY, so a zero-length token that is
                // a different object still counts as set.
                this.token = ((GeneratedMessageLite.Visitor)arg0).visitByteString(this.token != ByteString.EMPTY, this.token, newInstance.token != ByteString.EMPTY, newInstance.token);

                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }

            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint, tag 18 is field 2 length-delimited, and 0
                        // means the input has ended.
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
                                // A token that appears more than once replaces the earlier value.
                                this.token = input.readBytes();
                                break;
                            }
                            default: {
                                // skipField() returns false on an end-group tag, and that ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Parse failures leave this method as unchecked exceptions, because dynamicMethod()
                        // declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // After the stream loop ends, control falls through to here and dynamicMethod() returns
            // defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only until the first parser exists,
                // and the second check prevents a duplicate.
                if (parser == null) {
                    synchronized (Settings3.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Settings3>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    /**
     * getParserForType() on the base class reaches the GET_PARSER case, so this returns the same
     * shared parser.
     */
    public static Parser<Settings3> parser(){
        return defaultInstance.getParserForType();
    }

    static {
        // Freezes the shared prototype once it exists. MAKE_IMMUTABLE in dynamicMethod() has
        // nothing further to freeze.
        defaultInstance.makeImmutable();
    }

    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings3, SettingsBuilder> implements MessageLiteOrBuilder{

        public SettingsBuilder() {
            // The base constructor gets a fresh mutable Settings3 from the default through
            // NEW_MUTABLE_INSTANCE.
            super(Settings3.getDefaultInstance());
        }

        // Setters :)
        public SettingsBuilder setToken(ByteString v){
            // copyOnWrite() copies the wrapped message if build() already returned it. A null
            // token then throws in Settings3.setToken() and leaves the old token.
            copyOnWrite();
            Settings3.setTokenOf(instance, v);
            return this;
        }

        public SettingsBuilder setCount(int v){
            // Without the copy, changing the count would also change a message already returned by
            // build().
            copyOnWrite();
            Settings3.setCountOf(instance, v);
            return this;
        }
    }

}
