/*
 * Defines a protobuf-lite message with an int32 number in field 1 and a bytes payload in field 2.
 * Values are set through the builder and encoded by writeTo with default values left out. A cached
 * getSerializedSize mirrors those checks. parseFrom decodes a message by driving the
 * MERGE_FROM_STREAM branch of dynamicMethod. The shared default instance is frozen when the class
 * loads and is the starting point for new builders.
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

public final class Blob extends GeneratedMessageLite
implements MessageLiteOrBuilder {
    /**
     * Zero is treated as unset: writeTo skips it, and a merge keeps this number when other's is
     * zero.
     */
    public int number_;
    /**
     * The payload starts as the shared constant ByteString.EMPTY. The merge in VISIT treats that exact
     * instance as unset.
     */
    public ByteString data_ = ByteString.EMPTY; 
    /**
     * Returns the stored ByteString itself; ByteString is immutable, so callers cannot change the
     * payload through it.
     */
    public ByteString getData() {
        return this.data_;
    }

    public int getNumber() {
        return this.number_;
    }
    public final void setData(ByteString value) {
        // A null payload fails here with a NullPointerException, so data_ is never null when writeTo()
        // calls isEmpty on it.
        value.getClass();
        
        this.data_ = value;
    }
    public final void setNumber(int value) {
        
        this.number_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
    throws IOException {
        if (this.number_ != 0) {
            output.writeInt32(1, this.number_);
        }
        // An empty payload writes nothing for field 2. A 3-byte payload writes tag byte 18, a
        // length byte of 3 and the 3 bytes, 5 in all.
        if (!this.data_.isEmpty()) {
            output.writeBytes(2, this.data_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.number_ != 0) {
            // A number of 300 needs a 2-byte varint, so with the 1-byte tag this gives 3; a number
            // of 0 adds nothing.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.number_);
        }
        // This must use the same checks as writeTo() so the cached size matches the written bytes.
        if (!this.data_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.data_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    public static final class Builder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
        public Builder() {
            super(Blob.getDefaultInstance());
        }
        public Builder setData(ByteString value) {
            copyOnWrite();
            Blob.setData((Blob)this.instance, value);
            return this;
        }

        public Builder setNumber(int value) {
            copyOnWrite();
            Blob.setNumber((Blob)this.instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done;
        switch (method) {
            case NEW_BUILDER:
            return new Builder();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Blob();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                Blob other = (Blob)arg1;
                
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                // Presence is tested by identity against ByteString.EMPTY and not by emptiness. A
                // different empty payload therefore counts as set during a merge.
                this.data_ = visitor.visitByteString(this.data_ != ByteString.EMPTY, this.data_, other.data_ != ByteString.EMPTY, other.data_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
                // Reads fields until readTag yields 0 at the end of input. Tag 8 is field 1 as a
                // varint and 18 is field 2 length-delimited; a repeated field overwrites the
                // previous value, and unknown tags are skipped. Afterwards control falls through
                // and returns DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            default:
                            if (input.skipField(tag))
                                break;
                            done = true;
                            break;
                            case 0:
                            done = true;
                            break;
                            case 8:
                            this.number_ = input.readInt32();
                            break;
                            case 18:
                            this.data_ = input.readBytes();
                            break;
                        } 
                    } catch (InvalidProtocolBufferException exception) {
                        // The exception carries this partly filled message, so callers can inspect
                        // what was read before the error.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new InvalidProtocolBufferException(error.getMessage())).setUnfinishedMessage(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        // Built once under the class lock; the second null check stops a second thread from
        // replacing a parser that is already created.
        if (PARSER == null)
            synchronized (Blob.class) {
                if (PARSER == null)
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Blob DEFAULT_INSTANCE = new Blob();
    
    public static volatile Parser PARSER;
    public static Blob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setNumber(Blob target, int value) {
        target.setNumber(value);
    }
    public static void setData(Blob target, ByteString value) {
        target.setData(value);
    }
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Parses a whole message from the bytes through the library, which runs MERGE_FROM_STREAM on a
     * fresh instance; malformed input surfaces as InvalidProtocolBufferException rather than as
     * the wrapping RuntimeException.
     */
    public static Blob parseFrom(ByteString data)
    throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static  {
        // Freezing happens after DEFAULT_INSTANCE is assigned, since static initializers run in
        // textual order.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
