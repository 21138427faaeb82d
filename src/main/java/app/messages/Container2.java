/*
 * Defines a protobuf-lite message holding an int32 number in field 1 and a nested Text header in
 * field 2. A null reference marks the header as unset. getHeader substitutes the Text default for
 * an unset header, while writeTo and getSerializedSize test the field itself and leave an unset
 * header out. Parsing runs through MERGE_FROM_STREAM, which merges a repeated header into the one
 * already read. Builders apply changes through static helpers to copies of the frozen default.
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

public final class Container2 extends GeneratedMessageLite
implements MessageLiteOrBuilder {
    public int number_;
    /**
     * Null means no header was set. getHeader never returns null, so code that must tell an unset
     * header from an empty one has to check this field directly.
     */
    public Text header_;
    public Text getHeader() {
        return (this.header_ == null) ? Text.getInstance() : this.header_;
    }


    public int getNumber() {
        return this.number_;
    }
    public final void setHeader(Text value) {
        // A null header is rejected with a NullPointerException, so this setter cannot clear the
        // header back to null.
        value.getClass();
        
        this.header_ = value;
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
        // A header set to an empty Text is still written, as tag 18 followed by length 0, 2 bytes
        // in all; a null header writes nothing.
        if (this.header_ != null) {
            output.writeMessage(2, getHeader());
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
            size = 0 + CodedOutputStream.computeInt32Size(1, this.number_);
        }
        if (this.header_ != null) {
            // Adds the header's own size plus the tag and length prefix; a header with text "ab"
            // is 4 bytes, so this adds 1 + 1 + 4 = 6.
            size += CodedOutputStream.computeMessageSize(2, getHeader());
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    public static final class Builder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
        public Builder() {
            super(Container2.getDefaultInstance());
        }
        public Builder setHeader(Text value) {
            copyOnWrite();
            Container2.setHeader((Container2)this.instance, value);
            return this;
        }

        public Builder setNumber(int value) {
            copyOnWrite();
            Container2.setNumber((Container2)this.instance, value);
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
                return new Container2();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                Container2 other = (Container2)arg1;
                
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                // visitMessage merges the two headers when both are present and otherwise keeps
                // whichever one exists, so a null header on either side does not erase the other.
                this.header_ = visitor.visitMessage(this.header_, other.header_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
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
                            // An already present header is merged with the newly read one.
                            Text.Builder builder = null;
                            if (this.header_ != null)
                                builder = this.header_.toBuilder(); 
                            // The freshly read header is merged on top of the earlier one, so its
                            // non-empty text wins. Reading headers "a" then "" leaves "a", and "a"
                            // then "b" leaves "b".
                            this.header_ = (Text)input.readMessage(Text.newParser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.header_);
                                this.header_ = builder.buildPartial();
                            } 
                            break;
                        } 
                    } catch (InvalidProtocolBufferException exception) {
                        // Errors leave as unchecked exceptions carrying this partly parsed
                        // message; parseFrom rethrows the wrapped InvalidProtocolBufferException.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new InvalidProtocolBufferException(error.getMessage())).setUnfinishedMessage(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        if (PARSER == null)
            synchronized (Container2.class) {
                if (PARSER == null)
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Container2 DEFAULT_INSTANCE = new Container2();
    
    public static volatile Parser PARSER;
    public static Container2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setNumber(Container2 target, int value) {
        target.setNumber(value);
    }
    public static void setHeader(Container2 target, Text value) {
        target.setHeader(value);
    }
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    public static Container2 parseFrom(ByteString data)
    throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static  {
        // Runs after DEFAULT_INSTANCE is assigned, as static initializers run in textual order; it
        // freezes the instance that builders and getHeader's callers start from.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
