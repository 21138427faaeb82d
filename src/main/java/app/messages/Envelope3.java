/*
 * Carries an optional Counter2 in field 1 and an int version in field 2, and parses either field
 * in any order from the stream. Envelope3.parseFrom hands the bytes to the library, which reaches
 * the MERGE_FROM_STREAM case, and the nested bytes are read with Counter2's parser. On output,
 * writeTo and getSerializedSize emit field 1 and then field 2 under matching conditions, so the
 * memoized size agrees with the written bytes.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Envelope3 extends GeneratedMessageLite implements MessageLiteOrBuilder {

  public static final Envelope3 DEFAULT_INSTANCE = new Envelope3();
  public int version_ = 0;
  /**
   * Null means unset. getDetail hides this by returning Counter2's default instead, so a presence
   * check must read detail_ directly.
   */
  public Counter2 detail_;

  public Envelope3() {
  }

  public static Envelope3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static EnvelopeBuilder newBuilder() {
    // The cast holds because the NEW_BUILDER case returns an EnvelopeBuilder.
    return (EnvelopeBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  public static Envelope3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {

    public EnvelopeBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public EnvelopeBuilder setVersion(int value) {
      // copyOnWrite must run before the instance is written; any new setter needs the same order.
      copyOnWrite();
      ((Envelope3) instance).setVersion(value);
      return this;
    }


    public EnvelopeBuilder setDetail(Counter2 value) {
      copyOnWrite();
      ((Envelope3) instance).setDetail(value);
      return this;
    }
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Envelope3();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new EnvelopeBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Envelope3 other = (Envelope3) arg1;
        // The sub-message is visited by reference with no presence flags, while version_ counts as
        // present only when it is non-zero.
        detail_ = visitor.visitMessage(detail_, other.detail_);
        version_ = visitor.visitInt(version_ != 0, version_, 
            other.version_ != 0, other.version_);
        MergeFromVisitor result = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2). If detail_ is
              // already set, the incoming Counter2 is merged into a builder of the old one instead
              // of replacing it, so repeated occurrences combine.
              case 10: {
                GeneratedMessageLite.Builder subBuilder_ = null;
                if (detail_ != null) {
                  subBuilder_ = detail_.toBuilder();
                }
                detail_ = input.readMessage(Counter2.parser(), extensionRegistry);
                if (subBuilder_ != null) {
                  subBuilder_.mergeFrom(detail_);
                  detail_ = (Counter2) subBuilder_.buildPartial();
                }
                break;
              }
              // Tag 16 is field 2 as a varint (2 << 3 | 0); the last occurrence wins.
              case 16: {
                version_ = input.readInt32();
                break;
              }
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }catch (InvalidProtocolBufferException e) {
            // Parse errors leave as unchecked exceptions that carry this partly filled message. A
            // plain IOException is first wrapped in an InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Also reached by fall-through when the MERGE_FROM_STREAM loop finishes.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser at most once, even when
        // threads race.
        if (PARSER == null) {      synchronized (Envelope3.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
      }
      return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  public int getVersion() {
    return version_;
  }

  public final void setVersion(int value) {
    
    this.version_ = value;
  }

  public Counter2 getDetail() {
    return detail_ == null ? Counter2.getDefaultInstance() : detail_;
  }

  public final void setDetail(Counter2 value) {
    // getClass on null throws NullPointerException, so a null detail is refused before the field
    // changes.
    value.getClass();
  this.detail_ = value;
    }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (detail_ != null) {
      output.writeMessage(1, getDetail());
    }
    if (version_ != 0) {
      output.writeInt32(2, version_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size not yet computed; once stored, the value is returned without recounting.
    if (size != -1) return size;

    size = 0;
    if (detail_ != null) {
      // Example: a detail with value 150 has 3 bytes of its own, plus a 1-byte tag and a 1-byte
      // length, 5 in all; adding version 2 costs 2 more, 7 in total.
      size += CodedOutputStream.computeMessageSize(1, getDetail());
    }
    if (version_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, version_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static volatile Parser<Envelope3> PARSER;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }
}
