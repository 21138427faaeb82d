/*
 * Defines a protobuf-lite message carrying one string in field 1, where an empty string means
 * unset and is not written. Its dynamicMethod answers the library's requests to build, merge,
 * parse and freeze instances. The frozen default is the starting point for builders and the
 * fallback header that Container2 returns when its header is unset.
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

public final class Text extends GeneratedMessageLite<Text, Text.Builder>
implements MessageLiteOrBuilder {
    /**
     * The empty string is the unset value: the VISIT merge keeps this text when the other text is
     * empty, and writeTo and getSerializedSize skip it.
     */
    public String text_ = ""; 
    public String getText() {
        return this.text_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // This must match the condition in writeTo(), so that the cached size agrees with what is
        // written.
        if (!this.text_.isEmpty()) {
            // The text "ab" adds 1 tag byte, 1 length byte and 2 bytes of UTF-8, 4 in all.
            size += CodedOutputStream.computeStringSize(1, getText());
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    public static final class Builder extends GeneratedMessageLite.Builder<Text, Builder>
    implements MessageLiteOrBuilder {
        public Builder() {
            super(Text.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
            return new Builder();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Text();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                Text other = (Text)arg1;
                
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
                case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                
                // One try block wraps the whole loop, so any read error ends parsing at once. When
                // skipField returns false for an unknown tag, the default case falls into case 0
                // and stops the loop, the same as at the end of input.
                boolean done = false;
                try {
                    while (!done) {
                        
                        int tag = input.readTag();
                        switch (tag) {
                            default:
                            if (input.skipField(tag))
                               break;
                            case 0:
                            done = true;
                            break;
                            case 10:
                            // Tag 10 is field 1 with wire type 2; readStringRequireUtf8 rejects
                            // bytes that are not valid UTF-8 with an
                            // InvalidProtocolBufferException.
                            this.text_ = input.readStringRequireUtf8();
                            break;
                        } 
                    } 
                } catch (InvalidProtocolBufferException exception) {
                    throw new RuntimeException(exception.setUnfinishedMessage(this));
                } catch (IOException error) {
                    throw new RuntimeException((new InvalidProtocolBufferException(error.getMessage())).setUnfinishedMessage(this));
                }
            // Parsing falls through to here after its loop ends, so it also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        if (PARSER == null)
            synchronized (Text.class) {
                if (PARSER == null)
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Text DEFAULT_INSTANCE = new Text();
    
    public static volatile Parser PARSER;
    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Returns the same object as getDefaultInstance; Container2.getHeader returns it when its
     * header is unset.
     */
    public static Text getInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override
    public void writeTo(CodedOutputStream output)
    throws IOException {
        if (!this.text_.isEmpty()) {
            output.writeString(1, getText());
        }
    }

    public static Text parseFrom(ByteString data)
    throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser newParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static  {
        // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in textual order;
        // placed earlier, it would call makeImmutable on null.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
